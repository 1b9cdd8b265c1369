/*
 * Gson-mapped FAQ category: a name plus its list of questions from JSON.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class FaqCategoryDto(
    @SerializedName("categoryName")
    val categoryName: String,

    @SerializedName("questions")
    val questions: List<FaqQuestionDto>,

    )

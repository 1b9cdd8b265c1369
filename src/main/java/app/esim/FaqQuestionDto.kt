/*
 * Gson maps the JSON keys question and answerHtml onto these two string fields.
 */
package app.esim

import com.google.gson.annotations.SerializedName

data class FaqQuestionDto(
    @SerializedName("question") val question: String,
    @SerializedName("answerHtml") val answerHtml: String
)

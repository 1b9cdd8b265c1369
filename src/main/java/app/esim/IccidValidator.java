/*
 * Holds a mutable static status int and builds a 19-to-22-digit pattern when the class loads.
 */
package app.esim;

import kotlin.text.Regex;

public abstract class IccidValidator {

    public static int status;

    static {
        new Regex("^[0-9]{19,22}$");
    }
}

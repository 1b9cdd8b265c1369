/*
 * UiAction carrying a FAQ category index. Its equality, hash and text form all come from that
 * index alone, so it acts as a value type.
 */
package app.esim;

public final class SelectFaqCategory implements UiAction {

    public final int index;

    public SelectFaqCategory(int index) {
        this.index = index;
    }

    public final String toString() {
        return "SelectFaqCategory(index=" + this.index + ")";
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectFaqCategory)) {
            return false;
        }
        // Two instances are equal exactly when their indices match, for example 2 and 2, but not 2
        // and 3.
        return this.index == ((SelectFaqCategory) obj).index;
    }
}

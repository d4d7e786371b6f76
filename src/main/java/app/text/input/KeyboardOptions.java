/*
 * Immutable value holding three int keyboard settings and a boolean, built through a bit mask that
 * can swap any argument for its default. Equality compares the fields one by one through helper
 * equality functions, and toString prints each field through its helper string form.
 */
package app.text.input;

import editing.ImeActions;
import support.Capitalization_androidKt;

public final class KeyboardOptions {
    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;

    /**
     * Mask 15 sets all four bits, so every argument is replaced: capitalization 0, autoCorrect
     * true, keyboardType 1 and imeAction 1; the false passed here does not survive.
     */
    public static final KeyboardOptions Default = new KeyboardOptions(0, false, 0, 0, 15);

    // each set bit of defaultsMask replaces the matching argument with its default
    public KeyboardOptions(final int capitalization, final boolean autoCorrect, final int keyboardType, final int imeAction, final int defaultsMask) {
        this.capitalization = (defaultsMask & 0x1) != 0x0 ? 0 : capitalization;
        // Bit 0x2 defaults autoCorrect to true, while the three int settings default to 0 or 1.
        this.autoCorrect = (defaultsMask & 0x2) != 0x0 ? true : autoCorrect;
        this.keyboardType = (defaultsMask & 0x4) != 0x0 ? 1 : keyboardType;
        this.imeAction = (defaultsMask & 0x8) != 0x0 ? 1 : imeAction;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyboardOptions)) {
            return false;
        }
        final KeyboardOptions keyboardOptions = (KeyboardOptions)o;
        return Capitalization_androidKt.capitalizationEquals(this.capitalization, keyboardOptions.capitalization) && this.autoCorrect == keyboardOptions.autoCorrect && KeyboardTypes.keyboardTypeEquals(this.keyboardType, keyboardOptions.keyboardType) && ImeActions.imeActionEquals(this.imeAction, keyboardOptions.imeAction);
    }

    @Override
    public int hashCode() {
        // Standard multiply-by-31 combination of the four fields; 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false.
        return ((this.capitalization * 31 + (this.autoCorrect ? 1231 : 1237)) * 31 + this.keyboardType) * 31 + this.imeAction;
    }

    @Override
    public String toString() {
        return new StringBuilder("KeyboardOptions(capitalization=").append(Capitalization_androidKt.capitalizationToString(this.capitalization)).append(", autoCorrect=")
                .append(this.autoCorrect).append(", keyboardType=").append(KeyboardTypes.keyboardTypeToString(this.keyboardType)).append(", imeAction=")
                .append(ImeActions.imeActionToString(this.imeAction)).append(')').toString();
    }
}

/*
 * Immutable pair of a text label and an int value, both set only in the constructor.
 */
package model.text;

    public class LabeledValue {
        public final String label;
        public final int value;

        public LabeledValue(String label, int value) {
            this.label = label;
            this.value = value;
        }
    }

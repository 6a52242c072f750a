/*
 * Holds one thumb's value and indicator text with min and max flags; toString leaves out the
 * value.
 */
package app.selvolor.ui;

public class RangeSeekBarState {
    //value
    public float value;
    //indicator show text
    public String indicatorText;
    //min
    public boolean isMin;
    //max
    public boolean isMax;

    @Override
    public String toString() {
        return "indicatorText: " + indicatorText + " ,isMin: " + isMin + " ,isMax: " + isMax;
    }
}

// Stand-in for a range seek bar's value listener: called with the selected minimum and maximum.
package rangebar;

public interface RangeListener {
    void setRangeText(Number min, Number max);
}

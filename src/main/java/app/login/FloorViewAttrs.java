/*
 * Holds an array of styleable attribute ids for a floor view, plus index constants that give the
 * position of each named attribute inside that array.
 */
package app.login;

public abstract class FloorViewAttrs
{

    public static int[] FloorView = new int[]{
            2130903109, 2130903110, 2130903409, 2130903410, 2130903574, 2130903575, 2130903664,
            2130903666, 2130903667
    };

    /**
     * The indexes run from 0 to 8 and address the nine entries of FloorView in order, so
     * reordering or resizing the array means changing these values too.
     */
    public static int FloorView_axisColor = 0;
    public static int FloorView_axisThickness = 1;
    public static int FloorView_dataColor = 2;
    public static int FloorView_dataThickness = 3;
    public static int FloorView_gridColor = 4;
    public static int FloorView_gridThickness = 5;
    public static int FloorView_labelSeparation = 6;
    public static int FloorView_labelTextColor = 7;
    public static int FloorView_labelTextSize = 8;
}

package ads.orientation;

/**
 * Where a dragged float settles when it is released. A float with no orientation set stays where
 * it is dropped.
 */
public class Orientation {
    /**
     * Moves to the nearer of the left and right edges.
     */
    public static final int RESULT_HORIZONTAL = 1;
}

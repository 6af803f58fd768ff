/*
 * last is computed once from first, end and step; isEmpty then compares first with last according
 * to the step's sign.
 */
package app.media;

/**
 * The ints from first going by step; last is the last of them that does not pass the given end.
 */
public class SteppedIntRange {
    public final int first;
    public final int last;
    public final int step;

    public SteppedIntRange(int first, int end, int step) {
        this.first = first;
        this.last = lastElement(first, end, step);
        this.step = step;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // Example: first 0, end 10, step 3 gives last 10 minus 1, which is 9; first 5 with end
            // 3 gives last 3, an empty range.
            return start >= end ? end : end - difference(end, start, step);
        }
        return start <= end ? end : end + difference(start, end, -step);
    }

    private static int difference(int a, int b, int c) {
        // floorMod keeps each remainder in 0..c-1 even for negative inputs. With step 0 and first
        // above end, the divisor is 0 and ArithmeticException is thrown.
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}

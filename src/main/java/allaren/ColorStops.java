/*
 * Holds matching arrays of colors and float positions, built from two colors at 0 and 1, three
 * colors at 0, 0.5 and 1, or two parallel lists.
 */
package allaren;

import java.util.List;

public final class ColorStops {
    public final int[] colors;
    public final float[] positions;

    public ColorStops(int start, int end) {
        this.colors = new int[] { start, end };
        this.positions = new float[] { 0.0f, 1.0f };
    }

    public ColorStops(int start, int mid, int end) {
        this.colors = new int[] { start, mid, end };
        this.positions = new float[] { 0.0f, 0.5f, 1.0f };
    }


    /**
     * The size comes from colorsList, so positionsList needs at least that many entries; a null
     * element in either list throws when unboxed.
     */
    public ColorStops(List<Integer> colorsList, List<Float> positionsList) {
        int size = colorsList.size();
        this.colors = new int[size];
        this.positions = new float[size];
        for (int i = 0; i < size; i++) {
            this.colors[i] = colorsList.get(i);
            this.positions[i] = positionsList.get(i);
        }
    }
}

/*
 * Orders markers by ascending x, so sorting puts them left to right; a negative result means the
 * first marker lies further left.
 */
package unnamed;

import java.util.Comparator;

final class XOrderComparator implements Comparator {
    XOrderComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        Marker marker = (Marker) first;
        Marker marker2 = (Marker) second;
        return marker.getX() - marker2.getX();
    }
}

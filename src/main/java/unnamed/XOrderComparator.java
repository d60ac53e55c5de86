package unnamed;

import java.util.Comparator;

/**
 * Orders markers by ascending x; casting fails unless both arguments are Markers.
 */
final class XOrderComparator implements Comparator {
    private XOrderComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Marker marker = (Marker) obj;
        Marker marker2 = (Marker) obj2;
        return marker.getX() - marker2.getX();
    }

    /* synthetic */ XOrderComparator(byte b) {
        this();
    }
}

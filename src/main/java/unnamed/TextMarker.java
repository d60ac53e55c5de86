/*
 * Blue text marker with a label; the no-argument constructor passes an empty label.
 */
package unnamed;

import java.awt.Color;

public final class TextMarker extends Marker {
    public TextMarker(String label) {
        super(TEXT_PRIMARY, TEXT_SECONDARY, Color.BLUE, TEXT_PRIMARY);
        setLabel(label);
    }

    public TextMarker() {
        this("");
    }
}

/*
 * Green marker, RGB 61, 219, 45, with the fixed label NewLine.
 */
package unnamed;

import java.awt.Color;

public final class NewLineMarker extends Marker {
    public NewLineMarker() {
        super(NEWLINE_PRIMARY, NEWLINE_SECONDARY, new Color(61, 219, 45), NEWLINE_PRIMARY);
        setLabel("NewLine");
    }
}

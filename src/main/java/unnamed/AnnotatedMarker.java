package unnamed;

import java.awt.Color;

public final class AnnotatedMarker extends Marker {
    private String annotation = null;

    public AnnotatedMarker(String str) {
        this(str, null);
    }

    /**
     * The annotation may be null, and the one-argument constructor always leaves it null.
     */
    public AnnotatedMarker(String str, String str2) {
        super(ANNOTATION_PRIMARY, ANNOTATION_SECONDARY, Color.RED, ANNOTATION_PRIMARY);
        setLabel(str);
        this.annotation = str2;
    }

    public final String getAnnotation() {
        return this.annotation;
    }

    public final void setAnnotation(String str) {
        this.annotation = str;
    }
}

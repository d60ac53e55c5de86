/*
 * Red marker that carries a label and optional annotation text, using Marker's annotation
 * constants; the one-argument constructor leaves the annotation null.
 */
package unnamed;

import java.awt.Color;

public final class AnnotatedMarker extends Marker {
    private String annotation = null;

    public AnnotatedMarker(String label) {
        this(label, null);
    }

    public AnnotatedMarker(String label, String annotation) {
        super(ANNOTATION_PRIMARY, ANNOTATION_SECONDARY, Color.RED, ANNOTATION_PRIMARY);
        setLabel(label);
        this.annotation = annotation;
    }

    public final String getAnnotation() {
        return this.annotation;
    }

    public final void setAnnotation(String annotation) {
        this.annotation = annotation;
    }
}

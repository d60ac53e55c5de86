/*
 * Its constructor always throws FeatureUnavailableException, so no instance is ever created.
 */
package unnamed;

public final class NonInstantiable {
    NonInstantiable() throws FeatureUnavailableException {
        throw new FeatureUnavailableException();
    }
}

/*
 * Wraps a pair whose second element is a factory. create asks that factory for a new instance and
 * checks both the factory and its result with Checks.ensureNotNull.
 */
package unnamed;

public final class ProviderHolder {
  public final ProviderHolder self = this;
  public final ObjectPair provider;

  public ProviderHolder(ObjectPair provider) {
    this.provider = provider;
  }

  public final ProvidedInstance create() {
    ComponentFactory first = (ComponentFactory) this.provider.second;
    Checks.ensureNotNull(first);
    ProvidedInstance result = first.create();
    Checks.ensureNotNull(result);
    return result;
  }
}

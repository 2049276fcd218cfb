package unnamed;

/**
 * A brand, equal to another of the same name.
 */
public final class BrandKey {
    public final String name;

    public BrandKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BrandKey && name.equals(((BrandKey) obj).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

/*
 * Lookup key built from a brand, two ids, an option set and a query string, with equality and
 * hashing over all five fields.
 */
package unnamed;

public final class QueryKey {
    public final int primaryId;
    public final int secondaryId;
    public final BrandKey brand;
    public final OptionSet options;
    public final String query;

    public QueryKey(BrandKey brand, int primaryId, int secondaryId, OptionSet options, String query) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        this.brand = brand;
        // Options are stored as returned by OptionSet.copyOf.
        this.options = OptionSet.copyOf(options);
        this.query = query;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QueryKey queryKey = (QueryKey) obj;
        // brand and query are called directly, so both must be non-null, while options go through
        // Equality.areEqual.
        return this.primaryId == queryKey.primaryId && this.secondaryId == queryKey.secondaryId && this.brand.equals(queryKey.brand) && Equality.areEqual(this.options, queryKey.options) && this.query.equals(queryKey.query);
    }

    public final int hashCode() {
        // Folds the fields in the order primaryId, secondaryId, brand, options, query with
        // multiplier 31 from seed 217; e.g. ids 1 and 2 give 218*31+2 = 6760 before brand is
        // added.
        return this.query.hashCode() + ((this.options.hashCode() + ((this.brand.hashCode() + ((((this.primaryId + 217) * 31) + this.secondaryId) * 31)) * 31)) * 31);
    }
}

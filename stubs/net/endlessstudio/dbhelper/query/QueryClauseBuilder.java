// Stand-in for net.endlessstudio.dbhelper.query.QueryClauseBuilder (dbhelper), a small replacement
// written for this project.
package net.endlessstudio.dbhelper.query;

/**
 * Builds a QueryClause; with no calls before create() the clause selects every row.
 */
public class QueryClauseBuilder {
    private String mSelection;
    private String[] mSelectionArgs;
    private String mOrderBy;

    /** A condition with ? placeholders; the values are passed as SQL parameters. */
    public QueryClauseBuilder where(String selection, String... selectionArgs) {
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        return this;
    }

    public QueryClauseBuilder orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    public QueryClause create() {
        return new QueryClause(mSelection, mSelectionArgs, mOrderBy);
    }
}

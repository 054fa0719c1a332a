// Stand-in for net.endlessstudio.dbhelper.query.QueryClause (dbhelper), a small replacement
// written for this project.
package net.endlessstudio.dbhelper.query;

/**
 * Which rows DataDB.get returns and in what order. An empty clause selects every row in the order
 * they were first stored.
 */
public class QueryClause {
    private final String selection;
    private final String[] selectionArgs;
    private final String orderBy;

    QueryClause(String selection, String[] selectionArgs, String orderBy) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.orderBy = orderBy;
    }

    /** An SQL condition with ? placeholders, or null for all rows. */
    public String getSelection() {
        return selection;
    }

    /** The values of the placeholders. */
    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    /** An SQL ORDER BY expression, or null for storage order. */
    public String getOrderBy() {
        return orderBy;
    }
}

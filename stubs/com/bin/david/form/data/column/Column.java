// Stand-in for com.bin.david.form.data.column.Column (SmartTable), a small replacement written for
// this project.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * One table column: its title and the name of the row field its cells show. A fixed column stays
 * in place while the others scroll sideways.
 */
public class Column<T> {
    private String columnName;
    private String fieldName;
    private boolean fixed;

    public Column(String columnName, String fieldName) {
        this.columnName = columnName;
        this.fieldName = fieldName;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    /**
     * The text of this column's cell for a row: the row's field of that name (a superclass field
     * too), else its getter; "" when the row has neither or the value is null.
     */
    public String format(Object row) {
        Object value = null;
        if (row != null && fieldName != null) {
            try {
                value = readField(row);
            } catch (Exception e) {
                value = null;
            }
        }
        return value == null ? "" : String.valueOf(value);
    }

    private Object readField(Object row) throws Exception {
        for (Class<?> c = row.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        if (fieldName.isEmpty()) {
            return null;
        }
        String suffix = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
        for (String name : new String[]{"get" + suffix, "is" + suffix, "get" + fieldName}) {
            try {
                Method method = row.getClass().getMethod(name);
                return method.invoke(row);
            } catch (NoSuchMethodException ignored) {
                // try the next name
            }
        }
        return null;
    }
}

/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.routines;

import org.eclipse.wst.rdb.internal.models.sql.datatypes.DataType;

/** A parameter of a routine. */
public interface Parameter
{
    String getName();

    DataType getDataType();

    ParameterMode getMode();

    /*
     * The setters change a parameter of the model (SQLRoutinesFactory's); a parameter that only gives its values
     * cannot be changed.
     */

    default void setName(String name) { throw new UnsupportedOperationException(); }

    default void setDataType(DataType type) { throw new UnsupportedOperationException(); }

    default void setMode(ParameterMode mode) { throw new UnsupportedOperationException(); }

    /** Whether the value is passed as a locator (a large object's handle) instead of the value itself. */
    default void setLocator(boolean locator) { throw new UnsupportedOperationException(); }

    default void setDescription(String description) { throw new UnsupportedOperationException(); }
}

/*
 * Stand-in for the Eclipse Web Tools relational database model (org.eclipse.wst.rdb, Web Tools
 * 1.0, the forerunner of the Data Tools Platform), which neither Debian nor Maven Central serves.
 * Only the members the project calls are present.
 */
package org.eclipse.wst.rdb.internal.models.sql.routines;

import org.eclipse.wst.rdb.internal.models.sql.routines.impl.ParameterImpl;
import org.eclipse.wst.rdb.internal.models.sql.routines.impl.RoutineResultTableImpl;

/** Makes new routine model objects. */
public class SQLRoutinesFactory
{
    public static final SQLRoutinesFactory eINSTANCE = new SQLRoutinesFactory();

    /** A new parameter, with no name, type or mode yet. */
    public Parameter createParameter()
    {
        return new ParameterImpl();
    }

    /** A new result table of a table function, with no columns yet. */
    public RoutineResultTable createRoutineResultTable()
    {
        return new RoutineResultTableImpl();
    }
}

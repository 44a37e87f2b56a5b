/*
 * Stand-in for the maker's SQL model (com.ibm.db.models.db2), the maker's library, which is not fetched.
 * Only the members the project calls are present.
 */
package com.ibm.db.models.db2;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.rdb.internal.models.sql.routines.DataAccess;
import org.eclipse.wst.rdb.internal.models.sql.routines.Parameter;
import org.eclipse.wst.rdb.internal.models.sql.routines.RoutineResultTable;
import org.eclipse.wst.rdb.internal.models.sql.schema.Schema;

/** A DB2 user-defined function: a model object that holds its parameters, return and source. */
public interface DB2UserDefinedFunction extends DB2Routine, EObject
{
    void setName(String name);

    void setSpecificName(String specificName);

    void setSchema(Schema schema);

    /** Whether the function was written with no schema, so that it goes to the current schema when deployed. */
    boolean isImplicitSchema();

    /** "S" for a scalar function, "T" for a table function. */
    void setFunctionType(String type);

    void setReturnTable(RoutineResultTable table);

    /** The return value of a scalar function, or null. */
    Parameter getReturnScaler();

    void setReturnScaler(Parameter parameter);

    void setDeterministic(boolean deterministic);

    void setExternalAction(boolean externalAction);

    /** Whether the function is called when an argument is null. */
    void setNullCall(boolean nullCall);

    void setSqlDataAccess(DataAccess access);

    void setDescription(String description);

    /** How the function stands against its database (0: as built; 2: changed since, not built). */
    void setChangeState(int state);

    /** The function's DB2 build options (DB2ExtendedOptions). */
    List getExtendedOptions();
}

/*
 * Stand-in for the maker's routines model helpers (com.ibm.datatools.routines.core.model.ModelUtil, IBM Data Studio),
 * outside code that is not fetched. Only the members the project calls.
 */
package com.ibm.datatools.routines.core.model;

import java.util.Locale;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;

import com.ibm.db.models.db2.DB2UserDefinedFunction;

public class ModelUtil
{
    /**
     * The schema DB2 uses when a name is not qualified: the connection's authorization ID (its user name) in the
     * upper-case form the catalog keeps; null without a connection or user name.
     */
    public static String getDefaultSchema(ConnectionInfo connection)
    {
        String user = connection == null ? null : connection.getUserName();
        return user == null ? null : user.trim().toUpperCase(Locale.ENGLISH);
    }

    /** A copy of the function with copies of its parameters, return, source and options; it refers to the same schema. */
    public static DB2UserDefinedFunction getCopy(DB2UserDefinedFunction function)
    {
        return (DB2UserDefinedFunction) EcoreUtil.copy(function);
    }
}

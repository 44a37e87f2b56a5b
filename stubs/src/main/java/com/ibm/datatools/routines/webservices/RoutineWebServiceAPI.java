/*
 * Stand-in for IBM Data Studio's data development tools (com.ibm.datatools.*), the maker's
 * library, which is not fetched. No database connection can be had here. Only the members the
 * project calls are present.
 */
package com.ibm.datatools.routines.webservices;

import com.ibm.db.models.db2.DB2Procedure;

/** Web service support for routines. */
public class RoutineWebServiceAPI
{
    /**
     * Loads the result set metadata of the procedure by running it against its database; 0 when
     * done, negative on errors (-4 no procedure). With no database here nothing is added.
     */
    public static int loadRSMetaData(DB2Procedure procedure)
    {
        return procedure == null ? -4 : 0;
    }
}

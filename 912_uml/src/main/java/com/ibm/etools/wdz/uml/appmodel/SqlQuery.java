package com.ibm.etools.wdz.uml.appmodel;

import org.eclipse.emf.common.util.EList;

/**
 * Generic SQL query
 */
public interface SqlQuery extends AppNode {
    /**
     * @return the SQL command text
     */
    String getSqlCommand();

    /**
     * @param sqlText command text
     */
    void setSqlCommand(String sqlText);

    /**
     * @return type of SQL query
     */
    SqlQueryType getType();

    /**
     * @param type query type
     */
    void setType(SqlQueryType type);

    /**
     * Live list of host variables for this query; callers change it in place, as no setter exists.
     */
    EList getHostVariables();
}

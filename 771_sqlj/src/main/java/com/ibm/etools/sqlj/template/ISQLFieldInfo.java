package com.ibm.etools.sqlj.template;

/**
 * Describes one select column or one statement parameter.
 */
public interface ISQLFieldInfo {
    public int getIndex();
    /**
     * Get the name of this column as a string.
     */
    public String getName();
    
    public String getSchema();
    public String getTable();
    public String getAlias();
    public int getType();
    public boolean isExpression();
    public boolean isKey();
 }

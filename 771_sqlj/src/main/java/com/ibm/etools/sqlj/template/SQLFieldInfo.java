/*
 * Adapts a FieldInfo to the ISQLFieldInfo interface that templates see, passing every getter
 * through to the wrapped object without changing or caching the values.
 */
package com.ibm.etools.sqlj.template;

import com.ibm.etools.sqlwizard.utils.FieldInfo;

public class SQLFieldInfo implements com.ibm.etools.sqlj.template.ISQLFieldInfo {
    protected FieldInfo fieldInfo;
    
    /**
     * The constructor is protected, so instances come from this package (BeanData builds them) or
     * from subclasses.
     */
    protected SQLFieldInfo( FieldInfo fieldInfo ) {
        this.fieldInfo = fieldInfo;
    }

    /**
     * Get the index of this column.
     */
    public int getIndex() {
        return fieldInfo.getIndex();
    }

    public String getName() {
        return fieldInfo.getName();
    }
    
    public String getSchema() {
        return fieldInfo.getSchema();
    }
    
    public String getTable() {
        return fieldInfo.getTable();
    }
    
    public String getAlias() {
        return fieldInfo.getAlias();
    }
    
    public int getType() {
        return fieldInfo.getType();
    }
    
    public boolean isExpression() {
        return fieldInfo.isExpression();
    }
    
    public boolean isKey() {
        return fieldInfo.isKey();
    }
}

/*
 * Extends the schema item provider factory so that tables and columns get mapping-specific item
 * providers, each built with this factory. It also holds a SQL statement and a flag that callers
 * set and read.
 */
package com.ibm.etools.mapping.util.provider.rdbschema;

import org.eclipse.emf.common.notify.Adapter;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.SQLStatement;

public class MappingRDBSchemaItemProviderAdapterFactory extends RDBSchemaItemProviderAdapterFactory {

	public final static String copyright =  "(c) Copyright Example Softworks 2002."; //$NON-NLS-1$
    
    /**
     * Starts null and changes only through setSQLStatement. The isSQLStatement flag is kept
     * separately and is never derived from this field.
     */
    SQLStatement sqlStatement = null;
	protected boolean isSQLStatement = false;

	public void setSQLStatement(SQLStatement statement) {
	    sqlStatement = statement;
	}
    
	public SQLStatement getSQLStatement() {
	    return sqlStatement;
	}    

	public boolean isSQLStatement() {
	    return isSQLStatement;
	}          
	
	public void setIsSQLStatement(boolean flag) {
	    isSQLStatement = flag;
	}    
	
	public Adapter createRDBTableAdapter() {
		return new MappingRDBTableItemProvider(this);
	}

	public Adapter createRDBColumnAdapter() {
		return new MappingRDBColumnItemProvider(this);
	}
}

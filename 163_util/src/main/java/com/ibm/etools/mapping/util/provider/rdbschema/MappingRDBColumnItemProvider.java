/*
 * Item provider for database columns that labels them and chooses their parent using the SQL
 * statement settings held by its adapter factory.
 */
package com.ibm.etools.mapping.util.provider.rdbschema;

import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBColumnItemProvider;

public class MappingRDBColumnItemProvider extends RDBColumnItemProvider {

	public final static String copyright =  "(c) Copyright Example Softworks 2002."; //$NON-NLS-1$
    
    protected MappingRDBSchemaItemProviderAdapterFactory adapterFactory;

	public MappingRDBColumnItemProvider(MappingRDBSchemaItemProviderAdapterFactory adapterFactory) {
		super(adapterFactory);
		this.adapterFactory = adapterFactory;
	}

	public String getText(Object model) {
		// With the factory flag set, the label is qualified by the owning table, so column ID of
		// table EMP shows as EMP.ID.
		if(adapterFactory.isSQLStatement()){
			String name = ((RDBAbstractColumn)model).getName();
			return (((RDBAbstractColumn)model).getOwningTable().getName()).concat("."+name);	//$NON-NLS-1$
		}else{
			return ((RDBAbstractColumn)model).getName();
		}
	}
	
	public Object getParent(Object model) {
		// Any statement set on the factory becomes the parent of every column, whatever the
		// isSQLStatement flag says.
		if(adapterFactory.getSQLStatement()!=null){
			return adapterFactory.getSQLStatement();
		}else{
			return super.getParent(model);
		}
	}

}

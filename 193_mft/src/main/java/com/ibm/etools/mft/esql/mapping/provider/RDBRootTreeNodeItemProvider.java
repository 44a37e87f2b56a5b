/*
 * Labels the root nodes of a database tree. A table shows its name with the schema in parentheses,
 * a column shows its name with its owning table, and anything else uses the inherited label.
 */
package com.ibm.etools.mft.esql.mapping.provider;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.model.mfmap.impl.RDBRootTreeNodeImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.rdbschema.RDBAbstractColumn;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBField;
import com.ibm.etools.rdbschema.RDBTable;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.tree.impl.TreeNodeImpl;

public class RDBRootTreeNodeItemProvider extends BaseMFTTreeNodeItemProvider {
  
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  
  public RDBRootTreeNodeItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }
  
  /**
   * Localized label shown in place of the schema when the table reference names none; read once
   * from the plugin resource bundle at class load.
   */
  private static final String defaultSchema = ((MFTAbstractUIPlugin)EsqlPlugin.getInstance()).getResourceBundle().getString("Provider.rdb.defaultSchema");
  
  public String getText(Object object) {
  	
    RDBRootTreeNodeImpl itemWrapper = (RDBRootTreeNodeImpl)object;
    EObject domainObject = ((TreeNodeImpl) itemWrapper).getData(); 
    
    if (domainObject instanceof RDBTable) {
    	String tableName = new MappingItemNameHelper().getNameForRDBTable((RDBTable)domainObject);    
    	String schemaName = itemWrapper.getSchemaNamedInTableReference();
    	// The schema string must not be null. An empty one selects the default label, so table
    	// ORDERS with schema SALES reads "ORDERS (SALES)", and with no schema it reads "ORDERS ("
    	// plus the default label plus ")".
    	if (schemaName.length() > 0) {
    		return tableName + " (" + schemaName + ")";
    	}
    	else {
    		return tableName + " (" + defaultSchema + ")";
    	}
    }
    else if (domainObject instanceof RDBColumn) {
    	RDBColumn column = (RDBColumn)domainObject;
    	// The column's owning table is cast to RDBTable, so a column owned by another kind of
    	// table would throw ClassCastException here.
    	RDBTable table = (RDBTable)((RDBAbstractColumn)column).getOwningTable();
    	return ((RDBField)column).getName() + " (" + table.getName() + ")";
    }
    return super.getText(object);
  }  
}

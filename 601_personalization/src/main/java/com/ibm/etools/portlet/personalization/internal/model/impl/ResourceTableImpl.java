/*
 * Resource table that keeps its own name and schema name on top of the abstract table model. The
 * schema of an attached database table overrides the stored schema name, and tables sort by their
 * schema-qualified name. Loading from a DOM element sets the name and optional schema, then hands
 * the element to the superclass.
 */
package com.ibm.etools.portlet.personalization.internal.model.impl;

import com.ibm.etools.portlet.personalization.internal.model.AbstractResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Element;

public class ResourceTableImpl extends AbstractResourceTable implements Comparable
{
    protected String name = null;
    /**
     * Starts as the empty string, which getName(true) treats as having no schema.
     */
    protected String schemaName="";
    
    public ResourceTableImpl(IDataModel dataModel)
    {
        super(null, dataModel);
    }
    
    public ResourceTableImpl(Table table, IDataModel dataModel)
    {
        super(table, dataModel);
    }

    /**
     * The argument must be an IResourceTable; names are compared case-sensitively, so APP.B sorts
     * before app.A.
     */
    public int compareTo(Object rTable) 
    {
        IResourceTable tab = (IResourceTable) rTable;
        String thisName = this.getName(true);
        String otherName = tab.getName(true);
    	return thisName.compareTo(otherName);
    }
    
    
    /**
     * Sets the name.
     * @param name The name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public String getName() {
        return name;
    }


	public String getName(boolean includeSchema) 
	{
		String schema = null;
		String tName = getName();
		if(includeSchema){ 
			schema = getSchemaName();
		}    		
		// A null or empty schema leaves the bare name: schema APP and name USERS give "APP.USERS",
		// an empty schema gives "USERS".
		if(schema!=null && schema.length()!= 0){
			return schema + "."+ tName;
		}
		else {
			return tName;
		}
	}

	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}


	public String getSchemaName() {
		// When a backing table with a schema exists, its schema name is returned and any value
		// given to setSchemaName is ignored.
		if(getTable() != null && getTable().getSchema() != null){ 
			return getTable().getSchema().getName();
		}
		return schemaName;
	}

	public IResourceColumn createEmptyResourceColumn( String colName) {
		return new ResourceColumnImpl(colName, this);
	}
	

	/**
	 * Only present attributes change the schema, so an element without one keeps the current
	 * schema name; the superclass status is returned as the result.
	 */
	public IStatus initializeFromDOM( Element tableElem) {
		String tName = tableElem.getAttribute("name");		
		setName(tName);
		
		// Process schema attribute
		if(tableElem.hasAttribute("schema")){
			String sName = tableElem.getAttribute("schema");		
			setSchemaName( sName);
		}
		return super.initializeFromDOM( tableElem);
	}
	
}

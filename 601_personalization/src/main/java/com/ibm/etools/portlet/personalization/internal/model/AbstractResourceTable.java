/*
 * Models one database table as a resource. Every column of the table is held as a domain column, a
 * selected subset as resource columns, and it tracks both the domain primary key and a key the
 * user picks. Display, collection, bean and manager names are derived from the table name unless
 * they are set explicitly. The shared IDataModel supplies the protocol, the join list, the primary
 * table and the package name, so join queries and type names depend on it. generateContentsToDOM
 * writes the table and its columns to XML and initializeFromDOM reads them back, and the
 * initialized flag decides whether columns are created by name or matched to existing domain
 * columns.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.model.sql.impl.SQLResourceColumn;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractResourceTable extends AbstractModelObject implements IResourceTable {

    /**
     * Appended to the collection name by getManagerName when no manager name is set.
     */
    public final String   managerDefaultSuffix  = "Manager"; 
    
    private Table         table                 = null;
    /**
     * Set at the end of initializeFromDOM; while false, that method creates columns from their
     * names instead of matching existing domain columns.
     */
    private boolean       initialized           = false;
    /**
     * Selected columns; as a Set, adding an already selected column returns false and keeps a
     * single entry.
     */
    private Set           resourceColumnsSet    = new HashSet();
    /**
     * Every known column, keyed by getName(false, false); a second column with the same key
     * replaces the first, and as a Hashtable it rejects null keys and values.
     */
    protected Hashtable   domainColumnsHash     = new Hashtable();
    
    /**
     * In this and the following name fields, null means not set: the getters derive a default and
     * the isSet methods return false.
     */
    private String        displayName           = null;
    private String        collectionName        = null;
    private String        beanName              = null;
    /**
     * Primary key taken from the database model or from XML, kept apart from primaryKeySet, which
     * holds the key the user picked.
     */
    private HashSet       domainPrimaryKeySet   = new HashSet();
    private String        managerName           = null;
    private boolean       nestedResourceEnabled = true;
    private HashSet       primaryKeySet         = new HashSet();    
    
    protected boolean     runtimeMetadata       = false;
    protected boolean     templateGenerationEnabled = false;

    protected boolean     view                  = false;
    /**
     * Read for protocol, joins, primary table and package name; the methods that read it assume it
     * is non-null.
     */
    private IDataModel    dataModel;
    private boolean       isSelected            = false;

    public AbstractResourceTable(Table table, IDataModel parent) {
        this.table     = table;
        this.dataModel = parent;

        // A null table is accepted and leaves the domain columns empty.
        if (table != null) {
            addDomainColumnsToTable(table);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#isSelected()
     */
    public boolean isSelected() {
        return isSelected;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#setSelected(boolean)
     */
    public void setSelected(boolean value) {
        isSelected = value;
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResourceTable#getTable()
     */
    public Table getTable() {
        return table;
    }
    
    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean value) {
        initialized = value;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return getName();
    }

    // =================================
    // === Resource Column Management ===
    // =================================
    
    /**
     * @return Returns the columns.
     */
    public IResourceColumn[] getResourceColumns() {
        // Order follows the HashSet, not the table's column order.
        return (IResourceColumn[]) resourceColumnsSet.toArray(new IResourceColumn[resourceColumnsSet.size()]);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResourceTable#addResourceColumn(com.ibm.etools.portlet.personalization.internal.model.IResourceColumn)
     */
    public boolean addResourceColumn(IResourceColumn col) {
        // Registers the column as a domain column first, so every resource column is also a domain
        // column, and marks it selected even when the set already held it.
        addDomainColumn(col);
        col.setSelected(true);
        return resourceColumnsSet.add(col);
    }
    
    /**
     * Add all resource columns
     */
    public void addAllResourceColumns(){
        // Re-adding columns that are already selected only sets their flag again, because of the
        // set.
        IResourceColumn[] resourceColumn = getDomainColumns();
        for (int i=0; i < resourceColumn.length; i++){
            addResourceColumn(resourceColumn[i]);
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResourceTable#removeResourceColumn(com.ibm.etools.portlet.personalization.internal.model.IResourceColumn)
     */
    public boolean removeResourceColumn(IResourceColumn col) {
        // Clears the selected flag even when the column was not in the set.
        col.setSelected(false);
        return resourceColumnsSet.remove(col);
    }
    
    /**
    *
    * Removes all resource columns
    */
    public void removeAllResourceColumns(){
        resourceColumnsSet.clear();
    }
    
    // ===============================
    // === Domain Column Management ===
    // ===============================

    public void addDomainColumn(IResourceColumn col) {
        domainColumnsHash.put(col.getName(false, false), col);
    }

    /**
     * Wraps each Column of the model table as a resource column and records which belong to its
     * primary key; only a BaseTable with a primary key yields key columns, so any other table ends
     * with an empty domain key.
     */
    private void addDomainColumnsToTable (Table table) {

        Iterator colItr = table.getColumns().iterator();
        List primaryKeyList = null;
        if (table instanceof BaseTable) {
            PrimaryKey pk = ((BaseTable)table).getPrimaryKey();
            if (pk!=null)
                primaryKeyList = pk.getMembers();
        }
        
        ArrayList primaryKeyColumns = new ArrayList();
        
        while(colItr.hasNext()) {
            Object obj = colItr.next();
            // Entries that are not Column objects are skipped.
            if (obj!=null && obj instanceof Column){
            	IResourceColumn rc = createResourceColumn((Column)obj);        	
                addDomainColumn(rc);
                //build up list of primary columns
                if (primaryKeyList != null && primaryKeyList.contains(obj))
                    primaryKeyColumns.add(rc);
            }
        }
        //the order of the primary key members don't matter
        setDomainPrimaryKeySet((IResourceColumn[]) primaryKeyColumns.toArray(new IResourceColumn[primaryKeyColumns.size()]));
    }

    private IResourceColumn createResourceColumn(Column column) {
		return new SQLResourceColumn((Column)column, this);
	}

    public void removeDomainColumn(IResourceColumn col) {
        // Domain columns are intentionally kept.
    }

    /**
     * Order follows the Hashtable, not the table's column order.
     */
    public IResourceColumn[] getDomainColumns() {
        Collection values = domainColumnsHash.values();
        return (IResourceColumn[]) values.toArray(new IResourceColumn[values.size()]);
    }
    
    // ===================================
    // === Resource Table Naming Helpers ===
    // ===================================

    /**
     * Return whether the user has set the display name
     */
    public boolean isSetDisplayName() {        
        return (displayName != null ? true : false);
    }
    
    /**
     * Return the display name; if none is set, it is derived from the table name
     */
    public String getDisplayName() {        
        
        // With no display name set, a name in all capitals becomes one capital followed by lower
        // case, e.g. CUSTOMER_ORDERS gives Customer_orders; a mixed-case name such as Orders is
        // kept as it is.
        String name = displayName;
        
        if (displayName == null) {
            name = getName();    
            if ((name != null) && (name.toUpperCase().equals(name))) {
              	 name = name.toLowerCase();            
                 if (name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                 }   
            }
        }
        return name;
    }
    
    public void setDisplayName(String name) {        
        displayName = name;        
    }
    
    /**
     * Return a java property name.
     * 
     */
    public String getPropertyName() {
        // The display name is escaped and decapitalized, so Customer_orders gives customer_orders.
        return escapeForJavaProperty(getDisplayName());
    }
            
    /**
     * Return the join metadata for this table
     */
    public IJoin [] getOriginatedJoins() {
        
        Collection temp = new ArrayList();
        
        // The LDAP protocol yields no joins. Otherwise a join counts only if it starts at this
        // table, compared with equals and so by getName(true), and has at least one condition.
        if (! "LDAP".equalsIgnoreCase(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) {
            
            IJoin [] allJoins = (IJoin[])dataModel.getProperty("ISQLResourceDataModelProperties.Joins");
            if (allJoins != null) {
                for (int i = 0; i < allJoins.length; i++) {
                    if (this.equals(allJoins[i].getOriginatingTable()) && allJoins[i].getJoinConditions().length > 0) {
                        temp.add(allJoins[i]);
                    }
                }
            }
        }
        return (IJoin [])temp.toArray(new IJoin[temp.size()]);
    }
    
    public IResourceProperty [] getJoinedProperties() {
        
        Collection temp = new ArrayList();
        
        // Results of each originated join are added in join order; duplicates are kept.
        if (! "LDAP".equalsIgnoreCase(dataModel.getStringProperty("IResourceDataModelProperties.Protocol"))) {
            IJoin [] joins = getOriginatedJoins();
            for (int i = 0; i < joins.length; i++) {
                temp.addAll(Arrays.asList(joins[i].getResultingResourceProperties()));
            }
        }
        return (IResourceProperty [])temp.toArray(new IResourceProperty[temp.size()]);
    }
     
    /**
     * Returns originating columns of this table's join conditions that are not selected resource
     * columns; a column used by several conditions appears once per condition.
     */
    public IResourceColumn[] getNonResourceJoinOriginatingColumns() {
        
        IJoin[] joins = getOriginatedJoins();
        
        List resourceColumns = Arrays.asList(getResourceColumns());
        
        Collection temp = new ArrayList();
        
        for (int i = 0; i < joins.length; i++) {
            IJoinCondition[] conds = joins[i].getJoinConditions();
            for (int j = 0; j < conds.length; j++) {
                IResourceColumn col = conds[j].getOriginatingColumn();
                if (! resourceColumns.contains(col)) {
                    temp.add(col);
                }
            }
        }
        return (IResourceColumn []) temp.toArray(new IResourceColumn[temp.size()]);
    }

  
    /**
     * Utility to return if this table is the current primary
     */
    public boolean isPrimaryTable() {
        // Compared by identity, unlike equals, so another object with the same name is not the
        // primary table.
        IResourceTable primary = (IResourceTable) dataModel.getProperty("IResourceDataModelProperties.PrimaryTable");
        if (primary == this) 
            return true;
        else 
            return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#isSetCollectionName()
     */
    public boolean isSetCollectionName() {
        if (collectionName != null)
            return true;
        else
            return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#getCollectionName()
     */
    public String getCollectionName() {
        // Default is the property name with its first letter upper-cased, e.g. customer_orders
        // gives Customer_orders.
        if (collectionName == null) {        
            String temp = getPropertyName();
            if (temp != null && temp.length() > 0) {
                temp = Character.toUpperCase(temp.charAt(0)) + temp.substring(1);
            }
            return temp; 
        } else {
            return collectionName;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#setCollectionName(java.lang.String)
     */
    public void setCollectionName(String name) {
        collectionName = name;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#isSetBeanName()
     */
    public boolean isSetBeanName() {
        if (beanName != null)
            return true;
        else
            return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#getBeanName()
     */
    public String getBeanName() {
        
        // Because isNestedResourceEnabled returns true, an unset bean name always falls back to
        // the collection name.
        if (beanName==null && 
                (isPrimaryTable() || isNestedResourceEnabled())) {
            return getCollectionName();
        }
        return beanName;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#setBeanName(java.lang.String)
     */
    public void setBeanName(String name) { 
        beanName = name;
    }
    
    /* 
     * (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#isSetManagerName()
     */
    public boolean isSetManagerName() {
        if (managerName != null) 
            return true;
        else
            return false;
    }

    /* 
     * (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#getManagerName()
     */
    public String getManagerName() {
        if (managerName == null) {
            // Example: collection name Customer_orders gives Customer_ordersManager.
            return getCollectionName() + managerDefaultSuffix;
        }
        return managerName;
    }

    /* 
     * (non-Javadoc)
     * @see com.ibm.etools.portlet.personalization.internal.model.IResource#setManagerName(java.lang.String)
     */
    public void setManagerName(String name) {
        this.managerName = name;
    }

    /** 
     * Return the name of this resource table class.  If the user of this object has set a
     * package name, that will be prepended to the class name.
     * 
     * @return fully qualified name of this table's bean 
     */
    public String getJavaTypeString() {
        // With package p.q and bean name Customer_orders the result is p.q.Customer_orders; a null
        // or empty package gives the bare bean name.
        String packageName = dataModel.getStringProperty("IPersonalizationDataModelProperties.PackageName");
        
        String packageBeanName = null;
        
        if (packageName != null && packageName.length() > 0) {
            packageBeanName = packageName + "." + getBeanName(); 
        } else {
            packageBeanName = getBeanName();
        }
        return packageBeanName;
    }

	public synchronized boolean addResourcePrimaryKeyColumn(IResourceColumn column) {
	    //TODO should we worry about whether the selected colum belongs to the table
	    //symetric with domain primary key column behavior
		return primaryKeySet.add(column);
	}

	public boolean removeResourcePrimaryKeyColumn(IResourceColumn column) {
		return primaryKeySet.remove(column);
	}

	/**
	 * Clears only the user-chosen key; the domain key is untouched.
	 */
	public void removeAllPrimaryKeyColumns() {
		primaryKeySet.clear();
	}
	
	public IResourceColumn[] getResourcePrimaryKeyColumns() {
		//if the user has not specified a primary key, return the domain primary key
		//this only applies when we have one and only one domain primary key
		if (primaryKeySet.size() == 0 && domainPrimaryKeySet.size() == 1
		    && Arrays.asList(getResourceColumns()).containsAll(domainPrimaryKeySet))
			return (IResourceColumn[])domainPrimaryKeySet.toArray(new IResourceColumn[domainPrimaryKeySet.size()]);
		else
			return  (IResourceColumn[])primaryKeySet.toArray(new IResourceColumn[primaryKeySet.size()]);
	}

	public IResourceColumn[] getDomainPrimaryKeyColumns() {
		return  (IResourceColumn[])domainPrimaryKeySet.toArray(new IResourceColumn[domainPrimaryKeySet.size()]);		
	}

	protected void addDomainPrimaryKeyColumn(IResourceColumn column) {
		domainPrimaryKeySet.add(column);
	}

	/**
	 * Replaces the whole domain key; an empty array leaves it empty.
	 */
	public void setDomainPrimaryKeySet(IResourceColumn[] domainPrimaryKeys) {
		domainPrimaryKeySet.clear();
		domainPrimaryKeySet.addAll(Arrays.asList(domainPrimaryKeys));
	}
	
	public void setNestedResourceEnabled(boolean enabled) {
	    nestedResourceEnabled = enabled;
	}

	public boolean isNestedResourceEnabled() {
	    // Nested resources are always enabled, regardless of the stored setting
	    return true;
	}

	public boolean supportsRuntimeMetadata() {
		return runtimeMetadata;
	}

	public void setSupportsRuntimeMetadata(boolean supportsMetadata) {
		 this.runtimeMetadata =supportsMetadata;
	}

	/** 
	 * Write this table and its domain columns as a ResourceTable element under the given node.
	 * @param parentElement the parent node
	 * @return the created ResourceTable element
	 */
	public Node generateContentsToDOM(Node parentElement) {
	    // Accepts a Document or any node inside one, since new elements must be created by the
	    // owning document.
	    Document doc = null;
	    if (parentElement instanceof Document) {
	        doc = (Document)parentElement;
	    } else {
	        doc = parentElement.getOwnerDocument();
	    }
	    
	    Element resourceTableNode = doc.createElement("ResourceTable");
	    parentElement.appendChild(resourceTableNode);
	    
	    if (!isNestedResourceEnabled()) {
	        resourceTableNode.setAttribute("nestedResourceEnabled", Boolean.FALSE.toString());
	    }
	    
	    if (!supportsRuntimeMetadata()) {
	        resourceTableNode.setAttribute("supportsRuntimeMetadata", Boolean.FALSE.toString());
	    }
	    
	    // The name is always written; initializeFromDOM reads it back only for its problem
	    // message.
	    resourceTableNode.setAttribute("name", getName(false));
	    
	    String value = getSchemaName();
	    if (value!=null && value.length() > 0) {
	        resourceTableNode.setAttribute("schema", value);
	    }
	    
	    // Names are written only when set explicitly, so derived defaults are not stored and are
	    // derived again after loading.
	    if (isSetDisplayName()) {
		    value = getDisplayName();
		        resourceTableNode.setAttribute("displayName", value);
	    }
	    
	    if (isSetCollectionName()) {
	        value = getCollectionName();
	            resourceTableNode.setAttribute("resourceCollection", value);        
	    }
	    if (isSetBeanName()) {
	        value = getBeanName();
	            resourceTableNode.setAttribute("resourceClass", value);    
	    }
	    if (isSetManagerName()) {
	        value = getManagerName();
	            resourceTableNode.setAttribute("resourceManagerClass", value);    
	    }

	    // Always written; when reading, a missing attribute turns template generation off.
	    resourceTableNode.setAttribute("generateTemplates", new Boolean(isTemplateGenerationEnabled()).toString());
		
		// Every domain column is written, each with a flag telling whether it is currently a
		// selected resource column.
		IResourceColumn[] resourceColumns = getDomainColumns();
		Collection resourceCol = Arrays.asList(getResourceColumns());

		for (int i = 0; i < resourceColumns.length; i++) {
		    resourceColumns[i].generateContentsToDOM(resourceTableNode, resourceCol.contains(resourceColumns[i]));
		}
	    return resourceTableNode;
	}
	
	public void notify(ModelChangeEvent e) {
	    // no-op
	}
		
	public void setView(boolean isView) {
	    view = isView;
	}
	
	public boolean isView() {
	    return view;
	}
    
    /**
     * Equal to itself or to any IResourceTable whose getName(true) matches; getOriginatedJoins
     * relies on this to find joins that start at this table.
     */
    public boolean equals(Object object) {
        return (super.equals(object)) ?
                true :
                (object instanceof IResourceTable)  &&  ((IResourceTable) object).getName(true).equals(getName(true));
    }

    public Object getUnderlyingObject() {
        return null;
    }
    
    public abstract IResourceColumn createEmptyResourceColumn(String columnName);
    
    public IStatus initializeFromDOM(Element parentElement) {
        // MultiStatus takes the worst severity of the statuses added below, so one error makes the
        // whole result an error.
        String oldName = parentElement.getAttribute("name");
        MultiStatus status = new MultiStatus(
                PznPlugin.getDefault().getBundle().getSymbolicName(), 
                IStatus.OK, 
                MessageFormat.format("PROBLEMS_INITIALIZING_TABLE", new String[] {oldName}), null);
        
    	// Absent or empty name attributes leave the current values untouched.
    	String attr = parentElement.getAttribute("displayName");
        if (attr != null && attr.length() > 0) {
            setDisplayName(attr);
         }
        if (parentElement.hasAttribute("supportsRuntimeMetadata")) {                
            setSupportsRuntimeMetadata(Boolean.valueOf(parentElement.getAttribute("supportsRuntimeMetadata")).booleanValue());
         }
         attr = parentElement.getAttribute("nestedResourceEnabled");
         if (attr != null && attr.length() > 0) {
             setNestedResourceEnabled(Boolean.valueOf(attr).booleanValue());
         }
         attr = parentElement.getAttribute("resourceCollection");
         if (attr != null && attr.length() > 0) {
             setCollectionName(attr);
         }
         attr = parentElement.getAttribute("resourceClass");
         if (attr != null && attr.length() > 0) {
             setBeanName(attr);
         }
         attr = parentElement.getAttribute("resourceManagerClass");
         if (attr != null && attr.length() > 0) {
             setManagerName(attr);
         }

         if (parentElement.hasAttribute("generateTemplates")) {
             setTemplateGenerationEnabled(Boolean.valueOf(parentElement.getAttribute("generateTemplates")).booleanValue());
         } else{
        	 setTemplateGenerationEnabled(false);
         }         
         
         NodeList children = parentElement.getChildNodes();
         int nChildren = children.getLength();
         for (int i = 0; i < nChildren; i++) {
             Node childNode = children.item(i);
             if (childNode instanceof Element) {
                 Element childElement = (Element)childNode;
                 String tagName = childElement.getTagName();
                 // Only ResourceColumn elements are read; other children are ignored.
                 if (tagName.equals("ResourceColumn")) {
					attr = childElement.getAttribute("name");
                    IResourceColumn column=null;
                    if (attr!=null && attr.length()>0) {
                        // Before the first initialization columns are built from their names;
                        // afterwards the name must match an existing domain column, and the first
                        // match wins.
                        if (!isInitialized()) {
                            column = createEmptyResourceColumn(attr);                            
                        } else {
                            // Look the column up among this table's domain columns;
                            // only the reference is used, for proper equality.
                        	IResourceColumn[] columns = getDomainColumns();
                        	for (int j=0; j<columns.length && column==null; j++) {
                        	    if (columns[j].getName(false, false).equals(attr)) {
                        	        column = columns[j];
                        	    }
                        	}
                        }                        
                    }
                    // A column with no name or no match adds an error, and the remaining children
                    // are still read.
                    if (column == null) {
                        status.add(new Status(
                            IStatus.ERROR, 
                            PznPlugin.getDefault().getBundle().getSymbolicName(), 
                            IStatus.OK, 
                            MessageFormat.format("COLUMN_NOT_FOUND", new String[] {attr}), null));
                    } else {
                        // The column's own status is merged, and the column is registered only if
                        // it ends up with a non-null name.
                        status.add(column.initializeFromDOM(childElement, this));
                        if (column.getName() != null) {
                            addDomainColumn(column);
                            // A missing isSelected attribute counts as selected.
                            if (!childElement.hasAttribute("isSelected") || Boolean.valueOf(childElement.getAttribute("isSelected")).booleanValue()) {
                                addResourceColumn(column);
                            }
                            // Compared to true without regard to case; any other value leaves the
                            // column out of the user key.
                            if (Boolean.TRUE.toString().equalsIgnoreCase(childElement.getAttribute("isPrimaryKeyColumn"))) {
                                addResourcePrimaryKeyColumn(column);
                            }                            
                            boolean xmlIndicatesDomainPK = Boolean.TRUE.toString().equalsIgnoreCase(childElement.getAttribute("isDomainKeyColumn"));
                            // Once initialized the domain key is already known, so the XML value
                            // is only compared and a mismatch adds a warning; before that, the XML
                            // defines the domain key.
                            if (isInitialized()) {
                                if (xmlIndicatesDomainPK != Arrays.asList(getDomainPrimaryKeyColumns()).contains(column)) {
                                    status.add(new Status(
                                  		IStatus.WARNING, 
                                		PznPlugin.getDefault().getBundle().getSymbolicName(),
                                		IStatus.OK, 
                                		NLS.bind(PersonalizationUI.PrimaryKeyUpdated, column.getName(false, false)),
                                		null));
                                }
                            } else if (xmlIndicatesDomainPK) {
                                addDomainPrimaryKeyColumn(column);
                            }
                        }
                    }
                 }
            }
        }        
        // A later call on this table will match columns against existing domain columns rather
        // than create them.
        setInitialized(true);
        return status;
    }
	
	public void setTemplateGenerationEnabled(boolean enabled) {
	    templateGenerationEnabled = enabled;
	}

	public boolean isTemplateGenerationEnabled() {
		return templateGenerationEnabled;
	}
}

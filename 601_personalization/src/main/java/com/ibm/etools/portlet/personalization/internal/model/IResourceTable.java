/*
 * Declares a table mapped to a resource bean: its schema-qualified or bare name, display,
 * collection, bean and manager names, several column sets and the joins it originates. Join
 * depends on several of these members: it matches tables by getName(true) and getName(false),
 * looks up join columns among the domain columns, tests the target's primary key for one-row joins
 * and reads resource columns to build the joined properties. The string constants are the element
 * and attribute names for the table's XML form.
 */
package com.ibm.etools.portlet.personalization.internal.model;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A table mapped to a resource (bean).
 *
 */
public interface IResourceTable
{
	// constants for xml
    static final String RESOURCE_TABLE_NODE = "ResourceTable"; //$NON-NLS-1$
    static final String NAME_ATTR = "name"; //$NON-NLS-1$
    static final String SCHEMA_ATTR = "schema"; //$NON-NLS-1$
    static final String DISPLAY_NAME_ATTR = "displayName"; //$NON-NLS-1$
    static final String COLLECTION_NAME_ATTR = "resourceCollection"; //$NON-NLS-1$
    static final String BEAN_NAME_ATTR = "resourceClass"; //$NON-NLS-1$
    static final String MANAGER_NAME_ATTR = "resourceManagerClass"; //$NON-NLS-1$
    static final String AUTHOR_NAME_ATTR = "resourceAuthoringManagerClass"; //$NON-NLS-1$
    static final String NESTED_RESOURCE_ENABLED_ATTR="nestedResourceEnabled"; //$NON-NLS-1$
    static final String RUNTIME_METADATA_ATTR = "supportsRuntimeMetadata"; //$NON-NLS-1$
    static final String GENERATE_TEMPLATES_ATTR = "generateTemplates"; //$NON-NLS-1$    

	public String getName();
	/**
	 * Join compares getName(true) with a stored attribute and getName(false) with the text after
	 * that attribute's last dot, and writes getName(true) back out.
	 */
	public String getName(boolean includeSchema);
	public String getSchemaName();
	public Table getTable(); 
	public void setSelected(boolean bSelected);
	public boolean isSelected();
    public boolean isSetDisplayName();
	public String getDisplayName();
	public void setDisplayName(String newDisplayName);
	public String getPropertyName();

    public boolean isSetCollectionName();
	public String getCollectionName();
	public void setCollectionName(String collectionName);
	
    public boolean isSetBeanName();
	public String getBeanName();
    public void setBeanName(String sName);

    public boolean isSetManagerName();
	public String getManagerName();
    public void setManagerName(String sName);
    
    public void addDomainColumn(IResourceColumn iric); 
    public void removeDomainColumn(IResourceColumn iric);
	/**
	 * Join's initializeFromDOM resolves join condition columns by name from this set, not from the
	 * resource columns.
	 */
	public IResourceColumn[] getDomainColumns();
    
    /**
     * Join treats this array as the columns the target side contributes; an empty or null result
     * gives no joined properties.
     */
    public IResourceColumn[] getResourceColumns();
	public boolean addResourceColumn(IResourceColumn rc);
	public void addAllResourceColumns();
    public boolean removeResourceColumn(IResourceColumn rc);
    public void removeAllResourceColumns();	
    
    public boolean isPrimaryTable();    
    /**
     * Join's isXToOne needs a non-empty array here before a join can count as one-row.
     */
    public IResourceColumn[] getResourcePrimaryKeyColumns();
    public boolean removeResourcePrimaryKeyColumn(IResourceColumn c);
    public boolean addResourcePrimaryKeyColumn(IResourceColumn c);
    public void removeAllPrimaryKeyColumns();
    public IResourceColumn[] getDomainPrimaryKeyColumns();	

	public String getJavaTypeString();
	
	// Joins originated from this table
	public IJoin[] getOriginatedJoins();

	public IResourceProperty[] getJoinedProperties();
	
	public IResourceColumn[] getNonResourceJoinOriginatingColumns();

	public IStatus initializeFromDOM( Element rootElement );
	public Node generateContentsToDOM( Node parent );
	
	public boolean isView();
    public void setView(boolean b);
    
    /**
     * Decides whether Join wraps a many-row, multi-column target as a NestedResourceProperty or as
     * an AssociationProperty.
     */
    public boolean isNestedResourceEnabled();
    public boolean supportsRuntimeMetadata();
    public void setSupportsRuntimeMetadata(boolean val);
    
    void notify( ModelChangeEvent event );
    
    public void setTemplateGenerationEnabled( boolean enabled );
    public boolean isTemplateGenerationEnabled();
}

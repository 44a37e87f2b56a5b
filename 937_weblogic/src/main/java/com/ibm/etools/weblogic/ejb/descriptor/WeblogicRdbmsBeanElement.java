package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import org.eclipse.emf.ecore.ENamedElement;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * XML element model object. Represents a <weblogic-rdbms-bean> within a WebLogic CMP/RDBMS descriptor.
 */
public abstract class WeblogicRdbmsBeanElement extends WeblogicRdbmsAbstractElement
{
	public final static String DATASOURCE_NAME_PROPERTY = "data-source-name";
	public final static String TABLE_NAME_PROPERTY = "table-name";
	public final static String DBMS_COLUMN_PROPERTY = "dbms-column";

/**
 * WeblogicRdbmsBeanElement constructor.
 *   
 * @param descriptor The parent descriptor.
 * @param element The JDOM element for this xml element.
 */
public WeblogicRdbmsBeanElement( WeblogicCmpRdbmsDescriptor descriptor, Element element )
{
	super( descriptor, element );
}

/**
 * WeblogicRdbmsBeanElement constructor.
 *   
 * @param descriptor The parent descriptor.
 * @param bean       The EJB bean.
 */
public WeblogicRdbmsBeanElement( WeblogicCmpRdbmsDescriptor descriptor, ContainerManagedEntity bean )
{
	// The bean argument is not used here and xmlElement stays null. initializeDefaultXmlElement
	// must run before any getter or setter that walks the element.
	super( descriptor, null );
}

/**
 * Get the value of the <ejb-name> element. 
 *   
 * @return String
 */
public String getEjbName( )
{
	// Returns an empty string when <ejb-name> is absent.
	return WeblogicRdbmsHelper.safeGetChildText( xmlElement, new Path( "ejb-name" ), "");
}

/**
 * Set the value of the <ejb-name> element. 
 *   
 * @param ejbName The <ejb-name> value.
 */
public void setEjbName( String ejbName )
{
	// A missing <ejb-name> is created. Unlike the other setters, this always marks the descriptor
	// dirty and fires no event.
	Element child = WeblogicRdbmsHelper.safeGetChild( xmlElement, new Path( "ejb-name" ), true );
	child.setText( ejbName );

	getDescriptor().makeDirty();
}

/**
 * Get the path object to the <data-source-name> element. 
 * 
 * @return IPath
 */
public abstract IPath getDatasourceNamePath( );

/**
 * Get the value of the <data-source-name> element. 
 *   
 * @return String
 */
public String getDatasourceName( )
{
	return WeblogicRdbmsHelper.safeGetChildText( xmlElement, getDatasourceNamePath(), "" );
}

/**
 * Set the value of the <data-source-name> element. 
 *   
 * @param datasourceName
 */
public void setDatasourceName( String 	 datasourceName )
{
	String oldValue = getDatasourceName();
   // An unchanged value returns early, so the descriptor is not dirtied and no event fires.
   // Because the getter yields "" for an absent element, setting "" then creates no element.
   if ((oldValue == null && datasourceName == null) || (oldValue != null && oldValue.equals(datasourceName))) return;

	Element child = WeblogicRdbmsHelper.safeGetChild( xmlElement, getDatasourceNamePath(), true );
	child.setText( datasourceName );

	// The descriptor is marked dirty before listeners are told, so they already see it dirty.
	getDescriptor().makeDirty();
	firePropertyChangeEvent( DATASOURCE_NAME_PROPERTY, oldValue, datasourceName);
}

/**
 * Get the path object to the <table-name> element. 
 * 
 * @return IPath
 */
public abstract IPath getTableNamePath( );

/**
 * Get the value of the <table-name> element. 
 * 
 * @return String
 */
public String getTableName( )
{
	return WeblogicRdbmsHelper.safeGetChildText( xmlElement, getTableNamePath(), "" );
}

/**
 * Set the value of the <table-name> element. 
 * 
 * @param  tableName 
 */
public void setTableName( String tableName )
{
	String oldValue = getTableName();
   // Same early return as setDatasourceName: an unchanged value, or "" when <table-name> is
   // absent, writes and fires nothing.
   if ((oldValue==null && tableName==null) || (oldValue!=null && oldValue.equals(tableName))) return;

	Element child = WeblogicRdbmsHelper.safeGetChild( xmlElement, getTableNamePath(), true );
	child.setText( tableName );

	getDescriptor().makeDirty();
	firePropertyChangeEvent(TABLE_NAME_PROPERTY, oldValue, tableName);
}

/**
 * Get the value of the <dbms-column> mapping element for the specified field name.
 * 
 * @param  fieldName The <field-name> value of the <dbms-column> mapping to return.
 * @return String
 */
public abstract String getMappedColumnName( String fieldName );

/**
 * Set the value of the <dbms-column> mapping element for the specified field name.
 * 
 * @param  fieldName The <field-name> value of the <dbms-column> mapping to set.
 * @param  columnName
 */
public abstract void setMappedColumnName( String fieldName, String columnName );

public abstract void removeMappedColumnName( String fieldName );

/**
 * Get the default value for the <data-source-name> element for this bean. 
 *   
 * @param  containerManagedEntity The EJB bean.
 * @return String
 */
public String getDefaultDatasourceName( ContainerManagedEntity 	 containerManagedEntity )
{
	// The same default is used for every bean. The argument is not consulted.
	return "myDataSource";
}

/**
 * Get the default value for the <table-name> element for this bean. 
 * 
 * @return String
 */
public String getDefaultTableName( ContainerManagedEntity containerManagedEntity )
{
	// The bean name in upper case, using the default locale. For example, "Account" gives
	// "ACCOUNT".
	return ((ENamedElement)containerManagedEntity).getName().toUpperCase();
}

/**
 * Get the default value for the <dbms-column> mapping element for the specified field. 
 *    
 * @return String
 */
public String getDefaultMappedColumnName(CMPAttribute field )
{
	Log.trace("XOXOXO - getDefault Mapped ColumnName, - " + field);
	String name = "";
	try
	{
		// A null field or a field with no name yields "". Any exception while reading the name is
		// logged and also yields "".
		if ( field != null && ((ENamedElement)field).getName() != null )
			name = ((ENamedElement)field).getName().toUpperCase();
		else
			Log.trace("field is null: " + field);
	}
	catch ( Exception e )
	{
		Log.trace("X0X0X0 - GET NAME ERROR: " + e);
	}

	return name;
}

/**
 * Initialize the JDOM element for this bean.
 * 
 * @param containerManagedEntity The EJB bean.
 */
protected void initializeDefaultXmlElement( ContainerManagedEntity containerManagedEntity )
{

	// This replaces any existing element. It must be set before the setters below, because they
	// navigate xmlElement.
	xmlElement = new Element( "weblogic-rdbms-bean" );

	setEjbName( ((ENamedElement)containerManagedEntity).getName() );
	setDatasourceName( getDefaultDatasourceName( containerManagedEntity ) );
	setTableName( getDefaultTableName( containerManagedEntity ) );
	// Local relationship role attributes are excluded, so only plain CMP fields get a column
	// mapping.
	List field_names = WeblogicRdbmsHelper.getCmpAttributesForDbms( containerManagedEntity );
	for ( int i = 0; i < field_names.size(); i++ )
	{
		CMPAttribute field = (CMPAttribute)field_names.get( i );
		// Adds one <dbms-column> mapping per field, in the list's order.
		setMappedColumnName( ((ENamedElement)field).getName(), getDefaultMappedColumnName( field ) );
	}
}
}

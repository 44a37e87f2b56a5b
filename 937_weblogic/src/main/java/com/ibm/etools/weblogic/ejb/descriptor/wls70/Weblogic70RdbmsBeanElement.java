/*
 * Keeps a container-managed entity bean's mapping in a WebLogic 7.0 RDBMS descriptor. The data
 * source always uses data-source-name, and the table name and column mappings are nested under
 * table-map. Field mappings are reached through table-map/field-map/cmp-field. Writes follow the
 * same order as in the 6.1 element: compare, edit the XML, mark the descriptor dirty, fire a
 * change event.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsHelper;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

public class Weblogic70RdbmsBeanElement extends WeblogicRdbmsBeanElement {
 public Weblogic70RdbmsBeanElement(WeblogicCmpRdbmsDescriptor descriptor, ContainerManagedEntity entity) {
	super(descriptor, entity);
	// The default XML is built only after the superclass has stored the descriptor and entity.
	initializeDefaultXmlElement(entity);
}
/**
 * Wraps existing XML; no version flag is kept, since the 7.0 paths do not vary with it.
 */
public Weblogic70RdbmsBeanElement(WeblogicCmpRdbmsDescriptor descriptor, Element element) {
	super(descriptor, element);
}
public org.eclipse.core.runtime.IPath getDatasourceNamePath() {
	return new Path("data-source-name"); //$NON-NLS-1$
}
public org.eclipse.core.runtime.IPath getTableNamePath() {
	// Nested one level deeper than in 6.1, as the tag order's table-map list expects.
	return new Path("table-map").append("table-name");//$NON-NLS-1$ //$NON-NLS-2$
}
public String getMappedColumnName(String fieldName) {
	IPath tablemapPath = new Path("table-map").append("field-map").append("cmp-field");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
	// With false this is a lookup only; it returns null when fieldName has no entry.
	Element cmpField = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, tablemapPath, fieldName, false);
	if (cmpField != null) {
		return cmpField.getChildText("dbms-column"); //$NON-NLS-1$
	} else {
		return null;
	}
}
public void setMappedColumnName(String fieldName, String columnName) {
	String oldColumnName = getMappedColumnName(fieldName);
	// The trace strings are built only when level 1 logging is on.
	if(Log.isLoggable(1)){
		Log.trace("XOXOXO fieldname: " + fieldName+ "columnName: "+columnName); //$NON-NLS-1$ //$NON-NLS-2$
		Log.trace("field name " + fieldName); //$NON-NLS-1$
		Log.trace("column name " + columnName); //$NON-NLS-1$
		if(oldColumnName ==null)
			Log.trace("old column name is null"); //$NON-NLS-1$
		Log.trace("oldcolumnname: "+oldColumnName); //$NON-NLS-1$
		Log.trace("columnName: "+columnName); //$NON-NLS-1$
	}
	// Same no-change test as in 6.1. For example, old null and new "ACCT_ID" go on to create the
	// entry; two nulls return at once.
	if (oldColumnName == null && columnName == null || oldColumnName != null && oldColumnName.equals(columnName)) {
		return;
	}
	IPath tablemapPath = new Path("table-map").append("field-map").append("cmp-field"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	// With true the helper creates table-map, field-map and the entry when they are missing.
	Element cmpField = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, tablemapPath, fieldName, true);
	WeblogicRdbmsHelper.safeGetChild(cmpField, "dbms-column", true).setText(columnName);  //$NON-NLS-1$
	
	((WeblogicCmpRdbmsDescriptor) getDescriptor()).makeDirty();
	// Fired after the XML is updated and the descriptor is marked dirty.
	firePropertyChangeEvent("dbms-column", oldColumnName, columnName); //$NON-NLS-1$
}
public void removeMappedColumnName(String fieldName) {
	IPath tablemapPath = new Path("table-map").append("field-map").append("cmp-field"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	Element cmpField = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, tablemapPath, fieldName, true);
	if (cmpField != null) {
		// Detaches the matching entry from its parent, which drops the field's column mapping.
		Element fieldMap = (Element) cmpField.getParent();
		fieldMap.removeContent(cmpField);
		((WeblogicCmpRdbmsDescriptor) getDescriptor()).makeDirty();
	}
}
protected WeblogicRdbmsElementFactory getElementFactory() {
	// Returns the shared 7.0 factory singleton.
	return Weblogic70RdbmsElementFactory.getInstance();
}
}

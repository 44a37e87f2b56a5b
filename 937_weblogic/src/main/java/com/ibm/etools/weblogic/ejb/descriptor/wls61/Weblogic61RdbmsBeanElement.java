/*
 * Maps a container-managed entity bean to its WebLogic 6.1 RDBMS descriptor element by reading and
 * writing the XML children that hold the data source, the table name and each field's column
 * mapping. A flag set at construction selects the data source element name, depending on whether
 * the bean's jar uses a 1.1 descriptor. Column setters find or create a field-map/cmp-field entry
 * that matches the field name and write its dbms-column text. They then mark the owning descriptor
 * dirty and fire a property change.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EnterpriseBean;
import org.eclipse.emf.ecore.ENamedElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsHelper;
import com.ibm.etools.weblogic.ejb.internal.Log;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

public class Weblogic61RdbmsBeanElement extends WeblogicRdbmsBeanElement {
	/**
	 * Set only in the constructors; when true the data source path is pool-name rather than
	 * data-source-name.
	 */
	private boolean isVersion1x;
 public Weblogic61RdbmsBeanElement(WeblogicCmpRdbmsDescriptor descriptor, ContainerManagedEntity entity) {
	super(descriptor, entity);
	isVersion1x = ((EnterpriseBean) entity).getEjbJar().isVersion1_1Descriptor();
	initializeDefaultXmlElement(entity);
}
/**
 * Used when the XML element already exists, so the caller supplies the version flag instead of
 * deriving it from an entity.
 */
public Weblogic61RdbmsBeanElement(WeblogicCmpRdbmsDescriptor descriptor, Element element, boolean is1x) {
	super(descriptor, element);
	isVersion1x = is1x;
}
public org.eclipse.core.runtime.IPath getDatasourceNamePath() {
	if (isVersion1x)
		return new Path("pool-name");
	else
		return new Path("data-source-name"); 
}

public org.eclipse.core.runtime.IPath getTableNamePath() {
	return new Path("table-name"); 
}

public String getMappedColumnName(String fieldName) {
	IPath cmpFieldPath = new Path("field-map").append("cmp-field"); //$NON-NLS-1$ //$NON-NLS-2$
	// With false, a missing mapping is not created, so a field with no cmp-field entry yields
	// null.
	Element cmpField = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, cmpFieldPath, fieldName, false);
	if (cmpField != null) {
		return cmpField.getChildText("dbms-column"); //$NON-NLS-1$
	} else {
		return null;
	}
}
public void setMappedColumnName(String fieldName, String columnName) {
	Log.trace(new StringBuffer().append("X0X0X0 - set mapped column name 61 ").append(fieldName).append(" ").append(columnName).toString());
	String oldColumnName = getMappedColumnName(fieldName);
	// Returns early when both values are null or the strings are equal, so an unchanged value
	// neither marks the descriptor dirty nor fires an event.
	if (oldColumnName == null && columnName == null || oldColumnName != null && oldColumnName.equals(columnName)) {
		Log.trace("X0X0X0 - columnName is the same... of corse it's the same the first time...");
		return;
	}
	
	Log.trace("X0X0X0 - 61 - get field map, cmp field");
	IPath cmpFieldPath = new Path("field-map").append("cmp-field"); //$NON-NLS-1$ //$NON-NLS-2$
	// With true, the field-map/cmp-field entry for this field is created when absent, so the
	// setText below has a target.
	Element cmpField = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, cmpFieldPath, fieldName, true);
	Log.trace(new StringBuffer().append("X0X0X0 - 61 - the field map should be creted now... ").append(cmpField).toString());
	Log.trace("X0X0X0 - 61 - set column name... ");
	WeblogicRdbmsHelper.safeGetChild(cmpField, "dbms-column", true).setText(columnName); //$NON-NLS-1$
	((WeblogicCmpRdbmsDescriptor) getDescriptor()).makeDirty();
	Log.trace("X0X0X0 - 61 - update column property... ");
	// Fires only after the XML text is written and the descriptor is marked dirty, so listeners
	// see the new state.
	firePropertyChangeEvent("dbms-column", oldColumnName, columnName);
}
public void removeMappedColumnName(String fieldName) {
	IPath cmpFieldPath = new Path("field-map").append("cmp-field"); //$NON-NLS-1$ //$NON-NLS-2$
	Element cmpField = WeblogicRdbmsHelper.safeGetChildWithChildText(xmlElement, cmpFieldPath, fieldName, true);
	if (cmpField != null) {
		// Only the matching cmp-field entry is detached; its field-map parent and any sibling
		// entries stay in place.
		Element fieldMap = (Element) cmpField.getParent();
		fieldMap.removeContent(cmpField);
		((WeblogicCmpRdbmsDescriptor) getDescriptor()).makeDirty();
	}
}
public String getDefaultDatasourceName(ContainerManagedEntity entity) {
	if (((EnterpriseBean) entity).getEjbJar().isVersion1_1Descriptor()) {
		// For example, a bean named Account in a 1.1 jar defaults to AccountPool; this checks the
		// entity's jar directly rather than the stored flag.
		return new StringBuffer().append(((ENamedElement) entity).getName()).append("Pool").toString();
	} else {
		return super.getDefaultDatasourceName(entity);
	}
}
protected WeblogicRdbmsElementFactory getElementFactory() {
	return Weblogic61RdbmsElementFactory.getInstance();
}
}

/*
 * Provides the set-property page of the bean insert dialog by handing the work to a
 * SetPropertyListEditor. createControl builds the editor from the container's property list and
 * class name, refresh passes the current values of both, and getList returns the editor's entries,
 * so createControl must run before either of them.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;

public class JSPBeanSetPropertyPage extends InsertPage {
	static final String tabLabel = ResourceHandler.UI_INSDLG_JSPBeanSetPropertyPage_Set_Property_1;

	static final String LABEL_PROPERTIES = ResourceHandler.UI_INSDLG_JSPBeanSetPropertyPage__Properties__2;  

	SetPropertyListEditor setpropertyEditor = null;
	private InsertJSPBeanDialog jspBeanContainer = null;

	protected JSPBeanSetPropertyPage(InsertMultipageDialog container) {
		super(container);
		jspBeanContainer = (InsertJSPBeanDialog)container;
	}


public void createControl(Composite parent) {
	initializeDialogUnits(parent);
	setpropertyEditor = new SetPropertyListEditor(this);
	setpropertyEditor.setDocumentUtil(docUtil());
	setpropertyEditor.setList(propertiesList());
	setpropertyEditor.setClassName(getClassName());

	Composite composite = setpropertyEditor.createArea(parent);
	
	setControl(composite);
}
private String getClassName() {
	return jspBeanContainer.className;
}
public Iterator getList() {
	return setpropertyEditor.getList();
}
/**
 * Returns null when the container has no property list, and the editor receives that null as is.
 */
private Iterator propertiesList() {
	return (jspBeanContainer.setPropertyList!=null)? jspBeanContainer.setPropertyList.iterator() : null;
}
public void refresh() {
	setpropertyEditor.updateList(propertiesList());
	setpropertyEditor.setClassName(getClassName());
}

}

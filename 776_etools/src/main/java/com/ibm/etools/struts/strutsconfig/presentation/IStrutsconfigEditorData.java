package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.model2.base.util.JavaResourceFinder;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * The shared state of the Struts config editor as its pages and sections read it.
 */
public interface IStrutsconfigEditorData {

	IVirtualComponent getComponent();

	StructuredTextEditingDomain getEditingDomain();

	IValidateEditListener getEditValidator();

	WidgetFactory getWidgetFactory();

	boolean isStruts1_1OrHigher();

	JavaResourceFinder getJavaResourceFinder();
}

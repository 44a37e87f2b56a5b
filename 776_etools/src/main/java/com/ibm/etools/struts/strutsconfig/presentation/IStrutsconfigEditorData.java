package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.model2.base.util.JavaResourceFinder;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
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

	boolean isStruts1_0();

	JavaResourceFinder getJavaResourceFinder();

	/** The Struts module this config file belongs to, or null when it is not found. */
	String getModuleName();

	/** The config file path relative to the web document root, as written in a servlet init-param. */
	String getInitParamFilename();

	/** The artifact edit of the open struts-config file. */
	StrutsArtifactEdit getStrutsArtifactEdit();
}

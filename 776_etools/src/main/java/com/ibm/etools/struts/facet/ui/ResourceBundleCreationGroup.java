package com.ibm.etools.struts.facet.ui;

import com.ibm.etools.model2.base.util.EnablementGroup;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/** The "create a resource bundle" check box group of the Struts facet and module pages. */
public class ResourceBundleCreationGroup extends EnablementGroup {
	public ResourceBundleCreationGroup(Composite parent, int style) {
		super(parent, style, ResourceHandler.facet_install_page_label_bundleButton, ResourceHandler.facet_install_page_label_bundleGroup);
	}
}

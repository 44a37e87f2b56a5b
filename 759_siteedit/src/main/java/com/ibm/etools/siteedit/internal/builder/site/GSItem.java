/*
 * Common view of a graph node: the virtual component it belongs to and its site model element.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.site.model.SiteComponent;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Graph structure item
 */
public interface GSItem {
	IVirtualComponent getComponent();
	SiteComponent getSiteComponent();
}

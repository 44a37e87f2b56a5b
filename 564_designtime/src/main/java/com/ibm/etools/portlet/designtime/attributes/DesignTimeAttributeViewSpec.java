/*
 * A per-tag attribute-view specification: it picks the page descriptor for a node and supplies the
 * factory that builds its folder.
 */
package com.ibm.etools.portlet.designtime.attributes;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

public interface DesignTimeAttributeViewSpec {
	public HTMLPageDescriptor findPage(Node node);
	public DesignTimeFolderFactory getFolderFactory();
}

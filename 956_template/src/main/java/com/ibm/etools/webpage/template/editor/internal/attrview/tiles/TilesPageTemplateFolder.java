/*
 * Folder for the Tiles page template attributes view that builds each page through
 * PageTemplateAttributesViewFactory from that page's descriptor.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webpage.template.editor.internal.attrview.PageTemplateAttributesViewFactory;

public class TilesPageTemplateFolder extends HTMLFolder {
	protected HTMLPage createPage(HTMLPageDescriptor desc) {
		return PageTemplateAttributesViewFactory.createPage(desc);
	}
}

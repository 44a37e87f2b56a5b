/*
 * Maps a selected DOM node to a folder descriptor for the Tiles page template attributes view.
 * Only a document node maps to the single shared root folder, which holds one root page. Any other
 * node, or null, gets null, so no folder is found for it.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Describes the pages and folders for the Tiles Dynamic Page attributes view
 */
public class TilesPageTemplateAttributesViewSpecification {

	public static final HTMLPageDescriptor TILES_PAGE_TEMPLATE_ROOT_PAGE = new HTMLPageDescriptor("tiles.TilesPageTemplatePage", "Dynamic Page Template Document", "com.ibm.etools.webedit.editor.null");
	public static final HTMLFolderDescriptor TILES_PAGE_TEMPLATE_ROOT_FOLDER = new HTMLFolderDescriptor("tiles.TilesPageTemplateFolder", "Dynamic Page Template Document", new HTMLPageDescriptor[]{TILES_PAGE_TEMPLATE_ROOT_PAGE});

	public static HTMLFolderDescriptor findFolderDescription(org.w3c.dom.Node selectedNode) {
		// Here's a high speed description finder
		if (selectedNode != null) {
		    if(selectedNode.getNodeType() == Node.DOCUMENT_NODE){
			  return TILES_PAGE_TEMPLATE_ROOT_FOLDER;
			}
		}
		return null;
	}

}

/*
 * Chooses the tag label for a node while the active editor targets a Tiles instance page. Text
 * nodes are climbed to their parent. If that reaches the document node and the document's model
 * has Tiles type instance or none, a fixed page-template label is returned. Every other case falls
 * back to the superclass label.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.webedit.common.attrview.TagLabel;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.editor.internal.attrview.PageTemplateTagLabelProvider;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class TilesPageTemplateTagLabelProvider extends PageTemplateTagLabelProvider {
	/**
	 * Looked up once per provider from the registry and shared by both methods.
	 */
	ITilesUtil tilesUtil = (ITilesUtil)TilesUtilRegistry.getInstance().getIClass();
	@Override
	public TagLabel getTagLabel(String uri, Node node) {
		if (isTilesPage()) {
			// Climbs past text nodes so that a selected text node is judged by its enclosing node.
			while(node != null && node.getNodeType() == Node.TEXT_NODE) {
				node = node.getParentNode();
			}
			if (node instanceof IDOMNode && node.getNodeType() == Node.DOCUMENT_NODE) {
				IDOMModel model = ((IDOMNode) node).getModel();
				String tilesType = tilesUtil.getTilesType(model);
				// This checks the document's own model, which is separate from the editor's target
				// model checked in isTilesPage.
				if (tilesUtil.TILES_TYPE_INSTANCE().equals(tilesType) || tilesUtil.TILES_TYPE_NONE().equals(tilesType)) {
					return new PageTemplateTagLabel(ResourceHandler._UI_TilesPageTemplatePage_3, null);
				}
			}
		}
		return super.getTagLabel(uri, node);
	}

	/**
	 * Returns false when there is no active page, no active editor, or no HTML edit domain
	 * adapter. Otherwise the edit domain's target model must have Tiles type instance.
	 */
	protected boolean isTilesPage() {
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage() == null)
			return false;
		IEditorPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (part == null)
			return false;
		HTMLEditDomain domain = (HTMLEditDomain)part.getAdapter(HTMLEditDomain.class );
		if (domain != null) {
			IDOMModel model = TilesEditTargetUtil.getTargetModel(domain);
			String tilesType = tilesUtil.getTilesType(model);
			return tilesUtil.TILES_TYPE_INSTANCE().equals(tilesType);
		}
		return false;
	}
}

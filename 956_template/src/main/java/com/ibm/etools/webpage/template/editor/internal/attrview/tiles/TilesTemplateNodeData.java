/*
 * Supplies the Tiles definition field from the template node of the single selected node's model.
 * When the selection's model has no template node, it falls back to the target model of the active
 * HTML editor.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TilesTemplateNodeData extends AbstractTilesData {

	public TilesTemplateNodeData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected void update(AVSelection selection) {
		// Non-node selections, non-HTML pages, and selections of zero or several nodes all return
		// without changing the value.
		if (selection == null || !(selection instanceof NodeSelection)) return;
		if (page == null || !(page instanceof HTMLPage)) return;
		NodeList nodes = ((NodeSelection) selection).getNodeList();
		if (nodes == null || nodes.getLength() != 1) return;
		ITilesUtil tilesUtil = (ITilesUtil) TilesUtilRegistry.getInstance().getIClass();
		Node node = tilesUtil.getTemplateNode(((IDOMNode)nodes.item(0)).getModel());
		if (node == null) {
			IWorkbenchPart part = page.getFolder().getAttributesView().getActivePart();
			if (part instanceof HTMLEditDomain) {
				node = tilesUtil.getTemplateNode(TilesEditTargetUtil.getTargetModel((HTMLEditDomain) part));
			}
		}
		// The node is still null here when neither model has a template node, and the inherited
		// update receives it as it is.
		update(node);
	}

}

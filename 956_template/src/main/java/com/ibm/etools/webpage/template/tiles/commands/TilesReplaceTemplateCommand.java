package com.ibm.etools.webpage.template.tiles.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;
import com.ibm.etools.webpage.template.wizards.tiles.TilesEditTargetUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Makes a Tiles instance page use another definition: its insert element is replaced by an
 * insert-definition element of the new definition, whose puts are taken from the map (new area
 * name to the name of the page's old put that fills it). Areas mapped to nothing get an empty put
 * only when empty areas are filled; old puts not mapped are dropped.
 */
public class TilesReplaceTemplateCommand extends HTMLCommand {
	private String definitionName;
	private Map map;
	private boolean fillEmptyAreas = true;

	public TilesReplaceTemplateCommand(String label) {
		super(label);
	}

	public void setDefinitionName(String definitionName) {
		this.definitionName = definitionName;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public void setFillEmptyAreas(boolean fillEmptyAreas) {
		this.fillEmptyAreas = fillEmptyAreas;
	}

	protected void doExecute() {
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		IJavaEETilesConstants constants = TilesConstantsRegistry.getInstance().getIClass();
		IDOMModel model = getModel();
		Node node = tilesUtil.getTemplateNode(model);
		if (definitionName == null || !(node instanceof Element))
			return;
		Element insert = (Element) node;

		// the old puts by name
		Map oldPuts = new HashMap();
		for (Node child = insert.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				String type = tilesUtil.getTilesNodeType((Element) child);
				if (tilesUtil.TILES_NODE_TYPE_PUT().equals(type) || tilesUtil.TILES_NODE_TYPE_PUTATTRIBUTE().equals(type))
					oldPuts.put(((Element) child).getAttribute(constants.TILES_ATTR_NAME()), child);
			}
		}

		// keep the page's tag prefix
		String name = insert.getNodeName();
		int colon = name.indexOf(constants.TAG_SEP_COLON());
		String prefix = colon > 0 ? name.substring(0, colon) : constants.TILES_DEFAULT_PREFIX();
		String version = tilesUtil.getTilesFacetVersionFromModel(model);
		Element newInsert = model.getDocument().createElement(prefix + constants.TAG_SEP_COLON() + tilesUtil.getTilesInsertDefinitionTag(version));
		newInsert.setAttribute(tilesUtil.getInsertDefAttributeName(version), definitionName);

		if (map != null) {
			for (Iterator it = map.keySet().iterator(); it.hasNext();) {
				String area = it.next().toString();
				Object from = map.get(area);
				Element old = from != null ? (Element) oldPuts.get(from.toString()) : null;
				Element put;
				if (old != null) {
					put = (Element) old.cloneNode(true);
				} else if (fillEmptyAreas) {
					put = model.getDocument().createElement(prefix + constants.TAG_SEP_COLON() + tilesUtil.getTilesInsertPutAttribTag(version));
					put.setAttribute(constants.TILES_ATTR_VALUE(), ""); //$NON-NLS-1$
				} else {
					continue;
				}
				put.setAttribute(constants.TILES_ATTR_NAME(), area);
				newInsert.appendChild(put);
			}
		}
		insert.getParentNode().replaceChild(newInsert, insert);
	}

	/**
	 * Only for the Tiles edit target when it is a Tiles instance page.
	 */
	protected boolean canDoExecute() {
		IDOMModel model = getModel();
		return model != null && model.equals(TilesEditTargetUtil.getTargetModel(getDomain())) && TilesEditTargetUtil.isTargetInstance(getDomain());
	}
}

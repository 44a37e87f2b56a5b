/*
 * Builds the visual for an insertDefinition tag by resolving its attributes as Tiles definitions.
 * Each attribute value, whatever the attribute's name, is looked up through a fresh
 * TilesDefinitionUtil. A found template JSP becomes an include element and sets typePage, while a
 * miss puts the hidden-tag icon keyed "tiles/insert_pal" at the front. The tag's own children
 * follow, and the last resolved path is registered as the definition context after the visual is
 * put.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import com.ibm.etools.tiles.pd.vct.TilesDefinitionContextVisualizer;
import com.ibm.etools.tiles.pd.vct.TilesVisualizerUtil;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TilesInsertDefinitionTagVisualizer extends
		TilesDefinitionContextVisualizer implements ITilesConstants {

	public VisualizerReturnCode doStart(Context context) {
		// Cleared on each call because the field outlives a single doStart.
		typePage = false;
		Node node = context.getSelf();
		List childlist = new ArrayList();
		IPath insertedFilePath = null;

		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrValue = attrs.item(i).getNodeValue();
			IVirtualComponent component = TilesVisualizerUtil.getComponent(context);
			TilesDefinitionUtil defutil = new TilesDefinitionUtil(component,
					TilesVisualizerUtil.getFile(context));
			
			try {
			IPath	fpath = defutil.lookupTemplateJspFor(attrValue);
			  if (fpath != null) {
			    childlist.add(context.createIncludeElement(fpath
					.toString()));
			    insertedFilePath = fpath;
			    typePage = true;
			  } else{
			    // Index 0 keeps the icon ahead of any include already added.
			    childlist.add(0,TilesVisualizerUtil.createHiddenTagIcon(
					context, "tiles/insert_pal"));
			  }
			} finally {
			  // Disposed in finally so the helper is released even when the lookup throws.
			  defutil.dispose();
			}
		}
		String tagname = node.getNodeName();
		String prefix = tagname.substring(0, tagname.length()
				- node.getLocalName().length());
		String putnodename = prefix + "putAttribute"; //$NON-NLS-1$
		String putlistnodename = prefix + "putAttributeList"; //$NON-NLS-1$

		Node separated = node.getFirstChild();
		while (separated != null) {
			boolean ok = true;
			if (separated.getNodeType() == Node.ELEMENT_NODE) {
				// Once a template was found, putAttribute or putAttributeList children carrying a
				// name attribute are skipped; unnamed ones and other elements stay.
				if (typePage
						&& (putnodename.equals(separated.getNodeName()) || putlistnodename
								.equals(separated.getNodeName()))) {
					NamedNodeMap separatedAttributes = separated
							.getAttributes();
					Node nameItem = separatedAttributes.getNamedItem("name"); //$NON-NLS-1$
					if (nameItem != null) {
						ok = false;
					}
				}
			} else if (separated.getNodeType() == Node.TEXT_NODE) {
				if (separated.getNodeValue().trim().length() <= 0) {
					ok = false;
				}

			}
			if (ok) {
				childlist.add(separated);
			}
			separated = separated.getNextSibling();
		}
		// Reached only when the tag has no attributes and no kept children.
		if (childlist.isEmpty()) {
			childlist.add(TilesVisualizerUtil.createHiddenTagIcon(context,
					"tiles/insert_pal")); //$NON-NLS-1$ 
		}

		context.putVisual(childlist);
		if (insertedFilePath != null) {
			registerDefinitionContext(context, insertedFilePath, null);
		}
		return VisualizerReturnCode.OK;
	}

	public boolean isReadOnlyVisual() {
		return false;
	}

	private boolean typePage = false;

	public boolean hasPage() {
		return typePage;
	}
}

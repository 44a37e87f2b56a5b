/*
 * Builds the visual for an insertAttribute tag. doStart hands every attribute value, whatever its
 * name, to the inherited processGet to fill a child list, then appends the tag's own children,
 * dropping whitespace-only text. When nothing was collected, the hidden-tag icon keyed
 * "tiles/insert_pal" is shown instead. The typePage field, exposed through hasPage, decides
 * whether named putAttribute and putAttributeList children are left out.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import com.ibm.etools.tiles.pd.vct.TilesDefinitionContextVisualizer;
import com.ibm.etools.tiles.pd.vct.TilesVisualizerUtil;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TilesInsertAttributeTagVisualizer extends
		TilesDefinitionContextVisualizer implements ITilesConstants {

	public VisualizerReturnCode doStart(Context context) {
		// The flag lives on the instance, so it is cleared at the start of each call.
		typePage = false;
		Node node = context.getSelf();
		List childlist = new ArrayList();
		IPath insertedFilePath = null;

		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrValue = attrs.item(i).getNodeValue();
			processGet(context, attrValue, childlist);
		}
		String tagname = node.getNodeName();
		// The tag prefix is the qualified name minus the local name: "tiles:insertAttribute" with
		// local name "insertAttribute" gives "tiles:".
		String prefix = tagname.substring(0, tagname.length()
				- node.getLocalName().length());
		String putnodename = prefix + "putAttribute"; //$NON-NLS-1$
		String putlistnodename = prefix + "putAttributeList"; //$NON-NLS-1$

		Node separated = node.getFirstChild();
		while (separated != null) {
			boolean ok = true;
			if (separated.getNodeType() == Node.ELEMENT_NODE) {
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
				// Text nodes that are only whitespace are not passed on as children.
				if (separated.getNodeValue().trim().length() <= 0) {
					ok = false;
				}

			}
			if (ok) {
				childlist.add(separated);
			}
			separated = separated.getNextSibling();
		}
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

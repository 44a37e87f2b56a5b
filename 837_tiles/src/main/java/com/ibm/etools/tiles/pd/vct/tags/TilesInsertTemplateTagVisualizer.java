/*
 * Builds the visual for an insertTemplate tag. Each attribute named "template", in any letter
 * case, becomes an include element, and its value is turned into a file path. The value is used as
 * is when it starts with "/", and otherwise resolved against the file at context.getMyPath. The
 * tag's children are then appended, with whitespace-only text dropped and, once a template was
 * seen, named putAttribute and putAttributeList children left out. The resolved path is registered
 * as the definition context after the visual is put.
 */
package com.ibm.etools.tiles.pd.vct.tags;

import com.ibm.etools.tiles.pd.vct.TilesDefinitionContextVisualizer;
import com.ibm.etools.tiles.pd.vct.TilesVisualizerUtil;
import com.ibm.etools.tiles.util.ITilesConstants;
import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.links.util.InvalidURLException;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TilesInsertTemplateTagVisualizer extends
		TilesDefinitionContextVisualizer implements ITilesConstants {

	public VisualizerReturnCode doStart(Context context) {
		typePage = false;
		Node node = context.getSelf();
		List childlist = new ArrayList();
		IPath insertedFilePath = null;

		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrName = attrs.item(i).getNodeName();
			String attrValue = attrs.item(i).getNodeValue();
			// Other attributes are ignored, and the loop keeps going after a match.
			if (attrName.equalsIgnoreCase("template")) {//$NON-NLS-1$
				childlist.add(context.createIncludeElement(attrValue));
				if (attrValue.startsWith("/")) { //$NON-NLS-1$
					insertedFilePath = new Path(attrValue);
				} else {
					// An InvalidURLException leaves the path null, so the include is shown but no
					// definition context is registered.
					try {
						FileURL fileURL = new FileURL(context.getMyPath());
						IFile webfile = WebComponent.getFileForLocation(fileURL
								.getPath());
						IFile file = TilesDefinitionUtil.getWebFile(webfile,
								new Path(attrValue));
						insertedFilePath = TilesDefinitionUtil.getWebFilePath(
								WebComponent.getComponent(file), file);
					} catch (InvalidURLException e) {
					}
				}
				// Set even when the path could not be resolved, since the include was already
				// added.
				typePage = true;
			}
		}
		String tagname = node.getNodeName();
		// For example, "tiles:insertTemplate" minus the local name "insertTemplate" leaves the
		// prefix "tiles:".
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
				if (separated.getNodeValue().trim().length() <= 0) {
					ok = false;
				}

			}
			if (ok) {
				childlist.add(separated);
			}
			separated = separated.getNextSibling();
		}
		// Only reached when there is no template attribute and no kept child.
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

	/**
	 * Reports whether the latest doStart found a template attribute.
	 */
	public boolean hasPage() {
		return typePage;
	}
}

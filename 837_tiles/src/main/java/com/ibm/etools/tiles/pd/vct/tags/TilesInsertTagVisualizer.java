/*
 * Builds the visual for an insert tag from whichever source attribute it carries, scanned in the
 * order the attribute map returns them. A template, page or component attribute becomes an include
 * element and ends the scan. A definition attribute is resolved to its template JSP, and an
 * attribute attribute goes to the inherited processGet and ends the scan. The tag's children are
 * then appended, the hidden-tag icon keyed "tiles/insert_pal" fills an empty list, and any
 * resolved file path is registered as the definition context.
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
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class TilesInsertTagVisualizer extends TilesDefinitionContextVisualizer
		implements ITilesConstants {
	public VisualizerReturnCode doStart(Context context) {
		// Reset per call; hasPage reports the value from the latest doStart.
		typePage = false;
		Node node = context.getSelf();
		List childlist = new ArrayList();
		IPath insertedFilePath = null;

		NamedNodeMap attrs = node.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String attrName = attrs.item(i).getNodeName();
			String attrValue = attrs.item(i).getNodeValue();
			if (attrName.equalsIgnoreCase("template") || attrName.equalsIgnoreCase("page") || attrName.equalsIgnoreCase("component")) {//$NON-NLS-1$ //$NON-NLS-2$
				childlist.add(context.createIncludeElement(attrValue));
				// A value starting with "/" is taken as the path as it stands; a relative one is
				// resolved against the file from context.getMyPath.
				if (attrValue.startsWith("/")) { //$NON-NLS-1$
					insertedFilePath = new Path(attrValue);
				} else {
					// If the location is not a valid URL, the path stays null and no definition
					// context is registered, though the include is still shown.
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

				typePage = true;
				// Stops the scan, so attributes after the first source are ignored.
				break;
			} else {
				// A definition attribute does not end the scan, so a later template, page,
				// component or attribute attribute is still processed.
				if (attrName.equalsIgnoreCase("definition")) {//$NON-NLS-1$
					IVirtualComponent component = TilesVisualizerUtil
							.getComponent(context);
					TilesDefinitionUtil defutil = new TilesDefinitionUtil(
							component, TilesVisualizerUtil.getFile(context));

					try {
						IPath fpath = defutil.lookupTemplateJspFor(attrValue);
						if (fpath != null) {
							childlist.add(context.createIncludeElement(fpath
									.toString()));
							insertedFilePath = fpath;
							typePage = true;
						} else {
							// On a miss the icon goes to the front of the list.
							childlist.add(0,
									TilesVisualizerUtil.createHiddenTagIcon(
											context, "tiles/insert_pal"));//$NON-NLS-1$
						}
					} finally {
						defutil.dispose();
					}
				} else {
					if (attrName.equalsIgnoreCase("attribute")) { //$NON-NLS-1$
						processGet(context, attrValue, childlist);
						break;
					}
				}
			}
		}
		String tagname = node.getNodeName();
		String prefix = tagname.substring(0, tagname.length()
				- node.getLocalName().length());
		// This tag's parameter children are put and putList, not putAttribute as in the other
		// insert visualizers.
		String putnodename = prefix + "put"; //$NON-NLS-1$
		String putlistnodename = prefix + "putList"; //$NON-NLS-1$

		Node separated = node.getFirstChild();
		while (separated != null) {
			boolean ok = true;
			if (separated.getNodeType() == Node.ELEMENT_NODE) {
				// With a page resolved, named put and putList children are left out of the visual.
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

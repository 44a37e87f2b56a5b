/*
 * Points a Facelet template client element at a new template and reconciles its define elements
 * with the new template's content areas. The caller sets the template URL, an optional area-name
 * map and optionally the client element, then executes. doExecute then updates the template
 * attribute, renames or drops defines according to the map, merges defines that end up sharing a
 * name, reformats the client element and leaves a collapsed range at its start.
 */
package com.ibm.etools.jsf.facelet.template.internal.command;

import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateConstants;
import com.ibm.etools.jsf.facelet.internal.common.FaceletTemplateUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeList;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.internal.commands.utils.FormatRange;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.internal.model.LinkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FaceletReplaceTemplateCommand extends RangeCommand {
	private FileURL newTemplateFileURL = null;
	/**
	 * Keys are current define names, with CONTENT_AREA_NO_NAME standing for unnamed defines;
	 * values are the area names to use in the new template. When it is null, no define is renamed
	 * or removed.
	 */
	private Map contentsMap = null;
	/**
	 * When null, doExecute uses the first template client found in the model.
	 */
	private Node activeClientNode = null;

	public FaceletReplaceTemplateCommand() {
		super("facelet-replace-template");	
	}

	protected void doExecute() {
		HTMLCommandTarget target = getCommandTarget();
		// Without an active model there is nothing to edit, and the command ends silently.
		IDOMModel model = target != null ? target.getActiveModel() : null;
		if (model == null)
			return;

		Node templateClientNode = getActiveClientNode();
		if (templateClientNode == null) {
			templateClientNode = FaceletTemplateUtil
					.findFirstTemplateClientNode(model);
		}
		if (templateClientNode == null) {
			return;
		}

		// The raw URL is only the default. It is replaced below by a URI resolved against the web
		// component of the file at the model's base location, when that file is in the workspace
		// and resolution gives a value.
		String pageURL = getNewTemplateFileURL().getURL();

		String location = ModelManagerUtil.getBaseLocation(model);

		IFile newTempFile = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(new Path(location));
		if (newTempFile != null) {
			String pageAttr = LinkUtil.getResolvedNonPortalAwareURI(
					WebComponent.getComponent(newTempFile),
					getNewTemplateFileURL());
			if (pageAttr != null)
				pageURL = pageAttr;
		}
		templateClientNode.getAttributes().getNamedItem("template")
				.setNodeValue(pageURL);

		List<Node> defineNodes = FaceletTemplateUtil
				.findContentAreasInTemplateClient(templateClientNode);

		if (defineNodes == null)
			return;

		// rename the 'define' nodes mapped in contentsMap and remove the others
		if (getContentsMap() != null) {
			for (Node define : defineNodes) {
				Node nameAttrib = define.getAttributes().getNamedItem("name");
				String name = null;
				if (nameAttrib == null)
					name = FaceletTemplateConstants.CONTENT_AREA_NO_NAME;
				else
					name = nameAttrib.getNodeValue();

				// Example: with the map {body→main}, a define named body is renamed main. A define
				// whose name maps to CONTENT_AREA_NO_NAME is unwrapped. A define whose name is not
				// in the map is removed with its content.
				String assignAreaName = (String) getContentsMap().get(name);

				if (assignAreaName != null
						&& !assignAreaName
								.equals(FaceletTemplateConstants.CONTENT_AREA_NO_NAME)) {
					if (nameAttrib == null) {
						Element nodeElem = (Element) define;
						nodeElem.setAttribute("name", assignAreaName);
					} else {
						nameAttrib.setNodeValue(assignAreaName);
					}
				} else {
					if (assignAreaName != null) {
						// Children move one at a time to the end of the define's parent, so they
						// land after its last sibling rather than where the define stood.
						while (define.getChildNodes().getLength() > 0) {
							define.getParentNode().appendChild(
									define.removeChild(define.getFirstChild()));
						}
					}
					// remove the node; its children were kept only if it maps to the unnamed area
					define.getParentNode().removeChild(define);
				}
			}
		}

		// The names here are read again after renaming. The first define seen for each name is
		// kept and any later ones are queued as duplicates.
		Map<String, Node> map = new HashMap<String, Node>();
		List<Node> dupList = new ArrayList<Node>();
		for (Node node : defineNodes) {
			Node nameAttrib = node.getAttributes().getNamedItem("name");
			String name = null;
			if (nameAttrib == null)
				name = FaceletTemplateConstants.CONTENT_AREA_NO_NAME;
			else
				name = nameAttrib.getNodeValue();

			Node dupNode = map.get(name);
			if (dupNode != null)
				dupList.add(node);
			else
				map.put(name, node);
		}

		// merge the contents of duplicate areas into the first one with the same name
		for (int i = 0; i < dupList.size(); i++) {
			Element dupNode = (Element) dupList.get(i);
			String name = FaceletTemplateConstants.CONTENT_AREA_NO_NAME;
			if (dupNode.hasAttribute("name"))
				name = dupNode.getAttribute("name");
			Element orgNode = (Element) map.get(name);

			// Each pass takes the current first child, so removing it moves the loop forward.
			// Example: two defines named header with one child each leave a single header holding
			// both children in document order.
			for (Node currentDupNodeChild = dupNode.getFirstChild(); currentDupNodeChild != null; currentDupNodeChild = dupNode
					.getFirstChild()) {
				orgNode.appendChild(dupNode.removeChild(currentDupNodeChild));
			}
			dupNode.getParentNode().removeChild(dupNode);
		}

		// reformat
		HTMLNodeList nl = new HTMLNodeList();
		nl.add(templateClientNode);
		new FormatRange().formatNodes(nl);

		// place the cursor at the start of the template client node
		Range range = ((DocumentRange) templateClientNode.getOwnerDocument())
				.createRange();
		range.setStart(templateClientNode, 0);
		range.setEnd(templateClientNode, 0);
		this.setRange(range);
	}

	public Map getContentsMap() {
		return contentsMap;
	}

	public void setContentsMap(Map contentsMap) {
		this.contentsMap = contentsMap;
	}

	public FileURL getNewTemplateFileURL() {
		return newTemplateFileURL;
	}

	public void setNewTemplateFileURL(FileURL fileURL) {
		this.newTemplateFileURL = fileURL;
	}

	public Node getActiveClientNode() {
		return this.activeClientNode;
	}

	public void setActiveClientNode(Node activeClientNode) {
		this.activeClientNode = activeClientNode;
	}
}

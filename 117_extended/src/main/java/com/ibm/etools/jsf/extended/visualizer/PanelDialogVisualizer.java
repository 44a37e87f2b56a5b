/*
 * Renders a dialog panel tag as a bordered TABLE for the page editor and hands it to the context
 * with putVisual. When the tag has child components, doStart adds an optional title row, holding
 * the title text and a close-button image, and then a content row that receives the children in
 * order. When it has none, the table gets a single row of instructional text prefixed by the tag's
 * id or tag name instead. A close-button image path that starts with "/" is made project-relative
 * before it is used as the image source.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.internal.vct.ContextEx;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PanelDialogVisualizer extends PanelVisualizer {
	public PanelDialogVisualizer() {
		super();
	}

	public VisualizerReturnCode doStart(Context context) throws IOException {
		// The superclass start runs before getTag and getComponents are used below.
		super.doStart(context);

		Document doc = context.getDocument();
		JsfTag tag = getTag(context);

		Element tableNode = doc.createElement("TABLE");
		String style = tag.getAttribute("style");

		// The fixed border and background are appended after any author style, e.g. "width: 200px"
		// becomes "width: 200px; background-color: #ffffff; ...". A missing or empty style gets
		// only the fixed part.
		if (style != null && !style.equals(""))
			style += "; background-color: #ffffff; border-width: 2px; border-color: #5F7BC7; border-style: solid";
		else
			style = "background-color: #ffffff; border-width: 2px; border-color: #5F7BC7; border-style: solid";
		tableNode.setAttribute("style", style);
		// Only the dir attribute of the source element is copied onto the table.
		VisualizerUtil.appendAttributes(tableNode, new String[] {"dir"}, context.getSelf().getAttributes());

		Node component = context.getSelf();
		Node[] children = getComponents(component);
		// The title and content rows are built only when at least one child exists; otherwise
		// control falls through to the instructional row at the end.
		if (children != null && children.length != 0) {
			// if panelDialog has children and the title bar is not
			// turned off, get the title string and the title close button image.
			String titleBar = tag.getAttribute("showTitleBar");
			String showCloseButton = tag.getAttribute("showTitleCloseButton");

			//  if titleBar present, put title string on top of content.
			// if closebtn turned on, show it
			if (titleBar == null || titleBar.equals("true")) {
				Element trNode1 = doc.createElement("TR");
				trNode1.setAttribute("style", "height: 16px");
				tableNode.appendChild(trNode1);
				Element tdNode1 = doc.createElement("TD");
				trNode1.appendChild(tdNode1);
				// A null title renders as empty text, so the title cell still exists.
				String title = tag.getAttribute("title");
				if (title == null)
					title = "";
				tdNode1.appendChild(doc.createTextNode(title));
				tdNode1.setAttribute("class", "panelDialog_TitleBar");

				// show title close
				if (showCloseButton == null || showCloseButton.equals("true")) {
					Element tdNode12 = doc.createElement("TD");
					trNode1.appendChild(tdNode12);
					String closeButtonImage =
						tag.getAttribute("titleCloseButtonImage");
					// Width 1 with right alignment keeps the close cell as narrow as its image,
					// pushing it to the right edge.
					tdNode12.setAttribute("width", "1");
					tdNode12.setAttribute("align", "right");
					Element imgNode = doc.createElement("IMG");
					tdNode12.appendChild(imgNode);
					// A value starting with "#{" is treated like a missing attribute, so both get
					// the bundled default close icon.
					if (closeButtonImage != null && !closeButtonImage.startsWith("#{")) {
						if (closeButtonImage.startsWith("/")) {
							// make the absolute image path project-relative
							IDOMDocument domdoc = null;
							// The DOM document comes from the real node when the context is a
							// ContextEx, or from the self node when the client is RichPageEditor;
							// otherwise domdoc stays null.
							if ((Object)context instanceof ContextEx) {
								Node node = ((ContextEx)(Object)context).getRealNode();
								if (node != null && node.getOwnerDocument() instanceof IDOMDocument) {
									domdoc = (IDOMDocument)node.getOwnerDocument();
								}
							}
							else if (context.getAttribute("ClientName").equals("RichPageEditor")) {
								Node node = context.getSelf();
								if (node != null && node.getOwnerDocument() instanceof IDOMDocument) {
									domdoc = (IDOMDocument)node.getOwnerDocument();
								}
							}
							String projectName = null;
							// When no project is found for the page, the lookup falls back to
							// JsfProjectUtil.getProject().
							IProject proj = JsfProjectUtil.getProjectForPage(domdoc);
							if (proj != null) {
								projectName = proj.getName();
							}
							if (projectName == null) {
								proj = JsfProjectUtil.getProject();
								if(proj != null) projectName = proj.getName();
							}

							// For example, "/images/x.gif" in project "Web" becomes
							// "/Web/images/x.gif", while a path that already starts with "/Web" is
							// left as it is.
							if (!closeButtonImage.startsWith("/" + projectName)) {
								closeButtonImage = "/" + projectName + closeButtonImage;
							}

						}
						imgNode.setAttribute("src", closeButtonImage);
					} else {
						String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/JSF_dialog_closebtn.gif");
						imgNode.setAttribute("src",path);
					}
				}
			}

			// display contents
			Element trNode2 = doc.createElement("TR");
			tableNode.appendChild(trNode2);
			Element tdNode2 = doc.createElement("TD");
			// With the close button on, the content cell spans two columns to match the title
			// row's title and close cells.
			if (showCloseButton == null || showCloseButton.equals("true"))
				tdNode2.setAttribute("colspan", "2");
			trNode2.appendChild(tdNode2);

			for (int i = 0; i < children.length; i++) {
				Node child = children[i];
				tdNode2.appendChild(child);
			}
			context.putVisual(tableNode);
			return VisualizerReturnCode.OK;
		}

		//no children, so place instructional string
		Element dummyRow = doc.createElement("TR");
		Element dummyData = doc.createElement("TD");
		// For example, an id of "dlg1" gives "dlg1" followed by the instructional message.
		String name = tag.getAttribute("id");
		if (name == null)
			name = tag.getTagName();
		dummyData.appendChild(
			doc.createTextNode(
				name + Messages.PanelBoxVisualizer_InstructionalText));
		dummyRow.appendChild(dummyData);
		tableNode.appendChild(dummyRow);
		context.putVisual(tableNode);
		return VisualizerReturnCode.OK;
	}
}

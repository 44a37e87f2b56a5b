/*
 * Builds the design-time HTML preview of a form-box panel. doStart first calls getAllComponents,
 * which sorts the component's element children into four facet slots (top, bottom, left, right)
 * and an array of form items, all kept in fields. doStart then lays these out in nested tables: a
 * header row, an optional top row, a middle row with optional side cells, the form-item rows and
 * an optional bottom row. Label and help positions, widths and style class are read from the tag
 * into fields that the getters return after doStart has run.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.visualization.PanelVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.utils.ImportSource;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renders the visualization of a form box panel.
 */
public class FormBoxVisualizer extends PanelVisualizer {
	/**
	 * Facet children found by getAllComponents. Each is reset to null on every call, and doStart
	 * appends it into a table cell, which re-parents the node under DOM rules.
	 */
	Node topNode = null;

	Node bottomNode = null;

	Node leftNode = null;

	Node rightNode = null;

	/**
	 * Form-item and other JSF-tag children in document order. After getAllComponents it is never
	 * null; it is an empty array when nothing matched.
	 */
	Node[] formItems = null;

	/**
	 * Position flags parsed from labelPosition. A recognised value sets exactly one flag true, and
	 * an unrecognised value such as "middle" sets all four false.
	 */
	private boolean labelIsOver = true;

	private boolean labelIsLeft = false;

	private boolean labelIsRight = false;

	private boolean labelIsUnder = false;

	private boolean helpIsOver = true;

	private boolean helpIsLeft = false;

	private boolean helpIsRight = false;

	private boolean helpIsUnder = false;

	/**
	 * Copied from the tag's widthLabel, widthHelp, widthContent and styleClass attributes, and
	 * null when the attribute is absent; they are set only when doStart gets past the empty-panel
	 * check.
	 */
	private String widthLabel = null;

	private String widthHelp = null;

	private String widthContent = null;

	private String formStyleClass = null;

	/**
	 * Creates the FormBox visualization
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		Document visualDoc = context.getDocument();
		JsfTag tag = getTag(context);
		// Only the PageDesigner client gets the IDOMElement setEditable calls below, and every one
		// of them is guarded by this flag.
		boolean controlEditable = context.getAttribute("ClientName").equals("PageDesigner");
		Node component = context.getSelf();
		// Start the TABLE thet will hold the panel-box.
		Element formboxTable0 = visualDoc.createElement("TABLE");
		// Outer bordered table with a single row and cell; the real form-box table is placed in
		// that cell only at the end.
		formboxTable0.setAttribute("border", "1");
		formboxTable0.setAttribute("cellpadding", "0");
		Element dummyRow0 = visualDoc.createElement("TR");
		Element dummyData0 = visualDoc.createElement("TD");
		dummyRow0.appendChild(dummyData0);
		formboxTable0.appendChild(dummyRow0);

		Element formboxTable = visualDoc.createElement("TABLE");

		// Must run before the emptiness check because it fills the facet fields and formItems that
		// the check reads.
		getAllComponents(component, context);
		// Empty panel: returns only the inner table with instructional text, not wrapped in the
		// bordered outer table. For example, id "box1" gives "box1" followed by the message, and
		// with no id the tag name is used.
		if (topNode == null && bottomNode == null && leftNode == null && rightNode == null && formItems.length == 0) {
			Element dummyRow = visualDoc.createElement("TR");
			Element dummyData = visualDoc.createElement("TD");
			String name = tag.getAttribute("id");
			if (name == null) {
				name = tag.getTagName();
			}
			dummyData.appendChild(visualDoc.createTextNode(new StringBuffer(String.valueOf(name)).append(Messages.PanelFormBoxVisualizer_InstructionalText).toString())); //$NON-NLS-1$
			dummyRow.appendChild(dummyData);
			formboxTable.appendChild(dummyRow);
			context.putVisual(formboxTable);
			return VisualizerReturnCode.OK;
		}

		String labelPos = tag.getAttribute("labelPosition"); //$NON-NLS-1$
		if (labelPos != null) {
			labelIsOver = labelPos.equals("over"); //$NON-NLS-1$
			labelIsLeft = labelPos.equals("left"); //$NON-NLS-1$
			labelIsRight = labelPos.equals("right"); //$NON-NLS-1$
			labelIsUnder = labelPos.equals("under"); //$NON-NLS-1$
		} else
			labelIsOver = true;

		String helpPos = tag.getAttribute("helpPosition"); //$NON-NLS-1$
		if (helpPos != null) {
			helpIsOver = helpPos.equals("over"); //$NON-NLS-1$
			helpIsLeft = helpPos.equals("left"); //$NON-NLS-1$
			helpIsRight = helpPos.equals("right"); //$NON-NLS-1$
			helpIsUnder = helpPos.equals("under"); //$NON-NLS-1$
		} else
			helpIsOver = true;

		widthLabel = tag.getAttribute("widthLabel"); //$NON-NLS-1$
		widthHelp = tag.getAttribute("widthHelp"); //$NON-NLS-1$
		widthContent = tag.getAttribute("widthContent"); //$NON-NLS-1$
		formStyleClass = tag.getAttribute("styleClass"); //$NON-NLS-1$

		if (formStyleClass != null) {
			formboxTable.setAttribute("class", formStyleClass); //$NON-NLS-1$
		}

		formboxTable.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		formboxTable.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		formboxTable.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$

		// Column count used for the spans. Left and right facets give 3. With no side facets, help
		// on the left plus label on the right also gives 3, because then the form items sit
		// directly in this table.
		int numOfCols = 1;
		if (leftNode != null)
			numOfCols++;
		if (rightNode != null)
			numOfCols++;

		if ((leftNode == null) && (rightNode == null)) {
			if (helpIsLeft || helpIsRight)
				numOfCols++;
			if (labelIsLeft || labelIsRight)
				numOfCols++;
		}

		// Put out the label or a help message if none exists.
		Element titleRow = visualDoc.createElement("TR"); //$NON-NLS-1$
		Element titleData = visualDoc.createElement("TH"); //$NON-NLS-1$
		titleData.setAttribute("align", "left"); //$NON-NLS-1$ //$NON-NLS-2$
		if (formStyleClass != null) {
			titleData.setAttribute("class", new StringBuffer(String.valueOf(formStyleClass)).append("_Header").toString()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The header spans every column so it covers the widest row.
		titleData.setAttribute("colspan", (new Integer(numOfCols)).toString()); //$NON-NLS-1$
		String label = tag.getAttribute("label"); //$NON-NLS-1$
		if (label != null) {
			// With escape="true" the label is shown as literal text; otherwise it is parsed as
			// markup through ImportSource with fixup turned off.
			if ("true".equals(AttributeDataUtil.getAttributeValue(component, "escape"))) { //$NON-NLS-1$ //$NON-NLS-2$
				titleData.appendChild(visualDoc.createTextNode(label));
			} else {
				ImportSource importer = new ImportSource(visualDoc, null);
				importer.doFixup(false);
				titleData.appendChild(importer.getFragment(label));
			}
		} else {
			titleData.appendChild(visualDoc.createTextNode(Messages.PanelFormBoxVisualizer_HelperLabel));
		}
		titleRow.appendChild(titleData);
		formboxTable.appendChild(titleRow);

		if (controlEditable)
			((IDOMElement) titleRow).setEditable(false, true);

		// The top row spans all columns only when there is more than one, and it gets the style
		// class with "_Top-Cell" appended.
		if (topNode != null) {
			Element topRow = visualDoc.createElement("TR"); //$NON-NLS-1$
			Element topData = visualDoc.createElement("TD"); //$NON-NLS-1$
			if (numOfCols > 1)
				topData.setAttribute("colspan", (new Integer(numOfCols)).toString()); //$NON-NLS-1$
			if (formStyleClass != null)
				topData.setAttribute("class", new StringBuffer(String.valueOf(formStyleClass)).append("_Top-Cell").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			topData.appendChild(topNode);
			topRow.appendChild(topData);
			formboxTable.appendChild(topRow);
		}

		Element middleRow = null;
		// The middle row exists only when a side facet exists, which keeps the middleRow uses
		// below non-null.
		if ((leftNode != null) || (rightNode != null)) {
			middleRow = visualDoc.createElement("TR"); //$NON-NLS-1$
			formboxTable.appendChild(middleRow);
		}

		if (leftNode != null) {
			Element leftData = visualDoc.createElement("TD"); //$NON-NLS-1$
			if (formStyleClass != null)
				leftData.setAttribute("class", new StringBuffer(String.valueOf(formStyleClass)).append("_Left-Cell").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			leftData.appendChild(leftNode);
			middleRow.appendChild(leftData);
		}

		// Put out a table to position the label, helpNode and
		// contentNode
		Element formItemsTable = formboxTable;
		// Without side facets the form items go straight into formboxTable. With them, a nested
		// borderless table sits in a centre cell appended after the left cell and before the right
		// cell, which gives left, centre, right order.
		if ((leftNode != null) || (rightNode != null)) {
			Element centerData = visualDoc.createElement("TD"); //$NON-NLS-1$
			middleRow.appendChild(centerData);

			formItemsTable = visualDoc.createElement("TABLE"); //$NON-NLS-1$
			formItemsTable.setAttribute("border", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			formItemsTable.setAttribute("cellpadding", "0"); //$NON-NLS-1$ //$NON-NLS-2$
			formItemsTable.setAttribute("cellspacing", "0"); //$NON-NLS-1$ //$NON-NLS-2$

			centerData.appendChild(formItemsTable);
			if (controlEditable)
				((IDOMElement) centerData).setEditable(false, false);
		}

		// formItem elements are appended as they are. Any other JSF child is wrapped in its own
		// row whose single cell spans subNumCols, for example 3 when help is right and label is
		// left, or 1 when both are over.
		for (int i = 0; i < formItems.length; i++) {
			if (StringUtil.compareIgnoreCase(FindNodeUtil.getTagName(formItems[i]), "formItem")) { //$NON-NLS-1$
				formItemsTable.appendChild(formItems[i]);
			} else {
				Element formItemRow = visualDoc.createElement("TR"); //$NON-NLS-1$
				Element formItemData = visualDoc.createElement("TD"); //$NON-NLS-1$

				int subNumCols = 1;
				if (helpIsLeft || helpIsRight) {
					subNumCols++;
				}
				if (labelIsLeft || labelIsRight) {
					subNumCols++;
				}
				formItemData.setAttribute("colspan", Integer.toString(subNumCols)); //$NON-NLS-1$

				formItemData.appendChild(formItems[i]);
				formItemRow.appendChild(formItemData);
				formItemsTable.appendChild(formItemRow);
			}
		}

		// Appended after the loop so the right cell follows the centre cell in the middle row.
		if (rightNode != null) {
			Element rightData = visualDoc.createElement("TD"); //$NON-NLS-1$
			if (formStyleClass != null)
				rightData.setAttribute("class", new StringBuffer(String.valueOf(formStyleClass)).append("_Right-Cell").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			rightData.appendChild(rightNode);
			middleRow.appendChild(rightData);
		}
		if (middleRow != null && controlEditable)
			((IDOMElement) middleRow).setEditable(false, false);

		// The bottom row mirrors the top row, using the "_Bottom-Cell" class suffix and the same
		// colspan rule.
		if (bottomNode != null) {
			Element bottomRow = visualDoc.createElement("TR"); //$NON-NLS-1$
			Element bottomData = visualDoc.createElement("TD"); //$NON-NLS-1$
			if (numOfCols > 1)
				bottomData.setAttribute("colspan", (new Integer(numOfCols)).toString()); //$NON-NLS-1$
			if (formStyleClass != null)
				bottomData.setAttribute("class", new StringBuffer(String.valueOf(formStyleClass)).append("_Bottom-Cell").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			bottomData.appendChild(bottomNode);
			bottomRow.appendChild(bottomData);
			formboxTable.appendChild(bottomRow);
		}

		// The finished inner table is nested only now, after all of its rows have been added.
		dummyData0.appendChild(formboxTable);

		if (controlEditable) {
			((IDOMElement) dummyData0).setEditable(false, false);
			((IDOMElement) dummyRow0).setEditable(false, false);
		}

		// The visual handed back is the outer bordered table, unlike the early return above.
		context.putVisual(formboxTable0);
		return VisualizerReturnCode.OK;
	}

	/**
	 * Gets all the components for the panelForm.
	 * 
	 * @param parent
	 *            The parent node
	 * @param context
	 *            The context
	 * 
	 */
	private void getAllComponents(Node parent, Context context) {
		// Cleared on every call so facets from an earlier render do not remain; formItems is
		// rebuilt at the end.
		this.topNode = null;
		this.bottomNode = null;
		this.leftNode = null;
		this.rightNode = null;
		ArrayList kids = new ArrayList();
		if (parent != null) {
			// The prefix-to-URI mapper and the web project looked up by name let JsfComponentUtil
			// decide whether an ordinary child element is a JSF tag.
			TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(parent.getOwnerDocument());
			IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(context.getMyWebProjectName());

			NodeList children = parent.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				// Text, comment and other non-element children are skipped.
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					// With duplicate facet names the last one wins; facets with other names are
					// ignored and are not added as form items.
					if (StringUtil.compareIgnoreCase(FindNodeUtil.getTagName(child), "facet")) { //$NON-NLS-1$
						String facetName = VisualizerUtil.getAttribute(child, "name"); //$NON-NLS-1$
						if ("top".equalsIgnoreCase(facetName)) { //$NON-NLS-1$
							this.topNode = child;
						} else if ("bottom".equalsIgnoreCase(facetName)) { //$NON-NLS-1$
							this.bottomNode = child;
						} else if ("left".equalsIgnoreCase(facetName)) { //$NON-NLS-1$
							this.leftNode = child;
						} else if ("right".equalsIgnoreCase(facetName)) { //$NON-NLS-1$
							this.rightNode = child;
						}
					} else if (StringUtil.compareIgnoreCase(FindNodeUtil.getTagName(child), "formItem")) { //$NON-NLS-1$
						kids.add(child);
					} else if (JsfComponentUtil.isJsfTag(uriMapper.getUriForPrefix(child.getPrefix()), child.getLocalName(),
							proj)) {
						kids.add(child);
					}
				}
			}
		}
		// An empty array when parent is null or no child matched, so doStart can read
		// formItems.length safely.
		this.formItems = (Node[]) kids.toArray(new Node[kids.size()]);
	}

	/**
	 * @return the widthContent
	 */

	public String getWidthContent() {
		// Like the other getters, it returns what the last doStart stored, or the previous value
		// if that call returned early for an empty panel.
		return widthContent;
	}

	/**
	 * @return the helpIsLeft
	 */

	public boolean isHelpIsLeft() {
		// The help flags follow the same parsing as the label flags: over by default, and all
		// false for an unrecognised helpPosition.
		return helpIsLeft;
	}

	/**
	 * @return the helpIsOver
	 */

	public boolean isHelpIsOver() {
		return helpIsOver;
	}

	/**
	 * @return the helpIsRight
	 */

	public boolean isHelpIsRight() {
		return helpIsRight;
	}

	/**
	 * @return the helpIsUnder
	 */

	public boolean isHelpIsUnder() {
		return helpIsUnder;
	}

	/**
	 * @return the labelIsLeft
	 */

	public boolean isLabelIsLeft() {
		return labelIsLeft;
	}

	/**
	 * @return the labelIsOver
	 */

	public boolean isLabelIsOver() {
		return labelIsOver;
	}

	/**
	 * @return the labelIsRight
	 */

	public boolean isLabelIsRight() {
		return labelIsRight;
	}

	/**
	 * @return the labelIsUnder
	 */

	public boolean isLabelIsUnder() {
		return labelIsUnder;
	}

	/**
	 * @return the widthHelp
	 */

	public String getWidthHelp() {
		return widthHelp;
	}

	/**
	 * @return the widthLabel
	 */

	public String getWidthLabel() {
		return widthLabel;
	}

	/**
	 * @return the formStyleClass
	 */

	public String getFormStyleClass() {
		// Null when the tag has no styleClass. When it is set, doStart also derives the header and
		// cell classes from it with suffixes such as "_Header" and "_Left-Cell".
		return formStyleClass;
	}
}

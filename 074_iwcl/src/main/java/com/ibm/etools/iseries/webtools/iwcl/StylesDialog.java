package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.css.dialogs.properties.CSSFieldGroup;
import com.ibm.etools.webedit.css.dialogs.properties.StyleValueListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base class for dialogs which implement styles tab. Provides methods to manage
 * StyleValue tag nodes.
 */
public class StylesDialog extends Dialog {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	public final static String styleInfoNodeName = "StyleInfo"; //$NON-NLS-1$
	public final static String styleValueNodeName = "StyleValue"; //$NON-NLS-1$

	protected String dialogTitle = ""; //$NON-NLS-1$

	protected IWCLPage avPage;
	protected Node node;
	protected Node styleInfoNode = null;

	protected Label errorBox;
	protected StyleValueListener styleValueListener;
	protected CSSFieldGroup[] fGroups;

	private String styleInfoType = null;

	/**
	 * Constructor
	 * 
	 * @param shell Parent shell
	 * @param page Attribute page
	 * @param node Node whose styles are edited
	 */
	public StylesDialog(final Shell shell, final IWCLPage page, final Node node) {
		super(shell);
		this.node = node;
		avPage = page;
		// styleInfoType is still null here, so this finds only a StyleInfo child without a "type"
		// attribute. The four-argument constructor repeats the lookup once the type is set.
		styleInfoNode = findStyleInfoNodeByType(node);
		// The listener writes into errorBox, so a subclass must create that label before any field
		// group reports a change.
		styleValueListener = new StyleValueListener() {
			public void handleValueChanged(Object cfg) {
				CSSFieldGroup g = (CSSFieldGroup) cfg;
				if (!g.isValidValue()) {
					errorBox.setText(g.getProblemMessage());
				}
				else {
					errorBox.setText(""); //$NON-NLS-1$
				}
			}
		};
	}

	/**
	 * Constructor
	 * 
	 * @param shell Parent shell
	 * @param page Attribute page
	 * @param node Node whose styles are edited
	 * @param oneStyleInfoType StyleInfo type
	 */
	public StylesDialog(final Shell shell, final IWCLPage page, final Node node, String oneStyleInfoType) {
		this(shell, page, node);
		this.node = node;
		styleInfoType = oneStyleInfoType;
		// Repeated from the delegated constructor because the type filter now applies. Without it
		// the dialog would edit the untyped StyleInfo node.
		styleInfoNode = findStyleInfoNodeByType(node);
	}

	/**
	 * Find a StyleInfoNode of type
	 * 
	 * @param nd Node
	 * @return Node of type style info; null if not found
	 */
	protected Node findStyleInfoNodeByType(Node nd) {
		// Node names include the page prefix, so "StyleInfo" under prefix p: must appear as
		// "p:StyleInfo". The match is exact and case-sensitive, and the first match in document
		// order wins.
		String childNodeName = avPage.getPrefixValue() + styleInfoNodeName;
		Node child = null;
		NodeList children = nd.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			child = children.item(i);
			if (child.getNodeName().equals(childNodeName)) {
				// With a type set, a child matches only when its "type" attribute equals that type
				// exactly.
				if (styleInfoType != null) {
					String x = ((Element) child).getAttribute("type"); //$NON-NLS-1$
					if (x != null && x.equals(styleInfoType)) {
						return child;
					}
				}
				else {
					// In standard DOM, getAttribute returns "" rather than null for a missing
					// attribute. This null test therefore matches only if avPage's DOM returns
					// null.
					String x = ((Element) child).getAttribute("type"); //$NON-NLS-1$
					if (x == null) {
						return child;
					}
				}
			}
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.window.Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(dialogTitle);
	}

	/**
	 * Creates the base composite of the dialog area, laid out as a grid with the
	 * given number of columns.
	 * 
	 * @param parent The parent composite
	 * @param columns Number of grid columns
	 * @return The created composite
	 */
	protected Composite createBaseComposite(Composite parent, int columns) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		gl.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		gl.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		gl.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		gl.numColumns = columns;
		composite.setLayout(gl);
		composite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		return composite;
	}

	/**
	 * Initializes dialog's controls. This should be called from your dialog's
	 * {@link #createDialogArea(Composite)} after your controls have been created
	 * in SWT.
	 */
	protected void initializeDialogControls() {
	}

	/**
	 * Updates tag. This method is called if the dialog closed through the Ok
	 * button.
	 */
	protected void updateTagValues() {
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Values are written only after every field group validates. If validation fails the
		// dialog stays open and the tag is left untouched.
		if (performOk()) {
			updateTagValues();
			super.okPressed();
		}
	}

	/**
	 * Determine if okay to perform
	 * 
	 * @return True if okay to perform; false otherwise
	 */
	public boolean performOk() {
		// When no field groups exist, OK always proceeds.
		if (fGroups == null) {
			return true;
		}

		for (int i = 0; i < fGroups.length; i++) {
			// Null slots are skipped, so a partly filled array is allowed. The first invalid group
			// stops the check.
			if ((fGroups[i] != null) && !fGroups[i].validateValue()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the StyleValue <code>Node</code> whose <code>attribute</code>
	 * attribute satisfies the given parameter.
	 * 
	 * @param attribute Value to match for the <i>attribute</i> attribute.
	 * @return Node StyleValue node; null if no node satisifies
	 */
	private Node getStyleValueNode(String attribute) {
		if (styleInfoNode == null) {
			return null;
		}

		// getElementsByTagName searches all descendants, not only direct children. A StyleValue
		// nested deeper inside StyleInfo can still match.
		NodeList styleValueNodeList = ((Element) styleInfoNode).getElementsByTagName(avPage.getPrefixValue() + styleValueNodeName);
		int numNodes = styleValueNodeList.getLength();

		Element n = null;
		for (int i = 0; i < numNodes; i++) {
			n = (Element) styleValueNodeList.item(i);
			// The first StyleValue in document order whose "attribute" equals the argument wins,
			// and later duplicates are ignored. A null argument throws NullPointerException.
			if (attribute.equals(n.getAttribute("attribute"))) //$NON-NLS-1$
			{
				return n;
			}
		}

		return null;
	}

	/**
	 * Returns the value from the StyleValue <code>Node</code> whose
	 * <code>attribute</code> attribute satisfies the given parameter.
	 * 
	 * @param attribute Attribute
	 * @return String Value for attribute attribute
	 */
	protected String getStyleValueNodeValue(String attribute) {
		if (styleInfoNode == null) {
			return null;
		}

		NodeList styleValueNodeList = ((Element) styleInfoNode).getElementsByTagName(avPage.getPrefixValue() + styleValueNodeName);
		int numNodes = styleValueNodeList.getLength();

		Element n = null;
		for (int i = 0; i < numNodes; i++) {
			n = (Element) styleValueNodeList.item(i);
			if (attribute.equals(n.getAttribute("attribute"))) //$NON-NLS-1$
			{
				return n.getAttribute("value"); //$NON-NLS-1$
			}
		}

		return null;
	}

	/**
	 * Sets the <code>value</code> attribute of the given StyleValue
	 * <code>Node</code>.
	 * 
	 * @param styleValueNode Node
	 * @param value Text
	 */
	protected void setStyleValueNodeValue(Node styleValueNode, String value) {
		((Element) styleValueNode).setAttribute("value", value); //$NON-NLS-1$
	}

	/**
	 * Sets the given attribute of the StyleValue <code>Node</code> to the given
	 * value.
	 * 
	 * @param styleValueNode Node
	 * @param attribute Attribute
	 * @param value Value
	 */
	protected void setStyleValueNode(Node styleValueNode, String attribute, String value) {
		((Element) styleValueNode).setAttribute(attribute, value);
	}

	/**
	 * Creates a StyleValue <code>Node</code> and sets its <code>attribute</code>
	 * attribute to the given value. If a StyleInfo <code>Node</code> does not
	 * yet exist, one will be created.
	 * 
	 * @param attribute Value to write into the <code>attribute</code> attribute.
	 * @return Node New node
	 */
	private Node createStyleValueNode(String attribute) {
		// Creates StyleInfo lazily, so an unedited tag gets no empty StyleInfo child.
		if (styleInfoNode == null) {
			styleInfoNode = createChildNodeOfName(node, avPage.getPrefixValue() + styleInfoNodeName);
		}
		// The type is written on every call, including onto a StyleInfo node that already existed.
		if (styleInfoType != null) {
			((Element) styleInfoNode).setAttribute("type", styleInfoType); //$NON-NLS-1$
		}
		Node styleValueNode = createChildNodeOfName(styleInfoNode, avPage.getPrefixValue() + styleValueNodeName);
		if (attribute != null) {
			setStyleValueNode(styleValueNode, "attribute", attribute); //$NON-NLS-1$
		}
		return styleValueNode;
	}

	/**
	 * Removes StyleValue <code>Node</code> (parameter) from the StyleInfo
	 * <code>Node</code>, {@link #styleInfoNode}.
	 * 
	 * @param styleValueNode Node
	 */
	private void removeStyleValueNode(Node styleValueNode) {
		if (styleInfoNode == null) {
			return;
		}

		// Removal goes through the page rather than the DOM directly. This is the same path
		// cleanUpStyleInfoNode uses.
		avPage.removechildNode(styleInfoNode, styleValueNode);
	}

	/**
	 * Remove the style info node from the PFX tag if it has no StyleValue
	 * children.
	 */
	protected void cleanUpStyleInfoNode() {
		if (styleInfoNode == null) {
			return;
		}

		// If the style info node has no children, remove the node
		NodeList lst = ((Element) styleInfoNode).getElementsByTagName(avPage.getPrefixValue() + styleValueNodeName);
		// Drops StyleInfo once no StyleValue remains and clears the field, so a later create
		// builds a fresh one.
		if (lst.getLength() == 0) {
			avPage.removechildNode(node, styleInfoNode);
			styleInfoNode = null;
		}
	}

	/**
	 * Null, empty or whitespace-only values remove the StyleValue, for example "  " removes it.
	 * Any other value creates or updates it, and is stored untrimmed.
	 */
	protected void updateStyleAttribute(String attr, String value) {
		Node n = getStyleValueNode(attr);
		if ((value == null) || "".equals(value.trim())) //$NON-NLS-1$
		{
			// If no node exists, do nothing
			if (n != null) {
				removeStyleValueNode(n);
			}
		}
		else {
			// No node?  create it
			if (n == null) {
				n = createStyleValueNode(attr);
			}

			// Set the value
			setStyleValueNodeValue(n, value);
		}
	}

	/**
	 * Returns the <code>Node</code> whose node name satisifies
	 * <code>childNodeName</code> and whose index satifies <code>index</code>. By
	 * default, nodes are fetched from PFX tag; use
	 * {@link #getChildNodeOfName(Node, String, int)} for other nodes.
	 * 
	 * @param childNodeName Node name
	 * @param index Index
	 * @return Node
	 */
	public Node getChildNodeOfName(String childNodeName, int index) {
		return getChildNodeOfName(node, childNodeName, index);
	}

	/**
	 * Returns the <code>Node</code>, whose <p><i>(a)<i> node name satisifies
	 * <code>childNodeName</code> [case-sensitive comparison] AND </i>(b)<i> index
	 * satifies <code>index /code>], which is a child of the given parent node.
	 * 
	 * @param parentNode Parent node
	 * @param childNodeName Node name
	 * @param index Index
	 * @return Node
	 */
	public Node getChildNodeOfName(Node parentNode, String childNodeName, int index) {
		NodeList children = parentNode.getChildNodes();
		int numChildren = children.getLength();

		// k counts only children whose name matches, so index 1 means the second matching child,
		// not the second child overall.
		int k = 0;

		Node child = null;
		for (int i = 0; i < numChildren; i++) {
			child = children.item(i);
			if (child.getNodeName().equals(childNodeName)) {
				if (k == index) {
					return child;
				}

				k++;
			}
		}

		return null;
	}

	/**
	 * Create a <code>Node</code> named <code>childNodeName</code> for the PFX
	 * tag.
	 * 
	 * @param childNodeName String
	 * @return Node Node that was created
	 */
	public Node createChildNodeOfName(String childNodeName) {
		return createChildNodeOfName(node, childNodeName);
	}

	/**
	 * Create a <code>Node</code>, named <code>childNodeName</code>, which is a
	 * child of the given parent node.
	 * 
	 * @param parentNode Parent node
	 * @param childNodeName Node name
	 * @return Node The node that was created
	 */
	public Node createChildNodeOfName(Node parentNode, String childNodeName) {
		Element newNode = parentNode.getOwnerDocument().createElement(childNodeName);
		// Appends at the end, so the new node always comes last among the siblings.
		parentNode.appendChild(newNode);
		return newNode;
	}

	/**
	 * Returns the styleInfoType.
	 * 
	 * @return String
	 */
	public String getStyleInfoType() {
		return styleInfoType;
	}

}

/*
 * Configures an activate action: the user picks a source object expression and one or more target
 * components, and OK encodes the choice into the action. createDialogArea reads the action's event
 * node, so setAction must be called before the dialog opens. Stored values are restored on open:
 * the reference through stripVariable, the targets through selectVariable, which matches quoted
 * ids against list entries of the form "tag: id". okPressed writes either a single quoted id with
 * getClientAdapter, or an array of [id, null] pairs with getClientAdapters. The reference is split
 * into a prefix, joined with the function name, and a suffix.
 */
package com.ibm.etools.jsf.client.events.actions.ui;

import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.client.events.actions.JSAction;
import com.ibm.etools.jsf.client.events.actions.JSActivateAction;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JSActivateActionDialog extends AbstractJSActionDialog implements
		IActionVariableDialog {

	private static final String TITLE_LOAD_ACTION_DIALOG = ResourceHandler
			.getString("_UI_ODC_TOOLS_ACTIVATEACTIONDIALOG_SELECTANDACTIVATE_EVENT_1");

	private static final String LABEL_SOURCEOBJ = ResourceHandler
			.getString("_UI_ODC_TOOLS_JSActivateActionDialog_Source_Object__2");
	private static final String LABEL_TARGETCOMP = ResourceHandler
			.getString("_UI_ODC_TOOLS_JSActivateActionDialog_Target_components__5");
	private static final String DESCRIPTION = ResourceHandler
			.getString("_UI_ODC_TOOLS_JSActivateActionDialog_Takes_the_object_selected_in_the_current_component_n_and_makes_that_the_root_object_in_the_target_component._1");
	/**
	 * FUNCTIONNAME1 is used when one target is selected, FUNCTIONNAME2 when several are.
	 */
	private static final String FUNCTIONNAME1 = "ODCRegistry.getClientAdapter";
	private static final String FUNCTIONNAME2 = "ODCRegistry.getClientAdapters";
	private static final char COLON = ':';
	private static final char BLANK = ' ';
	private Combo propCombo;
	private List targetList;

	/**
	 * Set only through setAction; createDialogArea and okPressed both dereference it.
	 */
	JSActivateAction action;

	public JSActivateActionDialog() {
		this(null);
		setHelpId("com.ibm.etools.jsf.client.odct0210");
	}

	public JSActivateActionDialog(Shell parentShell) {
		// Three columns: a label, then a control spanning the remaining two.
		super(parentShell, 3);
		setHelpId("com.ibm.etools.jsf.client.odct0210");
	}

	public void setAction(SimpleAction action) {
		// Actions of other types are ignored, leaving any earlier action in place.
		if (action instanceof JSActivateAction) {
			this.action = (JSActivateAction) action;
		}
	}

	protected Control createDialogArea(Composite parent) {
		Composite parentComposite = (Composite) super
				.createDialogArea(parent);

		IDOMNode eventNode = ((JSAction) action).getEventNode();

		{
			Text descText = new Text(parentComposite, SWT.MULTI | SWT.READ_ONLY);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			// The description spans every column, above the label/control rows.
			gd.horizontalSpan = numBaseCols;
			descText.setLayoutData(gd);
			descText.setText(DESCRIPTION);
		}

		// source object
		{
			Label label = new Label(parentComposite, SWT.NONE);
			label.setText(LABEL_SOURCEOBJ);
			propCombo = new Combo(parentComposite, SWT.DROP_DOWN);
			propCombo.setFocus(); // activate immediately
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = numBaseCols - 1;
			propCombo.setLayoutData(gd);
			prepareRefCombo(propCombo, eventNode);
			String refName = action.getReferenceName();
			if (refName != null) {
				// The stored reference is a suffix such as ", 'address']])" or ", \"address\")";
				// stripping gives address, so the text becomes "Person.address". A value with no
				// quotes strips to itself, and the combo keeps the model name.
				String stripped = stripVariable(refName);
				if (!stripped.equals(refName)) {
					// We have this: obj1.getFoo2 and we need to select from
					// combobox a value containing getFoo2
					propCombo.setText(propCombo.getItem(0) + "." + stripped);
				}
			}
		}

		// target component(s)
		{
			Label label2 = new Label(parentComposite, SWT.NONE);
			label2.setText(LABEL_TARGETCOMP);
			targetList = new List(parentComposite, SWT.MULTI | SWT.V_SCROLL
					| SWT.BORDER);
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);

			gd.horizontalSpan = numBaseCols - 1;
			// Height hint of 50 pixels keeps a few entries visible, with scrolling beyond that.
			gd.heightHint = 50;

			targetList.setLayoutData(gd);
			listupTargetid(eventNode, targetList);
			String targetId = action.getTargetId();
			if (targetId != null) {
				// targetId looks like 'grid1' or [['g1', null], ['g2', null]], as written by
				// okPressed.
				selectVariable(targetId);
			}
		}

		return parentComposite;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TITLE_LOAD_ACTION_DIALOG);
	}

	protected void okPressed() {
		boolean isMulti = false;
		String targetid = "";
		// get target component(s)
		String[] selectedItems = targetList.getSelection();
		if (selectedItems != null) {
			// With nothing selected, an error is shown and the method returns before
			// super.okPressed, so the dialog stays open and the action is not changed.
			if (selectedItems.length == 0) {
				createErrorDialog(LABEL_TARGETCOMP, TITLE_LOAD_ACTION_DIALOG);
				return;
			} else if (selectedItems.length == 1) {
				isMulti = false;
				// "dataGrid: grid1" becomes grid1, stored as 'grid1'.
				selectedItems[0] = extractId(selectedItems[0]);
				targetid = "'" + selectedItems[0] + "'";
			} else {
				isMulti = true;
				String str = "[";
				// Two selections g1 and g2 produce [['g1', null], ['g2', null]].
				for (int i = 0; i < selectedItems.length; i++) {
					selectedItems[i] = extractId(selectedItems[i]);
					if (i > 0)
						str += ", ";
					str += "[" + "'" + selectedItems[i] + "'" + ", "
							+ NULL_STRING + "]";
				}
				str += "]";

				targetid = str;

			}
		}
		action.setTargetId(targetid);
		// set reference name (e.g. obj, obj.getAddress())
		String funcPrefix = null;
		String funcSuffix = null;
		String refName = propCombo.getText();

		if (!isMulti) {
			// empty selection, e.g. refName is the same as target component
			// name
			funcPrefix = "[";
			funcSuffix = "])";

			// Item 0 alone gives prefix "[" and suffix "])". For "Person.address" the property
			// after the first dot gives prefix "[[" and suffix ", 'address']])". "Person.a.b"
			// yields a.b, and a trailing dot yields no property.
			if (refName != null && !refName.equals(propCombo.getItem(0))) {
				// have property expression
				int i = refName.indexOf(".") + 1;
				if (i > 0 && refName.length() > i) {
					funcPrefix = "[[";
					funcSuffix = ", '" + refName.substring(i) + "']])";
				}
			}
		} else {
			// empty selection, e.g. refName is the same as target component
			// name
			funcPrefix = "";
			// Several targets use no prefix and a double-quoted property, for example ",
			// \"address\")".
			funcSuffix = ")";
			if (refName != null && !refName.equals(propCombo.getItem(0))) {
				// have property expression
				int i = refName.indexOf(".") + 1;
				if (i > 0 && refName.length() > i) {
					funcSuffix = ", \"" + refName.substring(i) + "\")";
				}
			}
		}

		// Only the suffix is stored as the reference name; the prefix travels with the function
		// name, for example "[[" + FUNCTIONNAME1.
		action.setReferenceName(funcSuffix);
		String modelGetter = null;

		if (!isMulti) {
			modelGetter = funcPrefix + FUNCTIONNAME1;
		} else {
			modelGetter = funcPrefix + FUNCTIONNAME2;
		}
		action.setFuncName(modelGetter);

		super.okPressed();
	}

	protected void selectVariable(String value) {
		// convert 'foo', 'bar' into a vector of foo and bar strings
		Vector vector = new Vector();
		int len = value.length();
		// Collects every single-quoted substring: [['g1', null], ['g2', null]] yields g1 and g2,
		// while the unquoted null is skipped.
		for (int i = 0; i < len;) {
			char c = value.charAt(i);
			if (c == '\'') {
				int index = value.indexOf("'", i + 1);
				String string = value.substring(i + 1, index);
				vector.add(string);
				i = index + 1;
			} else {
				i++;
			}
		}

		// for each var, see if any variable list items end with it
		// if so, select it
		int size = vector.size();
		String[] items = targetList.getItems();
		for (int i = 0; i < items.length; i++) {
			for (int j = 0; j < size; j++) {
				// Matching is by suffix of the displayed "tag: id" entry, and every entry that
				// matches any collected id is selected.
				if (items[i].endsWith((String) vector.get(j))) {
					targetList.select(i);
				}
			}
		}
	}

	// **************************************
	// set items in targetList
	// **************************************
	static void listupTargetid(IDOMNode xmlNode, List targetList) {
		Document doc = null;
		doc = ((Node) xmlNode).getOwnerDocument();
		// Without an owner document the list is left empty.
		if (doc == null)
			return;

		String odctagprefix = ODCTagUtil.getODCTagPrefix(doc
				.getDocumentElement());
		String jsftagprefix = ODCTagUtil.getJSFTagPrefix(doc
				.getDocumentElement());

		String ln = ((Node) xmlNode).getLocalName();
		String id = "";
		// The event node's own component is excluded from the targets: a dataGrid by its own id,
		// and a treeNodeAttr by its parent's id.
		if (ln.equals("dataGrid")) {
			NamedNodeMap attmap = ((Node) xmlNode).getAttributes();
			id = attmap.getNamedItem("id").getNodeValue();
		} else if (ln.equals("treeNodeAttr")) {
			Node treeNode = ((Node) xmlNode).getParentNode();
			NamedNodeMap attmap = treeNode.getAttributes();
			id = attmap.getNamedItem("id").getNodeValue();
		}

		// All elements in document order; only those with the ODC or JSF prefix and one of the
		// listed local names are added, as "tag: id", for example "graphDraw: chart1".
		NodeList nodeList = doc.getElementsByTagName("*");
		Node node = null;
		int length = nodeList.getLength();
		for (int i = 0; i < length; i++) {
			node = nodeList.item(i);
			if (odctagprefix.equals((node.getPrefix()))
					|| jsftagprefix.equals((node.getPrefix()))) {
				ln = node.getLocalName();

				if (ln.equals("dataGrid") || ln.equals("graphDraw")
						|| ln.equals("tree") || ln.equals("inputText")
						|| ln.equals("inputTextarea")
						|| ln.equals("inputSecret") || ln.equals("outputText")) {
					NamedNodeMap attmap = node.getAttributes();
					Node nameNode = attmap.getNamedItem("id");
					String idvalue = nameNode.getNodeValue();
					if (!idvalue.equals(id)) {
						targetList.add(ln + COLON + BLANK + idvalue);
					}
				}
			}
		}

	}

	static String extractId(String str) {
		// e.g. "graphDraw: id"
		int index = str.indexOf(BLANK);
		if (index < 0) {
			return str;
		}
		return str.substring(index + 1);
	}

}

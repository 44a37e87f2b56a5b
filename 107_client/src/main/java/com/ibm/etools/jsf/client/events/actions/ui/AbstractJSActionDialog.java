/*
 * Provides the shared base for dialogs that edit a client-side action. It lays out a grid
 * composite with a help context, reports a missing required field in an error dialog, and fills a
 * text field from a class chooser. It also fills a reference combo from the class behind an event
 * node. getClassName finds that class, and getModelName reduces it to its last dotted segment.
 * prepareRefCombo then lists the model name first, followed by one "model.property" entry for each
 * bound child page-data node. setHelpId must run before createDialogArea, because the help context
 * is attached there.
 */
package com.ibm.etools.jsf.client.events.actions.ui;

import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.jsf.client.ODCToolsPlugin;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.pagedata.ODCPDUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractJSActionDialog extends Dialog implements
		IActionVariableDialog {

	/**
	 * Literal word written into generated script text, for example as the second member of each
	 * target pair built by a subclass.
	 */
	protected static final String NULL_STRING = "null";

	/**
	 * Grid column count; subclasses span a row across all of it, or put a label in one column and
	 * span the control over the other numBaseCols - 1.
	 */
	protected int numBaseCols = 1;

	private String fHelpId;

	public AbstractJSActionDialog(Shell parentShell, int minCols) {
		super(parentShell);
		numBaseCols = minCols;
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		// fHelpId is read only here, so an id set after the dialog area exists has no effect.
		WorkbenchHelp.setHelp(composite, fHelpId);
		GridLayout gl = new GridLayout();
		int margin = 7;
		// Margins of 7 and spacing of 4 are in dialog units, converted to pixels for the dialog
		// font.
		gl.marginHeight = convertVerticalDLUsToPixels(margin);
		gl.marginWidth = convertHorizontalDLUsToPixels(margin);
		gl.verticalSpacing = convertVerticalDLUsToPixels(4);
		gl.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		gl.numColumns = numBaseCols;
		gl.makeColumnsEqualWidth = false;
		composite.setLayout(gl);
		GridData gd = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd);
		composite.setFont(parent.getFont());
		return composite;
	}

	protected void createErrorDialog(String fieldname, String title) {
		Object[] messageArgs = { fieldname };
		// The resource pattern receives fieldname as argument {0}; the message is shown as an
		// ERROR status under the plugin ID with code 0.
		String msg = MessageFormat.format(ResourceHandler
				.getString("_UI_ODC_TOOLS_EVENTDIALOG__ERRMSG__1"), messageArgs); //$NON-NLS-1$

		Status status = new Status(IStatus.ERROR, ODCToolsPlugin.getPluginID(),
				0, msg, null);
		ErrorDialog.openError(getShell(), title, null, status);
	}

	public void onBrowseClass(Text target, IDOMModel xmlModel) {
		String strClass = DocumentUtilFactory.create(xmlModel).getBeanUtil()
				.selectClass(getShell(), false);
		// A null result, as when the chooser is cancelled, leaves the target text unchanged.
		if (strClass != null)
			target.setText(strClass);
	}

	/*
	 * returns the text between the outermost double quotes, or else between
	 * the outermost single quotes; the expression itself if neither is found.
	 */
	protected String stripVariable(String exp) {
		if ((exp != "")) {
			// Double quotes win when a pair exists: get("a") gives a, x['b'] gives b, and 'p' +
			// 'q' gives p' + 'q because the outermost quotes are used.
			int index1 = exp.indexOf("\"");
			int index2 = exp.lastIndexOf("\"");
			if ((index1 >= 0 && index1 < index2)) {
				return exp.substring(index1 + 1, index2);
			} else {
				index1 = exp.indexOf("'");
				index2 = exp.lastIndexOf("'");
				if ((index1 >= 0 && index1 < index2)) {
					return exp.substring(index1 + 1, index2);
				}
			}
		}
		return exp;
	}

	public abstract void setAction(SimpleAction action);

	public void setHelpId(String id) {
		fHelpId = id;
	}

	// **************************************
	// utility methods for reference combo
	// **************************************
	/*
	 * constructs and sets items in the reference combo, based on node.
	 */
	static void prepareRefCombo(Combo refCombo, IDOMNode node) {
		// Cleared first so repeated calls do not pile up items; with no class found the combo
		// stays empty.
		refCombo.removeAll();
		String className = getClassName(node);
		if (className == null || className.length() == 0) {
			return;
		}
		String modelName = getModelName(className);
		// The model name becomes both the text and item 0, and callers compare against getItem(0)
		// to detect "no property chosen".
		refCombo.setText(modelName);
		refCombo.add(getModelName(modelName));
		// get properties
		IPageDataNode dataNode = ODCPDUtil.findDataNodeByClass(className, node,
				"Client Side"); // $NON-NLS-1
		if (dataNode == null) {
			return;
		}
		List list = dataNode.getChildren();
		if (list == null) {
			return;
		}
		Class key = IBindingAttribute.ADAPTER_KEY;
		int n = list.size();
		for (int i = 0; i < n; i++) {
			IPageDataNode pd = (IPageDataNode) list.get(i);
			IBindingAttribute val = (IBindingAttribute) pd.getAdapter(key);
			// Children without a binding adapter, or with an empty relative reference, are
			// skipped; for example model Person with property address adds "Person.address".
			if (val != null) {
				String prop = val.getRelativeReferenceString(dataNode, pd);
				if (prop == null || prop.length() == 0) {
					continue;
				}
				String expr = modelName + "." + prop;
				refCombo.add(expr);
			}
		}
	}

	static String getClassName(IDOMNode xmlNode) {
		String className;
		Node nd = ((Node) xmlNode).getAttributes().getNamedItem("className");
		// A className attribute is returned as is, even when empty; prepareRefCombo then treats
		// the empty value as no class.
		if (nd != null) {
			className = nd.getNodeValue();
			return className;
		}
		// otherwise resolve the class from the first child carrying a "value"
		// attribute
		NodeList nl = ((Node) xmlNode).getChildNodes();
		// Only the first child carrying a value attribute is consulted; if it does not resolve,
		// null is returned without trying later children.
		for (int i = 0; i < nl.getLength(); i++) {
			Node foo = nl.item(i);
			NamedNodeMap nnm = foo.getAttributes();
			if (nnm != null) {
				Node nnd = nnm.getNamedItem("value");
				if (nnd != null) {
					String val = nnd.getNodeValue();
					String strippedVariable = ODCPDUtil.stripVbl(val);
					IPageDataNode pdn = ODCPDUtil.resolveClientValue(
							strippedVariable, xmlNode);
					if (pdn != null)
						className = ODCPDUtil.getNodeClassName(pdn);
					else {
						className = null;
					}
					return className;
				}
			}

		}
		return null;
	}

	static String getModelName(String str) {
		if (str != null && str.length() > 0) {
			// For example "com.acme.Person" gives "Person"; with no dot lastIndexOf is -1, so
			// substring(0) keeps the whole string; null or empty input is returned unchanged.
			int index = str.lastIndexOf(".");
			str = str.substring(index + 1);
		}
		return str;
	}

}

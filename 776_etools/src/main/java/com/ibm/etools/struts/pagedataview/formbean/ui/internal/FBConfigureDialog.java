/*
 * A configure dialog for a form bean node. On construction it builds data holders for the id,
 * class, beanName, type and scope attributes, and fills each one from the node's DOM element.
 */
package com.ibm.etools.struts.pagedataview.formbean.ui.internal;

import com.ibm.etools.struts.jspeditor.vct.NodeListImpl;
import com.ibm.etools.struts.jspeditor.vct.attrview.data.SelectionData;
import com.ibm.etools.struts.jspeditor.vct.attrview.data.StringData;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.ConfigureDialog;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public class FBConfigureDialog extends ConfigureDialog {

	/**
	 * Keys that pair by position with the scope values below. DEFAULT is paired with the null
	 * value.
	 */
	private final static String DEFAULT = "defaultSTRUTS"; //$NON-NLS-1$
	private final static String REQUEST = "requestSTRUTS"; //$NON-NLS-1$
	private final static String PAGE = "pageSTRUTS"; //$NON-NLS-1$
	private final static String SESSION = "sessionSTRUTS"; //$NON-NLS-1$
	private final static String APPLICATION = "applicationSTRUTS"; //$NON-NLS-1$

	private StringData idData;
	private StringData classData;
	private StringData beannameData;
	private SelectionData scopeData;
	private StringData typeData;

	public FBConfigureDialog(Shell shell, IPageDataNode nodeToConfigure) {
		super(shell, nodeToConfigure);
		// Adds SWT.RESIZE to the inherited shell style so the dialog can be resized.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		idData = new StringData("id"); //$NON-NLS-1$
		classData = new StringData("class"); //$NON-NLS-1$
		beannameData = new StringData("beanName"); //$NON-NLS-1$
		// The value and key arrays line up by index. For example, "session" pairs with SESSION and
		// null pairs with DEFAULT.
		scopeData = new SelectionData("scope", new String[] { //$NON-NLS-1$
				null, "page", "request", "session", "application" }, new String[] { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						DEFAULT, PAGE, REQUEST, SESSION, APPLICATION });
		typeData = new StringData("type"); //$NON-NLS-1$

		// The DOM node is wrapped in a one-element list, and each holder's update reads its
		// attribute from that list. This runs only after all five holders exist.
		NodeListImpl nodeList = new NodeListImpl();
		nodeList.add(getDOMNode());
		idData.update(nodeList);
		classData.update(nodeList);
		beannameData.update(nodeList);
		typeData.update(nodeList);
		scopeData.update(nodeList);
	}
}

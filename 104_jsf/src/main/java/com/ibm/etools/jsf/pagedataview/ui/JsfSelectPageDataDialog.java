package com.ibm.etools.jsf.pagedataview.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.w3c.dom.Node;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedataview.ui.SelectPageDataDialog;

/**
 * The JSF page data picker (in no part; what its callers use): the page data tree, and with showTabs two more
 * tabs, a value expression (filled with the attribute's current value when that is an expression) and a
 * string resource id. getSelectedTab tells which one OK took the value from.
 */
public class JsfSelectPageDataDialog extends SelectPageDataDialog {

	private final boolean showTabs;
	private final String currentValue;
	private TabFolder folder;
	private Text elText, resourceText;
	private int selectedTab;
	private String elResult, resourceId;

	public JsfSelectPageDataDialog(Shell parentShell, IPageDataModel model, String[] categories, boolean showTabs,
			String currentValue, Node targetNode, String attrName) {
		super(parentShell, model, categories);
		this.showTabs = showTabs;
		this.currentValue = currentValue;
	}

	protected Control createDialogArea(Composite parent) {
		if (!showTabs)
			return super.createDialogArea(parent);
		folder = new TabFolder(parent, SWT.NONE);
		folder.setLayoutData(new GridData(GridData.FILL_BOTH));
		tab("Page Data", super.createDialogArea(folder)); //$NON-NLS-1$
		elText = text("Expression", BindingUtil.isVblExpression(currentValue) ? currentValue : ""); //$NON-NLS-1$ //$NON-NLS-2$
		resourceText = text("String Resource", ""); //$NON-NLS-1$ //$NON-NLS-2$
		folder.addListener(SWT.Selection, e -> {
			selectedTab = folder.getSelectionIndex();
			updateOkButton();
		});
		return folder;
	}

	private void tab(String title, Control control) {
		TabItem item = new TabItem(folder, SWT.NONE);
		item.setText(title);
		item.setControl(control);
	}

	private Text text(String title, String value) {
		Text t = new Text(folder, SWT.MULTI | SWT.BORDER | SWT.WRAP);
		t.setText(value);
		tab(title, t);
		return t;
	}

	protected void okPressed() {
		if (elText != null) {
			elResult = elText.getText().trim();
			resourceId = resourceText.getText().trim();
		}
		super.okPressed();
	}

	public int getSelectedTab() {
		return selectedTab;
	}

	public String getElEditorResult() {
		return selectedTab == 1 ? elResult : null;
	}

	public String getStringResourceId() {
		return selectedTab == 2 ? resourceId : null;
	}
}

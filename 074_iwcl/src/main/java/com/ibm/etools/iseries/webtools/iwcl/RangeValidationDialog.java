/*
 * Modal dialog for editing a range validator's minimum and maximum on an attribute page.
 * createDialogArea builds a RangeValidatorPropertySheet with one row per minMaxRange entry, then
 * getTagData fills the value column from the page, so the sheet must exist before getTagData runs.
 * On OK, okPressed copies the two edited values back to the page and writes them, with fixed
 * validation and comparison types, onto the validator child node. It creates that node first when
 * the dialog was opened without one.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.DataAttributesPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.ps.iwcl.tags.core.IWCLConstants;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RangeValidationDialog extends Dialog implements ISelectionChangedListener {

	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2006  All Rights Reserved.";
	protected Label errorMsgLabel;
	protected Label valClassLabel;
	protected Text errorMsgText;
	protected Text valClassText;
	protected GridLayout gridLayout;
	private Shell parentShell;
	private IWCLPage avPage;
	protected RangeValidatorPropertySheet rangeProperty;
	private Node childNode;
	/**
	 * Self-reference the property sheet reaches through rangeProperty.rangDialog to enable or
	 * disable this dialog's OK button.
	 */
	protected RangeValidationDialog rangDialog;

	public RangeValidationDialog(Shell parentShell, IWCLPage page, Node childNode) {
		super(parentShell);
		this.parentShell = parentShell;
		this.avPage = page;
		this.childNode = childNode;
		this.rangDialog = this;
	}

	// Sets the title of the range validation dialog.
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(IWCLResources.iwcl_val_rangeValidation);
	}

	/**
	 * Runs only when the page's node is an Element; the values stay empty unless the page is a
	 * DataAttributesPage. Row 0 receives value1 and row 1 receives value2, so the sheet needs at
	 * least two rows.
	 */
	private void getTagData() {
		Node node = avPage.getNode();
		if (node instanceof Element) {
			TableItem item = null;

			String value1 = "";
			String value2 = "";

			if (avPage instanceof DataAttributesPage) {
				value1 = ((DataAttributesPage)avPage).getValue1();
				value2 = ((DataAttributesPage)avPage).getValue2();

			}

			item = rangeProperty.getTable().getItem(0);
			item.setText(new String[] { IWCLPluginConstants.minMaxRange[0], value1 });
			item = rangeProperty.getTable().getItem(1);
			item.setText(new String[] { IWCLPluginConstants.minMaxRange[1], value2 });
		}
	}

	protected Control createDialogArea(Composite parent) {
		// page group
		Composite area = new Composite(parent, SWT.NONE);
		// Gives the area a preferred size of 300 by 110 pixels.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 110;
		gridData.widthHint = 300;
		area.setLayoutData(gridData);

		// create the min and maximum values
		String[][] rangeTableValues = new String[IWCLPluginConstants.minMaxRange.length][2];

		for (int i = 0; i < IWCLPluginConstants.minMaxRange.length; i++) {
			rangeTableValues[i][0] = IWCLPluginConstants.minMaxRange[i];
			rangeTableValues[i][1] = "";
		}

		rangeProperty = new RangeValidatorPropertySheet(rangeTableValues, this);
		rangeProperty.setFolder(avPage.getFolder());
		rangeProperty.createContents(area);
		getTagData();
		// bind context-sensitive help ID
		WorkbenchHelp.setHelp(area, "com.ibm.etools.iseries.webtools.iwcl.iwcl3003");

		return area;
	}

	public void selectionChanged(SelectionChangedEvent selectionEvent) {
	}

	protected void okPressed() {
		// Column 1 holds the edited text; row 0 is the minimum and row 1 the maximum.
		TableItem min = rangeProperty.getTable().getItem(0);
		TableItem max = rangeProperty.getTable().getItem(1);

		// save the changes made to the property sheet
		((DataAttributesPage)avPage).setValue1(min.getText(1));
		((DataAttributesPage)avPage).setValue2(max.getText(1));

		// If the user added validator, need to create a new item, else update
		if (childNode == null) {
			// The new child is named from the page's prefix plus "Validator", and because
			// childNode keeps it, later OK presses update the same node.
			childNode = avPage.createChildNodeOfName(avPage.getPrefixValue() + "Validator");
		}

		// Both type attributes take fixed entries of VAL_validationType, the third and the first,
		// so every save writes the same pair regardless of the node's earlier contents.
		avPage.setAttribute((Element)childNode, "validationType",
				IWCLConstants.VAL_validationType[2]);
		avPage.setAttribute((Element)childNode, "comparisonType",
				IWCLConstants.VAL_validationType[0]);
		avPage.setAttribute((Element)childNode, "value1",
				((DataAttributesPage)avPage).getValue1());
		avPage.setAttribute((Element)childNode, "value2",
				((DataAttributesPage)avPage).getValue2());

		// The dialog closes only after the node has been updated.
		super.okPressed();
	}

	public Button getButton(int Id) {
		return super.getButton(Id);
	}

	public IWCLPage getPage() {
		return avPage;
	}

}

/*
 * Base dialog that lays out its content area as a grid of numBaseCols columns with DLU-based
 * margins and spacing, and offers helpers for label-and-text rows and a class chooser. Subclasses
 * fill the composite returned by createDialogArea; createLabeledText assumes its parent uses that
 * same column count.
 */
package com.ibm.etools.jsf.client.pagedata.action.dialog;

import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Common functionality for the ODC PageData dialogs.
 */
public abstract class AbstractODCPageDataDialog extends Dialog {
	
	//Number of columns in the basic layout of the dialog
	protected int numBaseCols;

	/**
	 * Must be set through setHelpId before createDialogArea runs, since the help id is attached
	 * only once, when the composite is built.
	 */
	private String fHelpId;

	public AbstractODCPageDataDialog(Shell shell, int numBaseCols) {
		super(shell);

		this.numBaseCols = numBaseCols;
	}

	protected Control createDialogArea(Composite parent) {
		//Create dialog area composite with GridLayout
		Composite composite = new Composite(parent, SWT.NONE);
		WorkbenchHelp.setHelp(composite, fHelpId);

		GridLayout layout= new GridLayout();
		// Margins are 7 dialog units and gaps between cells 4, converted to pixels for the current
		// font.
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);
		layout.verticalSpacing = convertVerticalDLUsToPixels(4);
		layout.horizontalSpacing= convertHorizontalDLUsToPixels(4);
		// Number of columns
		layout.numColumns = numBaseCols;
		layout.makeColumnsEqualWidth= false;
		composite.setLayout(layout);
		//GridData defines how the cell is placed within its GridLayout. Determine whether to expand, horizontalSpan etc.
		GridData gd = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		composite.setLayoutData(gd);

		//Set the font
		composite.setFont(parent.getFont());
		return composite;
	}
	
	protected Text createLabeledText(Composite parent, String txt) {
		Label label= new Label(parent, SWT.NONE);
		label.setText(txt);
		Text t = new Text(parent, SWT.BORDER);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.widthHint = convertHorizontalDLUsToPixels(160);
		// The label takes one column and the text the rest, so with 3 base columns the text spans
		// 2 and the pair fills one row.
		gd.horizontalSpan = numBaseCols-1;
		t.setLayoutData(gd);
		return t;
	}
	
	public void onBrowseClass(Text classText, IDOMModel model) {
		String className = DocumentUtilFactory.create(model).getBeanUtil().selectClass(getShell(), false);

		// A null result leaves the field unchanged.
		if(className != null) {
			classText.setText(className);
		}
	}
	
	public void setHelpId(String helpId) {
		fHelpId = helpId;
	}

}

/*
 * A modal dialog that collects one filter condition: a target picked from a read-only list, a
 * predicate picked from a second read-only list, and free text. createContents lets
 * createDialogArea build and preselect the widgets, then disables OK. handleEvent listens for
 * Modify on all three inputs, keeps targetResult, predicateResult and filterName in step with
 * them, and enables OK only while the text is non-empty. Call setTarget before the dialog opens to
 * choose the preselected target; after it closes, the getters return the last values the dialog
 * recorded.
 */
package com.ibm.etools.rsc.core.ui.filter;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;

public class AddFilterDialog extends Dialog implements Listener {
	private Combo combo1, combo2;
	private Text filterText;

	/**
	 * With 0 or 1 the target list gets an extra first entry; any other value leaves that entry
	 * out, so the positions of the remaining targets shift by one.
	 */
	private int context;

	private String targetResult;
	private String predicateResult;
	private String filterName;
	/**
	 * Starts as the second target string and can be replaced through setTarget; createDialogArea
	 * preselects the list entry equal to it.
	 */
	private String initialTarget;

	public AddFilterDialog(Shell parentShell, int context) {
		super(parentShell);
		setShellStyle(SWT.SYSTEM_MODAL | SWT.DIALOG_TRIM | SWT.RESIZE);
		setBlockOnOpen(true);
		this.context = context;
		initialTarget =  RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_TARGET2_UI_"); //$NON-NLS-1$
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle()
				.getString("CUI_DBAFILTERGROUP_ADD_TITLE_UI_")); //$NON-NLS-1$
	}

	protected Control createContents(Composite parent) {
		Control toReturn = super.createContents(parent);
		Button ok = getButton(IDialogConstants.OK_ID);
		// The OK button exists only after super.createContents has built the button bar, so it is
		// disabled here; it stays off until handleEvent sees non-empty text.
		ok.setEnabled(false);
		return toReturn;
	}

	protected Control createDialogArea(Composite parent) {
		RSCCoreUIWidgetFactory iFactory = new RSCCoreUIWidgetFactory();
		Composite area = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		area.setLayout(gridLayout);

		Label infoLabel = iFactory.createLabel(area, SWT.NULL);
		infoLabel.setText(RSCCoreUIPlugin.getString("AddFilterDialog.Description_UI_")); //$NON-NLS-1$

		Composite content = iFactory.createComposite(area, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 5;
		content.setLayout(layout);
		Label selectLabel = iFactory.createLabel(content, SWT.NONE);
		selectLabel.setText(RSCCoreUIPlugin.getString("AddFilterDialog.SelectLbl_UI_")); //$NON-NLS-1$
		combo1 = iFactory.createCombo(content, SWT.BORDER | SWT.READ_ONLY);
		switch(context) {
		case 0:
		case 1:
			combo1.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_TARGET1_UI_")); //$NON-NLS-1$
			break;
		default:
			break;
		}
		combo1.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_TARGET2_UI_")); //$NON-NLS-1$
		combo1.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_TARGET3_UI_")); //$NON-NLS-1$
		combo1.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_TARGET4_UI_")); //$NON-NLS-1$
		combo1.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_TARGET5_UI_")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(combo1, "com.ibm.etools.rsc.filt0010");

		Label whereLabel = iFactory.createLabel(content, SWT.NONE);
		whereLabel.setText(RSCCoreUIPlugin.getString("AddFilterDialog.WhereClause_UI_")); //$NON-NLS-1$
		combo2 = iFactory.createCombo(content, SWT.BORDER | SWT.READ_ONLY);
		combo2.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_PREDICATE1_UI_")); //$NON-NLS-1$
		combo2.add(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_PREDICATE2_UI_")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(combo2, "com.ibm.etools.rsc.filt0011");
		
		filterText = iFactory.createText(content, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 100;
		filterText.setLayoutData(gd);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(filterText, "com.ibm.etools.rsc.filt0012");
		
		// initialize
		combo1.select(combo1.indexOf(initialTarget));
		combo2.select(combo2.indexOf(RSCCoreUIPlugin.getString("CUI_DBAFILTERGROUP_PREDICATE1_UI_"))); //$NON-NLS-1$
		// The results are read from the initial selections, and the listeners are attached only
		// after this, so the getters have values even if the user never touches either list.
		targetResult = combo1.getText();
		predicateResult = combo2.getText();

		combo1.addListener(SWT.Modify, this);
		combo2.addListener(SWT.Modify, this);
		filterText.addListener(SWT.Modify, this);

		// The text field is the one input that must be filled before OK can be pressed.
		filterText.setFocus();

		return parent;
	}

	public void handleEvent(Event e) {
		Widget source = e.widget;
		if (source == filterText) {
			// filterName is assigned only here, so getFilterName returns null if the user never
			// types; clearing the field stores an empty string and disables OK again.
			filterName = filterText.getText();
			if (filterName.length() == 0) {
				getButton(IDialogConstants.OK_ID).setEnabled(false);
			} else {
				getButton(IDialogConstants.OK_ID).setEnabled(true);
			}
		} else if (source == combo1) 
			targetResult = combo1.getText();
		else if (source == combo2) 
			predicateResult = combo2.getText();
	}

	public String getTargetResult() {
		return targetResult;
	}

	public String getPredicateResult() {
		return predicateResult;
	}

	public String getFilterName() {
		return filterName;
	}

	/**
	 * Takes effect only before the dialog opens, because createDialogArea reads initialTarget once
	 * when it fills the list.
	 */
	public void setTarget(String target) {
		initialTarget = target;
	}
}

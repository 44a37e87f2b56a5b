/*
 * A dialog that asks whether a style applies to the whole site or to one page and, unless the
 * style was dropped, shows a style thumbnail picker. The radio buttons write the target choice
 * into bAppliedToSite, which appliedToSite returns. When the dialog opens with the site target,
 * the page option is disabled. Modify notifications from the picker drive updateDialog, which
 * enables OK only while the picker reports a valid state and shows its error text otherwise.
 * getSelectedPath reads the chosen style from the picker, while strStyleAttr is simply held for
 * the caller through its setter and getter.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.wizard.ui.SelectSiteStyleControls;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

public class StyleSelectionDialog extends Dialog implements Listener {

	private Button targetIsSiteRadioButton;
	private Button targetIsPageRadioButton;

	private String strTitle;
	private String strMsg;
	private String strStyleAttr = "";

	private SelectSiteStyleControls selectStyleControls;

	private boolean bAppliedToSite;
	private boolean bDropped;

	private Shell parentShell;
	private IProject project;

	private IPath selectedPath = null;

	/**
	 * Leaves both flags false. createDialogArea therefore selects the page radio button and builds
	 * the style picker.
	 */
	public StyleSelectionDialog(Shell parentShell) {
		super(parentShell);

		this.parentShell = parentShell;
	}

	/**
	 * bAppliedToSite preselects the target. bDropped decides whether the style picker is built:
	 * true means no picker.
	 */
	public StyleSelectionDialog(
		Shell parentShell,
		String title,
		String msg,
		boolean bAppliedToSite,
		boolean bDropped) {
		super(parentShell);

		this.strTitle = title;
		this.strMsg = msg;
		this.bAppliedToSite = bAppliedToSite;
		this. bDropped = bDropped;

		this.parentShell = parentShell;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		((Decorations) newShell).setText(strTitle);
	}

	public void create() {
		super.create();
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 1);

		Group group = DialogUtil.createGroup(composite, 1);
		group.setText(MessageUtil.getString("ApplyStyle.target"));

		Composite c0 = DialogUtil.createComposite(group, 1);
		targetIsSiteRadioButton = DialogUtil.createRadioButton(c0, MessageUtil.getString("ApplyStyle.target.site"));
		targetIsPageRadioButton = DialogUtil.createRadioButton(c0, MessageUtil.getString("ApplyStyle.target.page"));
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 3;
		group.setLayoutData(gridData);

		// With the site target, the page button is disabled, so the user cannot switch to a single
		// page. With the page target, both buttons stay enabled.
		if (bAppliedToSite) {
			targetIsSiteRadioButton.setSelection(true);
			targetIsPageRadioButton.setEnabled(false);
		} else {
			targetIsPageRadioButton.setSelection(true);
		}
		// Both the selected and the default-selected callbacks write the same value, so either
		// kind of activation records the target.
		targetIsSiteRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				bAppliedToSite = true;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				bAppliedToSite = true;
			}
		});
		targetIsPageRadioButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				bAppliedToSite = false;
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				bAppliedToSite = false;
			}
		});
		gridData = new GridData();
		// 270 dialog units are converted to pixels, so the width of the site radio button scales
		// with the dialog font.
		gridData.widthHint = convertHorizontalDLUsToPixels(270);
		targetIsSiteRadioButton.setLayoutData(gridData);

		bAppliedToSite = bAppliedToSite;

		// When bDropped is true, selectStyleControls stays null. updateDialog and getSelectedPath
		// then must not be called.
		if (!bDropped) {
			selectStyleControls = new SelectSiteStyleControls(getShell());
			selectStyleControls.createSelectThumnailControls(composite);
			// Each Modify event from the picker's notify control re-evaluates the OK button and
			// the error text.
			selectStyleControls.getSelectionNotifyControl().addListener(SWT.Modify, new Listener() {
				/*
				* @see Listener#handleEvent(Event)
				*/
				public void handleEvent(Event event) {
					updateDialog();
				}
			});
		}

		return composite;
	}

	/**
	 * Returns the target from the last radio button selection, or the constructor value if neither
	 * button was touched.
	 */
	public boolean appliedToSite() {
		return bAppliedToSite;
	}

	public String getStyleAttr() {
		return strStyleAttr;
	}
	public void setStyleAttr(String styleAttr) {
		strStyleAttr = styleAttr;
	}

	public void handleEvent(Event event) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		super.okPressed();
	}

	protected void updateDialog() {
		boolean validState = selectStyleControls.isValidState();

		// OK is disabled while the picker's state is invalid and re-enabled as soon as it becomes
		// valid.
		Button okButton = getButton(IDialogConstants.OK_ID);
		okButton.setEnabled(validState);
		
		if (!validState) {
			// The error text is shown through the picker's own description area, not the dialog's
			// message line.
			String message = selectStyleControls.getErrorMessage();
			selectStyleControls.setDescription(message);
		}
	}
	/**
	 * Only usable when the picker was built, that is when bDropped was false. Otherwise
	 * selectStyleControls is null and this throws NullPointerException.
	 */
	public IPath getSelectedPath() {
		return selectStyleControls.getSelectedStyle();
	}

}

/*
 * A wizard page that hosts the thumbnail table of SelectSiteStyleControls so the user can pick a
 * site style. getSelectedPath returns the chosen style path to the wizard. Each Paint event on the
 * table re-runs the controls' validity check, sets or clears the page error message, and updates
 * page completion. The page is marked complete before the first paint.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.wizard.ui.SelectSiteStyleControls;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.IWorkbench;

public class SpecifyStylePage extends WizardPage {

	private IWorkbench workbench;
	private SelectSiteStyleControls selectStyleControls;

	protected SpecifyStylePage(String pageName) {
		super(pageName);

		setTitle(MessageUtil.getString("ImportSite.title"));
		setDescription(MessageUtil.getString("ImportSiteStyle.description"));

		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("wsd_import_wiz.gif"));//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData layoutData =
			new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		composite.setLayoutData(layoutData);

		selectStyleControls = new SelectSiteStyleControls(getShell());
		selectStyleControls.createSelectThumnailControls(composite);
		// Validation is tied to repaints of the thumbnail table, so the error message and
		// completion state are refreshed whenever the table redraws.
		selectStyleControls.getThumbnailTable().addListener(SWT.Paint, new Listener() {
			/*
			* @see Listener#handleEvent(Event)
			*/
			public void handleEvent(Event event) {
				boolean isValid = selectStyleControls.isValidState();
				
				if (isValid) {
					setErrorMessage(null);
				} else {
					setErrorMessage(selectStyleControls.getErrorMessage());
				}
				
				setPageComplete(isValid);				
			}
		});

		// Completion is set true before any paint so the wizard can finish immediately. The paint
		// listener can later turn it off.
		setPageComplete(true);
		setControl(composite);
	}

	/**
	 * Requires createControl to have run first. Until then selectStyleControls is null and the
	 * call throws NullPointerException.
	 */
	public IPath getSelectedPath() {
		return selectStyleControls.getSelectedStyle();
	}
}

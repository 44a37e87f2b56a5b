/*
 * Shows a resizable, application-modal title-area dialog in which the user picks a pattern type
 * and version for an application model, starting from the model's signature id. The selection
 * widgets live in a SignatureSelectionComposite built in createDialogArea. On OK, the chosen
 * values are copied into the model and the model is written to its workspace file before the
 * dialog closes.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.ui.Activator;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * SelectPatternTypeAndVersionDialog is a modal dialog used to allow user to pick the pattern type
 * and version of a given application model.
 */
public class SelectPatternTypeAndVersionDialog extends TitleAreaDialog implements
		IErrorMessageSupport {

	/**
	 * Window title and banner message, applied only when the shell and the dialog area are
	 * created.
	 */
	private String title;
	private String description;
	private ApplicationModel appModel;
	private SignatureSelectionComposite signatureComposite;
	
	public SelectPatternTypeAndVersionDialog(final Shell parentShell, final String theTitle, 
			               final String theDescription, final ApplicationModel applicationModel) {
		super(parentShell);
		int shellStyle = SWT.RESIZE | SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.APPLICATION_MODAL;
		setShellStyle(shellStyle);
		title = theTitle;
		description = theDescription;
		appModel = applicationModel;
	}
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		// The description is shown as the banner message above the content.
		setMessage(description);
		Image iconImage = Activator.getDefault().getImage(
				"icons/wizban/associate_app_banner.png");
		setTitleImage(iconImage);

		// These hints ask for about 400 by 450 pixels and replace the layout data set above.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 450;
		gridData.widthHint = 400;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		composite.setLayoutData(gridData);

		layout = new GridLayout();
		int marginWidth = 5;
		layout.marginTop = marginWidth;
		composite.setLayout(layout);

		// The dialog passes itself as the composite's message supporter, with the model's
		// signature id as the starting choice.
		signatureComposite = new SignatureSelectionComposite(this, composite, SWT.NONE, appModel.getSignatureId(), true, false);
		return composite;
	}
	
	@Override
	protected void okPressed() {
		    // read the selected pattern type and version.
	        String patternType = signatureComposite.getCloudAppModelPatternType();
	        String version = signatureComposite.getCloudAppModelVersion();
	        // Both values are required; if either is null the model is left unchanged and unsaved,
	        // yet the dialog still closes.
	        if (null != patternType && null != version) {
	        	// store the selected values in the application model and save it.
	            appModel.setCloudAppModelPatterntype(patternType);
	            appModel.setCloudAppModelVersion(version);
	            appModel.serializeApplicationModelToWorkspaceFile(getShell());
	        } 
	        // invoke default ok processing.
	    	super.okPressed();
	    }

}

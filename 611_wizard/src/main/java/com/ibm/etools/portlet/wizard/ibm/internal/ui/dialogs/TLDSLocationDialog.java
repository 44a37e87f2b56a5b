/*
 * Shows a title-area dialog with two radio buttons that ask whether to use the files at a runtime
 * installation directory or copy them into a project directory. The tooltip of each button shows
 * its directory, which the constructor receives. When OK is pressed, the choice is read from the
 * buttons before the dialog closes. Callers read it afterwards through getSelection.
 */
package com.ibm.etools.portlet.wizard.ibm.internal.ui.dialogs;

import com.ibm.etools.portlet.wizard.ibm.IBMPortletWizardPlugin;
import com.ibm.etools.portlet.wizard.ibm.nls.WizardMsg;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class TLDSLocationDialog extends TitleAreaDialog {
	String projectDir;
	String runtimeDir;
	/**
	 * Stays false unless the project-copy radio button is selected when OK is pressed, so Cancel
	 * or no selection means "use the installation location".
	 */
	private boolean copyToProject= false; 
	private Button btnProjectpathlib;
	private Button btnInstallationpathbin;
	/**
	 * Create the dialog.
	 * @param parentShell
	 * @param projectCopyDir 
	 * @param jarInstallLocation 
	 */
	public TLDSLocationDialog(Shell parentShell, String projectCopyDir, String jarInstallLocation) {
		super(parentShell);
		projectDir = projectCopyDir;
		runtimeDir = jarInstallLocation;
	}

	/**
	 * Create contents of the dialog.
	 * @param parent
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		// The shell title, banner title, message and image are all set before the parent area is
		// built, so the banner is filled in when the content first appears.
		getShell().setText(WizardMsg.DialogShellTitle);
		setTitle(WizardMsg.DialogTitle);
		setMessage(WizardMsg.DialogMessage);
		setTitleImage( IBMPortletWizardPlugin.getImage("icons/newportalproj_wiz.gif")); //$NON-NLS-1$
		Composite area = (Composite) super.createDialogArea(parent);
		Composite container = new Composite(area, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		btnInstallationpathbin = new Button(container, SWT.RADIO);
		btnInstallationpathbin.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		btnInstallationpathbin.setText(WizardMsg.DialogUseProvided);
		/*
		 * {0} : is a placeholder for runtime
		 * {1} : is a new line character specific to the operating system.
		 */
		btnInstallationpathbin.setToolTipText( NLS.bind(WizardMsg.DialogUseProvidedDescription,runtimeDir,System.lineSeparator()));
		
		btnProjectpathlib = new Button(container, SWT.RADIO);
		btnProjectpathlib.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		btnProjectpathlib.setText(WizardMsg.DialogCopyToProject);
		btnProjectpathlib.setToolTipText( NLS.bind(WizardMsg.DialogCopyToProjectDescription,projectDir,System.lineSeparator()));

		
		return parent;
	}

	@Override
	protected void okPressed() {
		// Reads the buttons before super.okPressed closes the dialog, because the buttons cannot
		// be queried once the dialog has closed.
		saveSelection();
		super.okPressed();
	}

	private void saveSelection() {
		
		// Only a selected project button changes the field, so the field can only go from false to
		// true, never back.
		if (btnProjectpathlib.getSelection())
			copyToProject = btnProjectpathlib.getSelection();
			
	}

	/**
	 * Returns true only if the project-copy option was chosen and confirmed with OK; otherwise it
	 * returns false.
	 */
	public boolean getSelection() {
		return copyToProject;
	}

}

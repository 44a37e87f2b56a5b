package com.ibm.etools.systems.files.ui.wizards;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.wizards.ISystemWizard;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/**
 * Makes an empty file in a remote folder (the selected one, or the folder of the selected file)
 * through the folder's file subsystem; its input becomes the file made.
 */
public class SystemNewFileWizard extends Wizard implements ISystemWizard, INewWizard {

	private Object input;
	private Text name;

	public SystemNewFileWizard() {
		setWindowTitle(SystemPlugin.getString("com.ibm.etools.systems.ui.NewFile.title")); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection != null)
			setInputObject(selection.getFirstElement());
	}

	public void setInputObject(Object inputObject) {
		input = inputObject;
	}

	public Object getInputObject() {
		return input;
	}

	/** The folder the file goes in; null when the input is no remote file of a file subsystem. */
	private IRemoteFile folder() {
		if (!(input instanceof IRemoteFile) || !(((IRemoteFile) input).getParentRemoteFileSubSystem() instanceof RemoteFileSubSystem))
			return null;
		IRemoteFile f = (IRemoteFile) input;
		return f.isDirectory() ? f : ((RemoteFileSubSystem) f.getParentRemoteFileSubSystem()).getParentFolder(f);
	}

	public void addPages() {
		addPage(new WizardPage("main") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				IRemoteFile folder = folder();
				new Label(c, SWT.NONE).setText(SystemPlugin.getString("com.ibm.etools.systems.ui.NewFile.folder.label")); //$NON-NLS-1$
				new Label(c, SWT.NONE).setText(folder == null ? "" : folder.getAbsolutePath()); //$NON-NLS-1$
				new Label(c, SWT.NONE).setText(SystemPlugin.getString("com.ibm.etools.systems.ui.NewFile.name.label")); //$NON-NLS-1$
				name = new Text(c, SWT.SINGLE | SWT.BORDER);
				name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				name.addModifyListener(e -> validate());
				setControl(c);
				validate();
			}

			private void validate() {
				String msg = folder() == null ? SystemPlugin.getString("com.ibm.etools.systems.ui.NewFile.noFolder") //$NON-NLS-1$
						: name.getText().trim().length() == 0 ? SystemPlugin.getString("com.ibm.etools.systems.ui.NewFile.noName") : null; //$NON-NLS-1$
				setErrorMessage(msg);
				setPageComplete(msg == null);
			}
		});
	}

	/** Makes the file; the page shows why when the name is taken or the system refused. */
	public boolean performFinish() {
		IRemoteFile folder = folder();
		WizardPage page = (WizardPage) getPages()[0];
		try {
			RemoteFileSubSystem ss = (RemoteFileSubSystem) folder.getParentRemoteFileSubSystem();
			IRemoteFile file = ss.getRemoteFileObject(folder, name.getText().trim());
			if (file.exists()) {
				page.setErrorMessage(SystemPlugin.getString("com.ibm.etools.systems.ui.NewFile.exists")); //$NON-NLS-1$
				return false;
			}
			input = ss.createFile(file);
			return true;
		} catch (Exception e) {
			page.setErrorMessage(e.getMessage());
			return false;
		}
	}
}

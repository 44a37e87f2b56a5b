// Stand-in for com.ibm.iwt.ui.wizards.WizardWebNewFileCreationPage, the maker's new web file page (IBM
// web tooling library, not served): the workbench's new file page with a title, a description and a
// default file extension; finish() creates the file (the extension added when the name lacks one,
// starting with the given contents, empty when null) and opens it in its editor.
package com.ibm.iwt.ui.wizards;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

public class WizardWebNewFileCreationPage extends WizardNewFileCreationPage {

	private final String defaultExtension;
	private final String initialContents;

	public WizardWebNewFileCreationPage(IStructuredSelection selection, String pageName, String defaultExtension,
			String initialContents, String title, String description) {
		super(pageName, selection);
		this.defaultExtension = defaultExtension;
		this.initialContents = initialContents;
		setTitle(title);
		setDescription(description);
		if (defaultExtension != null && defaultExtension.startsWith(".")) //$NON-NLS-1$
			setFileExtension(defaultExtension.substring(1));
	}

	private String infoPopID;

	/** The help context shown for the page (F1). */
	public void setInfoPopID(String infoPopID) {
		this.infoPopID = infoPopID;
	}

	public void createControl(org.eclipse.swt.widgets.Composite parent) {
		super.createControl(parent);
		if (infoPopID != null)
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getControl(), infoPopID);
	}

	public String getDefaultExtension() {
		return defaultExtension;
	}

	protected InputStream getInitialContents() {
		return initialContents == null ? null : new ByteArrayInputStream(initialContents.getBytes());
	}

	/** Creates the file and opens it; false when it could not be created. */
	public boolean finish() {
		IFile file = createNewFile();
		if (file == null)
			return false;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page != null) {
			try {
				IDE.openEditor(page, file);
			} catch (PartInitException e) {
				// the file exists; it just did not open
			}
		}
		return true;
	}
}

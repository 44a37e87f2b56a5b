/*
 * Wizard page where the user enters the new JSP file's folder and name. Each edit of either field
 * runs validate. validate writes the entries straight into the shared JSPRegionData, which the
 * code generator later reads, and turns the page's error message and completeness on or off.
 */
package com.ibm.etools.webtools.wizards.jspwizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** The JSP file wizard's page: folder (workspace path) and file name of the new file. */
public class JSPFilePage extends WizardPage {
	private final JSPRegionData data;
	private Text folderText;
	private Text nameText;

	public JSPFilePage(JSPRegionData data) {
		super("JSPFilePage"); //$NON-NLS-1$
		this.data = data;
		setTitle("JSP File"); //$NON-NLS-1$
		setDescription("Specify the folder and the name of the new JSP file."); //$NON-NLS-1$
		// The page stays incomplete until validate finds an existing folder and a free file name.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout(2, false));
		new Label(c, SWT.NONE).setText("&Folder:"); //$NON-NLS-1$
		folderText = new Text(c, SWT.BORDER);
		folderText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// This is the folder the wizard took from the selection, if there was one.
		IContainer f = data.getDestinationFolder();
		if (f != null)
			folderText.setText(f.getFullPath().toString());
		new Label(c, SWT.NONE).setText("File &name:"); //$NON-NLS-1$
		nameText = new Text(c, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		folderText.addModifyListener(e -> validate());
		nameText.addModifyListener(e -> validate());
		setControl(c);
		// Running validate once here shows the first missing entry before the user types anything.
		validate();
	}

	/** Copies the fields into the region data; complete when the folder exists and the file does not. */
	void validate() {
		String path = folderText.getText().trim();
		// The path is a full workspace path such as "/proj/WebContent". A path that is empty or
		// names nothing gives null.
		IResource r = path.length() == 0 ? null : ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(path));
		// A path of "/" finds the workspace root, which is a container but cannot hold files, so
		// it counts as no folder.
		data.setDestinationFolder(r instanceof IContainer && r.getType() != IResource.ROOT ? (IContainer) r : null);
		// The raw text is stored, but the checks below read getJSPFileName, so "index" is checked
		// as "index.jsp".
		data.setJSPFileName(nameText.getText());
		String error = null;
		if (data.getDestinationFolder() == null)
			error = path.length() == 0 ? "Enter a folder." : "The folder " + path + " does not exist."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		else if (data.getJSPFileName().length() == 0)
			error = "Enter a file name."; //$NON-NLS-1$
		else if (data.getDestinationFolder().findMember(data.getJSPFileName()) != null)
			error = "The file " + data.getJSPFileName() + " already exists."; //$NON-NLS-1$ //$NON-NLS-2$
		// Passing null clears any error message left by an earlier check.
		setErrorMessage(error);
		setPageComplete(error == null);
	}
}

/*
 * Wizard page for creating a new CSS file, with an added choice between linking and importing it.
 * The constructor takes the project of the first selected resource. createControl appends a
 * Link/Import radio pair below the standard file controls, and isLink reports the choice. When a
 * project is known, validatePage adds two checks to the standard ones: the target folder must be
 * in that project and under its web document root.
 */
package com.ibm.etools.webedit.css.dialogs;

import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class NewCSSCreatePage extends WizardNewFileCreationPage {
	protected Label fLabelType;
	protected Button fLink;
	protected Button fImport;
	protected IProject project;

	// flag for link
	private boolean fEnableLink;
	// initial type flag
	private boolean fTypeLink;

	static final String RS_LABEL_NAME = "CSSNewImportDialog_FileLabel";

	public NewCSSCreatePage(IStructuredSelection selection, boolean enableLink) {
		super(ResourceHandler.CSSNewImportDialog_Title, selection);
		this.fEnableLink = enableLink;
		setTitle(ResourceHandler.CSSNewImportDialog_Title);
		setDescription(ResourceHandler.CSSNewImportDialog_Description);

		// get current project
		if (selection != null && selection.size() > 0) {
			// The first selected element is cast to a resource; its project becomes the one the
			// new file must stay in.
			IResource res = (IResource) selection.getFirstElement();
			this.project = res.getProject();
		}
	}

	public void createControl(Composite parent) {
		super.createControl(parent);

		Composite outer = (Composite) getControl();
		PlatformUI.getWorkbench().getHelpSystem().setHelp(outer, "com.ibm.etools.webedit.core.cssu5000");

		Composite composite = new Composite(outer, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 450;
		composite.setLayoutData(data);

		fLabelType = new Label(composite, SWT.LEFT | SWT.WRAP);
		fLabelType.setText(ResourceHandler.CSSNewImportDialog_LabelType);
		// The radios go in a nested two-column composite that takes the outer grid's second cell,
		// beside the type label.
		composite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fLink = new Button(composite, SWT.RADIO);
		fLink.setText(ResourceHandler.CSSNewImportDialog_RadioLink);

		fImport = new Button(composite, SWT.RADIO);
		fImport.setText(ResourceHandler.CSSNewImportDialog_RadioImport);

		if (fEnableLink) {
			fLink.setSelection(true);
		} else {
			fLink.setEnabled(false);
			fImport.setEnabled(false);
			// set prespecified type
			if (fTypeLink) {
				fLink.setSelection(true);
			} else {
				fImport.setSelection(true);
			}
		}
	}

	public boolean isLink() {
		// Returns false once the page's controls are disposed, whatever had been selected.
		if (fLink != null && !fLink.isDisposed() && fLink.getSelection()) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean validatePage() {
		boolean ret = super.validatePage();
		if (!ret) {
			return ret;
		}
		// With no project from the selection, only the standard checks apply.
		if (project != null) {
			IPath containerPath = getContainerFullPath();
			// The first segment of the container path names its project, so '/Web/WebContent/css'
			// must belong to the project named 'Web'.
			if (containerPath != null && containerPath.segmentCount() > 0 && !project.equals(ResourcesPlugin.getWorkspace().getRoot().getProject(containerPath.segment(0)))) {
				Object[] args = {this.project.getName()};
				setErrorMessage(MessageFormat.format(ResourceHandler.CSSNewImportDialog_WarningWrongProject, args));
				return false;
			}
			IPath root = null;
			WebComponent webComp = null;
			try {
				webComp = new WebComponent(containerPath);
				// The web component is disposed in finally even if getting the document root
				// throws.
				root = webComp.getDocumentRoot();
			} finally {
				if (webComp != null)
					webComp.dispose();
			}
			if (root != null) {
				// The document root is a file-system location, so it is mapped to a workspace path
				// before comparing it with the container path.
				root = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(root).getFullPath();
			}
			// The container must be the document root or inside it, for example
			// '/Web/WebContent/css' under '/Web/WebContent'.
			if (root != null && !root.isPrefixOf(containerPath)) {
				Object[] args = {root};
				setErrorMessage(MessageFormat.format(ResourceHandler.CSSNewImportDialog_WarningWrongFolder, args));
				return false;
			}
		}
		return true;
	}

	/**
	 * Read only in createControl and only when linking is disabled, so it must be called before
	 * the page's controls are built.
	 */
	public void setTypeLink(boolean typeLink) {
		this.fTypeLink = typeLink;
	}
}

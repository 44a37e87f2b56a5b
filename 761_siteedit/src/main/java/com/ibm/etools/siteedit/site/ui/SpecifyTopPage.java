/*
 * A wizard page where the user chooses a site's top page, either preset through setTopPage or
 * picked with a Browse button from a workspace file chooser. calcResource turns the chosen
 * resource into its project and a root-relative path built by UrlUtil. It stores both in fields
 * that getProject and getFilePath return. The text field only displays the computed path. The page
 * is marked complete from the start, even with no file chosen.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.FileUtil;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.UrlUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.FileFieldEditor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class SpecifyTopPage extends WizardPage {

	private FileFieldEditor fileSelection;
	private Text fileField;
	private Button browseButton;

	private IProject project = null;
	private String pathStr;

	private Label topPageLabel;

	private IFile topFile = null;

	protected SpecifyTopPage(String pageName) {
		super(pageName);
		setTitle(MessageUtil.getString("ImportSite.title"));
		setDescription(MessageUtil.getString("ImportSite.description"));
		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("wsd_import_wiz.gif"));//$NON-NLS-1$
	}

	/**
	 * Passes title and image to the superclass, but the image is then replaced by the same fixed
	 * banner the other constructor uses.
	 */
	protected SpecifyTopPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		setTitle(title);
		setDescription(MessageUtil.getString("ImportSite.description"));
		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("wsd_import_wiz.gif"));//$NON-NLS-1$
	}

	/**
	 * Only takes effect if called before createControl, which reads topFile once to prefill the
	 * field.
	 */
	public void setTopPage(IFile file) {
		topFile = file;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = DialogUtil.createComposite(parent, 3);

		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(layoutData);

		topPageLabel = DialogUtil.createLabel(composite, MessageUtil.getString("ImportSite.topPageLabel"));

		fileField = new Text(composite, SWT.BORDER | SWT.SINGLE);
		fileField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		browseButton = DialogUtil.createPushButton(composite, MessageUtil.getString("ImportSite.browse"));
		browseButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// A single wildcard filter is handed to the workspace file chooser.
				String[] filters = { "*.*" };
				IResource res = FileUtil.selectWorkspaceFile(getShell(), filters);
				// calcResource ignores a null result from a cancelled chooser, so the previous
				// path stays. The null check on pathStr avoids passing null to Text.setText, which
				// SWT rejects with an exception.
				calcResource(res);
				if (pathStr != null)
					fileField.setText(pathStr);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}

		});

		// A preset top file fills the project, the path and the text field without the user
		// browsing.
		if (topFile != null) {
			calcResource(topFile);
			if (pathStr != null)
				fileField.setText(pathStr);
		}

		// Complete even when pathStr is still null, so callers must handle a missing path.
		setPageComplete(true);
		setControl(composite);
	}

	/**
	 * Overwrites project and pathStr on each non-null call. For example, picking a second file
	 * from another project replaces both values.
	 */
	private void calcResource(IResource res) {
		if (res == null)
			return;
		IPath path = res.getLocation();
		project = res.getProject();
		UrlUtil urlUtil = new UrlUtil(project);

		// CAUTION: we do relative path from the top
		pathStr = urlUtil.getRootRelativePath(path);
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * Returns the path last computed by calcResource. Text typed directly into fileField is not
	 * read back, and the value is null until a resource has been chosen.
	 */
	public String getFilePath() {
		return pathStr;
	}

}

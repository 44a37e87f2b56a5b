/*
 * Builds a wizard page that collects three things: extra JAR or ZIP paths, free-text translation
 * options, and a long-package-name checkbox. createControl builds the widgets, and the getters
 * read them, so createControl must run before any getter is called. The Add button opens a
 * multi-select file dialog and appends each chosen file to the list, joined to the dialog's
 * directory. The Remove button deletes the selected entries and is enabled only while the list
 * holds items. getLongpkgnameSetting reports the checkbox as the string "true" or "false".
 */
package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.io.File;

import org.eclipse.jdt.ui.wizards.NewTypeWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class AdvancedWizardPage extends NewTypeWizardPage {
	public static final String copyright = "(c) Copyright Acme Widgets 2003.";
	private static final String PAGE_NAME = "AdvancedWizardPage";
	protected FileDialog fileDialog;
	protected List jarList;
	protected Button addBtn, removeBtn;
	protected Button longpkgname;
	protected Text translationOpts;

	public AdvancedWizardPage() {
		// The true argument makes NewTypeWizardPage treat the type as a class rather than an
		// interface.
		super(true, PAGE_NAME);
		setTitle(ResourceHandler.getString("AdvancedWizard.title")); //$NON-NLS-1$
		setDescription(ResourceHandler.getString("AdvancedWizard.description")); //$NON-NLS-1$
	}

	/**
	 * @see WizardPage#createControl
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());

		// Set help for the page
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.sqlj.new_sqlj_advanced");

		// The JAR list panel and the properties panel stack vertically, because the container's
		// default GridLayout has a single column.
		createJarList(container);
		createProjectProps(container);

		// Registers the container as this page's control, so the wizard can show it.
		setControl(container);
	}

	// Creates list box with add/remove buttons.
	public void createJarList(Composite composite) {
		Composite parent = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The label spans all three columns in the first row, and the list, the buttons panel and
		// the filler fill the three cells of the second row.
		layout.numColumns = 3;
		parent.setLayout(layout);

		// Layout data for list label
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL);
		gd.horizontalSpan = 3;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;

		// List label
		Label listLabel = new Label(parent, SWT.NONE);
		listLabel.setText(ResourceHandler.getString("AdvancedWizard.SqljAdditionalJARs")); //$NON-NLS-1$
		listLabel.setLayoutData(gd);

		// List
		gd = new GridData();
		gd.heightHint = 100;
		gd.widthHint = 300;
		jarList = new List(parent, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
		jarList.setLayoutData(gd);

		// Panel to hold add/remove buttons
		GridLayout buttonsLayout = new GridLayout();
		GridData buttonsGD = new GridData();
		buttonsGD.verticalAlignment = GridData.BEGINNING;
		Composite buttons = new Composite(parent, SWT.NONE);
		buttons.setLayout(buttonsLayout);
		buttons.setLayoutData(buttonsGD);

		// Add button
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		addBtn = new Button(buttons, SWT.PUSH);
		addBtn.setText(ResourceHandler.getString("AdvancedWizard.addButton")); //$NON-NLS-1$
		addBtn.setLayoutData(gd);
		addBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// SWT.MULTI lets the user pick several files at once, and the dialog is parented
				// to the active workbench window's shell.
				fileDialog = new FileDialog(SQLJPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.OPEN | SWT.MULTI);
				fileDialog.setText(ResourceHandler.getString("AdvancedWizard.jarfiles")); //$NON-NLS-1$
				final String[] extensions = new String[3];
				// The first filter lists both .jar and .zip files, because a semicolon separates
				// patterns within one filter.
				extensions[0] = "*.jar;*.zip";
				extensions[1] = "*.zip";
				extensions[2] = "*.*";
				fileDialog.setFilterExtensions(extensions);

				fileDialog.open();
				// getFileNames returns bare names, so each one is prefixed with the filter path.
				// For example, path "/lib" and file "a.jar" give "/lib" + File.separator +
				// "a.jar".
				String path = fileDialog.getFilterPath();
				String[] files = fileDialog.getFileNames();

				if (files != null)
					for (int i = 0; i < files.length; i++)
						jarList.add(path + File.separator + files[i]);

				// Remove starts disabled, so it is enabled here once at least one entry exists.
				if (jarList.getItemCount() != 0)
					removeBtn.setEnabled(true);
			}
		});

		// Remove button
		gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		removeBtn = new Button(buttons, SWT.PUSH);
		removeBtn.setText(ResourceHandler.getString("AdvancedWizard.removeButton")); //$NON-NLS-1$
		removeBtn.setEnabled(false);
		removeBtn.setLayoutData(gd);
		removeBtn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// All selected indices are removed in one call.
				int[] index = jarList.getSelectionIndices();
				jarList.remove(index);

				// Disables Remove again when the last entry is gone.
				if (jarList.getItemCount() == 0)
					removeBtn.setEnabled(false);
			}
		});

		// Spacing between list and edit controls
		Label filler = new Label(parent, SWT.NONE);
		filler.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));
	}

	public String[] getJarList() {
		// Returns entries in the order they were added; the Add handler never checks for
		// duplicates, so the same path can appear more than once.
		return jarList.getItems();
	}

	protected void createProjectProps(Composite parent) {
		Composite propsPanel = new Composite(parent, SWT.NONE);
		GridLayout propsPanelLayout = new GridLayout();
		// The label and the text field share one row.
		propsPanelLayout.numColumns = 2;
		propsPanel.setLayout(propsPanelLayout);
		GridData propsPanelgd = new GridData(GridData.GRAB_HORIZONTAL);
		propsPanelgd.grabExcessHorizontalSpace = true;
		propsPanel.setLayoutData(propsPanelgd);

		Label label = new Label(propsPanel, SWT.LEFT);
		label.setText(ResourceHandler.getString("SQLJProperties.TranslationOptions"));

		translationOpts = new Text(propsPanel, SWT.BORDER | SWT.SINGLE);
		translationOpts.setEditable(true);
		GridData gd = new GridData(GridData.GRAB_HORIZONTAL);
		gd.grabExcessHorizontalSpace = true;
		translationOpts.setLayoutData(gd);

		// The checkbox is parented to the outer container rather than propsPanel, so it sits below
		// the options row.
		longpkgname = new Button(parent, SWT.CHECK);
		{
			GridData longpkgnamelayout = new GridData();
			longpkgnamelayout.horizontalSpan = 2;
			longpkgname.setLayoutData(longpkgnamelayout);
		}
		longpkgname.setText(ResourceHandler.getString("SQLJProperties.Maxpkgsize"));

	}

	public String getTranslationOptions() {
		// Returns the text exactly as typed, with no trimming or parsing.
		return translationOpts.getText();
	}

	public String getLongpkgnameSetting() {
		// Returns "false" when the checkbox was never created or is unchecked.
		if (longpkgname != null && longpkgname.getSelection())
			return "true";
		else
			return "false";
	}
}

package com.ibm.etools.sca.internal.ui.preferences;

import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;

/**
 * Implements an Import and Export Preference page for SCA archives.
 */
public class ImportExportPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public static final String INFOPOP_IMPORTEXPORT_PREFERENCES = "com.ibm.etools.sca.ui.IMPORTEXPORT_PREFERENCES";

	/**
	 * Preferred operations on export to and import from archive files
	 */
	protected ImportExportPreferences importExportPreferences = new ImportExportPreferences();
	
	/**
	 * Button for signalling whether the user wishes archive files that already exist
	 * be overwritten without prompting them for permission 
	 */
	protected Button overwriteExistingArchiveFileCheckbox;
	
	/**
	 * button for signalling whether user wishes existing files to be overwritten without permission from them
	 */
	protected Button overwriteExistingResourcesCheckbox;
	
	/**
	 * button for signalling whether the users wishes composite files to be imported into the workspace during import operations 
	 */
	protected Button importCompositeDiagramFilesCheckbox;
	
	/**
	 * set user's preference for composite diagram export
	 */
	protected Button exportCompositeDiagramFilesCheckbox;
	
	/**
	 * Button for signalling whether the user desires archives 
	 * exported to be compressed 
	 */
	protected Button useArchiveCompressionCheckbox;
	
	/**
	 * Button for signalling whether the user desires generated source code
	 * to be placed in the archive when there is an exposure
	 */
	protected Button exportSourceCodeCheckbox;
	
	/**
	 * Create preferences page.
	 */
	protected Control createContents(Composite parent) {
		// Must run before the DLU conversions below, which rely on the font metrics captured here.
		initializeDialogUnits(parent);
		
		Composite composite = new Composite(parent, SWT.NONE);
		// Help is attached to the parent, not to the new composite.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, INFOPOP_IMPORTEXPORT_PREFERENCES); 
				
		//Set layout
		GridLayout layout = new GridLayout();
		// Spacing comes from dialog units, so it scales with the dialog font.
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 1;
		composite.setLayout(layout);
		
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL
				| GridData.GRAB_HORIZONTAL);
		composite.setLayoutData(data);

		//Create UI for the export options
		createArchiveExportOptionsGroup(composite);
		
		//Create UI for the import options
		createArchiveImportOptionsGroup(composite);

		// Applied after all controls exist, so every checkbox receives the dialog font.
		Dialog.applyDialogFont(composite);

		return composite;
	}
	
	/**
	 * Creates the preference group for archive export options.
	 * @param parent
	 */
	protected void createArchiveExportOptionsGroup(Composite parent) {
		Group projectGroup = new Group(parent, SWT.NONE);
		GridData griddata = new GridData(GridData.FILL_HORIZONTAL);
		GridLayout gridlayout = new GridLayout();
		gridlayout.numColumns = 2;
		projectGroup.setLayout(gridlayout);
		projectGroup.setLayoutData(griddata);
		projectGroup.setText(PreferencesMessages.SCA_EXPORT_GROUP);
		
		Composite optionsComposite = new Composite(projectGroup, SWT.NONE);
		GridLayout layout = new GridLayout();
		optionsComposite.setLayout(layout);
		optionsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
		
		createArchiveExportOptionsGroupButtons(optionsComposite);
	}
	
	protected void createArchiveExportOptionsGroupButtons(Composite parent) {
		Font font = parent.getFont();
		// Two equal columns: the left holds compression, overwrite and source options, and the
		// right holds the options added by createAdditionalExportOptions.
		parent.setLayout(new GridLayout(2, true));
		Composite left = new Composite(parent, SWT.NONE);
		left.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
		left.setLayout(new GridLayout(1, true));
		
		//the checkbox for use archive compression preference
		useArchiveCompressionCheckbox = new Button(left, SWT.CHECK | SWT.LEFT);
		useArchiveCompressionCheckbox.setText(PreferencesMessages.SCA_COMPRESS_ARCHIVE_CHECKBOX_TEXT);
		useArchiveCompressionCheckbox.setFont(font);
		// Each checkbox starts from the value stored now, not from the defaults.
		useArchiveCompressionCheckbox.setSelection(importExportPreferences.getCompressArchivePref());
		
		//the checkbox for overwrite existing files preference
		overwriteExistingArchiveFileCheckbox = new Button(left, SWT.CHECK | SWT.LEFT);
		overwriteExistingArchiveFileCheckbox.setText(PreferencesMessages.SCA_OVERWRITE_FILES_WITHOUT_WARNING_LABEL_TEXT);
		overwriteExistingArchiveFileCheckbox.setFont(font);
		overwriteExistingArchiveFileCheckbox.setSelection(importExportPreferences.getOverwriteArchiveWithoutWarningPref());
		
		//checkbox for export source code to archive preference
		exportSourceCodeCheckbox = new Button(left, SWT.CHECK | SWT.LEFT);
		exportSourceCodeCheckbox.setText(PreferencesMessages.SCA_EXPORT_SOURCE_CHECKBOX_TEXT);
		exportSourceCodeCheckbox.setFont(font);
		exportSourceCodeCheckbox.setSelection(importExportPreferences.getExportSourceCodePref());	
		
		
		Composite right = new Composite(parent, SWT.NONE);
		right.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
		right.setLayout(new GridLayout(1, true));
		
		//creates the checkbox for exporting composite diagram files into the archive
		createAdditionalExportOptions(right, font); 
	}
	
	/**
	 * Protected hook that fills the right column; an override must still create
	 * exportCompositeDiagramFilesCheckbox, because performDefaults and performOk use it without a
	 * null check.
	 */
	protected void createAdditionalExportOptions(Composite optionsGroup, Font font){
		//the checkbox for the export composite diagram files preference
		exportCompositeDiagramFilesCheckbox = new Button(optionsGroup, SWT.CHECK | SWT.LEFT);
		exportCompositeDiagramFilesCheckbox.setText(PreferencesMessages.SCA_EXPORT_COMPOSITE_FILES_MESSAGE);
		exportCompositeDiagramFilesCheckbox.setFont(font);
		exportCompositeDiagramFilesCheckbox.setSelection(importExportPreferences.getExportDiagramFilesPref()); 
	}
	/**
	 * Creates the preference group for archive import options.
	 * @param parent
	 */
	protected void createArchiveImportOptionsGroup(Composite parent) {
		// The plugin id is passed to UIUtils as given; the import group is built through it, while
		// the export group is built directly.
		UIUtils folderUtils = new UIUtils("com.ibm.etools.sca.ui"); //$NON-NLS-1$
		
		Group projectGroup = folderUtils.createGroup(parent, PreferencesMessages.SCA_ARCHIVE_IMPORT_PREFS_OPTIONS_GROUP_TITLE, null, null);		

		Composite optionsComposite = new Composite(projectGroup, SWT.NONE);
		GridLayout layout = new GridLayout();
		optionsComposite.setLayout(layout);
		optionsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL)); 
		
		createArchiveImportOptionsGroupButtons(optionsComposite);
	}
	
	protected void createArchiveImportOptionsGroupButtons(Composite optionsGroup) {
		Font font = optionsGroup.getFont();
		optionsGroup.setLayout(new GridLayout(2, true));
		
		Composite left = new Composite(optionsGroup, SWT.NONE);

		left.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
		left.setLayout(new GridLayout(1, true));
		
		//the checkbox for overwrite existing files preference
		overwriteExistingResourcesCheckbox = new Button(left, SWT.CHECK | SWT.LEFT);
		overwriteExistingResourcesCheckbox.setText(PreferencesMessages.SCA_OVERWRITE_EXISTING_PROJECT_RESOURCES_WITHOUT_WARNING_LABEL_TEXT);
		overwriteExistingResourcesCheckbox.setFont(font);
		overwriteExistingResourcesCheckbox.setSelection(importExportPreferences.getOverwriteExistingResourcesWarningPref());

		Composite right = new Composite(optionsGroup, SWT.NONE);
		right.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, true, false));
		right.setLayout(new GridLayout(1, true));
		
		//creates the checkbox for importing composite diagram files from the archive
		createAdditionalImportOptions(right, font);
	}
	
	/**
	 * Protected hook; an override must still set importCompositeDiagramFilesCheckbox, which
	 * performDefaults and performOk read.
	 */
	protected void createAdditionalImportOptions(Composite optionsGroup, Font font){
		//the checkbox for whether imported archives should have image files included 
		importCompositeDiagramFilesCheckbox = new Button(optionsGroup, SWT.CHECK | SWT.LEFT);
		importCompositeDiagramFilesCheckbox.setText(PreferencesMessages.SCA_IMPORT_COMPOSITE_FILES_MESSAGE);
		importCompositeDiagramFilesCheckbox.setFont(font);
		importCompositeDiagramFilesCheckbox.setSelection(importExportPreferences.getImportDiagramFilesPref());
		
	}
	
	public void init(IWorkbench workbench) {
	
	}
	
	/**
	 * <p>Perform defaults when Defaulted button is pressed</p>
	 *
	 */
	@Override
	protected void performDefaults() {
		// This only resets the checkboxes; the store changes only when performOk runs.
		overwriteExistingArchiveFileCheckbox.setSelection(importExportPreferences.getDefaultOverwriteArchiveWithoutWarningPref());
		exportCompositeDiagramFilesCheckbox.setSelection(importExportPreferences.getDefaultExportDiagramFilesPref());
		useArchiveCompressionCheckbox.setSelection(importExportPreferences.getDefaultCompressArchivePref());
		exportSourceCodeCheckbox.setSelection(importExportPreferences.getDefaultExportSourceCodePref());
		importCompositeDiagramFilesCheckbox.setSelection(importExportPreferences.getDefaultImportDiagramFilesPref());
		// The overwrite checkbox is reset from the import diagram files default. Both defaults are
		// currently false.
		overwriteExistingResourcesCheckbox.setSelection(importExportPreferences.getDefaultImportDiagramFilesPref());
		super.performDefaults();
	}
	
	@Override
	public boolean performOk(){
		
		importExportPreferences.setOverwriteArchiveWithoutWarningPref(overwriteExistingArchiveFileCheckbox.getSelection());
		importExportPreferences.setExportDiagramFilesPref(exportCompositeDiagramFilesCheckbox.getSelection());
		importExportPreferences.setCompressArchivePref(useArchiveCompressionCheckbox.getSelection());
		importExportPreferences.setExportSourceCodePref(exportSourceCodeCheckbox.getSelection());
		importExportPreferences.setImportDiagramFilesPref(importCompositeDiagramFilesCheckbox.getSelection());
		importExportPreferences.setOverwriteExistingResourcesWithoutWarningPref(overwriteExistingResourcesCheckbox.getSelection());
		// Always accepts; no check is made before closing.
		return true;
	}
}

/*
 * Provides the first import page, which asks for a source directory through a combo box that keeps
 * a history of earlier entries. The history is stored in the wizard's dialog settings, in the
 * section and under the key named by the constants below. Each time the page is shown, the history
 * is restored and the entry is checked. When the page is hidden, the updated list is saved. The
 * page counts as complete only when the text names an existing directory.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingImagePlugin;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.wizard.common.ComboGroupWithDialogSettings;
import com.ibm.etools.webfacing.wizard.common.IComboGroup;

import java.io.File;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WebFacingImportWizardPage1 extends WizardPage implements IComboGroup {

	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2003 all rights reserved"); //$NON-NLS-1$
	/**
	 * Renaming this section or the key below drops any history users have already saved.
	 */
	private static String PROJECT_MIGRATION_SECTION = "ProjectMigration"; //$NON-NLS-1$
	private static String MIGRATE_FROM_DIRECTORY_KEY = "FromDirectory"; //$NON-NLS-1$
	private ResourceBundle res;
	
	/*
	 * The directory entry field with its history combo; the only entry on this page.
	 */
	private ComboGroupWithDialogSettings gpDirList = null;
	private IDialogSettings settings;
	private boolean first_time = true;
	
	protected WebFacingImportWizardPage1(String pageName) {
		super(pageName);
		res = WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
		setImageDescriptor(WebFacingImagePlugin.create(
		"full/wizban/createwebfacingprj_import_wiz.gif")); //$NON-NLS-1$
	}

	/**
	 * Unlike the other constructor, this one sets no wizard banner image.
	 */
	protected WebFacingImportWizardPage1(
		String pageName,
		String title,
		ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
		res = WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
	}
	
	/*
	 * Builds page #1 of the import wizard: a label above the directory entry group.
	 */
	public void createControl(Composite parent) {
		// create								
		Composite entryArea = new Composite(parent, SWT.NONE);
		entryArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout pageLayout = new GridLayout();
		pageLayout.numColumns = 3;
		pageLayout.horizontalSpacing = 10;
		pageLayout.marginWidth = 10;
		entryArea.setLayout(pageLayout);
		
		Label l = new Label(entryArea, SWT.NONE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gd.horizontalSpan = 3;
		l.setLayoutData(gd);
		l.setText(res.getString("WebFacing.Import.page1.label1")); //$NON-NLS-1$

		// The page passes itself to the combo group as that group's IComboGroup.
		gpDirList = new ComboGroupWithDialogSettings(
			entryArea,
			res.getString("WebFacing.Import.page1.label2"), //$NON-NLS-1$
			this);

		// The page starts incomplete, so it cannot be finished before validateInput has seen a
		// real directory.
		setPageComplete(false);
		setControl(entryArea);
	}

	public ComboGroupWithDialogSettings getTextField() {
		return gpDirList;
	}
	
	public void setVisible(boolean flag){
		super.setVisible(flag);
		if (flag){
			// The section is null until a history has been saved once; in that case nothing is
			// restored or validated here.
			settings = getDialogSettings().getSection(PROJECT_MIGRATION_SECTION);
			if (settings != null){
				gpDirList.populateComboHistory(settings,MIGRATE_FROM_DIRECTORY_KEY);
				validateInput();
			}
			gpDirList.setFocus();
		} else{
			// Settings are written only when addValueToCombo returns true, and the section is
			// created the first time it is needed.
			if (gpDirList.addValueToCombo()){
				if (settings == null) {
					settings = getDialogSettings().addNewSection(PROJECT_MIGRATION_SECTION);
				}
				if (settings != null){
					settings.put(MIGRATE_FROM_DIRECTORY_KEY,gpDirList.getUpdatedComboList());
				}
			}
		}
	}
	
	/*
	 * The page is complete only when the entered text names an existing directory.
	 */
	public void validateInput() {
		String projName = gpDirList.getText();
		// The flag is cleared first, so every early return below leaves the page incomplete.
		setPageComplete(false);
		if (projName == null) return;
		// Entries shorter than two characters are rejected; for example "/" fails here even though
		// it names a directory.
		if (projName.length() < 2) return;
		
		try {
			File nameTest = new File(projName);
			// A path that names an ordinary file, or nothing at all, leaves the page incomplete.
			if(nameTest.isDirectory()){
				setPageComplete(true);			
			}
		} catch (Exception e) {
			// If checking the path throws, the error is logged and the page stays incomplete.
			WFTrace.logError("ComboGroupWithDialogSettings - validateEntry()", e); //$NON-NLS-1$
		}
	}
	
	public void doTraverse() {
	}
}

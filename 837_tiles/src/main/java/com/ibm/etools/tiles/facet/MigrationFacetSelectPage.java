/*
 * Wizard page for the Tiles facet install that asks, through two radio buttons, whether all files
 * should be migrated. The choice is kept in a field while the page is shown. setConfig must supply
 * the data model before transferStateToConfig copies that choice into the MIGRATE_FILES property.
 */
package com.ibm.etools.tiles.facet;

import com.ibm.etools.tiles.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

//TODO: NLS strings
public final class MigrationFacetSelectPage extends AbstractFacetWizardPage implements ITilesFacetInstallDataModelProperties{
	
	private IDataModel dataModel;
	/**
	 * Null until a radio button is picked; null counts as false when it is written to the data
	 * model.
	 */
	private Boolean migrateAllFiles;
	
	public MigrationFacetSelectPage() {
		super("com.ibm.etools.tiles.facet.Test");
		setTitle(ResourceHandler.MigrationFacetSelectPage_1);
	}
	
	/**
	 * Creates the page asking whether all files should be migrated
	 */
	public void createControl(Composite parent) {
		Composite migrationPage = new Composite(parent, SWT.NONE);
		
		migrationPage.setLayout(new RowLayout(SWT.VERTICAL));
		
		Label label = new Label(migrationPage, SWT.LEFT);
		label.setText(ResourceHandler.MigrationFacetSelectPage_2); //$NON-NLS-1$
		
		RowLayout rowLayout = new RowLayout(SWT.VERTICAL);
		rowLayout.marginLeft = 40;
		
		Composite optionPage = new Composite(migrationPage,SWT.NONE);
		FillLayout fl = new FillLayout(SWT.VERTICAL);
		optionPage.setLayout(fl);
		
		// The row layout replaces the fill layout set just above, so the options stack vertically
		// with a 40-pixel left indent.
		optionPage.setLayout(rowLayout);
		Button no = new Button(optionPage, SWT.RADIO);
		no.setText(ResourceHandler.MigrationFacetSelectPage_4);
		
		Button yes = new Button(optionPage, SWT.RADIO);
		yes.setText(ResourceHandler.MigrationFacetSelectPage_3);
	
		setControl(migrationPage);
		
		
		yes.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				migrateAllFiles = true;
			}
		});
		
       no.addSelectionListener(new SelectionAdapter() {
           public void widgetSelected(SelectionEvent e) {
        	   migrateAllFiles = false;
			}
		});

	}
	
	/**
	 * Will set MigrationFacetSelectPage wizard data model
	 */
	public void setConfig(Object config) {
		// The config must be an IDataModel; any other object fails this cast with a
		// ClassCastException.
		dataModel = (IDataModel)config;
	}
	
	@Override
	public void transferStateToConfig() {
		
		// Only an explicit Yes choice writes true; No, or no choice at all, writes false.
		dataModel.setBooleanProperty(MIGRATE_FILES, migrateAllFiles != null && migrateAllFiles);
		super.transferStateToConfig();
	}
}

/*
 * Runs an Eclipse import wizard with two pages whose Finish step migrates each project the user
 * checked on the second page. Row i of that page's table is paired with element i of its data
 * vector to find the project. Each checked project goes to the first registered migration
 * extension whose project type matches, ignoring case, or else to the default MigrateProject. Each
 * migration runs through the wizard container, and afterwards the workspace is refreshed.
 */
package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.WebfacingModelManager;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IOverrideMigration;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;

import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

public class WebFacingImportWizard extends Wizard implements IImportWizard {
	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2004 all rights reserved"); //$NON-NLS-1$
	private ResourceBundle res;
	private WebFacingImportWizardPage2 page2;

	public WebFacingImportWizard() {
		super();
		// Needed because processItems runs each migration through getContainer().run, which
		// reports into the wizard's progress monitor.
		setNeedsProgressMonitor(true);
		res = WebFacingPlugin.loadResourceBundle("webfacingview"); //$NON-NLS-1$
		setDialogSettings(WebFacingPlugin.getPlugin().getDialogSettings());

	}
	/**
	 * Always returns true, so the wizard closes even when a migration failed; processItems logs
	 * its exceptions instead of passing them on.
	 */
	public boolean performFinish() {
		processItems();
		return true;
	}

	public void init(IWorkbench aWorkbench, IStructuredSelection selection) {
		setWindowTitle(res.getString("WebFacing.Import.Wizard0")); //$NON-NLS-1$
	}
	/**
	 * Adds the required pages to the wizard.
	 */
	public void addPages() {
		WebFacingImportWizardPage1 firstPage = new WebFacingImportWizardPage1("PAGE1");	//$NON-NLS-1$
		firstPage.setTitle(res.getString("WebFacing.Import.Wizard1")); //$NON-NLS-1$
		firstPage.setDescription(res.getString("WebFacing.Import.Wizard2")); //$NON-NLS-1$
		firstPage.setWizard(this);
		addPage(firstPage);

		// Kept in a field because processItems later reads this page's table and data.
		page2 = new WebFacingImportWizardPage2("PAGE2");	//$NON-NLS-1$
		page2.setTitle(res.getString("WebFacing.Import.Wizard1")); //$NON-NLS-1$
		page2.setDescription(res.getString("WebFacing.Import.Wizard2")); //$NON-NLS-1$
		page2.setWizard(this);
		addPage(page2);
	}
	/*
	 * Go through page2 items and process all the checked ones
	 */
	private void processItems(){
		try {
			MigrateProject mp = null;
			// The data vector is indexed in step with the table rows, so both must hold the same
			// projects in the same order.
			Vector projData = page2.getData();
			TableItem[] titems = page2.getTable().getItems();

			for(int i=0; i<titems.length;i++){
				if (!titems[i].getChecked()) continue;
				WebFacingProjectDefinition proj = ((ProjectInfo)projData.elementAt(i)).getProjectDefinition();
				
			Vector overrideWebFMig = ExtensionPointManager.getInstance().getOverrideWebFacingMigrations();
				boolean override = false;
				// The loop stops at the first match, so if two extensions claim the same project
				// type, only the earlier one in the list runs.
				for(int j=0; j<overrideWebFMig.size() && !override; j++){
					IOverrideMigration override1 = (IOverrideMigration)overrideWebFMig.elementAt(j);
					if(override1.getProjectType().equalsIgnoreCase(proj.getProjectType())){
						override = true;
						override1.setPrjInfo((ProjectInfo)projData.elementAt(i));
						override1.setWizard(this);
						// The first two false arguments run the migration on the UI thread without
						// forking and without a cancel button.
						getContainer().run(false, false, override1);
					}
				}
				if(!override){
					mp = new MigrateProject( (ProjectInfo)projData.elementAt(i), this);
					getContainer().run(false,false, mp);

				}
			}
			// Runs even when no row was checked.
			WebfacingModelManager.getWebfacingModelManager().refreshWorkspace(WebFacingPlugin.getPluginWorkbench(),true);
		} catch( Exception e){
			// Any failure ends the loop, so later checked rows are not migrated and the refresh is
			// skipped, while projects already migrated stay migrated.
			WFTrace.logError("Project migration error.",e); //$NON-NLS-1$
		}

	}

}

package com.ibm.etools.webtools.dojo.ui.internal.wizard.projectsetup;

import com.ibm.etools.webtools.dojo.core.internal.projectsetup.model.ProjectSetupWizardModelProvider;
import com.ibm.etools.webtools.dojo.ui.DojoUiPlugin;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.internal.projectsetup.uifactories.DojoSummaryCompositeFactory;
import com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.ui.IFacetWizardPage;
import org.eclipse.wst.common.project.facet.ui.IWizardContext;

/**
 * The Dojo facet wizard page within the project facets wizard.  This is the
 * page which appears in the normal JavaEE projects wizard when the Dojo facet
 * is selected.
 * 
 * The primary differentiation between this page and the ProjectSetupWizard
 * is that this page exists as an embedded page within the faceted project
 * wizard.
 * 
 * This page thus relies on the DojoSummaryCompositeFactory, while the
 * ProjectSetupWizard relies completely on DataModelWizard.  The
 * primary purpose of this page is to display a summary of the Dojo properties
 * which have been configured by the ProjectSetupWizard, and to launch that
 * wizard (in a modal dialog) when the change button is pressed.
 */
public class DojoFacetInstallWizardPage extends EnhancedDataModelWizardPage implements
		IFacetWizardPage {
	/**
	 * The facet install data model handed in as the config
	 */
	private IDataModel facetInstallDataModel = null;
	
	/**
	 * A backup data model, used to restore the facet install data model
	 * when the project setup wizard is cancelled
	 */
	private static IDataModel backupFacetInstallDataModel = null;

	/**
	 * The constructor
	 */
	public DojoFacetInstallWizardPage() {
		super(DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider()), "dojo.facet.install.summary");
		setTitle(Messages.DojoFacetInstallWizardPage_1);
		setImageDescriptor(DojoUiPlugin.imageDescriptorFromPlugin("com.ibm.etools.webtools.dojo.ui", "icons/wizban/dojofacet_wiz.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		setDescription(Messages.DojoFacetInstallWizardPage_2);
	}
	
	public void setConfig(Object config) {
		// The config must be an IDataModel, otherwise this cast throws ClassCastException.
		facetInstallDataModel = (IDataModel)config;
	}
	
	/**
	 * Get the singleton datamodel for this class.  This will always return a non-null value
	 * @return
	 */
	private static IDataModel getSingletonBackupFacetInstallDataModel() {
		// The backup model is created lazily and shared by every instance of this page, since the
		// field is static; a second page open at the same time would overwrite the snapshot.
		if (backupFacetInstallDataModel == null) {
			backupFacetInstallDataModel = DataModelFactory.createDataModel(new ProjectSetupWizardModelProvider());
		}
		
		return backupFacetInstallDataModel;
	}

	/**
	 * Create the top level composite to use as the summary.
	 * @see com.ibm.faceted.project.wizard.contributions.configurations.ui.datamodel.EnhancedDataModelWizardPage#createTopLevelComposite(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Composite createTopLevelComposite(Composite parent) {
		return createSummaryComposite(parent);
	}
	
	/**
	 * Create the summary composite shown by default on this page.
	 * @param parent
	 * @return
	 */
	protected Composite createSummaryComposite(Composite parent) {
		final Composite area = new Composite(parent, SWT.NONE);
		// Fills the width but keeps its natural height, so the summary sits at the top of the
		// page.
		area.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		final StackLayout layout = new StackLayout();
		area.setLayout(layout);
		
		// The summary reads the facet install model passed to setConfig, so setConfig must run
		// before the page controls are created or the factory receives null.
		final DojoSummaryCompositeFactory dojoSummaryFactory = new DojoSummaryCompositeFactory(facetInstallDataModel);
		dojoSummaryFactory.setChangeButtonText(Messages.DojoFacetInstallWizardPage_10);
		
		dojoSummaryFactory.setChangeButtonListener(new SelectionAdapter() {

			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				
				// Copy the current config into the page model, then snapshot that state into the
				// shared backup, so a cancelled wizard can put the config back exactly as it was
				// before the dialog opened.
				ProjectSetupWizardModelProvider.transferDataModelState(facetInstallDataModel, model);
				ProjectSetupWizardModelProvider.transferDataModelState(model, getSingletonBackupFacetInstallDataModel());

				// Change button was clicked, launch dialog here
				final ProjectSetupWizard wiz = new ProjectSetupWizard(getDataModel());
				
				WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wiz);
				dialog.setHelpAvailable(false);
				final int result = dialog.open();
				if (result == Window.OK) {
					// Transfer the model contents from the wizard model to this model
					ProjectSetupWizardModelProvider.transferDataModelState(model, facetInstallDataModel);
					
					// Reset the summary composite
					Composite newSummaryComposite = createSummaryComposite(area);
					// The rebuilt summary goes into the same stacked area, and only the newest
					// child is shown; older summary composites stay in the area, hidden.
					layout.topControl = newSummaryComposite;
					area.layout(true, true);
					
					// now revalidate the page 
					validatePage(false);
				} else if (result == Window.CANCEL) {
					// In this case, we cancelled the wizard, so restore the model
					// to its contents before going into the wizard
					if (getSingletonBackupFacetInstallDataModel() != null) {
						// The backup was filled just before the dialog opened, so this restores
						// the config from that snapshot; the null check always passes because the
						// getter creates the model on demand.
						ProjectSetupWizardModelProvider.transferDataModelState(backupFacetInstallDataModel, facetInstallDataModel);
					}
				}
				
			}
		});
		
		Composite summary = dojoSummaryFactory.createDojoSummaryComposite(area);

		// A StackLayout shows nothing until topControl is set, so the first summary must be made
		// the top control here.
		layout.topControl = summary;
		
		return area;
	}
	
	
	@Override
	public String[] getValidationPropertyNames() {
		// Only this property triggers page validation, and the same name is used by the
		// configuration delegate.
		return new String[] { "ProjectSetupProperties.dojo.is.provided" }; //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.project.facet.ui.IFacetWizardPage#transferStateToConfig()
	 */
	public void transferStateToConfig() {
		// Nothing to do, the config model is updated when the setup wizard finishes
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.project.facet.ui.IFacetWizardPage#setWizardContext(org.eclipse.wst.common.project.facet.ui.IWizardContext)
	 */
	public void setWizardContext(IWizardContext context) {
		// The wizard context is not used
	}
}

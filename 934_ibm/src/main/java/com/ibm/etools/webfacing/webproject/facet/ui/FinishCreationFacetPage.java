package com.ibm.etools.webfacing.webproject.facet.ui;

import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.ui.FinishCreationComposite;
import com.ibm.etools.webfacing.ui.ICompositeHelper;
import com.ibm.etools.webfacing.ui.actions.ViewLogAction;
import com.ibm.etools.webfacing.webproject.facet.IWebfacingFacetDataModelProperties;
import com.ibm.etools.webfacing.webproject.facet.WebfacingFacetInstallDataModelProvider;
import com.ibm.etools.webfacing.wizard.WebFacingHatsWebProjectWizard;
import com.ibm.etools.webfacing.wizard.WebFacingWebProjectWizard;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage;

/**
 * Last wizard page: records the convert-now choice and, on dispose, opens the conversion log for
 * the created project.
 */
public class FinishCreationFacetPage extends     AbstractFacetWizardPage
									 implements  IWebfacingFacetDataModelProperties,
									 			 IDataModelListener,									 			 
									             ICompositeHelper {

	public static final String copyRight = new String ("(C) Copyright Sample Vendor 1999-2006 all rights reserved");
	public FinishCreationComposite mainComp = null; 
	private IDataModel model;
	private WebfacingFacetInstallDataModelProvider provider;
	
	/**
	 * Default constructor:
	 */
	public FinishCreationFacetPage(){
		super("FinishProjectPage");
        setTitle(WFResourceBundle.FINISH_TITLE); 
        setDescription(WFResourceBundle.FINISH_DESP); 
	}

	/**
	 * Runs when the wizard closes, after the superclass has released the page's widgets.
	 */
	public void dispose() {
		super.dispose();
		/*
		 * Get WFProject from provider.  If convert now was selected launch the
		 * ViewLogAction
		 */
		if (provider.getWFProject() ==  null){
			return;
		}
		if (provider.getConvertNow())
			{
			ViewLogAction viewLog = new ViewLogAction();
			// ViewLogAction works on a selection, so the project is wrapped in one before run is
			// called.
			StructuredSelection ss = new StructuredSelection(provider.getWFProject());
			viewLog.selectionChanged(ss);
			// Launch viewLog
			viewLog.run();
			}	
	}
	
	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		mainComp = new FinishCreationComposite(parent, SWT.NONE,this);
		setControl(mainComp);
		// In the main webfacing wizards the page starts incomplete so Finish stays disabled until
		// this page has been shown.
		if (isWebfacingWizard())
			setPageComplete(false);
	}

	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#setConfig(java.lang.Object)
	 */
	public void setConfig(Object config) {
		model = (IDataModel) config;
		provider = (WebfacingFacetInstallDataModelProvider) model.getProperty("IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER"); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelListener#propertyChanged(org.eclipse.wst.common.frameworks.datamodel.DataModelEvent)
	 */
	public void propertyChanged(DataModelEvent event) {
		
	}
	
	/**
	 * @see com.ibm.etools.webfacing.ui.ICompositeHelper#textChanged(org.eclipse.swt.widgets.Widget)
	 */
	public void textChanged(Widget widget) {
		// Only the two radio commands are handled; any other widget leaves the convert-now flag
		// unchanged.
		if (widget.getData() == FinishCreationComposite.CONVERT_NOW_COMMAND)
			provider.setConvertNow(true);
		else if (widget.getData() == FinishCreationComposite.CONVERT_LATER_COMMAND)
			provider.setConvertNow(false);
	}

	/**
	 * Determine whether or not the page is being used in the main webfacing project wizard
	 * @return true if being used by main webfacing project wizard
	 */
	private boolean isWebfacingWizard() {
		if (getWizard() instanceof WebFacingWebProjectWizard || getWizard() instanceof WebFacingHatsWebProjectWizard)
			return true;
		else 
			return false;
	}

	/**
	 * @see org.eclipse.wst.common.project.facet.ui.AbstractFacetWizardPage#setVisible
	 * When this page is shown after the CL command page, the CL commands of that
	 * page are saved to the data model.
	 * 
	 * In the main webfacing project wizard the page is only complete while it is visible.
	 */
	public void setVisible(boolean visible){
		if (visible)
			{
			// When the previous page is the CL command page, its edits are flushed into the model
			// before the user can finish.
			IWizardPage wp = this.getPreviousPage();
			if (wp != null){
				if (wp.getName().equals("CLCommandPage")){ //$NON-NLS-1$
					// The cast relies on only CLCommandFacetPage using the name CLCommandPage.
					CLCommandFacetPage clPage = (CLCommandFacetPage)wp;
					clPage.mainComp.saveCLChanges();
				}					
			}
			if (isWebfacingWizard()) {
				setPageComplete(true);
			}
		} else {
			// Hiding the page marks it incomplete again, so Finish is only possible while this
			// page is showing.
			if (isWebfacingWizard())
				setPageComplete(false);	
		}
		// Called last so the completion state is settled before the page becomes visible or
		// hidden.
		super.setVisible(visible);		
	}

}

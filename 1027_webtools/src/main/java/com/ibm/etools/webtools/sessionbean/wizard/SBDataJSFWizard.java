/*
 * Drives the wizard for adding a session bean to a JSF page. The pages run from reference
 * selection, through an optional context-properties page and method selection, to the inherited
 * parameter and result pages. Navigation is wired by hand in getNextPage and getPreviousPage,
 * which compare the given page against the stored page fields. Both directions ask the shared
 * SBDataModel whether context properties are required, so the properties page is either shown or
 * skipped consistently. The result page is chosen by whether the code-gen model's next model is a
 * list or a single object.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.ejb.ui.insertions.wizards.SessionServiceReferenceSelectionPage;
import com.ibm.etools.ejb.ui.nls.EJBUIResourceHandler;
import com.ibm.etools.j2ee.reference.snippets.wizard.J2EEReferenceContextPropertiesPage;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBWizard;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBWizard.WizardInfo;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.sessionbean.data.internal.SBDataModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

public class SBDataJSFWizard extends MethodInvokingJBWizard {

	protected SessionServiceReferenceSelectionPage fRefSelectionPage;
	protected J2EEReferenceContextPropertiesPage fRefPropertiesPage;
	protected SBMethodSelectionPage fMethodsPage;

	protected SBDataModel fSBData;

	/**
	 * The superclass gets the model's JB data; the full model is kept for navigation decisions and
	 * page construction.
	 */
	public SBDataJSFWizard(SBDataModel model) {
		super(model.getJBData());
		fSBData = model;
	}
	
	/**
	 * Same as the other constructor, but also attaches the JSP to the JB data when that data
	 * exists.
	 */
	public SBDataJSFWizard(SBDataModel model, JSP jsp) {
		super(model.getJBData());
		MethodInvokingJBData jbdata = model.getJBData();
		if (jbdata != null) {
			jbdata.setJSP(jsp);
		}
		fSBData = model;
	}

	public String getId() {
		return "com.ibm.etools.webtools.webtools.sessionbean.wizard.SBDataJSBWizard"; //$NON-NLS-1$
	}
	
	/**
	 * Built once and cached in the inherited field; later calls return the same instance.
	 */
	public WizardInfo getWizardInfo() {
		if(fWizardInfo == null){
			fWizardInfo = new WizardInfo(this);					
			fWizardInfo.fWindowTitle = ResourceHandler.Add_EJB_SessionBean_5;
			fWizardInfo.fDefaultImageDescriptor = J2EEUIPlugin.getDefault().getImageDescriptor("ejb_ref_wiz");  //$NON-NLS-1$				
			fWizardInfo.fParamPageTitle = ResourceHandler.inputForm;
			fWizardInfo.fParamPageDescription = ResourceHandler.configureInputForm;
			fWizardInfo.fResultObjectPageTitle = ResourceHandler.resultsForm;
			fWizardInfo.fResultObjectPageDescription = ResourceHandler.configureResultsForm;
			fWizardInfo.fResultListPageTitle = ResourceHandler.resultsForm;
			fWizardInfo.fResultListPageDescription = ResourceHandler.configureResultsForm;
		}
		return fWizardInfo;
	}
	
	protected IWizardPage createMethodSelectionPage() {
		// The method page shares the same SBDataModel as the reference pages, so selections made
		// earlier are visible to it.
		fMethodsPage = new SBMethodSelectionPage("methods", fSBData);
		fMethodsPage.setTitle(EJBUIResourceHandler.getString(EJBUIResourceHandler.SEL_METHS));
		return fMethodsPage;
	}
	
	/**
	 * Creates the reference selection and context properties pages
	 * which come before the pages common to all subclasses.
	 */
	protected List createLeadingPages() {
		
		// Reference selection is added before context properties, the order in which navigation
		// expects them.
		List pages = new ArrayList(2);
		
		fRefSelectionPage = new SessionServiceReferenceSelectionPage("ejb_ref_selection",
				EJBUIResourceHandler.getString(EJBUIResourceHandler.SEL_REFS), fSBData);
		pages.add(fRefSelectionPage);
		fRefPropertiesPage = new J2EEReferenceContextPropertiesPage("ctx_props",
				EJBUIResourceHandler.getString(EJBUIResourceHandler.ENTER_PROPS), null, fSBData);
		fRefPropertiesPage.setMessage(EJBUIResourceHandler.getString(EJBUIResourceHandler.ENTER_CTX_PROPS));
		pages.add(fRefPropertiesPage);
		return pages;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#getNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		IWizardPage nextPage = null;
		if (page == fRefSelectionPage) {
			// The model's home is cleared each time the wizard moves forward from the reference
			// page.
			fSBData.setHome(null);
			if (fSBData.requiresContextProperties()) {
				nextPage = fRefPropertiesPage;
			} else {
				nextPage = fMethodsPage;
			}
		} else if (page == fRefPropertiesPage) {
			nextPage = fMethodsPage;
		} else if (page == fMethodsPage && fSBData.getJBData().isGenerateUI()) {
			if (fParamPage != null) {
				ICodeGenModel cgModel = fSBData.getJBData().getCgModel();
				fParamPage.setModel(cgModel);
				if (cgModel != null) {
					// A code-gen model with no nodes skips the parameter page and goes straight to
					// the result page.
					if (cgModel.getCodeGenNodes() == null || cgModel.getCodeGenNodes().size() == 0)
						nextPage = getResultPage();
					else 
						nextPage = fParamPage;
				}
			}
		} else if (page == fParamPage) {
			nextPage = getResultPage();
		}
		return nextPage;
	}

	/**
	 * Sets the next model on the chosen page, returning the list page for a list and the object
	 * page otherwise. It returns null when there is no code-gen model or no next model.
	 */
	protected IWizardPage getResultPage() {
		IWizardPage resultPage = null;
		ICodeGenModel cgModel = fSBData.getJBData().getCgModel();
		ICodeGenModel nextModel = (cgModel != null)?cgModel.getNextModel():null;
		if (nextModel != null) {
			if (nextModel.isList()) {
				fResultListPage.setModel(nextModel);
				resultPage = fResultListPage;
			} else {
				fResultObjectPage.setModel(nextModel);
				resultPage = fResultObjectPage;
			}
		}
		return resultPage;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#getPreviousPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public IWizardPage getPreviousPage(IWizardPage page) {
		IWizardPage previousPage = null;
		// The reference selection page is the first page and has no predecessor.
		if (page == fRefSelectionPage) {
			return previousPage;
		} else if (page == fRefPropertiesPage) {
			previousPage = fRefSelectionPage;
		} else if (page == fMethodsPage) {
			if (fSBData.requiresContextProperties()) {
				previousPage = fRefPropertiesPage;
			} else {
				previousPage = fRefSelectionPage;
			}
		} else if (page == fParamPage) {
			previousPage = fMethodsPage;
		} else if (page == fResultObjectPage) {
			// Both result pages go back to the parameter page, including when forward navigation
			// skipped it.
			previousPage = fParamPage;
		} else if (page == fResultListPage) {
			previousPage = fParamPage;
		}
		return previousPage;
	}


	/**
	 * Pushes the current code-gen models into the pages. Each result page receives the next model
	 * only if its kind matches and null otherwise, so at most one of them holds a model.
	 */
	protected void updatePages() {
		if (fSBData.getJBData().isGenerateUI() ) {
			ICodeGenModel cgModel = fSBData.getJBData().getCgModel();
			fParamPage.setModel(cgModel);
			ICodeGenModel nextModel = (cgModel != null)?cgModel.getNextModel():null;
			fResultObjectPage.setModel( (nextModel == null || nextModel.isList()) ? null : nextModel);
			fResultListPage.setModel( (nextModel == null || !nextModel.isList()) ? null : nextModel);
		}
	}
	
}

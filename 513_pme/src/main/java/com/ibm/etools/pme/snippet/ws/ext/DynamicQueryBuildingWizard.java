package com.ibm.etools.pme.snippet.ws.ext;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceOwnerSelectionPage;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionPage;
import com.ibm.etools.ejb.ui.nls.EJBUIResourceHandler;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizardPage;
import com.ibm.etools.pme.snippets.PMESnippetsPlugin;

/**
 * Wizard used to generate Insert Code.
 *	Enterprise bean queries snippet.
 *
 */
public class DynamicQueryBuildingWizard extends WTPWizard {

	protected static final String OWNER_PG_NAME = "owner"; //$NON-NLS-1$
	protected static final String SELECTION_PG_NAME = "ejb_ref_selection"; //$NON-NLS-1$
	protected static final String CTX_PROPS_PG_NAME = "ctx_props"; //$NON-NLS-1$

	/**
	 * The datamodel for the wizard.
	 */
	private DynamicQuerySnippetDataModel model; 
	
	/**
	 * Constructor. Passes the data model to the WTPWizard base class.
	 */
	public DynamicQueryBuildingWizard(DynamicQuerySnippetDataModel model) {
		super(model);
		this.model = model;
	}

	/**
	 * Creates the default data model for the wizard.
	 */
	protected WTPOperationDataModel createDefaultModel() {
		return new DynamicQuerySnippetDataModel();
	}

	/**
	 * Add pages available for the wizard.
	 */
	public void doAddPages() {

		DynamicQuerySnippetDataModel myModel = model;

		addOwnerSelectionPageIfNecessary(myModel);
		// Pages show in the order added: owner (only when needed), reference selection, then query
		// properties.
		addPage(new EJBReferenceSelectionPage(SELECTION_PG_NAME, EJBUIResourceHandler.SEL_REFS, myModel));
		
		// The where clause and JNDI name edited on this page feed the snippet templates.
		WTPWizardPage page = new DynamicQuerySnippettPropertiesPage(CTX_PROPS_PG_NAME, 
		                                 PMESnippetsPlugin.getResourceString(PMESnippetsPlugin.ENTER_PROPS),
		                                 null,
		                                 myModel);
		page.setMessage(PMESnippetsPlugin.getResourceString(PMESnippetsPlugin.ENTER_CTX_PROPS));
		addPage(page); 
	}

	/**
	 * Adds the owner selection page when no owner is set in the model.
	 */
	protected void addOwnerSelectionPageIfNecessary(DynamicQuerySnippetDataModel myModel) {
		  // Reads the field model rather than the parameter; both refer to the same object when
		  // called from doAddPages.
		  if ( model.getProperty( "J2EEReferenceSnippetDataModel.owner" ) == null  ) 
		 	addPage( new EJBReferenceOwnerSelectionPage (OWNER_PG_NAME , EJBUIResourceHandler.SEL_EJBREF_OWNER_TITLE, myModel ));	
	}


	/**
	 * Always reports success, so finishing never fails on the operation result.
	 */
	protected boolean isSuccessfulFinish(WTPOperation op) {
		return true;
	}

	

}

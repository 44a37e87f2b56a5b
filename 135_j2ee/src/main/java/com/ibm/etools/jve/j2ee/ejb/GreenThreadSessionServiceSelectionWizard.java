package com.ibm.etools.jve.j2ee.ejb;

import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.ejb.ui.insertions.wizards.SessionServiceReferenceSelectionPage;
import com.ibm.etools.ejb.ui.insertions.wizards.SessionServiceSelectionWizard;
import com.ibm.etools.ejb.ui.nls.EJBUIResourceHandler;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizardPage;
import com.ibm.etools.j2ee.reference.snippets.wizard.J2EEReferenceContextPropertiesPage;
import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ve.internal.cde.core.CDEPlugin;

/**
 * This class is used to display the session bean selection pages.
 */
public class GreenThreadSessionServiceSelectionWizard extends SessionServiceSelectionWizard {
	// represents the banner across the top of the wizard
	private static ImageDescriptor WIZARD_BANNER_ICON = null;

	// --- the wizards initialized iconery
	static {
		WIZARD_BANNER_ICON = 
			CDEPlugin.getImageDescriptorFromPlugin(JFCPlugin.getPlugin(), "icons/full/wizban/vmwbanner_wiz.gif");
	}

	/**
	 * create a new EJB selection wizard
	 */
	public GreenThreadSessionServiceSelectionWizard(EJBReferenceSelectionModel model) {
		super(model);
	}

	/**
	 * Override the default doAddPages as we have unique (additional) reference context data.
	 */
	public void doAddPages() {
		// addOwnerSelectionPageIfNecessary is called first, so any owner page comes before
		// reference selection, which comes before the context properties page.
		EJBReferenceSelectionModel myModel = (EJBReferenceSelectionModel) model;
		
		// add any pages they might want to use
		addOwnerSelectionPageIfNecessary(myModel);
		addPage(new SessionServiceReferenceSelectionPage("ejb_ref_selection",
			EJBUIResourceHandler.getString(EJBUIResourceHandler.SEL_REFS), myModel));

		WTPWizardPage page;

		page = new J2EEReferenceContextPropertiesPage("ctx_props",
			EJBUIResourceHandler.getString(EJBUIResourceHandler.ENTER_PROPS), WIZARD_BANNER_ICON, myModel);

		page.setMessage(EJBUIResourceHandler.getString(EJBUIResourceHandler.ENTER_CTX_PROPS));
		addPage(page);
	}
	
    public  boolean canFinish(){
    	// put an empty method into the field so that canFinish is computed without a selected method
    	Method method = JavaRefFactory.eINSTANCE.createMethod();
    	model.setProperty("MethodBasedReferenceSnippetDataModel.selectedMethod",method);
    	
    	return super.canFinish();
	}	
}

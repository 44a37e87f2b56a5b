/*
 * Creates the dynamic query snippet's data model, wizard and code-insertion helper. All three
 * share one DynamicQuerySnippetDataModel: the other two methods cast their argument to that type,
 * so they expect the model returned by createModel.
 */
package com.ibm.etools.pme.snippet.ws.ext;

import com.ibm.etools.j2ee.internal.java.insertion.JavaInsertionHelper;
import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetDataModel;
import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetFactory;
import com.ibm.etools.pme.snippets.PMESnippetsPlugin;

import org.eclipse.jface.wizard.IWizard;

public class CreateDynamicQuerySnippetFactory implements J2EEReferenceSnippetFactory {
	
	/**
	 * Create the helper.
	 */
	public JavaInsertionHelper createJavaInsertionHelper(J2EEReferenceSnippetDataModel model)
	{
		// Passing a null helper makes the initializer create a fresh JavaInsertionHelper. If no
		// reference is selected, that helper is returned with no insertion string.
		DynamicQueryBuildingJavaHelperInitializer initializer = new DynamicQueryBuildingJavaHelperInitializer(
															(DynamicQuerySnippetDataModel)model, null);
		return initializer.initializeHelper();
	}
	
	/**
	 * Create the QueryBuilding model
	 */
	public J2EEReferenceSnippetDataModel createModel()
	{
		return new DynamicQuerySnippetDataModel();
	}

	/**
	 * Create the wizard for content assist.
	 */
	public IWizard createWizard(J2EEReferenceSnippetDataModel model)
	{
		DynamicQueryBuildingWizard wiz = new DynamicQueryBuildingWizard((DynamicQuerySnippetDataModel)model);
		wiz.setWindowTitle(PMESnippetsPlugin.getResourceString(PMESnippetsPlugin.WIZARD_TITLE));
		return wiz;
	}



}

/*
 * Checks that a portlet component creation data model, built by the WST DataModelFactory from
 * PortletComponentCreationDataModelProvider, nests the expected tree of provider models. Each test
 * builds that expected tree from FakeDataModel nodes named by provider class names, optionally
 * picks a portlet API or portlet type through WizardUtil, commits the real model, and has
 * WizardUtil.validateNestedDataModels compare the real model against the tree. All tests share one
 * static model that the suite wrapper creates once before the first test and disposes after the
 * last. Any choice a test makes on that model stays in place for the tests that run after it.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portlet.jsf.ibm.internal.wizard.FacesLegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.jsf.internal.wizard.FacesPortletCreationDataModelProvider;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.wizard.ibm.internal.LegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.internal.basic.BasicLegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.internal.empty.EmptyLegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.basic.BasicPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.jsr.empty.EmptyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.newportlet.PortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.newportlet.jsr.JSRPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.test.FakeDataModel;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;
import com.ibm.etools.portlet.wizard.test.WizardUtil;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.operations.ProjectCreationDataModelProviderNew;

/**
 * The two constant interfaces are implemented so their constants can be used without
 * qualification; the test bodies use only literal strings and class names.
 */
public class DataModelConsistencyTest extends TestCase implements TestConstants, WizardTestConstants {

	/**
	 * Written into the shared model as its project name when the suite starts, so every test works
	 * against the same project name.
	 */
	private static final String projectName = "DataModelConsistency_Project";
	
	/**
	 * Static because JUnit creates a new TestCase instance for each test method, while the
	 * TestSetup wrapper runs only once; an instance field set in that wrapper would not be seen by
	 * the tests.
	 */
	private static IDataModel dataModel;
	
	/**
	 * Wraps the reflective TestSuite in a TestSetup, so its setUp and tearDown run once around the
	 * whole run rather than around each test method.
	 */
	public static Test suite(){
		// Initialize the test suite
		TestSetup wrapper = new TestSetup(new TestSuite(DataModelConsistencyTest.class)) {				
			protected void setUp() throws Exception {
				// The real model under test is created from the component provider; its nested
				// models are what each test checks.
				dataModel = DataModelFactory.createDataModel(new PortletComponentCreationDataModelProvider());		
				// The property key is passed as a literal string and used as is; the project name
				// has to be set before any test commits the model.
				dataModel.setProperty("IProjectCreationPropertiesNew.PROJECT_NAME", projectName);	
			}
			protected void tearDown() throws Exception {
				// The model is disposed, then the static reference is cleared, so no field keeps
				// pointing at a disposed model after the suite ends.
				dataModel.dispose();
				dataModel = null;			
			}
		};
		return wrapper;
	}
	
	/**
	 * Expects only the two direct children, portlet creation and project creation, with no API or
	 * type level below them. No selection or commit is made here, so this checks the model as the
	 * earlier tests have left it.
	 */
	public void testDefaultDataModel() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		// Children are added in the same order in every test: portlet model first, then project
		// model.
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		// The real model is the first argument and the expected FakeDataModel tree is the second.
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Commits without choosing an API or type and expects the JSR API provider with the Faces type
	 * nested under the portlet model. That pair is what the model is expected to resolve to by
	 * default.
	 */
	public void testDefaultCommit() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);		
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		// Adds a third level: the API provider sits under the portlet creation model, not under
		// the root.
		FakeDataModel portletApi = new FakeDataModel(JSRPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);
		
		// Adds a fourth level: the portlet type provider sits under the API provider.
		FakeDataModel portletType = new FakeDataModel(FacesPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		// The commit comes before validation because the expected tree includes the API and type
		// levels.
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}

	/**
	 * Choosing the "WP4" API is expected to put the legacy API provider under the portlet model,
	 * with the Faces legacy type below it.
	 */
	public void testLegacyCommit() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);		
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(LegacyPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);
		
		FakeDataModel portletType = new FakeDataModel(FacesLegacyPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);		
		
		// The API is set before the commit so the committed model reflects the legacy choice.
		WizardUtil.setPortletApi(dataModel, "WP4");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Choosing "JSR168" is expected to give the JSR API provider with the Faces type, the same
	 * tree as the default commit.
	 */
	public void testJsrCommit() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(JSRPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);		
		
		FakeDataModel portletType = new FakeDataModel(FacesPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		// The API is set explicitly here, while the default commit test leaves it untouched.
		WizardUtil.setPortletApi(dataModel, "JSR168");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}

	/**
	 * Repeats the "WP4" selection and commit on the shared model, which checks that committing the
	 * same choice again still yields the legacy API with the Faces legacy type.
	 */
	public void testLegacyCommit2() throws Exception{
		
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);		
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(LegacyPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);
		
		FakeDataModel portletType = new FakeDataModel(FacesLegacyPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		WizardUtil.setPortletApi(dataModel, "WP4");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);	
	}
	
	/**
	 * Sets only the portlet type "legacy.basic" and no API, yet expects the legacy API provider
	 * above the basic legacy type. Picking a legacy type is therefore expected to select the
	 * legacy API as well.
	 */
	public void testSetLegacyBasicType() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(LegacyPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);
		
		FakeDataModel portletType = new FakeDataModel(BasicLegacyPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		// Only the type is set; the API level is expected to follow from it.
		WizardUtil.setPortletType(dataModel, "legacy.basic");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Type "legacy.empty" is expected to give the empty legacy type provider under the legacy API.
	 */
	public void testSetLegacyEmptyType() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(LegacyPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);

		FakeDataModel portletType = new FakeDataModel(EmptyLegacyPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		WizardUtil.setPortletType(dataModel, "legacy.empty");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Type "legacy.faces" is expected to give the Faces legacy type provider under the legacy API.
	 */
	public void testSetLegacyFacesType() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(LegacyPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);	
		
		FakeDataModel portletType = new FakeDataModel(FacesLegacyPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		WizardUtil.setPortletType(dataModel, "legacy.faces");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Repeats the "JSR168" commit. If it runs after a legacy test, it checks that the shared model
	 * switches back to the JSR API with the Faces type.
	 */
	public void testJsrCommit2() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(JSRPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);		

		FakeDataModel portletType = new FakeDataModel(FacesPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		WizardUtil.setPortletApi(dataModel, "JSR168");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Type "jsr.basic" is expected to give the basic type provider under the JSR API, with no API
	 * set explicitly.
	 */
	public void testSetJsrBasicType() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(JSRPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);		

		FakeDataModel portletType = new FakeDataModel(BasicPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		WizardUtil.setPortletType(dataModel, "jsr.basic");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
	/**
	 * Type "jsr.empty" is expected to give the empty JSR type provider under the JSR API.
	 */
	public void testSetJsrEmptyType() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(JSRPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);

		FakeDataModel portletType = new FakeDataModel(EmptyPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		// As in the other type tests, the type is set, then committed, then validated, in that
		// order.
		WizardUtil.setPortletType(dataModel, "jsr.empty");
		WizardUtil.commitModel(dataModel);
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	

	/**
	 * Type "jsr.faces" is expected to give the Faces type provider under the JSR API, matching the
	 * tree from the "JSR168" commits.
	 */
	public void testSetJsrFacesType() throws Exception{
		FakeDataModel modelCreator = new FakeDataModel(PortletComponentCreationDataModelProvider.class.getName());
		FakeDataModel portletDataModel = new FakeDataModel(PortletCreationDataModelProvider.class.getName());
		modelCreator.addNestedModel(portletDataModel);
		
		FakeDataModel projectModel = new FakeDataModel(ProjectCreationDataModelProviderNew.class.getName());
		modelCreator.addNestedModel(projectModel);
		
		FakeDataModel portletApi = new FakeDataModel(JSRPortletCreationDataModelProvider.class.getName());
		portletDataModel.addNestedModel(portletApi);		

		FakeDataModel portletType = new FakeDataModel(FacesPortletCreationDataModelProvider.class.getName());
		portletApi.addNestedModel(portletType);
		
		WizardUtil.setPortletType(dataModel, "jsr.faces");
		WizardUtil.commitModel(dataModel);
		// This is the last check run against the shared model before the suite's tearDown disposes
		// it.
		WizardUtil.validateNestedDataModels(dataModel, modelCreator);
	}
	
}

/*
 * Checks that a portlet creation data model built from PortletCreationDataModelProvider nests the
 * expected chain of provider models after different settings are applied. The suite wrapper
 * creates a legacy project helper, a JSR project helper and one shared model once for all tests,
 * and points the model at the JSR module. Each test builds an expected tree of FakeDataModel
 * objects that name provider classes: the top portlet provider, then an API provider, then a type
 * provider. It may set the target module or the portlet type, commits the model through
 * WizardUtil, and compares the model's nesting with that tree. The model is static and is not
 * reset between tests, so a module or type set by one test stays in effect for the tests after it.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portlet.jsf.ibm.internal.wizard.FacesLegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.jsf.internal.wizard.FacesPortletCreationDataModelProvider;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.wizard.ibm.internal.LegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.internal.basic.BasicLegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.internal.empty.EmptyLegacyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.basic.BasicPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.jsr.empty.EmptyPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.newportlet.PortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.newportlet.jsr.JSRPortletCreationDataModelProvider;
import com.ibm.etools.portlet.wizard.test.FakeDataModel;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;
import com.ibm.etools.portlet.wizard.test.WizardUtil;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DataModelConsistencyTest extends TestCase implements
		TestConstants, WizardTestConstants {

	/**
	 * Shared by every test method and assigned only in the wrapper's setUp, so a test run outside
	 * suite() finds it null.
	 */
	private static IDataModel dataModel;

	/**
	 * Its module is the first target set in setUp and is set again by the JSR commit tests.
	 */
	private static JsrProjectHelper jsrHelper;

	/**
	 * Its module is set as the target only by the legacy commit tests.
	 */
	private static LegacyProjectHelper legacyHelper;

	public static Test suite() {

		// TestSetup runs setUp once before the whole suite and tearDown once after it, not around
		// each test method.
		TestSetup wrapper = new TestSetup(new TestSuite(
				DataModelConsistencyTest.class)) {

			protected void setUp() throws Exception {
				// Both helpers must exist before the last line of setUp, which reads the JSR
				// helper's module and writes it into the model created just above it.
				legacyHelper = new LegacyProjectHelper(
						"Ibm1",
						"legacy.faces");
				jsrHelper = new JsrProjectHelper("Jsr1",
						"jsr.faces");
				dataModel = DataModelFactory
						.createDataModel(new PortletCreationDataModelProvider());
				setTargetComponent(jsrHelper.getModule());
			}

			protected void tearDown() throws Exception {
				// Only the model reference is cleared here; the two helpers keep their values.
				dataModel = null;
			}
		};
		return wrapper;
	}

	/**
	 * Stores the module on the shared model under this literal key. The commit tests expect the
	 * API level of the nesting to follow the module set last: the legacy module leads to the
	 * Legacy provider and the JSR module to the JSR provider.
	 */
	private static void setTargetComponent(IVirtualComponent comp) {
		dataModel.setProperty(
				"IPortletCreationDataModelProperties.PORTLET_MODULE", comp);
	}

	/**
	 * Compares before any commit, with an expected tree that is only the top provider with nothing
	 * nested under it.
	 */
	public void testDefaultDataModel() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());

		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	/**
	 * Sets no module itself, so it relies on the JSR target from setUp, or on whatever an earlier
	 * test left, to produce the JSR to Faces chain.
	 */
	public void testDefaultCommit() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				JSRPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	/**
	 * Expects the Legacy API model with the Faces legacy type, even though this test sets only the
	 * module and no portlet type.
	 */
	public void testLegacyCommit() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				LegacyPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesLegacyPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		setTargetComponent(legacyHelper.getModule());
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	public void testJsrCommit() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				JSRPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		setTargetComponent(jsrHelper.getModule());
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	/**
	 * Repeats the legacy commit on the shared model, which has already been committed, and expects
	 * the same chain a second time.
	 */
	public void testLegacyCommit2() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				LegacyPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesLegacyPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		setTargetComponent(legacyHelper.getModule());
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	/**
	 * Sets no module, so the Legacy API model it expects depends on the type string or on a module
	 * an earlier test left in place.
	 */
	public void testSetLegacyBasicType() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				LegacyPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				BasicLegacyPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		// The type string chooses the leaf of the chain: "legacy.basic" is expected to put
		// BasicLegacyPortletCreationDataModelProvider under the Legacy API model.
		WizardUtil.setPortletType(dataModel, "legacy.basic");
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	public void testSetLegacyEmptyType() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				LegacyPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				EmptyLegacyPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		// "legacy.empty" is expected to put EmptyLegacyPortletCreationDataModelProvider at the
		// leaf.
		WizardUtil.setPortletType(dataModel, "legacy.empty");
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	public void testSetLegacyFacesType() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				LegacyPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesLegacyPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		WizardUtil.setPortletType(dataModel, "legacy.faces");
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	/**
	 * Switches the target back to the JSR module after the legacy tests and expects the Faces type
	 * under the JSR API model.
	 */
	public void testJsrCommit2() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				JSRPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		setTargetComponent(jsrHelper.getModule());
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	public void testSetJsrBasicType() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				JSRPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				BasicPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		// "jsr.basic" is expected to give the JSR to Basic chain without a module being set in
		// this test.
		WizardUtil.setPortletType(dataModel, "jsr.basic");
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	public void testSetJsrEmptyType() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				JSRPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				EmptyPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		// "jsr.empty" is expected to put EmptyPortletCreationDataModelProvider under the JSR API
		// model.
		WizardUtil.setPortletType(dataModel, "jsr.empty");
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}
	
	public void testSetJsrFacesType() throws Exception {
		FakeDataModel portlet = new FakeDataModel(
				PortletCreationDataModelProvider.class.getName());
		FakeDataModel api = new FakeDataModel(
				JSRPortletCreationDataModelProvider.class.getName());
		portlet.addNestedModel(api);
		FakeDataModel type = new FakeDataModel(
				FacesPortletCreationDataModelProvider.class.getName());
		api.addNestedModel(type);
		
		// "jsr.faces" is expected to restore the Faces leaf under the JSR API model.
		WizardUtil.setPortletType(dataModel, "jsr.faces");
		WizardUtil.commitModel(dataModel);
		
		WizardUtil.validateNestedDataModels(dataModel, portlet);
	}

}

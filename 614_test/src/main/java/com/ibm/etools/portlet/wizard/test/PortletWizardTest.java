/*
 * Drives the portlet creation data model and checks both its defaults and the values it derives
 * from the project name. setUp builds a new model per test and names the project
 * "PortletTestProject". Most property keys are passed as literal strings rather than constants.
 * Tests that generate code call createAndCheckResources, which runs the model's operation, builds
 * the portlet project and its "EAR" partner, prints every marker, deletes both projects, then
 * fails if any marker is an error. Deleting both projects lets every test reuse the same names.
 */
package com.ibm.etools.portlet.wizard.test;

import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationDataModelProvider;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * It assumes that a Portlet Project called "PortletTestProject" will be
 * generated from these test cases. This test project will be generated during a
 * test case, and will be in the state in which it was configured for that test.
 * 
 * Note: the call to execute for data model will actually generate the project,
 * so in most test methods the call to -execute- will need to be preceeded by
 * configuration of the Portlet creation data model.
 * 
 */
public class PortletWizardTest extends TestCase {

	/** The dataModel used for the Portlet wizards. */
	private IDataModel portletComponentCreationDataModel;

	/** The name of the portlet project */
	private final String PORTLET_PROJECT = "PortletTestProject";

	/** This method will create the dataModel for the Portlet Creation Wizard */

	protected void setUp() {
		// Setting the project name right after creation matters: other tests assert that
		// PORTLET_BASE, PORTLET_NAME, PACKAGE, CLASSNAME and the locale texts are all derived from
		// it.
		portletComponentCreationDataModel = DataModelFactory
				.createDataModel(new PortletComponentCreationDataModelProvider());
		portletComponentCreationDataModel.setStringProperty(
				IFacetDataModelProperties.FACET_PROJECT_NAME, PORTLET_PROJECT);
	}

	/** This method removes the dataModel for each test case. */

	protected void tearDown() {
		// JUnit keeps TestCase instances alive for the whole run, so dropping the reference frees
		// the model; the next setUp builds a new one.
		portletComponentCreationDataModel = null;
	}

	/**
	 * Checks how the project name spreads through the top-level model: component name, project
	 * name and PORTLET_BASE follow it, ADD_TO_EAR defaults on, and a later rename reaches
	 * PORTLET_BASE. When a runtime for the portal facet exists, it also checks the web facet
	 * version that runtime selects. Then it restores the name and generates the project with
	 * CREATE_PORTLET left off.
	 */
	public void testPortletComponentCreationDataModel() {
		System.out.println("Running Test [testPortletComponentCreationDataModel]");
        // Assert initial configuration
		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", true);
		// CREATE_PORTLET defaults to true; the next step switches it off, and it stays off when
		// the project is generated at the end.
		Assert.assertTrue(portletComponentCreationDataModel
				.getBooleanProperty("IPortletComponentCreationDataModelProperties.CREATE_PORTLET"));
		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletComponentCreationDataModelProperties.CREATE_PORTLET",
				false);
		Assert.assertEquals(
				PORTLET_PROJECT,
				portletComponentCreationDataModel
						.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME));
		// COMPONENT_NAME and PROJECT_NAME are expected to mirror FACET_PROJECT_NAME, not keep a
		// separate value.
		Assert
				.assertEquals(
						PORTLET_PROJECT,
						portletComponentCreationDataModel
								.getStringProperty("IArtifactEditOperationDataModelProperties.COMPONENT_NAME"));
		Assert
				.assertEquals(
						PORTLET_PROJECT,
						portletComponentCreationDataModel
								.getStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME"));
		Assert.assertEquals(PORTLET_PROJECT, portletComponentCreationDataModel
				.getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE"));
		Assert
				.assertTrue(portletComponentCreationDataModel
						.getBooleanProperty("IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR"));
        // Change name of main project
		portletComponentCreationDataModel.setStringProperty(
				IFacetDataModelProperties.FACET_PROJECT_NAME,
				PORTLET_PROJECT + "NEW");
		// PORTLET_BASE follows the rename: "PortletTestProject" becomes "PortletTestProjectNEW".
		// This shows it tracks later changes, not just the value set in setUp.
		Assert
				.assertEquals(
						PORTLET_PROJECT + "NEW",
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE"));
        // Change facet runtime.
		IProjectFacetVersion jsrPortal51 = ProjectFacetsManager.getProjectFacet(
				"jsr168.portal").getVersion("5.1");
		// RuntimeManager.getRuntimes returns the runtimes that support every facet version in the
		// set; here the set has just the one portal facet version.
		Set facets = new HashSet(1);
		facets.add(jsrPortal51);
		Set runtimes = RuntimeManager.getRuntimes(facets);
		// If no runtime for that facet is installed, the runtime and web-version checks are
		// skipped and the test still goes on.
		if ((runtimes != null) && (!runtimes.isEmpty())) {
			// With several matching runtimes, the set's iteration order decides which one is
			// picked.
			IRuntime portal51 = (IRuntime) runtimes.toArray()[0];
			portletComponentCreationDataModel.setProperty(
					IFacetProjectCreationDataModelProperties.FACET_RUNTIME,
					portal51);
			// FACET_DM_MAP holds one nested data model per facet id. The web facet's model is
			// looked up by "jst.web" to read the version chosen after the runtime change.
			IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) portletComponentCreationDataModel
					.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
			IDataModel web = map.getFacetDataModel("jst.web");
			IProjectFacetVersion facet = (IProjectFacetVersion) web
					.getProperty("IFacetDataModelPropeties.FACET_VERSION");
			// The chosen runtime is expected to push the web facet to version "2.3".
			Assert.assertEquals("2.3", facet.getVersionString());
		}
		// Reset everything to start a portlet creation project
		portletComponentCreationDataModel.setStringProperty(
				IFacetDataModelProperties.FACET_PROJECT_NAME, PORTLET_PROJECT);
        // Create Project
		createAndCheckResources();
        System.out.println("");
	}

	/**
	 * Checks portlet-level defaults without generating a project. NEW_COMPONENT is on, the API is
	 * "JSR168", the type is "jsr.faces", and no portlet module is set. It also checks that
	 * PORTLET_NAME follows an explicit PORTLET_BASE.
	 */
	public void testPortletCreationDataModel() {
		System.out.println("Running Test [testPortletCreationDataModel]");

		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", true);
		Assert.assertTrue(portletComponentCreationDataModel
				.getBooleanProperty("IPortletCreationDataModelProperties.NEW_COMPONENT"));
		Assert
				.assertEquals(
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"),
						"JSR168");
		Assert
				.assertEquals(
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"),
						"jsr.faces");
		// PORTLET_MODULE has no default value, so getProperty returns null.
		Assert.assertNull(portletComponentCreationDataModel.getProperty("IPortletCreationDataModelProperties.PORTLET_MODULE"));
		portletComponentCreationDataModel.setStringProperty(
				"IPortletCreationDataModelProperties.PORTLET_BASE",
				"PortletBaseName");
		// After PORTLET_BASE is set to "PortletBaseName", PORTLET_NAME must give back the same
		// string, showing the name follows the base.
		Assert
				.assertEquals(
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"),
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE"));
		// Reset everything to start a JSR Portlet API
		portletComponentCreationDataModel.setStringProperty(
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_API",
				"JSR168");
        System.out.println("");
	}

	/**
	 * Checks the default values derived from "PortletTestProject": package, class prefix, class
	 * name, bundle, locale and locale texts, plus batch and vault defaults. Then it overrides
	 * PORTLET_NAME and checks which of those values follow the new name.
	 */
	public void testJSRPortletCreationDataModelProvider() {
		System.out.println("Running Test [testJSRPortletCreationDataModel]");

		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", true);
		// The expected bundle is built in parts: the package "portletTestProject", then ".nl.",
		// then "PortletTestProject" followed by "PortletResource".
		Assert
				.assertEquals(
						"portletTestProject.nl.PortletTestProjectPortletResource",
						portletComponentCreationDataModel
								.getStringProperty("IJSRPortletCreationDataModelProperties.BUNDLE"));
		// PREFS and INITPARAMS have no defaults and read as null, while MODES and
		// LOCALE_SPECIFIC_INFO below must be set.
		Assert
				.assertNull(portletComponentCreationDataModel.getProperty("IJSRPortletCreationDataModelProperties.PREFS"));
		Assert
				.assertEquals(
						PORTLET_PROJECT,
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"));
		// The package is the portlet name with its first letter lowercased: "PortletTestProject"
		// becomes "portletTestProject". The same rule shows later with "NamePrefixChanged"
		// becoming "namePrefixChanged".
		Assert
				.assertEquals(
						"portletTestProject",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.PACKAGE"));
		Assert
				.assertEquals(
						PORTLET_PROJECT,
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"));
		// The class prefix is the portlet name with "Portlet" appended: "PortletTestProject" +
		// "Portlet".
		Assert
				.assertEquals(
						"PortletTestProjectPortlet",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"));
		// The class name is the package, a dot and the class prefix: "portletTestProject" + "." +
		// "PortletTestProjectPortlet".
		Assert
				.assertEquals(
						"portletTestProject.PortletTestProjectPortlet",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"));
		Assert
				.assertNull(portletComponentCreationDataModel.getProperty("IPortletAPIExtensionDataModelProperties.INITPARAMS"));
		// The default locale is "en_US".
		Assert
				.assertEquals(
						"en_US",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.LOCAL"));
		Assert
				.assertNotNull(portletComponentCreationDataModel.getProperty("IPortletAPIExtensionDataModelProperties.MODES"));
		Assert
				.assertNotNull(portletComponentCreationDataModel.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO"));
		// Locale texts are read with the key "unspecified". Each is built from the project name:
		// description "Description text for <name> Portlet", display name and title "<name>
		// Portlet", keywords just the name, and short title "<name>Portlet" with no space.
		CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo) portletComponentCreationDataModel
				.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
		Assert.assertEquals("Description text for PortletTestProject Portlet",
				info.getDescription("unspecified"));
		Assert.assertEquals("PortletTestProject Portlet", info
				.getDisplayName("unspecified"));
		Assert.assertEquals(PORTLET_PROJECT, info.getKeywords("unspecified"));
		Assert.assertEquals("PortletTestProjectPortlet", info
				.getShortTitle("unspecified"));
		Assert.assertEquals("PortletTestProject Portlet", info
				.getTitle("unspecified"));
		// Test Batch Portal Values
		Assert
				.assertEquals(
						"TemplateName",
						portletComponentCreationDataModel
								.getProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE"));
		// Of the batch flags, only BP_TASK defaults to true; BP_ENABLE and BP_INIT default to
		// false. BP_TEMPLATE is compared as an Object against the string "TemplateName".
		Assert
				.assertTrue(portletComponentCreationDataModel
						.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK"));
		Assert
				.assertFalse(portletComponentCreationDataModel
						.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE"));
		Assert
				.assertFalse(portletComponentCreationDataModel
						.getBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT"));
		// Test Credential Vault Values
		Assert
				.assertFalse(portletComponentCreationDataModel
						.getBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE"));
		Assert
				.assertFalse(portletComponentCreationDataModel
						.getBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD"));
		// The vault slot type defaults to 0 through getIntProperty, with vault and show-password
		// off and slot name "VaultSlot".
		Assert
				.assertEquals(
						0,
						portletComponentCreationDataModel
								.getIntProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE"));
		Assert
				.assertEquals(
						"VaultSlot",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME"));
		// This sets PORTLET_NAME directly rather than through PORTLET_BASE, to see which derived
		// values are worked out again.
		portletComponentCreationDataModel.setStringProperty(
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME",
				"NamePrefixChanged");
		Assert
				.assertEquals(
						"NamePrefixChanged",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"));
		// The class prefix is derived again from the new name: "NamePrefixChanged" + "Portlet".
		Assert
				.assertEquals(
						"NamePrefixChangedPortlet",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"));
		// The info is fetched again, yet the expected texts still use "PortletTestProject". So the
		// locale texts do not follow a PORTLET_NAME change, while the class names do.
		info = (CommonLocaleSpecificInfo) portletComponentCreationDataModel
				.getProperty("IPortletAPIExtensionDataModelProperties.LOCALE_SPECIFIC_INFO");
		Assert.assertEquals("Description text for PortletTestProject Portlet",
				info.getDescription("unspecified"));
		Assert.assertEquals("PortletTestProject Portlet", info
				.getDisplayName("unspecified"));
		Assert.assertEquals(PORTLET_PROJECT, info.getKeywords("unspecified"));
		Assert.assertEquals("PortletTestProjectPortlet", info
				.getShortTitle("unspecified"));
		Assert.assertEquals("PortletTestProject Portlet", info
				.getTitle("unspecified"));
		// The class name now uses the new name twice: "namePrefixChanged" (first letter
		// lowercased) + "." + "NamePrefixChangedPortlet".
		Assert
				.assertEquals(
						"namePrefixChanged.NamePrefixChangedPortlet",
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"));
		System.out.println("");
	}

	/**
	 * Generates a "jsr.empty" portlet project and passes only if the build leaves no error
	 * markers. The flags must be set before createAndCheckResources, because that call runs the
	 * operation.
	 */
	public void testEmptyPortlet() {
		System.out.println("Running Test [testEmptyPortlet]");

		portletComponentCreationDataModel.setStringProperty(
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE",
				"jsr.empty");
		// ADD_TO_EAR is switched on because createAndCheckResources builds and deletes a project
		// named after the portlet project with "EAR" added.
		portletComponentCreationDataModel.setBooleanProperty(
				"IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", true);
		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", true);
        // Create project and check the resources
		createAndCheckResources();
		System.out.println("");
	}

	/**
	 * Same flow as the empty case with type "jsr.basic". It first asserts that the project name,
	 * PORTLET_BASE and the JSR168 API still hold, and that PORTLET_NAME equals PORTLET_BASE.
	 */
	public void testBasicPortlet() {
		System.out.println("Running Test [testBasicPortlet]");
		portletComponentCreationDataModel.setStringProperty(
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE",
				"jsr.basic");
		portletComponentCreationDataModel.setBooleanProperty(
				"IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", true);
		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", true);
        // Assert some information
		Assert
				.assertEquals(
						PORTLET_PROJECT,
						portletComponentCreationDataModel
								.getStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME));
		Assert
				.assertEquals(
						PORTLET_PROJECT,
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE"));
		// Picking a portlet type leaves the selected API at its "JSR168" default.
		Assert
				.assertEquals(
						"JSR168",
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API"));
		Assert
				.assertEquals(
						portletComponentCreationDataModel
								.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"),
						portletComponentCreationDataModel
								.getStringProperty("IPortletCreationDataModelProperties.PORTLET_BASE"));
        // Create project and check the resources
		createAndCheckResources();
		System.out.println("");
	}

	/**
	 * Same flow with type "jsr.faces", which testPortletCreationDataModel asserts is the default
	 * type; setting it here makes the choice explicit.
	 */
	public void testFacesPortlet() {
		System.out.println("Running Test [testFacesPortlet]");
		portletComponentCreationDataModel.setStringProperty(
				"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE",
				"jsr.faces");
		portletComponentCreationDataModel.setBooleanProperty(
				"IJ2EEFacetProjectCreationDataModelProperties.ADD_TO_EAR", true);
		portletComponentCreationDataModel.setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", true);
		createAndCheckResources();
		System.out.println("");
	}

	/**
	 * Prints each property name that getAllProperties returns, with its current value, for
	 * inspecting a model by hand.
	 */
	public void printAllProperties(IDataModel dataModel) {
		System.out.println("**All Properties**");
		Collection allProps = dataModel.getAllProperties();
		Object[] props = allProps.toArray();
		for (int i = 0; i < props.length; i++) {
			System.out.print(props[i] + " : ");
			// The cast assumes every entry from getAllProperties is a String property name.
			System.out.println(dataModel.getProperty((String) props[i]));
		}
	}

	/**
	 * Walks four levels of nested models and prints each level's id. The levels are reached by
	 * literal keys: component creation, then portlet creation, then portlet API, then portlet
	 * feature.
	 */
	public void printModelData() {
		System.out
				.println("Top Level Data Model: "
						+ portletComponentCreationDataModel.getID());
		IDataModel portletCreationDataModel = portletComponentCreationDataModel
				.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET");
		System.out.println("2nd Level Data Model: "
				+ portletCreationDataModel.getID());
		IDataModel portletAPIDataModel = portletCreationDataModel
				.getNestedModel("IPortletComponentCreationDataModelProperties.NESTED_PORTLET_API");
		System.out.println("3rd Level Data Model: "
				+ portletAPIDataModel.getID());
		IDataModel portletTypeDataModel = portletAPIDataModel
				.getNestedModel("IPortletCreationDataModelProperties.NESTED_PORTLET_FEATURE");
		System.out.println("4th Level Data Model: "
				+ portletTypeDataModel.getID());
	}

	/*
	 * This method will actually build the project. It will then check markers
	 * for warnings and errors.
	 */
	public void createAndCheckResources() {
        // Generate the resources
		try {
			// Running the operation with a null monitor and null info generates the projects. An
			// ExecutionException is only printed, so the build and marker steps below still run.
			portletComponentCreationDataModel.getDefaultOperation().execute(
					null, null);
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
        // Get the resources
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// getProject returns a handle whether or not the project exists. The names are
		// "PortletTestProject" and "PortletTestProjectEAR".
		IProject project = workspace.getRoot().getProject(PORTLET_PROJECT);
		IProject projectEAR = workspace.getRoot().getProject(
				PORTLET_PROJECT + "EAR");
		// These name the same two projects again, as IResource, and are used only for the marker
		// lookups.
		IResource resource = workspace.getRoot()
				.getProject(PORTLET_PROJECT);
		IResource resourceEAR = workspace.getRoot().getProject(
				PORTLET_PROJECT + "EAR");
		try {
			// A full build of both projects runs first so that compile and validation markers
			// exist before they are read.
			project.build(IncrementalProjectBuilder.FULL_BUILD, null);
			projectEAR.build(IncrementalProjectBuilder.FULL_BUILD, null);
			// A null marker type with includeSubtypes true matches every marker type, and
			// DEPTH_INFINITE covers the project and all its members.
			IMarker[] markers = resource.findMarkers(null, true,
					IResource.DEPTH_INFINITE);
			IMarker[] markersEAR = resourceEAR.findMarkers(null, true,
					IResource.DEPTH_INFINITE);
			// The error state is collected across both loops. This way every marker of both
			// projects is printed, and both projects are deleted, before the test fails.
			boolean failed = false;
			// print marker data
			for (int i = 0; i < markers.length; i++) {
				System.out.println("");
				System.out.println("arguments: "
						+ markers[i].getAttribute("arguments"));
				System.out.println("charStart: "
						+ markers[i].getAttribute("charStart"));
				System.out.println("charEnd: "
						+ markers[i].getAttribute("charEnd"));
				System.out.println("message: "
						+ markers[i].getAttribute("message"));
				System.out.println("id: " + markers[i].getAttribute("id"));
				System.out.println("lineNumber "
						+ markers[i].getAttribute("lineNumber"));
				System.out.println("severity "
						+ markers[i].getAttribute("severity"));
				System.out.println("Resource: " + markers[i].getResource());
				// Only markers whose severity Integer equals SEVERITY_ERROR set the flag; warnings
				// and info markers are just printed.
				if (markers[i].getAttribute("severity").equals(
						new Integer(IMarker.SEVERITY_ERROR)))
					failed = true;
			}
			// Same printing and error check for the EAR project's markers.
			for (int i = 0; i < markersEAR.length; i++) {
				System.out.println("");
				System.out.println("arguments: "
						+ markersEAR[i].getAttribute("arguments"));
				System.out.println("charStart: "
						+ markersEAR[i].getAttribute("charStart"));
				System.out.println("charEnd: "
						+ markersEAR[i].getAttribute("charEnd"));
				System.out.println("message: "
						+ markersEAR[i].getAttribute("message"));
				System.out.println("id: " + markersEAR[i].getAttribute("id"));
				System.out.println("lineNumber "
						+ markersEAR[i].getAttribute("lineNumber"));
				System.out.println("severity "
						+ markersEAR[i].getAttribute("severity"));
				System.out.println("Resource: " + markersEAR[i].getResource());
				if (markersEAR[i].getAttribute("severity").equals(
						new Integer(IMarker.SEVERITY_ERROR)))
					failed = true;
			}
            // Delete the resources
			project.delete(true, true, null);
			// Both projects are deleted, forced and with their contents, before the assertion.
			// Assert.fail throws, so deleting afterwards would leave the projects behind for the
			// next test that uses the same names.
			projectEAR.delete(true, true, null);
			if (failed) {
				Assert.fail("Error when building resources");
			}
		} catch (CoreException e) {
			// A CoreException from building, reading markers or deleting is printed, and the test
			// does not fail on it.
			e.printStackTrace();
		}
	}
}

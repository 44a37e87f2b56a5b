/*
 * Checks which command chains ISeriesWebService builds for a runtime id and scenario. develop,
 * deploy and run are called through an environment whose command manager hands out this test's
 * mapping registry, so the data mappings develop registers can be read back.
 */
package com.ibm.etools.iseries.webservice.creation.ui.widgets.bean;

import static org.junit.Assert.*;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.command.internal.env.core.CommandManager;
import org.eclipse.wst.command.internal.env.core.ICommandFactory;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistryImpl;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.ws.internal.wsrt.IContext;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;
import org.eclipse.wst.ws.internal.wsrt.WebServiceScenario;
import org.junit.Test;

public class ISeriesWebServiceTest {

	private static ISeriesWebService service(String runtimeId) {
		WebServiceInfo info = new WebServiceInfo();
		info.setWebServiceRuntimeId(runtimeId);
		return new ISeriesWebService(info);
	}

	private static IContext context(final WebServiceScenario scenario) {
		return new IContext() {
			public WebServiceScenario getScenario() {
				return scenario;
			}
		};
	}

	/**
	 * JUnit builds a new test instance for each test method, so every test starts with an empty
	 * registry.
	 */
	private final DataMappingRegistryImpl registry = new DataMappingRegistryImpl();
	private final EclipseEnvironment env = new EclipseEnvironment(new CommandManager() {
		public DataMappingRegistryImpl getMappingRegistry() {
			return registry;
		}
	}, null, null);

	@Test
	public void developPutsValidationFirstAndMapsWizardValuesToIt() {
		// Bottom-up with the Axis runtime is the case where a command chain is built.
		ICommandFactory factory = service("org.eclipse.jst.ws.axis.creation.axisWebServiceRT")
				.develop(env, context(WebServiceScenario.BOTTOMUP_LITERAL), null, "Web", "EAR");
		assertTrue(factory.hasNext());
		assertTrue(factory.getNextCommand() instanceof ValidateObjectSelectionCommand);
		// Three mappings, one per property the command takes from earlier wizard steps; the second
		// targets ServiceProjectName.
		assertEquals(3, registry.getMappingsTo(ValidateObjectSelectionCommand.class).size());
		assertEquals("ServiceProjectName", registry.getMappingsTo(ValidateObjectSelectionCommand.class).get(1).targetProperty);
	}

	@Test
	public void topDownScenarioAndUnknownRuntimeGiveNoCommands() {
		// A top-down scenario gives null even for the Axis runtime, and an unknown runtime id
		// gives null from deploy.
		assertNull(service("org.eclipse.jst.ws.axis.creation.axisWebServiceRT")
				.develop(env, context(WebServiceScenario.TOPDOWN_LITERAL), null, "Web", "EAR"));
		assertNull(service("some.other.runtime").deploy(null, null, null, "Web", "EAR"));
		// The WAS runtime class is not installed: the failure is logged and no delegate is made.
		assertNull(service("com.ibm.ast.ws.wasWebServiceRT").run(null, null, null, "Web", "EAR"));
	}

}

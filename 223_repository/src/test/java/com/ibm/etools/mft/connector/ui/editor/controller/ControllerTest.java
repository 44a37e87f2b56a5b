package com.ibm.etools.mft.connector.ui.editor.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.mft.connector.base.ConnectorModelManager;
import com.ibm.etools.mft.connector.base.registry.ConnectorDiscoveryRegistry;
import com.ibm.etools.mft.connector.base.registry.ConnectorRegObject;
import com.ibm.etools.mft.connector.ui.editor.plugin.ConnectorEditorPlugin;
import com.ibm.etools.mft.service.Services;
import com.ibm.etools.mft.wizard.editor.model.IBaseConfigurationStep;
import com.ibm.mb.common.model.Group;
import com.ibm.mb.common.model.Groups;
import com.ibm.mb.common.model.Parameters;
import com.ibm.mb.common.model.Parameters.Parameter;
import com.ibm.mb.common.model.TranslatableText;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnector;
import com.ibm.mb.connector.discovery.framework.IDiscoveryConnectorFactory;
import com.ibm.mb.connector.discovery.framework.IDiscoveryContext;
import com.ibm.mb.connector.discovery.framework.IDiscoveryMetadataDefinition;
import com.ibm.mb.connector.discovery.framework.IDiscoveryTree;
import com.ibm.mb.connector.discovery.framework.impl.BaseModelFactory;
import com.ibm.mb.connector.discovery.framework.impl.ConnectorException;
import com.ibm.mb.connector.discovery.framework.impl.DiscoveryMetadataDefinition;
import com.ibm.mb.connector.discovery.framework.resources.IConnectorGeneratedResource;
import com.ibm.mb.connector.discovery.framework.resources.IDataTypeDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IEditableInterfaceDescriptor;
import com.ibm.mb.connector.discovery.framework.resources.IPolicyDescriptor;
import com.ibm.mb.connector.discovery.model.descriptor.DiscoveryGroup;

import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.junit.After;
import org.junit.Test;

/**
 * The connector editor's controller on a connector of the test's own, registered in the discovery
 * registry: the steps made from the connector's metadata definition, property values kept in the
 * discovery configuration, the connection test.
 */
public class ControllerTest {

	static final String QNAME = "test/connector:TestConnector"; //$NON-NLS-1$
	static int connectionTests;

	/** The connector's factory: a model factory with one discovery connection and one runtime group. */
	public static class TestFactory extends BaseModelFactory implements IDiscoveryConnectorFactory {
		public IDiscoveryMetadataDefinition createMetadataDefinition() {
			DiscoveryMetadataDefinition definition = new DiscoveryMetadataDefinition();
			definition.getDiscoveryConnectionProperties().getGroups().getGroup().add(group("conn", "host", "localhost")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			DiscoveryGroup runtime = new DiscoveryGroup();
			runtime.setGroups(new Groups());
			runtime.getGroups().getGroup().add(group("rt", "port", "1414")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			definition.setRuntimeConnectionProperties(runtime);
			definition.setTestConnectionEnabled(true);
			return definition;
		}

		public IDiscoveryConnector createDiscoveryConnector() {
			return (IDiscoveryConnector) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { IDiscoveryConnector.class }, (p, m, a) -> {
						if ("testConnection".equals(m.getName())) { //$NON-NLS-1$
							connectionTests++;
						}
						return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
					});
		}
	}

	static Group group(final String groupId, String parameterId, String defaultValue) {
		final Parameters groupParameters = new Parameters();
		Parameter parameter = new Parameter();
		parameter.setId(parameterId);
		parameter.setGroupId(groupId);
		parameter.setDefault(defaultValue);
		groupParameters.getParameter().add(parameter);
		return new Group() {
			{
				this.id = groupId;
				this.parameters = groupParameters;
			}
		};
	}

	private List<ConnectorRegObject> registered() throws Exception {
		Field field = ConnectorDiscoveryRegistry.class.getDeclaredField("connectors"); //$NON-NLS-1$
		field.setAccessible(true);
		@SuppressWarnings("unchecked")
		List<ConnectorRegObject> list = (List<ConnectorRegObject>) field.get(ConnectorDiscoveryRegistry.getRegistry());
		return list;
	}

	private static Object staticField(Class<?> type, String name, Object target, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
		return value;
	}

	@After
	public void tearDown() throws Exception {
		registered().clear();
		ConnectorModelManager.resetInstance();
		staticField(ConnectorEditorPlugin.class, "plugin", null, null); //$NON-NLS-1$
	}

	@Test
	public void stepsAndValuesComeFromTheConnectorsDefinition() throws Exception {
		registered().add(new ConnectorRegObject("Test", QNAME, "1.0", null, //$NON-NLS-1$ //$NON-NLS-2$
				new ConnectorRegObject.DiscoveryRegObject(null, "Test", null, "structured", TestFactory.class.getName(), //$NON-NLS-1$
						null, null, null, null)));
		// The editor plug-in is not started outside the workbench: its shared instance, with the
		// connector's image already made.
		Display display = Display.getDefault();
		Image image = new Image(display, 1, 1);
		ConnectorEditorPlugin plugin = new ConnectorEditorPlugin();
		Map<String, Image> images = new HashMap<String, Image>();
		images.put(QNAME, image);
		staticField(ConnectorEditorPlugin.class, "images", plugin, images); //$NON-NLS-1$
		staticField(ConnectorEditorPlugin.class, "plugin", null, plugin); //$NON-NLS-1$
		try {
			final String contents = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" //$NON-NLS-1$
					+ "<services xmlns=\"http://com.ibm.etools.mft.service\"><service name=\"Orders.wsdl\">" //$NON-NLS-1$
					+ "<connectors><connector binding=\"" + QNAME + "\" version=\"1.0\" location=\"Orders.wsdl\"/></connectors>" //$NON-NLS-1$ //$NON-NLS-2$
					+ "</service></services>"; //$NON-NLS-1$
			final IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { IProject.class }, (p, m, a) -> "getName".equals(m.getName()) ? "Lib" : null); //$NON-NLS-1$ //$NON-NLS-2$
			IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IFile.class },
					(p, m, a) -> {
						if ("getContents".equals(m.getName())) { //$NON-NLS-1$
							return new ByteArrayInputStream(contents.getBytes("UTF-8")); //$NON-NLS-1$
						}
						if ("getName".equals(m.getName())) { //$NON-NLS-1$
							return "Orders.service"; //$NON-NLS-1$
						}
						return "getProject".equals(m.getName()) ? project : null; //$NON-NLS-1$
					});

			Controller controller = new Controller(file, null);

			assertTrue(controller.getModel() instanceof Services);
			assertEquals(QNAME, ((Services) controller.getModel()).getService().get(0).getConnectors()
					.getConnector().get(0).getBinding());
			assertEquals(image, controller.getImageOfConnector());

			List<IBaseConfigurationStep> steps = controller.getSteps();
			assertEquals(5, steps.size());
			assertTrue(steps.get(0) instanceof DescriptionConfigurationStep);
			assertTrue(steps.get(1) instanceof ConnectionConfigStep);
			assertTrue(steps.get(2) instanceof ResourceSelectionConfigStep);
			assertTrue(steps.get(3) instanceof BindingConfigStep);
			assertTrue(steps.get(4) instanceof SummaryDescriptionStep);
			List<Group> connectionGroups = ((ConnectionConfigStep) steps.get(1)).getGroups();
			assertEquals("conn", connectionGroups.get(0).getId()); //$NON-NLS-1$

			// No value yet: the parameter's default; a changed value is kept in the configuration.
			Parameter host = connectionGroups.get(0).getParameters().getParameter().get(0);
			assertEquals("localhost", controller.getValue(host)); //$NON-NLS-1$
			controller.valueChanged(new PropertyChangeEvent(host, "host", "localhost", "db.example")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			assertEquals("db.example", controller.getValue(host)); //$NON-NLS-1$
			assertEquals("db.example", ConnectorModelManager.getInstance(QNAME).getDiscoveryConfiguration() //$NON-NLS-1$
					.getDiscoveryConnectionProperty("host", "conn")); //$NON-NLS-1$ //$NON-NLS-2$

			Parameter port = ((BindingConfigStep) steps.get(3)).getGroups().get(0).getParameters().getParameter().get(0);
			assertEquals("1414", controller.getValue(port)); //$NON-NLS-1$

			assertTrue(controller.isTestConnectionEnabled());
			int before = connectionTests;
			assertEquals(IStatus.INFO, controller.testConnection().getSeverity());
			assertEquals(before + 1, connectionTests);
		} finally {
			image.dispose();
		}
	}
}

package com.ibm.etools.weblogic.server.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.Message;
import com.ibm.etools.weblogic.server.wls70.Weblogic70LocalConfiguration;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.model.IModule;

/**
 * The server configuration validator: an enterprise application on a WebLogic configuration whose
 * project is not enabled for the configuration's release is reported with the project's and the
 * configuration's names.
 */
public class WeblogicServerConfigurationValidatorTest {

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(WeblogicServerConfigurationValidatorTest.class.getClassLoader(), new Class[] { type }, handler);
	}

	@Test
	public void applicationNotEnabledForTheReleaseIsReported() throws Exception {
		// an EAR project that is closed, so it has no EAR runtime and no enabled modules
		IProject project = (IProject) proxy(IProject.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				if (m.getName().equals("getName"))
					return "ShopEAR";
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
		final IModule[] modules = { new EnterpriseApplicationDeployable(project, "com.ibm.wtp.j2ee.ear") };
		final List configs = new ArrayList();
		configs.add(new Weblogic70LocalConfiguration() {
			public IModule[] getModules() {
				return modules;
			}
			public String getName() {
				return "WebLogic 7.0 local";
			}
		});
		IHelper helper = (IHelper) proxy(IHelper.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				return WeblogicServerConfigurationValidator.WEBLOGIC_CONFIG.equals(args[0]) ? configs : null;
			}
		});
		final List messages = new ArrayList();
		IReporter reporter = (IReporter) proxy(IReporter.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				if (m.getName().equals("addMessage"))
					messages.add(args[1]);
				return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});

		new WeblogicServerConfigurationValidator().validate(helper, reporter, null);

		assertEquals(1, messages.size());
		IMessage message = (IMessage) messages.get(0);
		assertEquals(2, message.getSeverity());
		String text = ((Message) message).getText(WeblogicServerConfigurationValidator.class.getClassLoader());
		assertTrue(text, text.contains("ShopEAR") && text.contains("WebLogic 7.0 local"));
	}
}

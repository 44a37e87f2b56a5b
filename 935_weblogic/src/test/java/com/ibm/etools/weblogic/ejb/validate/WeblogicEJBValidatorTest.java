/*
 * Checks the prevalidate step of the 6.1 and 7.0 ejbc validators. A project of the validator's
 * release passes only when the WebLogic home stored in the preferences holds weblogic.jar, and a
 * project of another release is skipped without a message. Preferences come from a CommonPlugin
 * subclass with its own store, and messages are caught by a proxy reporter placed in the
 * validator's reporter_ field, which collects into the shared messages list.
 */
package com.ibm.etools.weblogic.ejb.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;

/** The ejbc validators' checks before the export: right release, WebLogic home holding weblogic.jar. */
public class WeblogicEJBValidatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final List<IMessage> messages = new ArrayList<IMessage>();

	/**
	 * The proxy project is open and accessible and holds exactly one nature; every other method
	 * returns null.
	 */
	private static IProject project(final String nature) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(proxy, method, args) -> "hasNature".equals(method.getName()) ? nature.equals(args[0])
						: "isAccessible".equals(method.getName()) || "isOpen".equals(method.getName()) ? true : null);
	}

	/** The plug-in's preferences as the WebLogic preference page would have stored them. */
	private static void preferences(String key, String value) {
		final PreferenceStore store = new PreferenceStore();
		store.setValue(key, value);
		// The new instance is not kept; the test relies on its construction making this store the
		// one the validators read.
		new CommonPlugin() {
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
	}

	private <V extends WeblogicEJBValidator> V withReporter(V v) {
		// Only addMessage is recorded, taking its second argument as the message; isCancelled
		// answers false so that validation goes on.
		v.reporter_ = (IReporter) Proxy.newProxyInstance(IReporter.class.getClassLoader(), new Class[] { IReporter.class },
				(proxy, method, args) -> {
					if ("addMessage".equals(method.getName()))
						messages.add((IMessage) args[1]);
					return "isCancelled".equals(method.getName()) ? false : null;
				});
		return v;
	}

	@Test
	public void weblogic70HomeWithoutJarIsReported() throws Exception {
		File home = tmp.newFolder("bea70");
		preferences("wls70HomeDir", home.getPath());
		Weblogic70EJBValidator v = withReporter(new Weblogic70EJBValidator());
		assertTrue(v instanceof IValidator);
		// The home folder is still empty, so prevalidate fails and reports one high-severity
		// message that names the release.
		assertFalse(v.prevalidate(project(WeblogicEJBNature70.NATURE_ID)));
		assertEquals(1, messages.size());
		assertEquals("ejb.validate.failed.invalid_wls_jar", messages.get(0).getId());
		assertEquals(IMessage.HIGH_SEVERITY, messages.get(0).getSeverity());
		assertTrue(messages.get(0).getText(getClass().getClassLoader()).contains("WebLogic 7.0"));

		// For 7.0 the jar is looked for under server/lib; once it exists, the same validator
		// passes without a message.
		new File(home, "server/lib").mkdirs();
		new File(home, "server/lib/weblogic.jar").createNewFile();
		// Cleared so that the second run is checked on its own.
		messages.clear();
		assertTrue(v.prevalidate(project(WeblogicEJBNature70.NATURE_ID)));
		assertTrue(messages.isEmpty());
	}

	@Test
	public void weblogic61ValidatesOnly61Projects() throws Exception {
		File home = tmp.newFolder("bea61");
		// For 6.1 the jar sits directly under lib, not under server/lib as for 7.0.
		new File(home, "lib").mkdirs();
		new File(home, "lib/weblogic.jar").createNewFile();
		preferences("wls61HomeDir", home.getPath());
		Weblogic61EJBValidator v = withReporter(new Weblogic61EJBValidator());
		assertTrue(v.prevalidate(project(WeblogicEJBNature61.NATURE_ID)));
		// a 7.0 project is skipped without a message
		assertFalse(v.prevalidate(project(WeblogicEJBNature70.NATURE_ID)));
		assertTrue(messages.isEmpty());
	}
}

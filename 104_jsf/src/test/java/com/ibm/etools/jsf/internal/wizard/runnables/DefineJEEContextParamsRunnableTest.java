/*
 * Runs DefineJEEContextParamsRunnable twice on an in-memory WebApp that already defines the
 * state-saving parameter. The first run adds only the missing config-files parameter, with its
 * default and description, and leaves the existing value. The second run has the overwrite flag
 * set and replaces that value with the default.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.jsf.util.constants.JsfContextParams.ContextParam;

import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.junit.Test;

/** The JSF wizards' web.xml context parameters: new ones get their default, existing ones change only when overwriting. */
public class DefineJEEContextParamsRunnableTest {

	@Test
	public void existingParamsKeepTheirValueUnlessOverwritten() {
		WebApp webApp = WebFactory.eINSTANCE.createWebApp();
		ParamValue existing = JavaeeFactory.eINSTANCE.createParamValue();
		existing.setParamName("javax.faces.STATE_SAVING_METHOD");
		existing.setParamValue("client");
		// "client" differs from the default "server", so an overwrite is visible.
		webApp.getContextParams().add(existing);
		ContextParam[] params = { new ContextParam("javax.faces.STATE_SAVING_METHOD", "server", "where view state is kept"),
				new ContextParam("javax.faces.CONFIG_FILES", "/WEB-INF/faces-config.xml", "faces configuration files") };

		new DefineJEEContextParamsRunnable(webApp, params).run();
		// The existing parameter is matched by name, so only one parameter is added.
		assertEquals(2, webApp.getContextParams().size());
		assertEquals("client", existing.getParamValue());
		// The new parameter is appended after the existing one.
		ParamValue added = (ParamValue) webApp.getContextParams().get(1);
		assertEquals("javax.faces.CONFIG_FILES", added.getParamName());
		assertEquals("/WEB-INF/faces-config.xml", added.getParamValue());
		assertEquals("faces configuration files", ((Description) added.getDescriptions().get(0)).getValue());

		new DefineJEEContextParamsRunnable(webApp, params, true).run();
		// Overwriting changes the value in place and adds no duplicate.
		assertEquals(2, webApp.getContextParams().size());
		assertEquals("server", existing.getParamValue());
	}
}

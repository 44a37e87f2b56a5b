/*
 * Checks how the EJB and web nature classes decide whether a project is a WebLogic project and of
 * which release. The IProject proxies answer only accessibility, nature and name queries.
 * isWeblogicProject accepts the nature id of either release of its own kind, and hasRuntime on a
 * release class accepts only that release. A closed project matches nothing, because its proxy
 * reports no natures. The last test sets up nature objects as the workspace would and reads back
 * the project and id.
 */
package com.ibm.etools.weblogic.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature61;
import com.ibm.etools.weblogic.ejb.nature.WeblogicEJBNature70;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature61;
import com.ibm.etools.weblogic.web.nature.WeblogicWebNature70;

/**
 * The WebLogic EJB and web project natures: which projects count as WebLogic projects of which
 * release, by the nature ids the plugin.xml registers.
 */
public class WeblogicNaturesTest {

	/** A project carrying the given nature ids; open or closed. */
	private static IProject project(final boolean open, String... natures) {
		// Copied into a set so that hasNature is a lookup of the id passed as first argument.
		final Set ids = new HashSet(Arrays.asList(natures));
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "isAccessible":
					case "isOpen":
						return open;
					case "hasNature":
						// A closed project reports no nature even when the id was given, so a
						// closed project never counts.
						return open && ids.contains(args[0]);
					case "getName":
						return "p";
					default:
						// Every other IProject method returns null, so a call to a method with a
						// primitive return type would fail with a NullPointerException on
						// unboxing.
						return null;
					}
				});
	}

	@Test
	public void ejbNatureOfEitherRelease() {
		IProject p61 = project(true, WeblogicEJBNature61.NATURE_ID);
		assertTrue(WeblogicEJBNature.isWeblogicProject(p61));
		assertTrue(WeblogicEJBNature61.hasRuntime(p61));
		assertFalse(WeblogicEJBNature70.hasRuntime(p61));
		// The literal shows the exact id string the 7.0 EJB nature is registered under.
		assertTrue(WeblogicEJBNature.isWeblogicProject(project(true, "com.ibm.etools.weblogic.ejb.WeblogicEJBNature70")));
		// a web nature is no EJB nature, and a plain EJB project is no WebLogic project
		assertFalse(WeblogicEJBNature.isWeblogicProject(project(true, WeblogicWebNature70.NATURE_ID)));
		// An EJB 2.0 J2EE nature alone does not make a WebLogic project.
		assertFalse(WeblogicEJBNature.isWeblogicProject(project(true, "com.ibm.etools.j2ee.EJB2_0Nature")));
	}

	@Test
	public void closedProjectHasNoNature() {
		// the harmless mistake: a closed project, whatever its description says
		assertFalse(WeblogicEJBNature.isWeblogicProject(project(false, WeblogicEJBNature61.NATURE_ID)));
		assertFalse(WeblogicWebNature.isWeblogicProject(project(false, WeblogicWebNature61.NATURE_ID)));
	}

	@Test
	public void webNatureOfEitherRelease() {
		assertTrue(WeblogicWebNature.isWeblogicProject(project(true, WeblogicWebNature61.NATURE_ID)));
		assertTrue(WeblogicWebNature70.hasRuntime(project(true, "com.ibm.etools.weblogic.web.WeblogicWebNature70")));
		assertFalse(WeblogicWebNature61.hasRuntime(project(true, WeblogicWebNature70.NATURE_ID)));
	}

	@Test
	public void natureAsMadeByTheWorkspace() throws Exception {
		WeblogicEJBNature70 nature = new WeblogicEJBNature70();
		IProject p = project(true, WeblogicEJBNature70.NATURE_ID);
		nature.setProject(p);
		assertSame(p, nature.getProject());
		// getNatureID gives back the registered id string, not the class name.
		assertEquals("com.ibm.etools.weblogic.ejb.WeblogicEJBNature70", nature.getNatureID());
		WeblogicWebNature61 web = new WeblogicWebNature61();
		web.setProject(p);
		assertSame(p, web.getProject());
	}
}

/*
 * Checks that the WebSphere 5 validator gives an OK status when the only web module inside an
 * enterprise application does not precompile JSPs. A stand-alone web project that does precompile
 * and a null entry are also in the configuration's deployables. The configuration, the
 * application, the modules, the projects and the markers are all proxies that answer from a map of
 * method names.
 */
package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.websphere.tools.model.IWebSphereServerConfiguration;

/**
 * The WebSphere 5 server configuration's general validator: the J2EE web modules of its enterprise
 * applications that precompile JSPs must target a server that compiles them.
 */
public class JspCompilationValidatorV5Test {

	/**
	 * The answer is looked up by method name alone, whatever the arguments. A missing answer for a
	 * boolean method becomes false, because null there would throw when unboxed; other missing
	 * answers are null.
	 */
	private static Object proxy(Class[] types, final Map answers) {
		return Proxy.newProxyInstance(JspCompilationValidatorV5Test.class.getClassLoader(), types, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) {
				Object answer = answers.get(m.getName());
				if (answer == null && m.getReturnType() == boolean.class)
					return Boolean.FALSE;
				return answer;
			}
		});
	}

	/** A J2EE web project (older web nature) whose JSP precompilation marker says enabled or not. */
	private static IProject webProject(String name, boolean precompile) {
		Map marker = new HashMap();
		// getAttribute gives the same Boolean for any attribute name, so the marker reports the
		// precompile flag whichever key is read.
		marker.put("getAttribute", Boolean.valueOf(precompile));
		Map project = new HashMap();
		project.put("getName", name);
		project.put("isAccessible", Boolean.TRUE);
		// hasNature answers true for every nature id, and findMarkers returns the one marker
		// whatever type is asked for.
		project.put("hasNature", Boolean.TRUE);
		project.put("findMarkers", new IMarker[] { (IMarker)proxy(new Class[] { IMarker.class }, marker) });
		return (IProject)proxy(new Class[] { IProject.class }, project);
	}

	@Test
	public void webModulesThatDoNotPrecompileJspsAreNoError() {
		Map module = new HashMap();
		module.put("getProject", webProject("shopWeb", false));
		Map ear = new HashMap();
		// The module proxy implements both IJ2EEModule and IDeployableProject, so it can be cast
		// to either one; its getProject gives the shopWeb project, which does not precompile.
		ear.put("getModules", new IJ2EEModule[] { (IJ2EEModule)proxy(new Class[] { IJ2EEModule.class, IDeployableProject.class }, module) });
		Map standalone = new HashMap();
		standalone.put("getProject", webProject("loneWeb", true)); // not in an enterprise application: not looked at
		Map config = new HashMap();
		// The trailing null is part of the deployables the validator receives; the test passes
		// only if the validator walks past it and still returns an OK status.
		config.put("getDeployables", new IDeployable[] { (IDeployable)proxy(new Class[] { IEnterpriseApplication.class }, ear),
				(IDeployable)proxy(new Class[] { IDeployableProject.class }, standalone), null });
		JspCompilationValidatorV5 validator = new JspCompilationValidatorV5();
		// The configuration proxy implements both interfaces, so it passes as
		// IWebSphereServerConfiguration and answers getDeployables from the map.
		IStatus status = validator.validate((IWebSphereServerConfiguration)proxy(new Class[] { IWebSphereServerConfiguration.class, IServerConfiguration.class }, config));
		assertEquals("GENERAL_VALIDATOR", validator.getValidationType());
		// OK here means no module that precompiles JSPs was found inside an enterprise
		// application.
		assertEquals(IStatus.OK, status.getSeverity());
		assertEquals("com.ibm.etools.websphere.util.v5", status.getPlugin());
		assertEquals("V5 There are no JSP validation errors.", status.getMessage());
	}
}

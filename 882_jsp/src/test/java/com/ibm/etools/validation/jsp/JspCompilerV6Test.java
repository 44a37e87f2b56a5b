/*
 * Builds a web module entirely from proxies: the component's root folder leads through
 * getUnderlyingFolder to a container whose accept visits only index.html and style.css. A full
 * build with JspCompilerV6 over that module must end with no errors and null results. It must also
 * leave no "com.ibm.ws.jsp" logger registered in the global LogManager.
 */
package com.ibm.etools.validation.jsp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.logging.LogManager;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.junit.Test;

/** A full build of a web module with the WebSphere 6 JSP tools. */
public class JspCompilerV6Test {

	/**
	 * Answers one named method with a fixed object and returns null for every other call. This
	 * chains component.getRootFolder to root.getUnderlyingFolder to the container.
	 */
	private static Object proxy(Class type, final String method, final Object answer) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) {
				return m.getName().equals(method) ? answer : null;
			}
		});
	}

	/** A web content folder holding only index.html and style.css. */
	private static IContainer webContentWithoutJsps() {
		return (IContainer)Proxy.newProxyInstance(IContainer.class.getClassLoader(), new Class[] { IContainer.class }, new InvocationHandler() {
			public Object invoke(Object self, Method m, Object[] args) throws Throwable {
				// Only an accept call whose first argument is an IResourceProxyVisitor walks the
				// files, and each file is visited once, in array order. Every other call on the
				// container returns null.
				if (m.getName().equals("accept") && args[0] instanceof IResourceProxyVisitor) {
					String[] names = { "index.html", "style.css" };
					for (int i = 0; i < names.length; i++) {
						final String name = names[i];
						// Each file proxy reports its type as IResource.FILE and its own name, and
						// answers any other query with null.
						IResourceProxy file = (IResourceProxy)Proxy.newProxyInstance(IResourceProxy.class.getClassLoader(), new Class[] { IResourceProxy.class },
								new InvocationHandler() {
									public Object invoke(Object p, Method pm, Object[] pargs) {
										if (pm.getName().equals("getType"))
											return Integer.valueOf(IResource.FILE);
										return pm.getName().equals("getName") ? name : null;
									}
								});
						((IResourceProxyVisitor)args[0]).visit(file);
					}
				}
				return null;
			}
		});
	}

	@Test
	public void fullBuildOfAWebModuleWithoutJspsStartsNoJspTools() throws Throwable {
		IVirtualFolder root = (IVirtualFolder)proxy(IVirtualFolder.class, "getUnderlyingFolder", webContentWithoutJsps());
		IVirtualComponent component = (IVirtualComponent)proxy(IVirtualComponent.class, "getRootFolder", root);
		JspCompilerV6 compiler = new JspCompilerV6(component, true, JspValidationServerUtility.SERVER_V6);
		// Full-build mode is set before translateJsp, so the call is tested as a full build rather
		// than as a single-file validation.
		compiler.setIsFullBuild(true);
		// The translation context and the web root path are null. The test expects the call to
		// succeed for a module whose files are neither JSPs.
		compiler.translateJsp(null, "", "", new Hashtable(), new HashMap(), "/tmp/jsp2java", null);
		assertTrue(compiler.getErrors().isEmpty());
		assertNull(compiler.getResults());
		// the tools' logger was not made
		assertNull(LogManager.getLogManager().getLogger("com.ibm.ws.jsp"));
	}
}

package com.ibm.etools.portlet.jaxrs.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WAS61JAXRSLibraryDefinitionTest {

	/**
	 * JUnit gives each test fresh folders and deletes them after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A WebSphere runtime installed in folder, of the given runtime type. */
	private static IRuntime runtime(final File folder, final String typeId) {
		// The runtime type proxy answers only getId; every other method returns null.
		final IRuntimeType type = (IRuntimeType) Proxy.newProxyInstance(IRuntimeType.class.getClassLoader(),
				new Class[] { IRuntimeType.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return "getId".equals(m.getName()) ? typeId : null;
					}
				});
		// The runtime proxy answers only getLocation, getRuntimeType and isStub. isStub must give
		// a Boolean, because returning null from a proxy for a primitive boolean throws.
		return (IRuntime) Proxy.newProxyInstance(IRuntime.class.getClassLoader(), new Class[] { IRuntime.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if ("getLocation".equals(m.getName()))
							return new Path(folder.getAbsolutePath());
						if ("getRuntimeType".equals(m.getName()))
							return type;
						if ("isStub".equals(m.getName()))
							return Boolean.FALSE;
						return null;
					}
				});
	}

	/** A v6.1 install with the Web 2.0 feature pack at that level. */
	private File installWithFeaturePack(String version) throws Exception {
		File root = tmp.newFolder();
		// The product file goes under properties/version, and its parent folders are made first so
		// that the writer can create it.
		File product = new File(root, "properties/version/web2fep.product");
		product.getParentFile().mkdirs();
		FileWriter w = new FileWriter(product);
		w.write("<product><id>web2fep</id><version>" + version + "</version></product>");
		w.close();
		// The install root also gets a web2fep folder next to the product file.
		new File(root, "web2fep").mkdirs();
		return root;
	}

	@Test
	public void featurePackLevelDecidesWhichJaxrsVersionIsInstalled() throws Exception {
		// This install records feature pack level 1.0.1.0.
		File was61 = installWithFeaturePack("1.0.1.0");

		WAS61JAXRSLibraryDefinition jaxrs10 = new WAS61JAXRSLibraryDefinition(0);
		jaxrs10.addJars(runtime(was61, "com.ibm.ws.ast.st.runtime.v61"));
		assertTrue(jaxrs10.isFeaturePackInstalled());

		WAS61JAXRSLibraryDefinition jaxrs11 = new WAS61JAXRSLibraryDefinition(1);
		jaxrs11.addJars(runtime(was61, "com.ibm.ws.ast.st.runtime.v61"));
		assertFalse(jaxrs11.isFeaturePackInstalled());
	}

	@Test
	public void otherRuntimesAndMissingFeaturePackAddNothing() throws Exception {
		WAS61JAXRSLibraryDefinition onV70 = new WAS61JAXRSLibraryDefinition(0);
		// A v7.0 runtime type is skipped even though its folder holds a matching feature pack.
		onV70.addJars(runtime(installWithFeaturePack("1.0.1.0"), "com.ibm.ws.ast.st.runtime.v70"));
		assertFalse(onV70.isFeaturePackInstalled());

		WAS61JAXRSLibraryDefinition noPack = new WAS61JAXRSLibraryDefinition(0);
		// An empty folder has no product file, so no feature pack is found even on a v6.1 runtime.
		noPack.addJars(runtime(tmp.newFolder(), "com.ibm.ws.ast.st.runtime.v61"));
		assertFalse(noPack.isFeaturePackInstalled());
		// The definition made with no arguments is not offered for the v7.0 runtime type.
		assertFalse(new WAS61JAXRSLibraryDefinition().shouldShowInCombo("com.ibm.ws.ast.st.runtime.v70"));
	}
}

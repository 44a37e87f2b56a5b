/*
 * Checks WASV5ConfigHelper.loadModel with dynamic proxies in place of workbench objects. The
 * project answers getNature with the given nature and every other call with null. The nature is
 * both an IProjectNature and an IServerProject, and it answers getServerConfigurations with a list
 * that mixes a string with a v5 configuration.
 */
package com.ibm.etools.websphere.util.v5.internal.validation.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.junit.Test;

import com.ibm.etools.server.core.IServerProject;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;

/**
 * The helper's "AES_V5" model: the v5 server configurations of the project's server nature; other
 * entries are skipped, and a project without the nature gives no model.
 */
public class WASV5ConfigHelperTest {

	private static IProject project(final Object nature) {
		// Any method other than getNature returns null from this proxy.
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(InvocationHandler) (proxy, method, args) -> "getNature".equals(method.getName()) ? nature : null);
	}

	@Test
	public void theModelHoldsOnlyTheProjectsV5Configurations() {
		ServerConfiguration v5 = new ServerConfiguration(null, null);
		Object nature = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProjectNature.class, IServerProject.class },
				(InvocationHandler) (proxy, method, args) -> "getServerConfigurations".equals(method.getName())
						? Arrays.asList(new Object[] { "not a configuration", v5 }) : null); //$NON-NLS-1$
		WASV5ConfigHelper helper = new WASV5ConfigHelper();
		helper.setProject(project(nature));

		// The model comes back as a ServerConfiguration array with the string dropped, and it
		// holds the very same configuration instance.
		ServerConfiguration[] model = (ServerConfiguration[]) helper.loadModel("AES_V5"); //$NON-NLS-1$
		assertEquals(1, model.length);
		assertSame(v5, model[0]);
	}

	@Test
	public void aProjectWithoutTheServerNatureGivesNoModel() {
		WASV5ConfigHelper helper = new WASV5ConfigHelper();
		// A null nature makes the project look as if it lacks the server nature.
		helper.setProject(project(null));
		assertNull(helper.loadModel("AES_V5")); //$NON-NLS-1$
		// Without the nature, the AES_V4 key gives no model either.
		assertNull(helper.loadModel("AES_V4")); //$NON-NLS-1$
	}
}

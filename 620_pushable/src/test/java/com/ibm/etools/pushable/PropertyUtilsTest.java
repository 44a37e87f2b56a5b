/*
 * Tests PropertyUtils. A file's default remote location comes from the mappings table, the
 * high-level qualifier and its project's name; a file gets no location when its extension is
 * unmapped or managed sync is off. Also tests that the group name gets its system suffix only
 * once. Workspace objects are proxies that answer only the calls the rule makes.
 */
package com.ibm.etools.pushable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.junit.Test;

public class PropertyUtilsTest {

	/** A workspace file of a project, answering only what the mapping rule reads. */
	private static IResource file(final String projectName, final String location) {
		// The project proxy answers only getName; every other call gives null.
		final IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return "getName".equals(m.getName()) ? projectName : null;
					}
				});
		// Extension and location both come from the given path string, so they always agree.
		return (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] { IResource.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if ("getFileExtension".equals(m.getName()))
							return new Path(location).getFileExtension();
						if ("getProject".equals(m.getName()))
							return project;
						if ("getLocation".equals(m.getName()))
							return new Path(location);
						return null;
					}
				});
	}

	/**
	 * Properties with managed sync on, the given table and the qualifier USER1.
	 */
	private static Properties managed(String table) {
		Properties p = new Properties();
		p.setProperty(PropertyUtils.KEY_MANAGED_SYNC_ENABLED, "true");
		p.setProperty(PropertyUtils.KEY_MAPPINGS_TABLE, table);
		p.setProperty(PropertyUtils.KEY_HLQ, "USER1");
		return p;
	}

	@Test
	public void sourceFileMapsToMemberOfItsProjectDataSet() {
		// One mapping per line, as extension|kind|pattern, with <HLQ> and <PROJ> as placeholders.
		Properties props = managed("jcl|mvs|<HLQ>.JCL\ncbl|mvs|<HLQ>.<PROJ>.COBOL");
		String[] location = PropertyUtils.getDefaultLocationFromProps(props, file("my-proj_2024x", "/work/ws/p/payroll-calc.cbl"));
		// Expected result: the project name "my-proj_2024x" is reduced to letters and digits,
		// upper-cased and cut to 8 characters, giving MYPROJ20. The file name "payroll-calc" gives
		// the member PAYROLLC in the same way.
		assertArrayEquals(new String[] { "mvs", "USER1.MYPROJ20.COBOL(PAYROLLC)" }, location);
	}

	@Test
	public void unmappedExtensionOrDisabledSyncGivesNoLocation() {
		IResource f = file("p", "/work/ws/p/a.pli");
		// pli has no row in this table, so there is no location.
		assertNull(PropertyUtils.getDefaultLocationFromProps(managed("cbl|mvs|<HLQ>.COBOL"), f));
		Properties off = managed("pli|mvs|<HLQ>.PLI");
		off.setProperty(PropertyUtils.KEY_MANAGED_SYNC_ENABLED, "false");
		// The extension is mapped here, but disabled sync still gives null.
		assertNull(PropertyUtils.getDefaultLocationFromProps(off, f));
	}

	@Test
	public void remoteGroupNameNamesTheSystemOnce() {
		assertEquals("Dev[SYS1]", PropertyUtils.getRemoteGroupName("Dev", "SYS1"));
		// A name that already ends with the system suffix is returned unchanged.
		assertEquals("Dev[SYS1]", PropertyUtils.getRemoteGroupName("Dev[SYS1]", "SYS1"));
	}
}

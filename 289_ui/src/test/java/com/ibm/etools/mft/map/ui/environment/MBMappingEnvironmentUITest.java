/*
 * Checks which maps MBMappingEnvironmentUI claims, from a MappingRoot and from a file URI. A root
 * proxy returns the given string from getDomainIDExtension and null from every other call. "mb" is
 * accepted, while "rdb" and a null root are refused. The ".MAP" URI is accepted, so the extension
 * check ignores case, and a ".msgflow" file is refused.
 */
package com.ibm.etools.mft.map.ui.environment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.URI;
import org.junit.Test;

import com.ibm.msl.mapping.MappingRoot;

public class MBMappingEnvironmentUITest {
	private static MappingRoot root(final String domainExtension) {
		return (MappingRoot) Proxy.newProxyInstance(MappingRoot.class.getClassLoader(), new Class<?>[] { MappingRoot.class },
				(p, m, a) -> m.getName().equals("getDomainIDExtension") ? domainExtension : null);
	}

	/** Only maps of the "mb" domain belong to the broker environment. */
	@Test
	public void claimsBrokerMapsOnly() {
		MBMappingEnvironmentUI ui = new MBMappingEnvironmentUI();
		assertTrue(ui.isMapInEnvironementUI(root("mb")));
		assertFalse(ui.isMapInEnvironementUI(root("rdb")));
		assertFalse(ui.isMapInEnvironementUI((MappingRoot) null));
		assertTrue(ui.isMapInEnvironementUI(URI.createPlatformResourceURI("/p/a.MAP", true)));
		assertFalse(ui.isMapInEnvironementUI(URI.createPlatformResourceURI("/p/a.msgflow", true)));
	}
}

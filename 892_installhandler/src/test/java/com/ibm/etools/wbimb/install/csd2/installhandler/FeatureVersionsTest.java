/*
 * Gives a FeatureVersions four proxy features of one identifier, with one version added twice. It
 * then checks the highest version, the lookup by version, and the count of distinct versions. The
 * proxy answers only getVersionedIdentifier.
 */
package com.ibm.etools.wbimb.install.csd2.installhandler;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.update.core.IFeature;
import org.eclipse.update.core.VersionedIdentifier;
import org.junit.Test;

public class FeatureVersionsTest {

	private static IFeature feature(String version) {
		final VersionedIdentifier id = new VersionedIdentifier("com.example.toolkit", version);
		return (IFeature) Proxy.newProxyInstance(IFeature.class.getClassLoader(), new Class<?>[] { IFeature.class },
				(p, m, a) -> "getVersionedIdentifier".equals(m.getName()) ? id : null);
	}

	@Test
	public void keepsHighestVersionAndFirstFeatureOfEachVersion() {
		FeatureVersions versions = new FeatureVersions("com.example.toolkit");
		IFeature first = feature("5.0.1");
		versions.addVersion(first);
		versions.addVersion(feature("5.0.1.1"));
		versions.addVersion(feature("5.0.0"));
		// A second feature of 5.0.1 is added here. assertSame below expects the first feature to
		// be kept, and the count of three shows no extra version was added.
		versions.addVersion(feature("5.0.1"));
		assertEquals(new PluginVersionIdentifier("5.0.1.1"), versions.getHighestVersion());
		assertSame(first, versions.getVersion(new PluginVersionIdentifier("5.0.1")));
		assertEquals(3, versions.getAllVersions().length);
		assertNull(versions.getVersion(new PluginVersionIdentifier("4.0.0")));
	}
}

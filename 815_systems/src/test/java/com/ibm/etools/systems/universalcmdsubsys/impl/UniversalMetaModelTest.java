package com.ibm.etools.systems.universalcmdsubsys.impl;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.impl.EcorePackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.systems.subsystems.SubsystemsPackage;
import com.ibm.etools.systems.subsystems.gen.impl.SubsystemsPackageGenImpl;
import com.ibm.etools.systems.subsystems.meta.MetaRemoteCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;
import com.ibm.etools.systems.universalcmdsubsys.gen.impl.UniversalcmdsubsysPackageGenImpl;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystem;

/** The universal command subsystem's meta class, built on the remote command subsystem's. */
public class UniversalMetaModelTest {

	/** The class inherits its features from the remote command subsystem's meta class, which it names as supertype. */
	@Test
	public void universalCmdSubSystemInheritsRemoteCmdSubSystemFeatures() {
		EcorePackageImpl.init();
		// in the workbench the modelPackages contribution makes the subsystems package on first demand
		SubsystemsPackageGenImpl.init();
		UniversalcmdsubsysPackageGenImpl.init();
		UniversalcmdsubsysPackage pkg = (UniversalcmdsubsysPackage) RefRegister.getPackage(UniversalcmdsubsysPackage.packageURI);
		assertNotNull(pkg.getFactory());
		MetaUniversalCmdSubSystem meta = pkg.metaUniversalCmdSubSystem();
		assertEquals("UniversalCmdSubSystem", meta.getName());
		assertSame(pkg, meta.getEPackage());

		SubsystemsPackage subsystems = (SubsystemsPackage) RefRegister.getPackage("subsystems.xmi");
		MetaRemoteCmdSubSystem superMeta = subsystems.metaRemoteCmdSubSystem();
		assertTrue(meta.getESuper().contains(superMeta));
		assertTrue(meta.isSubtypeOf(superMeta));
		assertFalse(superMeta.isSubtypeOf(meta));

		EAttribute port = meta.metaPort();
		assertSame(superMeta.metaPort(), port);
		assertEquals("port", port.getName());
	}
}

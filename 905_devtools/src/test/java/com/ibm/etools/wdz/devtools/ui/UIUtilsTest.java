package com.ibm.etools.wdz.devtools.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.ibm.ftt.resources.core.physical.IMVSFileMapping;
import com.ibm.ftt.resources.zos.mapping.impl.MappingUtility;
import com.ibm.ftt.resources.zos.zosfactory.impl.ZOSResourceIdentifierUtility;
import com.ibm.ftt.resources.zos.zosphysical.DataSetCharacteristics;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSDataSetMember;
import com.ibm.ftt.resources.zos.zosphysical.impl.ZOSPartitionedDataSet;

/** Data set lookups and the local file extension a new member maps to. */
public class UIUtilsTest {

	private ZOSPartitionedDataSet allocatedPds(String system, String name) {
		ZOSResourceIdentifierUtility.REGISTRY.registerSystem(system, "DEV1"); //$NON-NLS-1$
		ZOSPartitionedDataSet pds = (ZOSPartitionedDataSet) UIUtils.createFolderHandle(system, name, true);
		pds.allocate(new DataSetCharacteristics());
		return pds;
	}

	@Test
	public void findsAllocatedDataSetsOnly() {
		allocatedPds("SYSA", "DEV1.COBOL"); //$NON-NLS-1$ //$NON-NLS-2$
		assertTrue(UIUtils.dsnExists("SYSA", "DEV1", "COBOL")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertTrue(UIUtils.findPDS("SYSA", "DEV1.COBOL") != null); //$NON-NLS-1$ //$NON-NLS-2$
		// a handle that was never allocated is no data set of the system
		UIUtils.createFolderHandle("SYSA", "DEV1.NEW", false); //$NON-NLS-1$ //$NON-NLS-2$
		assertFalse(UIUtils.dsnExists("SYSA", null, "DEV1.NEW")); //$NON-NLS-1$ //$NON-NLS-2$
		assertNull(UIUtils.findPDS("SYSA", "DEV1.NEW")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("DEV1", UIUtils.hlq("DEV1.COBOL.SOURCE")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Test
	public void memberGetsItsOwnExtensionOnlyWhereThePdsMapsToAnother() throws Exception {
		ZOSPartitionedDataSet pds = allocatedPds("SYSB", "DEV1.SRC"); //$NON-NLS-1$ //$NON-NLS-2$
		IMVSFileMapping pdsMapping = MappingUtility.createMapping();
		pdsMapping.setLocalFileExtension("cbl"); //$NON-NLS-1$
		pds.getMvsResource().setSpecificMapping(pdsMapping);
		pds.createMember("PROGA", new ByteArrayInputStream("       IDENTIFICATION DIVISION.".getBytes(StandardCharsets.UTF_8)), "UTF-8", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		pds.createMember("PROGB", new ByteArrayInputStream(new byte[0]), "UTF-8", null); //$NON-NLS-1$ //$NON-NLS-2$
		ZOSDataSetMember a = (ZOSDataSetMember) pds.getMemberMap().get("PROGA"); //$NON-NLS-1$
		ZOSDataSetMember b = (ZOSDataSetMember) pds.getMemberMap().get("PROGB"); //$NON-NLS-1$

		// the member inherits "cbl" from its data set: no mapping of its own
		UIUtils.addMappingExtensionIfNecessary(a, "cbl"); //$NON-NLS-1$
		assertNull(a.getMvsResource().getSpecificMapping());
		// another extension is set on the member alone
		UIUtils.addMappingExtensionIfNecessary(b, "cob"); //$NON-NLS-1$
		assertEquals("cob", b.getMvsResource().getSpecificMapping().getLocalFileExtension()); //$NON-NLS-1$
		assertEquals("cbl", pds.getMvsResource().getSpecificMapping().getLocalFileExtension()); //$NON-NLS-1$
		assertTrue(UIUtils.dsnExists("SYSB", null, "DEV1.SRC")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

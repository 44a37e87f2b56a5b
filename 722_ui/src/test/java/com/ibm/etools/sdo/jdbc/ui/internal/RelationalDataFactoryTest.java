package com.ibm.etools.sdo.jdbc.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.etools.sdo.jdbc.ui.provisional.datahandlers.SDORelationalDataFactory;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import org.eclipse.emf.ecore.EClass;
import org.junit.Test;

/**
 * The SDO schema of a metadata file: its package is named after the file, and its type is the
 * root table's.
 */
public class RelationalDataFactoryTest {

	@Test
	public void thePackageIsNamedAfterTheMetadataFile() throws MediatorException {
		SDORelationalDataFactory factory = new SDORelationalDataFactory();
		Metadata metadata = (Metadata) factory.createDefaultDataObjectMetaDataModel();
		Table customer = metadata.addTable("CUSTOMER");
		customer.addLongColumn("ID");
		metadata.setRootTable(customer);
		factory.setMetadataFileName("WebContent/WEB-INF/wdo/customer.xml");
		factory.setMetaDataModel(metadata);

		EClass root = factory.getRootModel();
		assertEquals("customer", root.getEPackage().getName());
		assertEquals("datagraph.ecore.WebContent.WEB.INF.wdo", root.getEPackage().getNsURI());
		// Hyphens split the path like slashes. With no sub-path the model is the type of the root's first reference: the root table.
		assertEquals("CUSTOMER", factory.getModel().getName());
	}

	/** Metadata without a root table cannot make a mediator: the factory says so. */
	@Test
	public void metadataWithoutARootTableIsRefused() {
		SDORelationalDataFactory factory = new SDORelationalDataFactory();
		Metadata metadata = (Metadata) factory.createDefaultDataObjectMetaDataModel();
		metadata.addTable("CUSTOMER");
		factory.setMetaDataModel(metadata);
		try {
			factory.getRootModel();
			fail("a mediator was made without a root table");
		} catch (MediatorException e) {
			assertEquals("The metadata has no root table", e.getMessage());
		}
	}
}

package com.ibm.etools.rdbschema;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

/**
 * A database document as the relational editors read it: saved and read back in another resource set
 * (the package's namespace is what finds the model on reading).
 */
public class RDBSchemaDocumentTest {

	@Test
	public void databaseSavedIsReadBack() throws Exception {
		RDBSchemaFactory f = RDBSchemaPackage.eINSTANCE.getRDBSchemaFactory();
		RDBDatabase db = f.createRDBDatabase();
		db.setName("DB1");
		RDBSchema s = f.createRDBSchema();
		s.setName("S1");
		db.getSchemata().add(s);
		Resource out = new XMIResourceFactoryImpl().createResource(URI.createURI("DB1.dbxmi"));
		out.getContents().add(db);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, Collections.EMPTY_MAP);

		ResourceSetImpl rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource in = rs.createResource(URI.createURI("DB1.dbxmi"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), Collections.EMPTY_MAP);
		RDBDatabase read = (RDBDatabase) in.getContents().get(0);
		assertEquals("DB1", read.getName());
		assertEquals("S1", ((RDBSchema) read.getSchemata().get(0)).getName());
	}
}

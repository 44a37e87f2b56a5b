package com.ibm.etools.rdbschema;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.Test;

import com.ibm.etools.rdblib.RDBPlugin;

/**
 * A database document as the relational tools write it (RDBPlugin.save) and the relational editors read it back in
 * another resource set: the package's namespace is what finds the model on reading.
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
		File file = File.createTempFile("DB1", ".dbxmi");
		file.deleteOnExit();
		URI uri = URI.createFileURI(file.getPath());
		Resource out = new XMIResourceFactoryImpl().createResource(uri);
		out.getContents().add(db);
		RDBPlugin.save(out);

		ResourceSetImpl rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		RDBDatabase read = (RDBDatabase) rs.getResource(uri, true).getContents().get(0);
		assertEquals("DB1", read.getName());
		assertEquals("S1", ((RDBSchema) read.getSchemata().get(0)).getName());
	}
}

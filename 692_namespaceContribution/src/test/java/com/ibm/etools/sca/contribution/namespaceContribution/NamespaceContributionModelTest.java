/*
 * Parses a contribution document from an in-memory string and checks that its namespace import and
 * export elements are read as their typed model objects with their attributes. It then checks that
 * unsetting the export's namespace leaves it null.
 */
package com.ibm.etools.sca.contribution.namespaceContribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class NamespaceContributionModelTest {

	/** The namespace import and export elements of a contribution file are read into their model objects. */
	@Test
	public void contributionWithNamespaceImportAndExport() throws Exception {
		// Touches the package so it is initialized before loading, which lets the parser resolve
		// elements under the ns prefix.
		NamespaceContributionPackage.eINSTANCE.eClass();
		String xml = "<sca:contribution xmlns:sca=\"http://docs.oasis-open.org/ns/opencsa/sca/200912\" xmlns:ns=\"" + NamespaceContributionPackage.eNS_URI + "\">"
				+ "<ns:import namespace=\"http://bank\" location=\"bank.jar\"/><ns:export namespace=\"http://teller\"/></sca:contribution>";
		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("META-INF/sca-contribution.xml"));
		in.load(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		Contribution read = ((DocumentRoot) in.getContents().get(0)).getContribution();
		// The cast fails if the import element was not read as this package's class.
		NamespaceImport imp = (NamespaceImport) read.getImports().get(0);
		assertEquals("http://bank", imp.getNamespace());
		assertEquals("bank.jar", imp.getLocation());
		NamespaceExport exp = (NamespaceExport) read.getExports().get(0);
		assertEquals("http://teller", exp.getNamespace());
		// Unsetting restores the attribute's default, which the next assertion expects to be null.
		exp.eUnset(NamespaceContributionPackage.Literals.NAMESPACE_EXPORT__NAMESPACE);
		assertNull(exp.getNamespace());
	}
}

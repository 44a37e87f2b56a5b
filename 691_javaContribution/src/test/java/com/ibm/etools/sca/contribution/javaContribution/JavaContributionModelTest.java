/*
 * JUnit round trip of a contribution carrying one Java package import and one export. The model is
 * saved through the SCA resource factory, the text is checked for the attribute names package and
 * location, and the bytes are parsed again to compare the three values.
 */
package com.ibm.etools.sca.contribution.javaContribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

public class JavaContributionModelTest {

	/** A contribution's Java package import and export are written to sca-contribution.xml and read back. */
	@Test
	public void contributionWithJavaImportAndExportRoundTrip() throws Exception {
		Contribution contribution = ScaFactory.eINSTANCE.createContribution();
		JavaImport imp = JavaContributionFactory.eINSTANCE.createJavaImport();
		imp.setPackageName("bank.api");
		imp.setLocationURI("http://bank/api");
		JavaExport exp = JavaContributionFactory.eINSTANCE.createJavaExport();
		exp.setPackageName("bank.teller");
		// The Java import and export fit the contribution's generic lists because their classes
		// take SCA Import and Export as supertypes.
		contribution.getImports().add(imp);
		contribution.getExports().add(exp);
		DocumentRoot root = ScaFactory.eINSTANCE.createDocumentRoot();
		root.setContribution(contribution);
		Resource out = new ScaResourceFactoryImpl().createResource(URI.createURI("META-INF/sca-contribution.xml"));
		out.getContents().add(root);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		String xml = bytes.toString("UTF-8");
		// These attribute names come from the package's annotations, not from the Java feature
		// names packageName and locationURI.
		assertTrue(xml, xml.contains("package=\"bank.api\"") && xml.contains("location=\"http://bank/api\""));

		Resource in = new ScaResourceFactoryImpl().createResource(URI.createURI("META-INF/sca-contribution.xml"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		Contribution read = ((DocumentRoot) in.getContents().get(0)).getContribution();
		// The casts pass only if reading recreated the Java-specific classes from the saved
		// elements.
		JavaImport readImport = (JavaImport) read.getImports().get(0);
		assertEquals("bank.api", readImport.getPackageName());
		assertEquals("http://bank/api", readImport.getLocationURI());
		assertEquals("bank.teller", ((JavaExport) read.getExports().get(0)).getPackageName());
	}
}

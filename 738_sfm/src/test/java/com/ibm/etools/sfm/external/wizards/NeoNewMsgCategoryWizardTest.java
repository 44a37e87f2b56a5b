/*
 * Runs createOperationsFile against an IFile proxy that captures whatever stream is passed to
 * create. It then parses the captured text as WSDL and checks the declared prefixes and that the
 * definition has no port types.
 */
package com.ibm.etools.sfm.external.wizards;

import static org.junit.Assert.*;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;

import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

/** The new operations file wizard writes an empty WSDL definition that declares the wsdl and xsd prefixes. */
public class NeoNewMsgCategoryWizardTest {
	@Test
	public void writesAnEmptyOperationsDefinition() throws Exception {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", new WSDLResourceFactoryImpl());
		final String[] written = new String[1];
		// The proxy reports the path and records create's first argument as a string; every other
		// call answers false for boolean methods and null otherwise, so a call to exists reports
		// false.
		IFile file = (IFile) Proxy.newProxyInstance(IFile.class.getClassLoader(), new Class[] { IFile.class },
				(p, m, a) -> {
					if (m.getName().equals("getFullPath"))
						return new Path("/set/ops.wsdl");
					if (m.getName().equals("create"))
						written[0] = new java.util.Scanner((InputStream) a[0], "UTF-8").useDelimiter("\\A").next();
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		new NeoNewMsgCategoryWizard().createOperationsFile(file, new NullProgressMonitor());

		assertNotNull("nothing written", written[0]);
		WSDLReader reader = javax.wsdl.factory.WSDLFactory.newInstance().newWSDLReader();
		// Verbose off keeps the reader from printing progress messages.
		reader.setFeature("javax.wsdl.verbose", false);
		Definition def = reader.readWSDL(null, new InputSource(new StringReader(written[0])));
		assertEquals("http://schemas.xmlsoap.org/wsdl/", def.getNamespace("wsdl"));
		assertEquals("http://www.w3.org/2001/XMLSchema", def.getNamespace("xsd"));
		assertTrue(def.getPortTypes().isEmpty());
	}
}

/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): a resource holding one WSDL definition, read and written with wsdl4j. */
package com.ibm.etools.wsdl.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.xml.sax.InputSource;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.impl.wsdl4j.WSDLFactoryImpl;

public class WSDLResourceImpl extends ResourceImpl {
	public WSDLResourceImpl(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream in, Map options) throws IOException {
		try {
			WSDLReader reader = new WSDLFactoryImpl().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false);
			reader.setFeature("javax.wsdl.importDocuments", false);
			String base = getURI() == null ? null : getURI().toString();
			// The reader builds through the model's factory, so what it returns is a model definition.
			getContents().add((Definition) reader.readWSDL(base, new InputSource(in)));
		} catch (WSDLException e) {
			IOException io = new IOException(e.getMessage());
			io.initCause(e);
			throw io;
		}
	}

	/** Writes the definition the resource holds (the operations editor saves through this). */
	protected void doSave(OutputStream out, Map options) throws IOException {
		try {
			javax.wsdl.factory.WSDLFactory.newInstance().newWSDLWriter().writeWSDL(getDefinition(), out);
		} catch (WSDLException e) {
			IOException io = new IOException(e.getMessage());
			io.initCause(e);
			throw io;
		}
	}

	/** The definition the resource holds, or null before it is loaded. */
	public Definition getDefinition() {
		return getContents().isEmpty() ? null : (Definition) getContents().get(0);
	}
}

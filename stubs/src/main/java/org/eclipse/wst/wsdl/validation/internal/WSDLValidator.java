// Stand-in for the Web Tools WSDL validator (org.eclipse.wst.wsdl.validation, which no registry serves):
// validates a WSDL document by reading it with the WSDL4J reader (imports included); a document the
// reader rejects is reported as having errors.
package org.eclipse.wst.wsdl.validation.internal;

import javax.wsdl.WSDLException;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

public class WSDLValidator {

	public IValidationReport validate(final String uri) {
		boolean errors = false;
		try {
			WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
			reader.setFeature("javax.wsdl.verbose", false); //$NON-NLS-1$
			reader.readWSDL(uri);
		} catch (WSDLException e) {
			errors = true;
		}
		final boolean hasErrors = errors;
		return new IValidationReport() {
			public String getFileURI() {
				return uri;
			}

			public boolean hasErrors() {
				return hasErrors;
			}
		};
	}
}

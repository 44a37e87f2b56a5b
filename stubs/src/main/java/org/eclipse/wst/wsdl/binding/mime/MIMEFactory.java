// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// creates the MIME extension elements.
package org.eclipse.wst.wsdl.binding.mime;

import org.eclipse.wst.wsdl.binding.mime.internal.impl.MIMEContentImpl;
import org.eclipse.wst.wsdl.binding.mime.internal.impl.MIMEMultipartRelatedImpl;
import org.eclipse.wst.wsdl.binding.mime.internal.impl.MIMEPartImpl;

public interface MIMEFactory {

	MIMEFactory eINSTANCE = new MIMEFactory() {
	};

	default MIMEMultipartRelated createMIMEMultipartRelated() {
		return new MIMEMultipartRelatedImpl();
	}

	default MIMEPart createMIMEPart() {
		return new MIMEPartImpl();
	}

	default MIMEContent createMIMEContent() {
		return new MIMEContentImpl();
	}
}

// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// mime:part (the extension elements it holds: soap:body, soap:header, mime:content, ...).
package org.eclipse.wst.wsdl.binding.mime;

import org.eclipse.wst.wsdl.ExtensibleElement;

public interface MIMEPart extends ExtensibleElement, javax.wsdl.extensions.mime.MIMEPart {
}

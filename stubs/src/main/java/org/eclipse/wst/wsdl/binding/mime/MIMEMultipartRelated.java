// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// mime:multipartRelated (its mime:part elements).
package org.eclipse.wst.wsdl.binding.mime;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface MIMEMultipartRelated extends ExtensibilityElement, javax.wsdl.extensions.mime.MIMEMultipartRelated {
}

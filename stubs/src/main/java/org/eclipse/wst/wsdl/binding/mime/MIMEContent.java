// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// mime:content (the message part it carries and its content type).
package org.eclipse.wst.wsdl.binding.mime;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface MIMEContent extends ExtensibilityElement, javax.wsdl.extensions.mime.MIMEContent {
}

// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// a mime:part element: the extension elements it holds.
package org.eclipse.wst.wsdl.binding.mime.internal.impl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.binding.mime.MIMEPart;
import org.w3c.dom.Element;

public class MIMEPartImpl extends EObjectImpl implements MIMEPart {

	private static final long serialVersionUID = 1L;

	private QName elementType = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "part"); //$NON-NLS-1$ //$NON-NLS-2$

	private Boolean required;

	private Element documentationElement;

	private final EList extensibilityElements = new BasicEList();

	/** The extension elements the part holds, in order (the live list). */
	public EList getEExtensibilityElements() {
		return extensibilityElements;
	}

	/** The stand-in keeps the model only: the part is not backed by a DOM element. */
	public Element getElement() {
		return null;
	}

	/** The definition containing the part; null when it is in none. */
	public Definition getEnclosingDefinition() {
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public Element getDocumentationElement() {
		return documentationElement;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public QName getElementType() {
		return elementType;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getRequired() {
		return required;
	}
}

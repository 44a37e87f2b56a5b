// Stand-in for the Web Tools WSDL model's MIME binding (org.eclipse.wst.wsdl.binding.mime, which no registry serves):
// a mime:multipartRelated extension element and its mime:part elements.
package org.eclipse.wst.wsdl.binding.mime.internal.impl;

import java.util.List;

import javax.wsdl.extensions.mime.MIMEMultipartRelated;
import javax.wsdl.extensions.mime.MIMEPart;
import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MIMEMultipartRelatedImpl extends EObjectImpl implements MIMEMultipartRelated {

	private static final long serialVersionUID = 1L;

	private QName elementType = new QName("http://schemas.xmlsoap.org/wsdl/mime/", "multipartRelated"); //$NON-NLS-1$ //$NON-NLS-2$

	private Boolean required;

	private final EList mimeParts = new BasicEList();

	/** The element's mime:part elements (the live list). */
	public EList getEMIMEPart() {
		return mimeParts;
	}

	public void addMIMEPart(MIMEPart part) {
		mimeParts.add(part);
	}

	public MIMEPart removeMIMEPart(MIMEPart part) {
		return mimeParts.remove(part) ? part : null;
	}

	public List getMIMEParts() {
		return mimeParts;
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

package com.ibm.etools.tpm.framework.transform.model;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Transform Parameter</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.ibm.etools.tpm.framework.transform.model.ModelPackage#getTransformParameter()
 * @model
 * @generated
 */
public interface TransformParameter extends EObject {
	/**
	 * <!-- begin-user-doc -->
	 * Contents of the parameter as serialized
	 * using the XML DOM.
	 * <!-- end-user-doc -->
	 * @model dataType="com.ibm.etools.tpm.framework.transform.model.XMLElement" ordered="false"
	 * @return {@link Element}
	 */
	Element createXMLElement(Document document);

} // TransformParameter

package com.ibm.etools.tpm.framework.transform.model.impl;

import com.ibm.etools.tpm.framework.transform.model.ModelPackage;
import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Transform Parameter</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class TransformParameterImpl extends EObjectImpl implements TransformParameter {
	protected TransformParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TRANSFORM_PARAMETER;
	}

	public Element createXMLElement(Document doc) {
		return null;
	}

} //TransformParameterImpl

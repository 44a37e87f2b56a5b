package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.etools.wsdl.Message;

public class MessageImpl extends EObjectImpl implements Message {
	protected EClass eStaticClass() {
		return WSDLPackageImpl.init().getMessage();
	}

	public String getResourceURI() {
		return EcoreUtil.getURI(this).toString();
	}
}

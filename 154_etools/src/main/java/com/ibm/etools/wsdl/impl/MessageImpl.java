package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;

public class MessageImpl extends EObjectImpl implements Message {
	protected EClass eStaticClass() {
		return WSDLPackageImpl.init().getMessage();
	}

	private EList eParts;

	/** The message's parts ({@link PartImpl}), in order. */
	public EList getEParts() {
		if (eParts == null) eParts = new BasicEList();
		return eParts;
	}

	/** The part of this message with the given name, or null when the message has none. */
	public Part getPart(String name) {
		for (Object part : getEParts()) {
			if (part instanceof Part && name.equals(((Part) part).getName())) return (Part) part;
		}
		return null;
	}

	public String getResourceURI() {
		return EcoreUtil.getURI(this).toString();
	}
}

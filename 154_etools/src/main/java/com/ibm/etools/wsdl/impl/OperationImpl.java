/*
 * A WSDL operation model object whose EClass comes from the package init() registers and whose URI
 * comes from EcoreUtil.
 */
package com.ibm.etools.wsdl.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.etools.wsdl.Operation;

public class OperationImpl extends EObjectImpl implements Operation {
	protected EClass eStaticClass() {
		return WSDLPackageImpl.init().getOperation();
	}

	public String getResourceURI() {
		return EcoreUtil.getURI(this).toString();
	}
}

/*
 * Holds a client class type and its interface, fixed at construction; WSMethodSelection matches on
 * the class and introspects the interface.
 */
package com.ibm.etools.webtools.webservice.data.internal;

import org.eclipse.jdt.core.IType;

public class WSClientInfo {
	private IType fInterface;
	private IType fClass;
	
	public WSClientInfo(IType cls, IType inter) {
		fClass = cls;
		fInterface = inter;
	}
	public IType getCls() {
		return fClass;
	}
	public IType getInterface() {
		return fInterface;
	}
}

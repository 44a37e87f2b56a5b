package com.ibm.etools.webtools.services.ui.internal.webservice.data;

import org.eclipse.jdt.core.IType;

/**
 * Pairs a web service client class with its interface; either may be null, and nothing here checks
 * them.
 */
public class WSClientInfo {
	private IType fInterface;
	private IType fClass;
	
	/**
	 * @param cls
	 * @param inter
	 */
	public WSClientInfo(IType cls, IType inter) {
		super();
		fClass = cls;
		fInterface = inter;
	}
	/**
	 * @return Returns the cls.
	 */
	public IType getCls() {
		return fClass;
	}

	/**
	 * @return Returns the inter.
	 */
	public IType getInterface() {
		return fInterface;
	}

}

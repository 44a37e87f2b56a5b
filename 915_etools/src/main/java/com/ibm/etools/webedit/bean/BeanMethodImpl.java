/*
 * Adapts a single JDT method to the BeanMethod interface, using the element name as both name and
 * display name and fixing every other descriptive attribute at null, 0 or false.
 */
package com.ibm.etools.webedit.bean;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;

public class BeanMethodImpl implements BeanMethod {
	private IMethod md;
	private EList params;
	
	/**
	 * The method may be null, in which case both name getters return null.
	 */
	public BeanMethodImpl(IMethod md) {
		this.md=md;
	}

	
	public void dispose() {
	}

	
	public String getDisplayName() {
		return md!=null ? md.getElementName() : null;
	}


	public BeanExtraAttribute getExtraAttribute(int index) {
		return null;
	}


	public int getExtraAttributeSize() {
		return 0;
	}


	public String getModifier() {
		if(md==null) return null;
		return null;
	}

	
	public String getName() {
		return md!=null ? md.getElementName() : null;
	}

	
	public BeanParameter getParameter(int index) {
		return null;
	}

	
	public int getParameterSize() {
		return params!=null ? params.size()-1 : 0;
	}

	
	public String getShortDescription() {
		return null;
	}

	
	public String getType() {
		return null;
	}

	
	public boolean isExpert() {
		return false;
	}

	
	public boolean isHidden() {
		return false;
	}
}

/*
 * Holds one parent EObject, fixed at construction and read through getParent.
 */
package com.ibm.etools.portal.internal.model.commands;

import org.eclipse.emf.ecore.EObject;

public class ClipboardInfo {
	private EObject parent;
	
	public ClipboardInfo(EObject parent) {
		this.parent = parent;
	}
	
	public EObject getParent() {
		return parent;
	}
}

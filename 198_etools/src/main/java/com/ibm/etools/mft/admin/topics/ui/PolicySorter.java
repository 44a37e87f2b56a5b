/*
 * Assigns each viewer element a sort category from the policy it adapts to: a group principal gets
 * 1, a user principal gets 2, and anything else uses the base sorter's category. The policy class
 * is looked up by name on first use and cached in a static field.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.model.artifacts.PrincipalElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ViewerSorter;

public class PolicySorter extends ViewerSorter {
	public static final String copyright = 
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	private static final int CATEGORY_GROUP = 1;
	private static final int CATEGORY_USER = 2;

	static Class mbdaPolicyClass;
	
	/**
	 * @see ViewerSorter#category(Object)
	 */
	public int category(Object element) {

		if(element != null && element instanceof IAdaptable){
			// The class is loaded only when the static cache is still null, then reused on later
			// calls.
			MBDAPolicy policy = (MBDAPolicy)((IAdaptable)element).getAdapter(mbdaPolicyClass == null?(mbdaPolicyClass = loadClass("com.ibm.etools.mft.admin.ui.model.MBDAPolicy")):mbdaPolicyClass);
						
			if(policy != null){
			  PrincipalElement principal = policy.getPrincipal();
			  if(principal != null){
			  	// Group is tested first, so a principal reporting both group and user sorts as a
			  	// group.
			  	if(principal.isGroup())
					return CATEGORY_GROUP;				
				else if(principal.isUser())
					return CATEGORY_USER;
			  }
			}
		}
		
		// Reached for non-adaptable elements, a missing policy or principal, or a principal that
		// is neither kind.
		return super.category(element);
	}
	
	static Class loadClass(String nm){
		try {
			return Class.forName(nm);
		} catch (ClassNotFoundException e) {
			// Rethrows as an Error so callers need not handle a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

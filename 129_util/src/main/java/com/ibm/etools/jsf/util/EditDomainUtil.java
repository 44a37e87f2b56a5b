package com.ibm.etools.jsf.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

/**
 * Keeps a per-thread edit domain so work on one thread can use a domain other than the active
 * editor's.
 */
public class EditDomainUtil {

	private static ThreadLocal editDomain = new ThreadLocal();
	
	/**
	 * Returns the edit domain associated with the current thread, or the active editor's
	 * edit domain if no other has been set.
	 */
	public static HTMLEditDomain getEditDomain() {
		HTMLEditDomain d = (HTMLEditDomain)editDomain.get();
		if (d == null)
			d = ActionUtil.getActiveHTMLEditDomain();
		return d;
	}
	
	/**
	 * Sets an edit domain that is to be associated with the current thread.
	 * 
	 * @param e  a reference to the active edit domain
	 */
	public static void setEditDomain(HTMLEditDomain e) {
		// A value set here stays with the thread until unsetEditDomain is called, so pair each set
		// with an unset.
		editDomain.set(e);
	}
	
	/**
	 * Un-sets the edit domain for the current thread.
	 */
	public static void unsetEditDomain() {
		setEditDomain(null);
	}
}

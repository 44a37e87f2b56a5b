/*
 * Shared ids: the person palette and feedback id, and the two portlet facet ids checked before
 * insertion.
 */
package com.ibm.etools.portlet.peopleawareness.actions;

public interface PersonActionConstant {
	static final String DESIGN_TIME = "designtime"; //$NON-NLS-1$
	
	static final String PERSON = "designtime.person"; //$NON-NLS-1$
	
	static final String IBM_PORTLET = "ibmportlet.base"; //$NON-NLS-1$
	
	static final String JSR_PORTLET = "jsr.portal"; //$NON-NLS-1$

}

/*
 * Session service Java helper initializer that passes its selection model and insertion helper
 * straight to the superclass and adds no behaviour of its own.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.ejb.ui.insertions.SessionServiceJavaHelperInitializer;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.j2ee.internal.java.insertion.JavaInsertionHelper;

public class SessionBeanJavaHelperInitializer extends SessionServiceJavaHelperInitializer {
	
	public SessionBeanJavaHelperInitializer(EJBReferenceSelectionModel aEJBReferenceSelectionModel, JavaInsertionHelper aJavaInsertionHelper) {
		super(aEJBReferenceSelectionModel, aJavaInsertionHelper);
	}
}

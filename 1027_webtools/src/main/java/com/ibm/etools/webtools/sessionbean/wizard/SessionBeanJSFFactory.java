/*
 * Snippet factory for session bean references in JSF pages. The models it creates are SBDataModel
 * instances built with the flag true, and its initializers are session service initializers
 * created without an insertion helper.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.ejb.ui.insertions.EJBReferenceJavaHelperInitializer;
import com.ibm.etools.ejb.ui.insertions.SessionServiceJavaHelperInitializer;
import com.ibm.etools.ejb.ui.insertions.SessionServiceSnippetFactory;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.j2ee.reference.snippets.J2EEReferenceSnippetDataModel;
import com.ibm.etools.webtools.sessionbean.data.internal.SBDataModel;

public class SessionBeanJSFFactory extends SessionServiceSnippetFactory {


	protected EJBReferenceJavaHelperInitializer createInitializer(EJBReferenceSelectionModel aModel) {
		return new SessionServiceJavaHelperInitializer(aModel, null);
	}
	public J2EEReferenceSnippetDataModel createModel() {
		return new SBDataModel(true);
	}
}

/*
 * A session service insertion that differs from its superclass only in the snippet key that
 * getSnippetKey returns.
 */
package com.ibm.etools.webtools.sessionbean.data.internal;

import com.ibm.etools.ejb.ui.insertions.SessionServiceInsertion;

public class SessionBeanInsertion extends SessionServiceInsertion {
	

	public SessionBeanInsertion() {
		super();

	}
	protected String getSnippetKey() {
		return "com.ibm.etools.webtools.pagedataview.javabean.codebehind.SessionBeanFactory"; //$NON-NLS-1$
	}

}

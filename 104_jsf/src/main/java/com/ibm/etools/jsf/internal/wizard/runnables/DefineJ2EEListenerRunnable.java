/*
 * Appends a listener with the given class name to a J2EE web application model. It does not look
 * for an existing entry, so each run adds another listener.
 */
package com.ibm.etools.jsf.internal.wizard.runnables;

import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.Listener;
import org.eclipse.jst.j2ee.webapplication.WebApp;

public class DefineJ2EEListenerRunnable implements Runnable{

	WebApp webApp;
	String listenerClassName;
	public DefineJ2EEListenerRunnable(WebApp webApp, String listenerClassName) {
		this.webApp = webApp;
		this.listenerClassName = listenerClassName;
	}

	public void run() {

		Listener listener = CommonFactory.eINSTANCE.createListener();
		listener.setListenerClassName( listenerClassName );
		webApp.getListeners().add( listener );
	}
}

/*
 * Wraps an SWT Browser that fills this composite and intercepts links whose location starts with
 * "action" or "topic". Such a navigation is cancelled, and the link is later handed to processLink
 * on the UI thread. processLink splits it into parts and either loads a class from a named bundle
 * and runs it as an action, or opens a page in the workbench help system. Other locations load
 * normally, and navigate, back, forward and refresh just pass through to the browser.
 */
package com.ibm.etools.wdz.common.ui.controls;

import com.ibm.etools.wdz.common.ui.Activator;

import java.net.URL;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

public class HelpViewComposite extends Composite {
	public static final String COPYRIGHT   = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
                                             "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
                                             "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                             "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
                                           "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	public static final String CLASS_NAME	= "com.ibm.etools.common.ui.controls.HelpViewComposite";	//$NON-NLS-1$


	Browser browser;


	public HelpViewComposite(Composite parent, int style) {
		super(parent, SWT.NONE);
		// The browser must exist before clearScreen uses it, so this order is required; the view
		// starts on about:blank.
		initGUIForPreview();
		clearScreen();
	}



	public void navigate(URL url) {
		browser.setUrl(url.toExternalForm());
	}

	public void navigate(String url) {
		browser.setUrl(url);
	}

	public void refresh() {
		browser.refresh();
	}

	public void back() {
		browser.back();
	}

	public void forward() {
		browser.forward();
	}

	public void clearScreen() {
		browser.setUrl("about:blank");
	}

	public String getCurrentURL() {
		return browser.getUrl();
	}

	private void initGUIForPreview() {
		GridLayout gridLayout = new GridLayout();
		setLayout(gridLayout);
		browser = new Browser(this, SWT.NONE);
		GridData browserData = new GridData();
		browserData.horizontalAlignment = GridData.FILL;
		browserData.verticalAlignment = GridData.FILL;
		browserData.grabExcessHorizontalSpace = true;
		browserData.grabExcessVerticalSpace = true;
		browser.setLayoutData(browserData);
		browser.addLocationListener(new LocationListener() {
			public void changed(LocationEvent event) {
			}
			// changing runs before each navigation; setting doit to false below cancels it, so the
			// browser never tries to load the link itself.
			public void changing(LocationEvent event) {
				String sUrl = event.location;
				if (sUrl == null)
					sUrl = "";	 //$NON-NLS-1$
				final String link = sUrl;
				if (sUrl.startsWith("action") || sUrl.startsWith("topic")) {
					Display display = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay();
					// asyncExec defers processLink until this listener has returned, so the action
					// or help page runs outside the browser callback.
					display.asyncExec(new Runnable() {
						public void run() {
							processLink(link);
						}
					});
					event.doit = false;
				}
			}
		});
	}

	// Links have the form type://first:second[:third]
	private boolean processLink(String sURL) {
		try {
			StringTokenizer st = new StringTokenizer(sURL, ":");
			String type = st.nextToken();
			String first = st.nextToken().substring(2);
			String second = st.nextToken();
			String third = "";
			if (st.hasMoreTokens())
				third = st.nextToken();
			// Strips a trailing slash from second; third is checked only when second has none.
			if (second.endsWith("/"))
				second = second.substring(0, second.length() - 1);
			else if (third != "" && third.endsWith("/"))
				third = third.substring(0, third.length() - 1);
			// Any type other than action, such as topic, goes to the help system with first and
			// second.
			if (type.equals("action")) //$NON-NLS-1$
				runAction(first, second, third);
			else
				openHelpTopic(first,second);
		} catch (Exception e) {
			// A malformed link or failed action is only printed, and the method returns true
			// either way.
			e.printStackTrace();
		}
		return true;
	}

	private void runAction(String pluginId, String className, String parm) {
		// Loading through the named bundle lets classes from other plugins be found by name.
		Bundle bundle = Platform.getBundle(pluginId);
		Class actionClass = null;
		try {
			actionClass = bundle.loadClass(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		try {
			// An IAction is run directly. An IActionDelegate first gets an empty selection and is
			// then run with a null action. Any other class is loaded but not run. newInstance
			// needs a public no-argument constructor.
			if (IAction.class.isAssignableFrom(actionClass)) {
				IAction action = (IAction) actionClass.newInstance();
				action.run();
			} else if (IActionDelegate.class.isAssignableFrom(actionClass)) {
				IActionDelegate action = (IActionDelegate) actionClass.newInstance();
				action.selectionChanged(null, new StructuredSelection());
				action.run(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openHelpTopic(String topic, String href) {
		if( href != null ){
			// Adds a leading slash when it is missing, e.g. "topic/a.html" becomes
			// "/topic/a.html", before the help system resolves the resource.
			if( !href.startsWith( "/" ) ){
				href = "/" + href;
			}
	
			Activator.getDefault().getWorkbench().getHelpSystem().displayHelpResource( href );
		} else {
			Activator.getDefault().getWorkbench().getHelpSystem().displayHelp(topic);
		}
	}
}

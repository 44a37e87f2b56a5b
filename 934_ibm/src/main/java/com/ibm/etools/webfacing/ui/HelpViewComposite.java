/*
 * Hosts an SWT Browser that fills the composite and serves as a small help viewer, which callers
 * steer with navigate, back, forward and refresh; it starts on about:blank. Links whose location
 * begins with action or topic are cancelled in the browser and handled later on the display
 * thread. processLink splits these links on colons, then either runs an IAction class loaded from
 * a named bundle, fed the project explorer's selection, or opens a workbench help resource.
 */
package com.ibm.etools.webfacing.ui;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.perspective.actions.HTMLPreviewDialog;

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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;
import org.osgi.framework.Bundle;

public class HelpViewComposite extends org.eclipse.swt.widgets.Composite {

	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999-2008 all rights reserved");

	public final static String CLASS_NAME = "com.ibm.hats.studio.composites.HelpViewComposite";

	Browser browser;

	/**
	 * Constructor for HelpViewComposite.
	 * 
	 * @param parent
	 *            Composite
	 * @param style
	 *            int
	 */
	public HelpViewComposite(Composite parent, int style) {
		// The style argument is not passed on; the composite is always created with SWT.NONE.
		super(parent, SWT.NONE);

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
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		browser.setLayoutData(gridData);

		browser.addLocationListener(new LocationListener() {

			public void changed(LocationEvent event) {
			}

			public void changing(LocationEvent event) {
				String sUrl = event.location;
				// A null location is treated as empty, so the prefix checks never see null.
				if (sUrl == null) {
					sUrl = "";
				}

				// action and topic links are handled here instead of in the browser
				String link = sUrl;
				// Only locations starting with action or topic are intercepted; any other URL
				// loads normally.
				if (sUrl.startsWith("action") || sUrl.startsWith("topic")) {
					// asyncExec queues the handling so it runs after this changing callback
					// returns.
					WebFacingPlugin
							.getPlugin()
							.getWorkbench()
							.getActiveWorkbenchWindow()
							.getShell()
							.getDisplay()
							.asyncExec(new Runnable() {
								public void run() {
									processLink(link);
								}
							});
					// Cancels the navigation, so the browser stays on its current page.
					event.doit = false;
				}
			}
		});
	}

	private boolean processLink(String sURL) {
		try {
			StringTokenizer st = new StringTokenizer(sURL, ":");

			// Fewer than three tokens throws NoSuchElementException, which the catch prints and
			// swallows, and the method still returns true.
			String type = st.nextToken();
			String first = st.nextToken().substring(2);
			String second = st.nextToken();
			String third = "";
			if (st.hasMoreTokens()) {
				third = st.nextToken();
			}

			// Only one trailing slash is trimmed: from second if it has one, otherwise from a
			// non-empty third.
			if (second.endsWith("/")) {
				second = second.substring(0, second.length() - 1);
			} else if (third != "" && third.endsWith("/")) {
				third = third.substring(0, third.length() - 1);
			}

			// The non-action branch can only be a topic link, since changing forwards no other
			// prefix; first becomes the topic and second the href.
			if (type.equals("action")) {
				runAction(first, second, third);
			} else {
				openHelpTopic(first, second);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	private void runAction(String pluginId, String className, String parm) {
		Bundle bundle = Platform.getBundle(pluginId);
		if (bundle == null) {
			return;
		}
		Class actionClass;
		try {
			actionClass = bundle.loadClass(className);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// Classes that do not implement IAction are ignored; newInstance also needs an accessible
		// no-argument constructor.
		if (!IAction.class.isAssignableFrom(actionClass)) {
			return;
		}
		try {
			IAction action = (IAction) actionClass.newInstance();
			// A selection-driven action first gets the explorer's current element; with no element
			// it runs without a selection update.
			if (action instanceof SelectionListenerAction) {
				IWebFacingElement selectedNode = getSelectedNode();
				if (selectedNode != null) {
					((SelectionListenerAction) action)
							.selectionChanged(new StructuredSelection(
									selectedNode));
				}
			}
			action.run();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	private void openWebBrowser(String urlAddress) {
		Shell shell = getShell();
		HTMLPreviewDialog dialog = new HTMLPreviewDialog(shell, urlAddress);
		dialog.open();
	}

	private void openHelpTopic(String topic, String href) {
		if (href != null) {
			// Help resources are addressed from the root, so a missing leading slash is added;
			// when href is set, the topic is ignored.
			if (!href.startsWith("/")) {
				href = "/" + href;
			}
			WorkbenchHelp.displayHelpResource(href);
		} else {
			WorkbenchHelp.displayHelp(topic);
		}
	}

	private IWebFacingElement getSelectedNode() {
		// Returns null when the project explorer is not open, and runAction then skips the
		// selection update.
		WebFacingProjectExplorer view = WebFacingPlugin.getView();
		if (view == null) {
			return null;
		}
		Object item = view.getTreeViewer().getSelection();
		if (!(item instanceof IWebFacingElement)) {
			return null;
		}
		return (IWebFacingElement) item;
	}
}

/*
 * Hosts an SWT Browser using the Mozilla engine inside a one-column grid container and adapts it
 * to the PreviewViewer interface. createViewer has to run first: until a live browser exists,
 * navigation and commands do nothing, and isActive and getActionStatus report false and 0. The
 * class registers itself as the browser's close, status, location and progress listener. It turns
 * each SWT event into a Viewer event and sends it to the listeners kept in four arrays, one per
 * event id, and every add or remove replaces the array with a fresh copy. Only back and forward
 * commands are handled, and their enablement is pushed to listeners after each page load
 * completes.
 */
package com.ibm.etools.webedit.editor.internal.preview;

import com.ibm.etools.webedit.common.preview.PreviewViewer;
import com.ibm.etools.webedit.common.preview.ViewerBeforeNavigateEvent;
import com.ibm.etools.webedit.common.preview.ViewerCommandStateEvent;
import com.ibm.etools.webedit.common.preview.ViewerEventListener;
import com.ibm.etools.webedit.common.preview.ViewerStatusTextEvent;
import com.ibm.etools.webedit.common.preview.ViewerWindowClosingEvent;
import com.ibm.etools.webedit.editor.ResourceHandler;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.CloseWindowListener;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.ProgressEvent;
import org.eclipse.swt.browser.ProgressListener;
import org.eclipse.swt.browser.StatusTextEvent;
import org.eclipse.swt.browser.StatusTextListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class FirefoxPreviewViewerImpl implements PreviewViewer, CloseWindowListener, StatusTextListener, LocationListener, ProgressListener {
	/**
	 * This is null before the first successful createViewer. After a failed re-creation it can
	 * still point at the earlier, already disposed instance, which is why the guards test both
	 * null and isDisposed.
	 */
	private Browser browser;

	private Composite parent;
	private Composite container;

	/**
	 * Because the field is static, all instances share it, so the error dialog appears at most
	 * once for the loaded class, however many viewers fail.
	 */
	private static boolean hasShownError = false;
	
	/**
	 * The arrays start empty rather than null, so the length checks and dispatch loops need no
	 * null test. They are swapped for new arrays on every change instead of being resized in
	 * place.
	 */
	private ViewerEventListener[] commandStateChangeListener = new ViewerEventListener[0];
	private ViewerEventListener[] statusTextListener = new ViewerEventListener[0];
	private ViewerEventListener[] beforeNavigateChangeListener = new ViewerEventListener[0];
	private ViewerEventListener[] closeWindowListenerListener = new ViewerEventListener[0];

	private static final String DOWNLOAD_SITE = "https://developer.mozilla.org/En/XULRunner_1.9_Release_Notes"; //$NON-NLS-1$

	/**
	 * Builds a single column with 3-pixel margins and spacing, so the browser, or the fallback
	 * text and link, stack vertically. A null container is ignored.
	 */
	private static void initializeContainerLayout(Composite container) {
		if (container == null) {
			return;
		}

		GridLayout layout = new GridLayout();
		layout.marginHeight = 3;
		layout.marginWidth = 3;
		layout.horizontalSpacing = 3;
		layout.verticalSpacing = 3;
		layout.numColumns = 1;
		container.setLayout(layout);

		container.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	/**
	 * The browser fills its cell and grabs any extra width and height, so it takes all the space
	 * the one-column container offers.
	 */
	private static void initializeBrowserLayout(Browser browser) {
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 1;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		browser.setLayoutData(data);
	}

	/**
	 * A null composite returns before anything changes, so the previous container and browser stay
	 * in place. Otherwise the old container is disposed before the new one is built, and SWT
	 * disposes its children with it.
	 */
	@Override
	public void createViewer(Composite composite) {
		if (composite == null) {
			return;
		} 
		parent = composite;

		if (container != null) {
			container.dispose();
		}

		container = new Composite(parent, 4096);
		initializeContainerLayout(container);

		if (browser != null) {
			browser.dispose();
		}
		// Create the Browser.
		try {
			// SWT.MOZILLA asks for the Mozilla engine, and SWT reports an unavailable engine as an
			// SWTError, which the catch below handles.
			browser = new Browser(container, SWT.MOZILLA);
			// Relax the strict origin policy for file URIs
			browser.execute("Components.classes[\"@mozilla.org/preferences-service;1\"].getService(Components.interfaces.nsIPrefBranch).setBoolPref(\"security.fileuri.strict_origin_policy\", 0);"); //$NON-NLS-1$
		} catch (SWTError e) {
			// The browser could not be created
			if (!hasShownError) {
				// This runs only for the first failure among all instances, since the flag is set
				// right after; later failures still get the fallback content below, just without
				// the dialog.
				MessageDialog.openError(container.getShell(), ResourceHandler.FirefoxPreview_0, ResourceHandler.FirefoxPreview_1 + e.getMessage());
				hasShownError = true;
			}
			// When the message mentions XULRunner, the empty browser area is replaced by white
			// explanatory text and a blue link, all laid out by the same one-column grid.
			if (e.getMessage().contains("XULRunner")) { //$NON-NLS-1$
				container.setBackground(container.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				Text text = new Text(container, SWT.NONE);
				text.setText(ResourceHandler.FirefoxPreview_2); 
				Hyperlink link = new Hyperlink(container, SWT.NONE);
				link.setForeground(container.getDisplay().getSystemColor(SWT.COLOR_BLUE));
				link.setBackground(container.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				link.setText(ResourceHandler.FirefoxPreview_3);
				link.addHyperlinkListener(new IHyperlinkListener() {
					
					public void linkExited(HyperlinkEvent e) { }
					
					public void linkEntered(HyperlinkEvent e) { }
					
					public void linkActivated(HyperlinkEvent e) {
						// Program.launch hands the address to the operating system's default
						// handler, so the page opens outside this editor.
						Program.launch(DOWNLOAD_SITE);
					}
				});
			}
			// Returning here skips the layout and all listener registration, so a failed viewer
			// never dispatches any viewer events.
			return;
		}
		initializeBrowserLayout(browser);
		// Unhooks this object from the browser when the widget is disposed, so the four callbacks
		// stop once the browser is gone.
		browser.addListener(SWT.Dispose, new Listener() {
			public void handleEvent (Event e) {
				removeListenersFromBrowser();
			}
		});
		
		// These four registrations are the only source of the events that the dispatch methods
		// below forward.
		browser.addCloseWindowListener(this);
		browser.addStatusTextListener(this);
		browser.addLocationListener(this);
		browser.addProgressListener(this);
	}

	@Override
	public Control getContainer() {
		return container;
	}

	@Override
	public Control getControl() {
		return browser;
	}

	/**
	 * Grows the array by one, copies the old slots and puts the listener last. For example, a
	 * length of 2 becomes 3 with the new listener at index 2. Duplicates are not checked, so a
	 * listener added twice is called twice per event.
	 */
	private void addCommandStateChangeListener(ViewerEventListener listener) {
		ViewerEventListener[] newvel = new ViewerEventListener[this.commandStateChangeListener.length + 1];
		System.arraycopy(this.commandStateChangeListener, 0, newvel, 0, this.commandStateChangeListener.length);
		this.commandStateChangeListener = newvel;
		this.commandStateChangeListener[this.commandStateChangeListener.length -1] = listener;
	}
	private void addStatusTextListener(ViewerEventListener listener) {
		ViewerEventListener[] newvel = new ViewerEventListener[this.statusTextListener.length + 1];
		System.arraycopy(this.statusTextListener, 0, newvel, 0, this.statusTextListener.length);
		this.statusTextListener = newvel;
		this.statusTextListener[this.statusTextListener.length -1] = listener;
	}
	private void addBeforeNavigateChangeListener(ViewerEventListener listener) {
		ViewerEventListener[] newvel = new ViewerEventListener[this.beforeNavigateChangeListener.length + 1];
		System.arraycopy(this.beforeNavigateChangeListener, 0, newvel, 0, this.beforeNavigateChangeListener.length);
		this.beforeNavigateChangeListener = newvel;
		this.beforeNavigateChangeListener[this.beforeNavigateChangeListener.length -1] = listener;
	}
	private void addCloseWindowListenerListener(ViewerEventListener listener) {
		ViewerEventListener[] newvel = new ViewerEventListener[this.closeWindowListenerListener.length + 1];
		System.arraycopy(this.closeWindowListenerListener, 0, newvel, 0, this.closeWindowListenerListener.length);
		this.closeWindowListenerListener = newvel;
		this.closeWindowListenerListener[this.closeWindowListenerListener.length -1] = listener;
	}

	@Override
	public void addViewerEventListener(String eventId, ViewerEventListener listener) {
		// Null arguments and unknown ids are ignored. Each id string matches the type string later
		// set on the events dispatched to that array.
		if (eventId == null || listener == null) {
			return;
		}
		
		if ("PreviewEvent_CommandStateChange".equals(eventId)) { //$NON-NLS-1$
			addCommandStateChangeListener(listener);
		} else if ("PreviewEvent_StatusCommandChange".equals(eventId)) { //$NON-NLS-1$
			addStatusTextListener(listener);
		} else if ("PreviewEvent_BeforeNavigate".equals(eventId)) { //$NON-NLS-1$
			addBeforeNavigateChangeListener(listener);
		} else if ("PreviewEvent_WindowClosing".equals(eventId)) { //$NON-NLS-1$
			addCloseWindowListenerListener(listener);
		}
	}

	/**
	 * Finds the first slot holding this exact reference, since == is used rather than equals, and
	 * drops only that one. For example, with length 4 and index 1, slot 0 is copied, then slots 2
	 * and 3 move to 1 and 2 (4 - 1 - 1 = 2 elements). A single-element array is replaced by an
	 * empty one directly.
	 */
	private void removeCommandStateChangeListener(ViewerEventListener listener) {
		if (this.commandStateChangeListener.length == 0) {
			return;
		}
		
		int index = -1;
		for (int i = 0; i < this.commandStateChangeListener.length; i++) {
			if (listener == this.commandStateChangeListener[i]) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return;
		}
		
		if (this.commandStateChangeListener.length == 1) {
			this.commandStateChangeListener = new ViewerEventListener[0];
			return;
		}

		ViewerEventListener[] newvel = new ViewerEventListener[this.commandStateChangeListener.length - 1];
		System.arraycopy(this.commandStateChangeListener, 0, newvel, 0, index);
		System.arraycopy(this.commandStateChangeListener, index + 1, newvel, index, this.commandStateChangeListener.length - index - 1);
		this.commandStateChangeListener = newvel;
	}
	
	/**
	 * Same removal as for command-state listeners: identity match, first occurrence only, and an
	 * absent listener leaves the array untouched.
	 */
	private void removeStatusTextListener(ViewerEventListener listener) {
		if (this.statusTextListener.length == 0) {
			return;
		}
		
		int index = -1;
		for (int i = 0; i < this.statusTextListener.length; i++) {
			if (listener == this.statusTextListener[i]) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return;
		}
		
		if (this.statusTextListener.length == 1) {
			this.statusTextListener = new ViewerEventListener[0];
			return;
		}

		ViewerEventListener[] newvel = new ViewerEventListener[this.statusTextListener.length - 1];
		System.arraycopy(this.statusTextListener, 0, newvel, 0, index);
		System.arraycopy(this.statusTextListener, index + 1, newvel, index, this.statusTextListener.length - index - 1);
		this.statusTextListener = newvel;
	}
	
	/**
	 * Same removal, applied to the before-navigate listeners.
	 */
	private void removeBeforeNavigateChangeListener(ViewerEventListener listener) {
		if (this.beforeNavigateChangeListener.length == 0) {
			return;
		}
		
		int index = -1;
		for (int i = 0; i < this.beforeNavigateChangeListener.length; i++) {
			if (listener == this.beforeNavigateChangeListener[i]) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return;
		}
		
		if (this.beforeNavigateChangeListener.length == 1) {
			this.beforeNavigateChangeListener = new ViewerEventListener[0];
			return;
		}

		ViewerEventListener[] newvel = new ViewerEventListener[this.beforeNavigateChangeListener.length - 1];
		System.arraycopy(this.beforeNavigateChangeListener, 0, newvel, 0, index);
		System.arraycopy(this.beforeNavigateChangeListener, index + 1, newvel, index, this.beforeNavigateChangeListener.length - index - 1);
		this.beforeNavigateChangeListener = newvel;
	}
	
	/**
	 * Same removal, applied to the window-closing listeners.
	 */
	private void removeCloseWindowListenerListener(ViewerEventListener listener) {
		if (this.closeWindowListenerListener.length == 0) {
			return;
		}
		
		int index = -1;
		for (int i = 0; i < this.closeWindowListenerListener.length; i++) {
			if (listener == this.closeWindowListenerListener[i]) {
				index = i;
				break;
			}
		}
		if (index == -1) {
			return;
		}
		
		if (this.closeWindowListenerListener.length == 1) {
			this.closeWindowListenerListener = new ViewerEventListener[0];
			return;
		}

		ViewerEventListener[] newvel = new ViewerEventListener[this.closeWindowListenerListener.length - 1];
		System.arraycopy(this.closeWindowListenerListener, 0, newvel, 0, index);
		System.arraycopy(this.closeWindowListenerListener, index + 1, newvel, index, this.closeWindowListenerListener.length - index - 1);
		this.closeWindowListenerListener = newvel;
	}
	
	@Override
	public void removeViewerEventListener(String eventId, ViewerEventListener listener) {
		if (eventId == null || listener == null) {
			return;
		}
		
		if ("PreviewEvent_CommandStateChange".equals(eventId)) { //$NON-NLS-1$
			removeCommandStateChangeListener(listener);
		} else if ("PreviewEvent_StatusCommandChange".equals(eventId)) { //$NON-NLS-1$
			removeStatusTextListener(listener);
		} else if ("PreviewEvent_BeforeNavigate".equals(eventId)) { //$NON-NLS-1$
			removeBeforeNavigateChangeListener(listener);
		} else if ("PreviewEvent_WindowClosing".equals(eventId)) { //$NON-NLS-1$
			removeCloseWindowListenerListener(listener);
		}
	}

	@Override
	public int getActionStatus(String commandId) {
		if (this.browser == null || this.browser.isDisposed()) {
			return 0;
		}
		
		if (!isSupportedCommand(commandId)) {
			return 0;
		}

		if ("PreviewCommand_GoBack".equals(commandId)) { //$NON-NLS-1$
			return this.browser.isBackEnabled() ? 2 : 0;
		} else if ("PreviewCommand_GoForward".equals(commandId)) { //$NON-NLS-1$
			return this.browser.isForwardEnabled() ? 2 : 0;
		}
		
		return 0;
	}

	@Override
	public void doAction(String commandId) {
		if (!isSupportedCommand(commandId)) {
			return;
		}
		
		if ("PreviewCommand_GoBack".equals(commandId)) { //$NON-NLS-1$
			goBack();
			return;
		} else if ("PreviewCommand_GoForward".equals(commandId)) { //$NON-NLS-1$
			goForward();
			return;
		}
	}

	/**
	 * Returns an empty string instead of null when there is no live browser, so the equals test in
	 * navigate has a non-null value to compare.
	 */
	private String getURL() {
		if (this.browser != null && !this.browser.isDisposed()) {
			return this.browser.getUrl();
		}
		return new String();
	}

	@Override
	public void navigate(String url) {
		if (this.browser == null || this.browser.isDisposed()) {
			return;
		}
		
		// navigate() to the current page refreshes the preview page
		if (url != null && url.equals(getURL())) {
			refresh();
		} else {
			this.browser.setUrl(url);
		}
	}
	
	@Override
	public void goBack() {
		if (this.browser == null || this.browser.isDisposed()) {
			return;
		}
		
		this.browser.back();
	}

	@Override
	public void goForward() {
		if (this.browser == null || this.browser.isDisposed()) {
			return;
		}
		
		this.browser.forward();
	}

	public void refresh() {
		if (this.browser == null || this.browser.isDisposed()) {
			return;
		}

		this.browser.refresh();
	}

	@Override
	public void stop() {
		if (this.browser == null || this.browser.isDisposed()) {
			return;
		}

		this.browser.stop();
	}

	@Override
	public void setDropAvailable(boolean bAvailable) {
	}

	public boolean isDropAvailable() {
		return true;
	}

	@Override
	public void activate() {
		//Not do any action.
	}

	@Override
	public void deactivate() {
		if (this.browser != null) {
			navigate("about:blank"); //$NON-NLS-1$
		}
	}

	@Override
	public boolean isActive() {
		if (this.browser == null || this.browser.isDisposed()) {
			return false;
		} else {
			return true;
		}
	}

	private boolean isSupportedCommand(String command) {
		if (!"PreviewCommand_GoBack".equals(command) && !"PreviewCommand_GoForward".equals(command)) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This method is called when the browser is disposed.
	 */
	private void removeListenersFromBrowser() {
		if (this.browser != null) {		
			this.browser.removeCloseWindowListener(this);
			this.browser.removeStatusTextListener(this);
			this.browser.removeLocationListener(this);
			this.browser.removeProgressListener(this);
		}
	}

	/**
	 * Each window-closing listener receives the same event object with cancelClose set to true. No
	 * field of it is read back after dispatch.
	 */
	public void close(WindowEvent event) {
		if (this.closeWindowListenerListener.length == 0) {
			return;
		}
		
		if (event == null) {
			return;
		}
		
		ViewerWindowClosingEvent event1 = new ViewerWindowClosingEvent();
		event1.detail = 0;
		event1.doit = true;
		event1.type = "PreviewEvent_WindowClosing"; //$NON-NLS-1$
		event1.widget = event.widget;
		event1.rawEvent = event;
		event1.cancelClose = true;
		
		for (int i = 0; i < this.closeWindowListenerListener.length; i++) {
			this.closeWindowListenerListener[i].handleEvent(event1);
		}
	}

	/**
	 * The status text is copied from the SWT event, which is also kept as rawEvent. When no status
	 * listeners are registered, no event object is built.
	 */
	public void changed(StatusTextEvent event) {
		if (this.statusTextListener.length == 0) {
			return;
		}
		
		if (event == null) {
			return;
		}
		
		ViewerStatusTextEvent event1 = new ViewerStatusTextEvent();
		event1.detail = 0;
		event1.doit = true;
		event1.type = "PreviewEvent_StatusCommandChange"; //$NON-NLS-1$
		event1.widget = event.widget;
		event1.rawEvent = event;
		event1.statusText = event.text;
		
		for (int i = 0; i < this.statusTextListener.length; i++) {
			this.statusTextListener[i].handleEvent(event1);
		}
	}

	public void changed(LocationEvent event) {
	}

	/**
	 * Every listener receives one shared event, so each one sees any doit change made by the
	 * listeners before it. The final doit is written back to the SWT event, so a listener that
	 * leaves it false cancels the navigation.
	 */
	public void changing(LocationEvent event) {
		if (this.beforeNavigateChangeListener.length == 0) {
			return;
		}
		
		if (event == null) {
			return;
		}
		
		ViewerBeforeNavigateEvent event1 = new ViewerBeforeNavigateEvent();
		event1.detail = 0;
		event1.doit = event.doit;
		event1.type = "PreviewEvent_BeforeNavigate"; //$NON-NLS-1$
		event1.widget = event.widget;
		event1.rawEvent = event;
		event1.url = event.location;
		
		for (int i = 0; i < this.beforeNavigateChangeListener.length; i++) {
			this.beforeNavigateChangeListener[i].handleEvent(event1);
		}
		event.doit = event1.doit;
	}

	public void changed(ProgressEvent event) {
	}

	/**
	 * After each page load, each listener receives a back event and then a forward event before
	 * the next listener is called. For example, two listeners mean four handleEvent calls, and
	 * each call carries the enablement read when the load completed.
	 */
	public void completed(ProgressEvent event) {
		if (this.commandStateChangeListener.length == 0) {
			return;
		}
		
		if (event == null) {
			return;
		}
		
		if (this.browser == null || this.browser.isDisposed()) {
			return;
		}
		
		ViewerCommandStateEvent event1 = new ViewerCommandStateEvent();
		event1.detail = 0;
		event1.doit = true;
		event1.type = "PreviewEvent_CommandStateChange"; //$NON-NLS-1$
		event1.widget = event.widget;
		event1.rawEvent = event;
		event1.commandID = "PreviewCommand_GoBack"; //$NON-NLS-1$
		event1.enable = this.browser.isBackEnabled();
		
		ViewerCommandStateEvent event2 = new ViewerCommandStateEvent();
		event2.detail = 0;
		event2.doit = true;
		event2.type = "PreviewEvent_CommandStateChange"; //$NON-NLS-1$
		event2.widget = event.widget;
		event2.rawEvent = event;
		event2.commandID = "PreviewCommand_GoForward"; //$NON-NLS-1$
		event2.enable = this.browser.isForwardEnabled();
		
		for (int i = 0; i < this.commandStateChangeListener.length; i++) {
			this.commandStateChangeListener[i].handleEvent(event1);
			this.commandStateChangeListener[i].handleEvent(event2);
		}
	}
}

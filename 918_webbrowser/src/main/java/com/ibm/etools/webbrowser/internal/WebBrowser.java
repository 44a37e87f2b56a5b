/*
 * Builds an SWT panel around an embedded OLE browser control: an optional row with a URL combo,
 * navigation toolbar and busy indicator on top, the control's frame filling the middle, and an
 * optional status label and progress bar below. Navigation from the combo or toolbar goes through
 * setURL. setURL applies the first URL map that returns a mapping, records the URL in a
 * most-recent-first history, and invokes the control's automation methods by name. The history is
 * a static list shared by all instances and saved to preferences. Events from the control feed
 * back into the widgets: progress drives the busy indicator and bar, ready-state changes set the
 * status text, and command-state changes enable the back and forward buttons. On completion, the
 * control's location is pushed back through setURL without navigating. The showToolbar and
 * showStatusbar flags decide which widgets exist, and each listener either checks them or is
 * registered only when they are set.
 */
package com.ibm.etools.webbrowser.internal;

import com.ibm.etools.webbrowser.IURLMap;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.help.WorkbenchHelp;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An embedded web browser.
 */
class WebBrowser {

	public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	// Seen by clients
	protected Composite composite;
	/**
	 * Exists only when showToolbar is true; otherwise it stays null, which updateHistory and
	 * setURL check before using it.
	 */
	protected Combo combo;
	protected Clipboard clipboard;

	/**
	 * Cleared by dispose, after which the progress listener no longer touches the busy indicator.
	 */
	protected boolean showToolbar;
	/**
	 * Created by fillToolBar only when the toolbar is shown; back and forward start disabled and
	 * are toggled by CommandStateChange events.
	 */
	protected ToolItem back, forward, stop, print, refresh;
	protected BusyIndicator busy;

	protected boolean showStatusbar;
	/**
	 * The progress bar and status label exist only when showStatusbar is true, so every use is
	 * guarded by that flag.
	 */
	private ProgressBar progress;
	private Label status;

	// History.
  private static int MAX_HISTORY = 50;
  /**
   * Static, so every browser instance shares it; it is loaded lazily from preferences by setURL or
   * updateHistory, kept most recent first and capped at MAX_HISTORY entries.
   */
  protected static List history;

	// Command state change identifiers
	public static final short CSC_UPDATECOMMANDS = -1;
	/**
	 * Command ids arrive as the first argument of a CommandStateChange event; only these two
	 * navigation ids change button state, and CSC_UPDATECOMMANDS is accepted without effect.
	 */
	public static final short CSC_NAVIGATEFORWARD = 1;
	public static final short CSC_NAVIGATEBACK = 2;

	/**
	 * Event types
	 */
	public static final int BeforeNavigate = 100; 
	/**
	 * Dispatch ids for addEventListener; of these only ProgressChange, StatusTextChange and
	 * CommandStateChange get listeners here.
	 */
	public static final int NavigateComplete = 101; 
	public static final int StatusTextChange = 102; /** String statusBar */
	public static final int ProgressChange = 108; /** int nProgress, int nProgressMax */
	public static final int DownloadComplete = 104;
	public static final int CommandStateChange = 105; /* int command, boolean enable */
	public static final int DownloadBegin = 106;
	public static final int NewWindow = 107;
	public static final int TitleChange = 113;
	public static final int FrameBeforeNavigate = 200; // does this exist?
	public static final int FrameNavigateComplete = 201; // does this exist?
	public static final int FrameNewWindow = 204;
	public static final int Quit = 103; // does this exist?
	public static final int WindowMove = 109; // does this exist?
	public static final int WindowResize = 110; // does this exist?
	public static final int WindowActivate = 111; // does this exist?
	public static final int PropertyChange = 112; // does this exist?
	public static final int BeforeNavigate2 = 250;
	public static final int NewWindow2 = 251;
	public static final int DocumentComplete = 259;

	/**
	 * Property dispatch id for the property listener that reacts to ready-state changes.
	 */
	public static final int DISPID_READYSTATE = -525;

	// Readiness states
	public static final int READYSTATE_UNINITIALIZED 	= 0;
	/**
	 * Values returned by getReadyState, which gives -1 instead when the property cannot be read.
	 */
	public static final int READYSTATE_LOADING 			= 1;
	public static final int READYSTATE_LOADED 			= 2;
	public static final int READYSTATE_INTERACTIVE 		= 3;
	public static final int READYSTATE_COMPLETE 		= 4;

	/**
	 * Automation wrapper used to call browser methods and read properties by name; dispose sets it
	 * to null.
	 */
	private OleAutomation oleObject;
	private OleControlSite controlSite;
	protected OleFrame controlFrame;

	// Current open URL, (may be different from what the browser has due to
	// URLMap expansion)
	private String url;

	/**
	 * Construct an embedded web browser.
	 * The browser must be disposed by the creator.
	 */
	public WebBrowser(Composite parent, boolean showToolbar, boolean showStatusbar)  {
		// The flags are stored before any widget is built because the construction below and every
		// OLE listener branch on them.
		this.showToolbar = showToolbar;
		this.showStatusbar = showStatusbar;

		// Outer composite returned by getControl; its one-column grid stacks the toolbar row, the
		// frame and the status row in creation order.
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 3;
		layout.marginWidth = 3;
		layout.horizontalSpacing = 3;
		layout.verticalSpacing = 3;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		clipboard = new Clipboard(parent.getDisplay());

		WorkbenchHelp.setHelp(composite, "com.ibm.etools.webbrowser.sewb0000"); //$NON-NLS-1$

		// The toolbar row p2 has two columns: p3 holding the combo and toolbar, and the busy
		// indicator aligned to the right end.
		if (showToolbar) {
			// URL bar.
			Composite p2 = new Composite(composite, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			p2.setLayout(layout);
			p2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING));

			Composite p3 = new Composite(p2, SWT.NONE);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginWidth = 0;
			layout.marginHeight = 0;
			p3.setLayout(layout);
			p3.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_CENTER));

			// The combo is filled from the shared history before its listeners are attached.
			combo = new Combo(p3, SWT.DROP_DOWN);
			updateHistory();
			
			// Picking a dropdown item navigates to that item, while Enter (DefaultSelection)
			// navigates to whatever text was typed.
			combo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setURL(combo.getItem(combo.getSelectionIndex()));
				}
			});
			combo.addListener(SWT.DefaultSelection, new Listener() {
				public void handleEvent(Event e) {
					setURL(combo.getText());
				}
			});
			combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			WorkbenchHelp.setHelp(combo, "com.ibm.etools.webbrowser.sewb0002"); //$NON-NLS-1$

			// Toolbar items
			ToolBar tb = new ToolBar(p3, SWT.FLAT);
			fillToolBar(tb);

			new ToolItem(tb, SWT.SEPARATOR);

			busy = new BusyIndicator(p2, SWT.NONE);
			busy.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		} 

		// OleFrame
		controlFrame = new OleFrame(composite, SWT.NONE);
		GridData oleData =  new GridData(GridData.FILL_BOTH);
		controlFrame.setLayoutData(oleData);
		WorkbenchHelp.setHelp(controlFrame, "com.ibm.etools.webbrowser.sewb0004"); //$NON-NLS-1$

		// Actual browser control.
		controlSite = new OleControlSite(controlFrame, SWT.NONE, "Shell.Explorer"); //$NON-NLS-1$
		oleObject = new OleAutomation(controlSite);

		// Status area on bottom
		if (showStatusbar) {
			// Built after the frame so the status row ends up at the bottom of the grid.
			createStatusArea(composite);
		}

		// Listeners are registered only after every widget they update exists.
		addOLEListeners();

		// Activates the control in place.
		controlSite.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
	}

	/**
	 * Gets the OLE events we care about and processes them.
	 */
	protected void addOLEListeners() {

		// Progress change listener, which updates the progress meter and
		// the busy indicator.
		controlSite.addEventListener(ProgressChange, 
									 new OleListener() {
			public void handleEvent(OleEvent event) {
				// arguments[0] is current progress and arguments[1] the maximum; if either is
				// missing the event is dropped.
				Variant progressVal = event.arguments[0];
				Variant progressMaxVal = event.arguments[1];
				if (progressVal == null || progressMaxVal == null)
					return;
				int progressMax = progressMaxVal.getInt();

				// busy indicator.
				if (showToolbar) {
					// The indicator turns on when the maximum becomes positive and off when it
					// returns to zero. For example, a maximum of 100 starts it and a later 0 stops
					// it; isBusy keeps it from being set to the state it already has.
					if (!busy.isBusy() && progressMax > 0)
						busy.setBusy(true);
					else if (busy.isBusy() && progressMax == 0)
						busy.setBusy(false);	
				}
				
				if (showStatusbar) {
					// The maximum is set before the selection so the new value is not clamped to
					// the old range.
					progress.setMaximum(progressMax);
					progress.setSelection(progressVal.getInt());
				}
			}
		});

		// Status text change listener.
		if (showStatusbar) {
			controlSite.addEventListener(StatusTextChange, 
									 new OleListener() {
				public void handleEvent(OleEvent event) {
					Variant status = event.arguments[0];
					if (status == null)
						return;
					// Ampersands are doubled so the label shows them literally rather than as
					// mnemonic markers.
					String label = convertAmps(status.getString());
					if (label != null)
						WebBrowser.this.status.setText(label);
				}
			});
		}

		// Browser readiness event listener.
		controlSite.addPropertyListener(DISPID_READYSTATE, 
								 new OleListener() {
			public void handleEvent(OleEvent event) {
				// Events with detail 0 are ignored; otherwise the state is read back from the
				// control through getReadyState, not taken from the event.
				if (event.detail == 0)
					return;
				// A -1 from getReadyState matches no case, so nothing changes.
				switch (getReadyState()) {
					case READYSTATE_LOADED :
						if (showStatusbar)
							status.setText(WebBrowserPlugin.getResource("%webBrowserStatusLoaded")); //$NON-NLS-1$
						break;
					case READYSTATE_COMPLETE :
						if (showStatusbar)
							status.setText(WebBrowserPlugin.getResource("%webBrowserStatusComplete")); //$NON-NLS-1$
						// Passing the control's actual location to setURL with navigate false
						// updates the url field, history and combo without starting a second
						// navigation.
						String locURL = getLocationURL();
						if (locURL != null) 
							setURL(locURL, false);					
						break;
					case READYSTATE_INTERACTIVE :
						if (showStatusbar)
							status.setText(WebBrowserPlugin.getResource("%webBrowserStatusInteractive")); //$NON-NLS-1$
						break;
					case READYSTATE_LOADING:
						if (showStatusbar)
							status.setText(WebBrowserPlugin.getResource("%webBrowserStatusLoading")); //$NON-NLS-1$
						break;
					case READYSTATE_UNINITIALIZED :
						if (showStatusbar)
							status.setText(WebBrowserPlugin.getResource("%webBrowserStatusUninitialized")); //$NON-NLS-1$
						break;
				}
			}
		});

		if (showToolbar) {
			controlSite.addEventListener(CommandStateChange,
				new OleListener() {
					public void handleEvent(OleEvent event) {
						// command defaults to 0, which matches no case, so a missing first
						// argument leads to no change; enable defaults to false.
						int command = 0;
						if (event.type != CommandStateChange)
							return;
						if (event.arguments[0] != null)
							command = event.arguments[0].getInt();
							boolean enable = false;
							if (event.arguments[1] != null)
								enable = event.arguments[1].getBoolean();
							switch (command) {
								case CSC_UPDATECOMMANDS :
									break;
								case CSC_NAVIGATEFORWARD :
									// The button is touched only when its enabled state actually
									// differs.
									if (forward.isEnabled() != enable)
										forward.setEnabled(enable);
									break;
								case CSC_NAVIGATEBACK :
									if (back.isEnabled() != enable) 
										back.setEnabled(enable);
									break;
							}
					}
				});
		}
	}

	/**
	 * Instructs the browser to go back.
	 */
	public int back() {
		// The method id is looked up by name on every call; the invoke result is returned as an
		// int, or 0 when invoke yields nothing.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"GoBack"}); //$NON-NLS-1$
		Variant pVarResult = oleObject.invoke(rgdispid[0]);
		if (pVarResult == null)
			return 0;
		return pVarResult.getInt();
	}


	/**
	 * Null gives an empty string; inputs longer than 12 characters lose their first 12, then
	 * everything from the last dot on is dropped.
	 */
	private static String convertAgentRef(String input) {
		if (input == null)
			return ""; //$NON-NLS-1$
		String s;
		if (input.length() > 12)
			s = input.substring(12);
		else
			s = input;
		int i = s.lastIndexOf("."); //$NON-NLS-1$
		if (i >= 0)
			s = s.substring(0, i);
		return s;
	}

	/**
	 * Given an input string, doubles each ampersand so that it is shown
	 * literally in a label.
	 */ 
	protected static String convertAmps(String input) {
		if (input == null)
			return ""; //$NON-NLS-1$
		try {
			// The search resumes two places past each inserted pair so the new ampersands are not
			// matched again: "&&" becomes "&&&" then "&&&&", and the next search from index 4
			// finds nothing.
			int i=input.indexOf("&"); //$NON-NLS-1$
			while (i >= 0) {
				input = input.substring(0, i) + "&&" + input.substring(i+1); //$NON-NLS-1$
				i=input.indexOf("&", i+2); //$NON-NLS-1$
			}
			return input;
		} catch (Exception e) {}
		return input;
	}
 
	/**
	 * Replaces every space with the HTML non-breaking-space entity; null input gives an empty
	 * string.
	 */
	private static String convertString (String input) {
		if (input == null)
			return ""; //$NON-NLS-1$
		int i=input.indexOf(" "); //$NON-NLS-1$
		// Each space becomes "&nbsp;", which has no space, so searching again from the start still
		// finishes: "a b" becomes "a&nbsp;b".
		while (i >= 0) {
			input = input.substring(0, i) + "&nbsp;" + input.substring(i+1); //$NON-NLS-1$
			i=input.indexOf(" "); //$NON-NLS-1$
		}
		return input;
	}

	/**
	 * Conditionally copy the current selection in a browser control.
	 */
	public int copy() {
		// Returns the OLECMDF flag word when copy is not enabled, or the exec result code when it
		// ran.
		int copyStatus = controlSite.queryStatus(OLE.OLECMDID_COPY);
		if ((copyStatus & OLE.OLECMDF_ENABLED) == OLE.OLECMDF_ENABLED) {
			 //Check for enabled.
			copyStatus = controlSite.exec(OLE.OLECMDID_COPY, OLE.OLECMDEXECOPT_DODEFAULT, null, null);
		}
		return copyStatus;  
	}

	/**
	 * Set up a status area
	 */
	private void createStatusArea(Composite parent) {
		// Extra UI for status and progress.
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	
		status = new Label(composite, SWT.SINGLE | SWT.SHADOW_OUT);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		gd.horizontalIndent = 2;
		status.setLayoutData(gd);

		// The label takes the spare width, while the bar is held to a 100 by 10 pixel size hint.
		progress = new ProgressBar(composite, SWT.BORDER);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_FILL);
		gd.widthHint = 100;
		gd.heightHint = 10;
		progress.setLayoutData(gd);
	}

  /**
   * Disposes of the browser.
   */
	public void dispose() {
		// Clearing both flags first makes the progress listener skip the busy indicator and
		// progress bar from then on.
		showStatusbar = showToolbar = false;
		if (busy != null)
			busy.dispose();
		busy = null;
		// Release goes inner to outer: the automation wrapper, then its control site, then the
		// frame hosting the site.
		if (oleObject != null)
			oleObject.dispose();
		oleObject = null;
		if (controlSite != null)
			controlSite.dispose(); 
		if (controlFrame != null)
			controlFrame.dispose();
	}

	/**
	 * Adds Go, a separator, Back, Forward, Stop, Refresh and Print, in that order, each with
	 * enabled, hot and disabled images looked up by key and a localized tooltip.
	 */
	private void fillToolBar(ToolBar tb) {
		ToolItem item;
		item = new ToolItem(tb, SWT.NONE);
		item.setImage(ImageResource.getImage("IMG_ELCL_NAV_GO")); //$NON-NLS-1$
		item.setHotImage(ImageResource.getImage("IMG_CLCL_NAV_GO")); //$NON-NLS-1$
		item.setDisabledImage(ImageResource.getImage("IMG_DLCL_NAV_GO")); //$NON-NLS-1$
		item.setToolTipText(WebBrowserPlugin.getResource("%actionWebBrowserGo")); //$NON-NLS-1$
		item.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Go navigates to the combo text, the same as pressing Enter in the combo.
				setURL(combo.getText());
			}
		});

		new ToolItem(tb, SWT.SEPARATOR);

		back = new ToolItem(tb, SWT.NONE);
		back.setImage(ImageResource.getImage("IMG_ELCL_NAV_BACKWARD")); //$NON-NLS-1$
		back.setHotImage(ImageResource.getImage("IMG_CLCL_NAV_BACKWARD")); //$NON-NLS-1$
		back.setDisabledImage(ImageResource.getImage("IMG_DLCL_NAV_BACKWARD")); //$NON-NLS-1$
		back.setToolTipText(WebBrowserPlugin.getResource("%actionWebBrowserBack")); //$NON-NLS-1$
		back.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				back();
			}
		});
		// Back and forward stay disabled until the control reports through CommandStateChange that
		// they are possible.
		back.setEnabled(false);

		forward = new ToolItem(tb, SWT.NONE);
		forward.setImage(ImageResource.getImage("IMG_ELCL_NAV_FORWARD")); //$NON-NLS-1$
		forward.setHotImage(ImageResource.getImage("IMG_CLCL_NAV_FORWARD")); //$NON-NLS-1$
		forward.setDisabledImage(ImageResource.getImage("IMG_DLCL_NAV_FORWARD")); //$NON-NLS-1$
		forward.setToolTipText(WebBrowserPlugin.getResource("%actionWebBrowserForward")); //$NON-NLS-1$
		forward.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				forward();
			}
		});
		forward.setEnabled(false);

		stop = new ToolItem(tb, SWT.NONE);
		stop.setImage(ImageResource.getImage("IMG_ELCL_NAV_STOP")); //$NON-NLS-1$
		stop.setHotImage(ImageResource.getImage("IMG_CLCL_NAV_STOP")); //$NON-NLS-1$
		stop.setDisabledImage(ImageResource.getImage("IMG_DLCL_NAV_STOP")); //$NON-NLS-1$
		stop.setToolTipText(WebBrowserPlugin.getResource("%actionWebBrowserStop")); //$NON-NLS-1$
		stop.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				stop();
			}
		});

		refresh = new ToolItem(tb, SWT.NONE);
		refresh.setImage(ImageResource.getImage("IMG_ELCL_NAV_REFRESH")); //$NON-NLS-1$
		refresh.setHotImage(ImageResource.getImage("IMG_CLCL_NAV_REFRESH")); //$NON-NLS-1$
		refresh.setDisabledImage(ImageResource.getImage("IMG_DLCL_NAV_REFRESH")); //$NON-NLS-1$
		refresh.setToolTipText(WebBrowserPlugin.getResource("%actionWebBrowserRefresh")); //$NON-NLS-1$
		refresh.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				refresh();
			}
		});

		print = new ToolItem(tb, SWT.NONE);
		print.setImage(ImageResource.getImage("IMG_ELCL_NAV_PRINT")); //$NON-NLS-1$
		print.setHotImage(ImageResource.getImage("IMG_CLCL_NAV_PRINT")); //$NON-NLS-1$
		print.setDisabledImage(ImageResource.getImage("IMG_DLCL_NAV_PRINT")); //$NON-NLS-1$
		print.setToolTipText(WebBrowserPlugin.getResource("%actionWebBrowserPrint")); //$NON-NLS-1$
		print.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				print();
			}
		});
	}

	/**
	 * Instructs the browser to go forward.
	 */
	public int forward() {
		// Same pattern as back: look up GoForward by name and return the invoke result as an int,
		// or 0 when there is none.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"GoForward"}); //$NON-NLS-1$
		Variant pVarResult = oleObject.invoke(rgdispid[0]);
		if (pVarResult == null)
			return 0;
		return pVarResult.getInt();
	}

	/**
	 * Formats arguments as a bracketed, space-separated list; each getter is tried in turn and the
	 * last one that doesn't throw sets the prefix letter, giving "unk" if all fail.
	 */
	private String getArgs(Variant[] args) {
			if (args == null)
				return "null";
			int argsLength = args.length;
			StringBuffer argsOut = new StringBuffer();
			argsOut.append("[");
			for (int i=0; i<argsLength; i++) {
				if (i > 0)
					argsOut.append(" ");
				String s = null;
				try {
					s = "U" + args[i].getUnknown();
				} catch (Exception e) {}
				try {
					s = "S" + args[i].getString();
				} catch (Exception e) {}
				try {
					s = "s" + args[i].getShort();
				} catch (Exception e) {}
				try {
					s = "B" + args[i].getBoolean();
				} catch (Exception e) {}
				try {
					s = "I" + args[i].getInt();
				} catch (Exception e) {}
				try {
					s = "A" + args[i].getAutomation();
				} catch (Exception e) {}
				if (s == null) {
					argsOut.append("unk");					
				} else {
					argsOut.append(s);					
				}
			}
		argsOut.append("]");
		return argsOut.toString();
	}

	public Control getControl() {
		// Callers place this outer composite in their own layouts; it holds every widget built
		// here.
		return composite;
	}

	public String getLocationName() {
		// Reads the property by dispatch id and returns null when the control returns no value.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"LocationName" }); //$NON-NLS-1$
		Variant locationName = oleObject.getProperty(rgdispid[0]);
		if (locationName == null)
			return null;
		return locationName.getString();
	}

	public String getLocationURL() {
		// Same property-read pattern as getLocationName; the value is traced before it is
		// returned.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"LocationURL" }); //$NON-NLS-1$
		Variant locationURL = oleObject.getProperty(rgdispid[0]);
		if (locationURL == null)
			return null;
		Trace.trace("getLocationURL: " + locationURL.getString()); //$NON-NLS-1$
		return locationURL.getString();
	}

	private static String getMapValue(NamedNodeMap attrs, String attr) {
		// Gives an empty string when the map is null or lacks the attribute, otherwise the node's
		// value.
		if (attrs == null)
			return ""; //$NON-NLS-1$
		Node node = attrs.getNamedItem(attr);
		if (node == null)
			return ""; //$NON-NLS-1$
		return node.getNodeValue();
	}

	public int getReadyState() {
		// -1 signals that the property could not be read, which matches none of the READYSTATE
		// values.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"ReadyState" }); //$NON-NLS-1$
		Variant readyState = oleObject.getProperty(rgdispid[0]);
		if (readyState == null)
			return -1;
		return readyState.getInt();
	}

	/**
	 * Instruct the browser to go to the home page.  
	 */
	public int home() {
	  // Goes through navigate, not setURL, so no URL mapping or history update happens; the result
	  // is 0 in every case.
	  navigate(WebBrowserPreference.getHomePageURL());
	  return 0;
	}

	/**
	 * Returns false if the given line of text contains any of the given
	 * filter texts, true if it contains none of them.
	 */
	private static boolean isFiltered(List filters, String line) {
		// Null or empty filters, or a null line, give false. With filters ["x"], "abc" gives true
		// and "xyz" gives false.
		if (filters == null || filters.size() == 0 || line == null)
			return false;
		for (int i=0, len=filters.size(); i<len; i++)
			if (line.indexOf((String) filters.get(i)) >= 0)
			return false;
		return true;
	}

	public boolean isHome() {
		// The comparison ignores case; a null location gives false because equalsIgnoreCase
		// returns false for null.
		return (WebBrowserPreference.getHomePageURL().equalsIgnoreCase(getLocationURL()));
	}


	/**
	 * Instruct the browser to navigate to given URL.  
	 */
	public int navigate(String URL) {
		Trace.trace("Navigate: " + URL); //$NON-NLS-1$
		// url is recorded before the same-page check, so it holds the request even when only a
		// refresh follows.
		url = URL;
		// Reload instead of navigating to the page already shown.
		if (URL != null && URL.equals(getLocationURL())) {
			refresh();
			return 0;
		}			
		// The method and its named parameter are resolved together; the URL is passed as the named
		// argument whose id is rgdispid[1].
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"Navigate", "URL"}); //$NON-NLS-1$ //$NON-NLS-2$
		Variant[] rgvarg = new Variant[1];
		rgvarg[0] = new Variant(URL);
		int[] rgdispidNamedArgs = new int[1];
		rgdispidNamedArgs[0] = rgdispid[1];
		Variant pVarResult = oleObject.invoke(rgdispid[0], rgvarg, rgdispidNamedArgs);
		if (pVarResult == null)
			return 0;
		return pVarResult.getInt();
	}

	/**
	 * Prints all HTML in a browser control, prompting the user first.
	 */
	public void print() {
		// Printing runs only when the command is reported as enabled, and the user is shown the
		// print prompt first.
		int copyStatus = controlSite.queryStatus(OLE.OLECMDID_PRINT);
		if ((copyStatus & OLE.OLECMDF_ENABLED) == OLE.OLECMDF_ENABLED) {
			copyStatus = controlSite.exec(OLE.OLECMDID_PRINT, OLE.OLECMDEXECOPT_PROMPTUSER, null, null);
			if (copyStatus == OLE.S_OK) 
				return;
		}
	}

	/**
	 * Action handler; from menu or toolbar.
	 */
	public void refresh() {
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"Refresh"}); //$NON-NLS-1$
		// invokeNoReply is used, so there is no result to return.
		oleObject.invokeNoReply(rgdispid[0]);
	}

	public int search() {
		// Same pattern as back, using the GoSearch method.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"GoSearch"}); //$NON-NLS-1$
		Variant pVarResult = oleObject.invoke(rgdispid[0]);
		if (pVarResult == null)
			return 0;
		return pVarResult.getInt();
	}

  /**
   * Sets the URL and opens it in the browser.
   *
   * @param navigate if true, instructs the browser to go the page
   */
	public void setURL(String url, boolean navigate) {
		Trace.trace(Trace.FINEST, "setURL: " + url + " " + navigate);	 //$NON-NLS-1$ //$NON-NLS-2$
		// A null URL goes to the home page through navigate, skipping mapping and the history
		// update.
		if (url == null) {
			home();
			return;
		}
        
		// URLs ending like the home page are ignored.
		if (url.endsWith(WebBrowserPreference.getHomePageURL().substring(6)))
		  return;
				
    // Maps are tried in order and the first non-null result wins; a map that throws is skipped.
    Iterator i = WebBrowserUtil.getURLMaps().iterator();
    String mappedURL=null;
    while(i.hasNext() && mappedURL == null){
        try{
            mappedURL = ((IURLMap) i.next()).getMappedURL(url);
        }catch (Exception e){
        }
    }    
    
		if (mappedURL != null)
			url = mappedURL;
    
		// The field keeps the mapped URL, which can differ from what the control later reports.
		this.url = url;

    // navigate is false when the ready-state listener only records where the control already is.
    if(navigate){
      navigate(url);
    }
    
    // update history
    if (history == null)
      history = WebBrowserPreference.getWebBrowserHistory();

    // Looks for an exact, case-sensitive match already in the history.
    int pos = -1;
    int size = history.size();
    for (int i1=0; i1 < size; i1++) {
      String existingURL = (String) history.get(i1); 
      if (existingURL.equals(url)) {
        pos = i1;
        break;
      }
    }
    // A new URL drops the oldest entry when the list already holds 50, then goes on top. An
    // existing one moves to the top, and one already first leaves the list and preferences
    // untouched. Preferences are written only when the order changes.
    if (pos ==-1) {
      if (size >= MAX_HISTORY) 
        history.remove(size -1);
      history.add(0, url); // add to top
      WebBrowserPreference.setWebBrowserHistory(history);
    } else if (pos != 0){ // already first, don't need to update
      history.remove(pos);
      history.add(0, url);
      WebBrowserPreference.setWebBrowserHistory(history);
    } 
    
    // updateHistory restores the combo's previous text, so the URL is set afterwards to show the
    // current page.
    updateHistory();
		if (combo != null)
			combo.setText(url);
	}

	public void setURL(String url) {
	 // The single-argument form always navigates as well as recording.
	 setURL(url, true); 
	}

	/**
	 * Instruct the browser to stop current action.
	 */
	public void stop() {
		// The invoke result is discarded.
		int[] rgdispid = oleObject.getIDsOfNames(new String[] {"Stop"}); //$NON-NLS-1$
		oleObject.invoke(rgdispid[0]);
	}
	
	public void updateHistory() {
	  // Without a combo there is nothing to refresh, though the history itself stays unloaded
	  // until setURL needs it.
	  if (combo == null)
	    return;
	  // The text is read before setItems and put back afterwards, so the edit field keeps what it
	  // showed.
	  String selection = combo.getText();
	  if (history == null)
	    history = WebBrowserPreference.getWebBrowserHistory();
	  String[] items = new String[history.size()];
	  history.toArray(items);
	  combo.setItems(items);
	  combo.setText(selection);
	}
}

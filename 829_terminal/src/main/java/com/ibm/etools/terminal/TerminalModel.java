package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotify;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.xml.xmlAppData;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.etools.terminal.common.MatchingScreenDialog;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.utils.URINameingServiceUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class TerminalModel implements ECLPSListener, CommListener,
		SendKeyListener, ECLOIANotify {

	public static final String copyright = "Licensed Materials - Property of Acme Software "
			+ "5724-D15 5724-D34 5724-F97 AIMCSFM00 "
			+ "(C) Copyright Acme Software 2002, 2005 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme Software.";

	protected Properties properties;

	TerminalEditorProvider provider;

	TerminalScreenIdentifier identifier;

	protected boolean initialized = false;

	protected boolean connected = false;

	private boolean isDirty = false;

	private ScreenRecognitionThread screenRecoThread;

	private ScreenWaitThread screenWaitThread;

	// was a screen just received, still recognizing it?
	private volatile boolean isRecognizing;

	private volatile ECLPS currentPS;

	private volatile int currentScreenInitialCursorPos = 1;

	// how long to wait for screen to settle
	private long screenRecoWaitTime = 500;

	private volatile String screenName;

	private volatile Vector screenNames;

	// callers of connect() wait on this until the session is connected
	private volatile Object connectWaitObj = new Object();

	// very transient intermediate status - will be set to true when we
	// are sitting in wait() for connectWaitObj (see connect())
	private boolean isConnecting = false;

	private xmlAppData xmlApp;

	// terminal may not be visible and may get disposed if the user
	// is editing something else
	private WeakReference terminalLink = new WeakReference(null);

	private WeakHashMap tmListeners = new WeakHashMap();

	private WeakHashMap connectListeners = new WeakHashMap();

	private boolean autoCaptureScreens = false;

	private boolean silentCaptureScreens = false;

	private String captureScreenName = null;

	// max length for suggested screen name
	private static final int SUGGESTED_NAME_LENGTH = 12;

	private boolean ignorePS = false;

	public TerminalModel(TerminalEditorProvider provider) {
		super();
		this.provider = provider;
		this.identifier = new TerminalScreenIdentifier();
	}

	public TerminalModel(TerminalEditorProvider provider, Properties p) {
		this(provider);
		this.properties = p;
	}

	public void suspendRecognition() {
		ignorePS = true;
	}

	public void resumeRecognition(boolean doingCopy) {
		ignorePS = false;
		if (doingCopy) {
			// wait for the screens to settle, then recognize again
			waitForTransientScreens(500);
		}

	}

	public void connect() {

		final Terminal t = getTerminal();

		if (t == null) {
			return;
		}

		if (!initialized) {

			this.identifier.initialize(provider.getRecoDescriptions());

			// This listener is registered with 2 here and unregistered with 1 in setTerminal.
			t.getECLSession().GetPS().RegisterPSEvent(this, 2);

			t.getECLSession().GetOIA().RegisterOIAEvent(this);

			this.xmlApp = new xmlAppData();
			t.addPSListener(this.xmlApp);
			t.addCommListener(this.xmlApp);

			// follow this a few lines down
			t.stopCommunication();
			t.addCommListener(this);

			initialized = true;
		}

		// make sure we are connected.
		try {
			t.startCommunication();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		// wait for connection...
		synchronized (this.connectWaitObj) {
			// The wait is entered only once and is ended by a notify from setConnected or
			// PSNotifyEvent. After waking, the session is checked again below, because the notify
			// also happens for a status that is not "ready".
			if (!this.connected) {
				try {
					if (Ras.debug) {
						Ras.trace(769, "TerminalModel", "connect",
								"waiting on connectWaitObj");
					}
					// isConnecting is true only while this thread is blocked in wait(), and
					// callers can read it through isConnecting().
					this.isConnecting = true;
					this.connectWaitObj.wait();
					this.isConnecting = false;
				} catch (InterruptedException e1) {
					System.err
							.println("TerminalModel.connect(): An error occurred while waiting for the session to connect.");
					System.err.println(e1.getMessage());
				}
			}

		}

		// if we are disconnected, notify user
		if (!t.getSession().isCommReady()) {
			if (Ras.debug) {
				Ras.trace(769, "TerminalModel", "connect",
						"Comm Status = " + t.getCommStatus());
			}
			String message = TerminalMessages
					.getMessage("ConnectError");
			final Status status = new Status(1, TerminalMessages
					.getMessage("PLUGIN_NAME"),
					77, message, new Throwable());
			final String title = TerminalMessages
					.getMessage("ConnectErrorTitle");
			Ras.log("TerminalModel", "connect", status);

			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					TerminalPlugin.errorDialog(null, title, null,
							(IStatus) status);
				}
			});
		}

	}

	/**
	 * Disconnect from the current session.
	 */

	public void disconnect() {
		Terminal t = getTerminal();
		if (t == null) {
			return;
		}
		// only disconnect if we have to, ie. comm ready
		if (isConnected()) {
			t.stopCommunication();
			// busy-wait while the comm status stays at 1
			while (t.getCommStatus() == 1) {
			}
			fireDisconnected();
		}

		// connected is cleared even when the session was not ready, so isConnected() is false
		// after any disconnect() call.
		connected = false;

	}

	/**
	 * Get the Model Properties.
	 * 
	 * @return Properties
	 */
	public Properties getProperties() {
		return this.properties;
	}

	/**
	 * Set the model properties.
	 * 
	 * @param p
	 */
	public void setProperties(Properties p) {

		// Only a non-null Properties marks the model dirty. A null value is still stored, which
		// clears the properties without setting dirty.
		if (p != null) {
			this.isDirty = true;
			this.properties = p;
		}
		this.properties = p;
	}

	/**
	 * Get the current Screen Identifier.
	 * 
	 * @return TerminalScreenIdentifier
	 */
	public TerminalScreenIdentifier getScreenIdentifier() {
		return this.identifier;
	}

	/**
	 * Set the current Screen Identifier.
	 * 
	 * @param i
	 */
	public void setScreenIdentifier(TerminalScreenIdentifier i) {
		this.identifier = i;
		identifier.initialize(provider.getRecoDescriptions());
	}

	public String getCurrentScreenUUID() {
		String u = null;
		TerminalScreenDesc t = null;

		if (getScreenIdentifier() != null) {
			t = getScreenIdentifier().getCurrScreen();
			if (t != null) {
				u = t.getUUID();
			}
		}

		return u;
	}

	/**
	 * Get the current Provider.
	 * 
	 * @return TerminalEditorProvider
	 */
	public TerminalEditorProvider getProvider() {
		return this.provider;
	}

	/**
	 * Set the current Provider.
	 * 
	 * @param provider
	 */
	public void setProvider(TerminalEditorProvider provider) {
		this.provider = provider;
		provider.refresh();
		this.identifier.initialize(provider.getRecoDescriptions());
	}

	public Terminal getTerminal() {
		Terminal t = (Terminal) terminalLink.get();
		// A disposed terminal is dropped from the weak link, so callers get null and return early
		// rather than using disposed widgets.
		if (t != null && t.isDisposed()) {
			// hanging on to disposed terminal
			terminalLink.clear();
			t = null;
		}
		return t;
	}

	public void setTerminal(Terminal t) {

		Terminal old = getTerminal();
		if (old != null) {
			if (isConnected()) {
				disconnect();
			}
			// Listeners are removed from the old session, and initialized is reset below, so the
			// next connect() registers them again on the new terminal.
			old.getECLSession().GetPS().UnregisterPSEvent(this, 1);
			old.getECLSession().GetOIA().UnregisterOIAEvent(this);
		}

		terminalLink.clear();
		terminalLink = new WeakReference(t);
		initialized = false;
	}

	public xmlAppData getXMLApp() {
		return this.xmlApp;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public boolean isScreenRecognized() {
		return this.screenName != null;
	}

	public boolean isRecognizing() {
		return isRecognizing;
	}

	public boolean isDirty() {
		return this.isDirty;
	}

	public boolean isSaveNeeded() {
		return isDirty();
	}

	public void setSaveNeeded(boolean dirty) {
		this.isDirty = dirty;
	}

	public void setAutoCaptureScreens(boolean auto) {
		if (Ras.debug) {
			Ras.trace(769, "TerminalModel", "setAutoCaptureScreens",
					"setting to " + auto);
		}
		this.autoCaptureScreens = auto;
	}

	public void setSilentCaptureScreens(boolean b) {
		if (Ras.debug) {
			Ras.trace(769, "TerminalModel", "setSilentCaptureScreens",
					"setting to " + b);
		}
		this.silentCaptureScreens = b;
	}

	public synchronized void CommEvent(CommEvent evt) {

		if (Ras.debug) {
			Ras.trace(769, "TerminalModel", "CommEvent",
					"commstatus=" + evt.getCommStatus());
		}

		setConnected();

	}

	private void setConnected() {
		Terminal t = getTerminal();
		if (t == null) {
			return;
		}
		// connected mirrors isCommReady() on every comm event. Connect or disconnect listeners
		// fire on every event, including repeated ones with the same state.
		boolean alreadyConnected = connected;

		if (t.getSession().isCommReady()) {
			connected = true;
		} else {
			connected = false;
		}

		if (alreadyConnected == connected) {
			if (Ras.debug) {
				Ras.trace(769, "TerminalModel", "setConnected",
						"multiple connects or disconnects, connected="
								+ connected);
			}
		}

		synchronized (this.connectWaitObj) {
			// wake up connect() once the comm status reaches 5 or 2
			if (t.getSession().getCommStatus() == 5
					|| t.getSession().getCommStatus() == 2) {
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel", "setConnected",
							"notifying connectWaitObj");
				}
				this.connectWaitObj.notify();
			}
		}

		if (connected) {
			fireConnected();
		} else {
			fireDisconnected();
		}

	}

	/**
	 * All sendkey actions are received by this method.
	 * 
	 * @param evt
	 */

	public synchronized void sendKeys(SendKeyEvent evt) {

		Terminal terminal = getTerminal();
		if (terminal == null) {
			return;
		}

		int position = terminal.getECLSession().GetPS().GetCursorPos();

		String keys = evt.getKeys();

		// backspace and delete are not reported
		if (keys.startsWith("[") && keys.endsWith("]")
				&& !keys.equals("[backspace]") && !keys.equals("[delete]")) {
			if (keys.equals("[enterreset]")) {
				// enterreset is reported as reset while the keyboard is locked without a system
				// lock, and as enter otherwise.
				if ((terminal.getECLSession().GetPS().isKeyboardLocked() && !terminal
						.getECLSession().GetPS().islocked_SYSLOCK())) {
					keys = "[reset]";
				} else {
					keys = "[enter]";
				}
			}

			// Only bracketed keys are considered, and cursor movement, editing and clipboard keys
			// are excluded. What remains, such as enter or function keys, goes to listeners as an
			// AID key with the cursor position read before the key was handled.
			if (!(keys.equals("[reset]") || keys.equals("[tab]")
					|| keys.equals("[insert]") || keys.equals("[up]")
					|| keys.equals("[down]") || keys.equals("[left]")
					|| keys.equals("[right]") || keys.equals("[eof]")
					|| keys.equals("[home]") || keys.equals("[eraseeof]")
					|| keys.equals("[erasefld]") || keys.equals("[erinp]")
					|| keys.equals("[screenrev]") || keys.equals("[backtab]"))) {

				if (!(keys.equals("[copy]") || keys.equals("[cut]") || keys
						.equals("[paste]"))) {

					fireAidKeyPressed(keys, position);

				}
			}

		}

	}

	private void handleUserEvents(ECLPSEvent evt) {
		ECLPS eps = evt.GetPS();
		Vector fields = new Vector();

		try {
			ECLFieldList efl = eps.GetFieldList();
			for (int x = evt.GetStartRow(); x <= evt.GetEndRow(); x++) {
				for (int y = evt.GetStartCol(); y <= evt.GetEndCol(); y++) {
					// We add each field that is not protected
					// and that is not already on the fields vector.
					ECLField ef = efl.FindField(eps.ConvertRowColToPos(x, y));
					if (!ef.isProtected() && !fields.contains(ef)) {
						fields.add(ef);
					}
				}
			}
		}

		catch (ECLErr e1) {
			if (Ras.debug) {
				Ras.trace(769, "TerminalModel.PSSynchronizer", "PSNotifyEvent",
						"ECLErr caught while attempting to obtain changed unprotected fields.");
			}

			return;
		}

		for (int x = 0; x < fields.size(); x++) {
			ECLField ef = (ECLField) fields.get(x);
			int pos = ef.GetStart();

			// check for null
			if (this.identifier.getCurrScreen() == null) {
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel.PSSynchronizer", "PSNotifyEvent",
							"Screen is not recognized.");
				}

				return;
			}

			xmlField field = this.identifier.getCurrScreen().getScreen()
					.getFieldByPosition(pos);

			// the recognized screen has no field at this position
			if (field == null) {
				if (Ras.debug) {
					Ras
							.trace(769, "TerminalModel.PSSynchronizer",
									"PSNotifyEvent",
									"Recognized screen does not match current PS.");
				}

				return;
			}

			// The buffer is one longer than the field, and GetString is given that size. If
			// GetString fails, the buffer keeps its zero chars, and those are reported as the
			// value.
			char[] c = new char[ef.getLength() + 1];

			try {
				ef.GetString(c, ef.getLength() + 1);
			} catch (ECLErr e2) {
				if (Ras.debug) {
					Ras
							.trace(769, "TerminalModel.PSSynchronizer",
									"PSNotifyEvent",
									"ECLErr caught while attempting to get field text.");
				}

			}

			String newVal = new String(c);
			fireUserInput(field, newVal);

		}
	}

	private String simulateKeypress(String screenText, int position,
			String keystring) {

		// initialize bounds
		int screenTextShort = screenText.length();
		// When the caret is past the end, the text is padded with blanks up to the caret. For
		// example, text "AB" with position 4 and keys "X" gives "AB  X".
		int screenTextPad = position - screenTextShort;

		// pad with blanks if caret is behind text
		if (position > screenText.length()) {
			for (int i = 0; i < screenTextPad; i++) {
				screenText = screenText + " ";
			}
		}

		String unchangedTextBeforeKey = screenText.substring(0, position);
		String unchangedTextAfterKey = "";

		// keep the rest of the text after the typed keys
		if (position + keystring.length() < screenText.length()) {
			unchangedTextAfterKey = screenText.substring(position
					+ keystring.length());
		}

		// screen, simulated
		String finalText = unchangedTextBeforeKey + keystring
				+ unchangedTextAfterKey;
		return finalText;
	}

	/*
	 * Reports the text of changed unprotected fields on the recognized screen
	 * to the model listeners.
	 */
	private class PSSynchronizer implements ECLPSListener {
		public synchronized void PSNotifyEvent(ECLPSEvent evt) {
			ECLPS eps = evt.GetPS();
			Vector fields = new Vector();

			try {
				ECLFieldList efl = eps.GetFieldList();
				for (int x = evt.GetStartRow(); x <= evt.GetEndRow(); x++) {
					for (int y = evt.GetStartCol(); y <= evt.GetEndCol(); y++) {
						// We add each field that is not protected
						// and that is not already on the fields vector.
						ECLField ef = efl
								.FindField(eps.ConvertRowColToPos(x, y));
						if (!ef.isProtected() && !fields.contains(ef)) {
							fields.add(ef);
						}
					}
				}
			}

			catch (ECLErr e1) {
				if (Ras.debug) {
					Ras
							.trace(769, "TerminalModel.PSSynchronizer",
									"PSNotifyEvent",
									"ECLErr caught while attempting to obtain changed unprotected fields.");
				}

				return;
			}

			for (int x = 0; x < fields.size(); x++) {
				ECLField ef = (ECLField) fields.get(x);
				int pos = ef.GetStart();

				// check for null
				if (TerminalModel.this.identifier.getCurrScreen() == null) {
					if (Ras.debug) {
						Ras.trace(769, "TerminalModel.PSSynchronizer",
								"PSNotifyEvent", "Screen is not recognized.");
					}

					return;
				}

				xmlField field = TerminalModel.this.identifier
						.getCurrScreen().getScreen().getFieldByPosition(pos);
				if (field == null) {
					if (Ras.debug) {
						Ras
								.trace(769, "TerminalModel.PSSynchronizer",
										"PSNotifyEvent",
										"Recognized screen does not match current PS.");
					}

					return;
				}
				char[] c = new char[ef.getLength() + 1];

				try {
					ef.GetString(c, ef.getLength() + 1);
				} catch (ECLErr e2) {
					if (Ras.debug) {
						Ras
								.trace(769, "TerminalModel.PSSynchronizer",
										"PSNotifyEvent",
										"ECLErr caught while attempting to get field text.");
					}

				}

				String newVal = new String(c);

				fireUserInput(field, newVal);
			}
		}

		public void PSNotifyStop(ECLPS ps, int reason) {
		}

		public void PSNotifyError(final ECLPS ps, final ECLErr er) {
		}
	}

	/*
	 * First, make sure the PS has settled down, so we dont commit the objects
	 * prematurely
	 */

	private synchronized void waitForTransientScreens(long waitTime) {

		// ignore the next batch of PS's recieved because
		// we're copying data on the terminal side and want
		// to ignore these

		if (ignorePS) {
			return;
		}

		// While a wait thread is still sleeping, a new screen only extends its wait. A new thread
		// is started only when none is running, so at most one recognition is scheduled per burst
		// of screens.
		if (screenWaitThread != null && screenWaitThread.isAlive()) {
			screenWaitThread.notifyNextScreen();
		} else {
			screenWaitThread = new ScreenWaitThread(this, waitTime);
			screenWaitThread.start();
		}
	}

	/*
	 * OIA events: once input is no longer inhibited, wait for the screen to
	 * settle and recognize it.
	 */

	public synchronized void NotifyEvent(ECLOIA arg0, int arg1, int arg2,
			String arg3) {
		if (currentPS != null
				&& arg0.InputInhibited() == 0) {

			if (Ras.debug) {
				Ras.trace(769, "TerminalModel", "NotifyEvent",
						"Screen no longer inhibited: "
								+ currentPS.getString() + ", new State: "
								+ arg1);
			}

			waitForTransientScreens(screenRecoWaitTime);

		}
	}

	public void NotifyStop(ECLOIA arg0, int arg1) {
	}

	public void NotifyError(ECLOIA arg0, ECLErr arg1) {
	}

	/**
	 * Implemented method from ECL interface, for PS events, allows us to
	 * recognize screens on demand, and recognize transient screens through the
	 * use of timed threads
	 * 
	 * @param evt
	 *            PS Event
	 */
	public synchronized void PSNotifyEvent(final ECLPSEvent evt) {

		if (evt.GetType() == 0) {

			handleUserEvents(evt);

			// we've handled all we need to at this point

			return;
		}

		else {
			// PS event

			// wake up connect() if the session is now ready
			synchronized (this.connectWaitObj) {
				if (!this.connected) {
					// getTerminal() can return null after the terminal is disposed, and this
					// branch is only reached while not connected.
					Terminal t = getTerminal();
					if (t.getCommStatus() == 5
							|| t.getCommStatus() == 2) {
						if (Ras.debug) {
							Ras.trace(769, "TerminalModel",
									"PSNotifyEvent", "notifying connectWaitObj");
						}
						this.connectWaitObj.notify();
					}
				}
			}

			// keep track of the ps in case an oia event comes along
			// (currentPS could be reset then)
			this.currentPS = evt.GetPS();

			this.currentScreenInitialCursorPos = this.currentPS.GetCursorPos();

			// only reco screen here if no inhibition - otherwise
			// this will wait until the client is ready for us to
			// reco the screen, in the NotifyEvent
			if (evt.GetPS().GetParent().GetOIA().InputInhibited() == 0) {
				waitForTransientScreens(screenRecoWaitTime);
			}
		}
		if (Ras.debug) {
			Ras.trace(769, "TerminalModel", "PSNotifyEvent",
					"Model Recieved PS event:  " + evt.GetPS().getString());
		}
	}

	public void PSNotifyStop(ECLPS ps, int reason) {
	}

	public void PSNotifyError(final ECLPS ps, final ECLErr er) {
	}

	public int getCurrentScreenInitialCursorPos() {
		return this.currentScreenInitialCursorPos;
	}

	public void recognizeScreen() {
		// recognition runs through a syncExec on the display thread
		Terminal t = getTerminal();
		if (t == null) {
			return;
		}
		synchedRecognizeScreen(t.getECLSession().GetPS(), false);
	}

	// runs the recognition on the display thread
	private void synchedRecognizeScreen(final ECLPS ps,
			final boolean fireUpdateForDifferentScreen) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				recognizeScreen(ps, fireUpdateForDifferentScreen);
			}
		});
	}

	/**
	 * Recognize the screen represented by the ECL Presentation Space. Calls
	 * identifier methods and updates state based on that recognition effort.
	 * 
	 * @param ps
	 *            ECL Presentation Space
	 */
	private synchronized void recognizeScreen(ECLPS ps,
			boolean fireUpdateForDifferentScreen) {

		isRecognizing = true;
		waitForRecognitionResults(ps);

		// default state, not always going to know what we are doing here
		screenName = null;
		screenNames = null;

		if (fireUpdateForDifferentScreen) {
			if (Ras.debug) {
				Ras.trace(769, "TerminalModel", "recognizeScreen",
						"Model dispatched PS Event...");
			}
			fireRecoEvent(0, true);
		}

		// run in this same thread
		screenRecoThread.run();

		isRecognizing = false;

		if (fireUpdateForDifferentScreen) {
			if (screenNames != null && screenNames.size() > 1) {
				// let the user choose between the matching screens
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel", "recognizeScreen",
							"Multiple screens match!");
				}

				try {
					MatchingScreenDialog dlg = new MatchingScreenDialog(
							TerminalPlugin.getActiveWorkbenchWindow()
									.getShell(), screenNames);
					dlg.open();
					if (Ras.debug) {
						Ras.trace(769, "TerminalModel", "recognizeScreen",
								"Chosen screen is: "
										+ dlg.getMatchingScreen());
					}
					this.identifier.setCurrScreenByName(dlg
							.getMatchingScreen());

					// update since we changed it above
					screenName = this.identifier.getCurrScreenName();

				}
				catch (Error e1) {
					System.out.println("Exception in recognizeScreen" + e1);
					e1.printStackTrace();
				}
			} else if (autoCaptureScreens && !isScreenRecognized()) {
				captureScreen();

				// rerun reco now
				screenRecoThread.run();
			}

			fireRecoEvent(getRecoState(), true);

		}

		else {
			fireRecoEvent(getRecoState(), false);
		}

		if (screenName != null) {
		}

	}

	public void captureScreen() {
		this.captureScreenName = getScreenNameFromXML(xmlApp);

		getTerminal().getDisplay().syncExec(new Runnable() {
			public void run() {
				Shell s = getTerminal().getShell();
				if (silentCaptureScreens) {
					ScreenPromptDialog.captureScreenNamed(provider, getProvider().getProject(), TerminalModel.this, s, captureScreenName, true);
				} else {
					ScreenPromptDialog.capture(provider, getProvider()
							.getProject(), TerminalModel.this, s, captureScreenName, true);
				}
			}
		});
	}

	private String xmlScreenToString(xmlScreen s) {
		StringBuffer sb = new StringBuffer();
		int x = 0;
		for (Iterator i = ((Vector) s.getContent()).iterator(); i.hasNext();) {
			xmlField f = (xmlField) i.next();
			if (Ras.debug) {
				Ras.trace(769, "TerminalModel", "xmlScreenToString",
						"x=" + x++ + " :: " + f.getValue());
			}

			sb.append(f.getValue());
		}
		return sb.toString();
	}

	private String getScreenNameFromXML(xmlAppData xda) {
		if (xda == null) {
			return null;
		}

		xmlScreen xs = xda.getXMLScreen();
		String screenText = xmlScreenToString(xs);
		String screenName = getScreenName(screenText);

		if (screenName == null) {
			// If no title is found, the whole screen text is used with blanks turned into
			// underscores, cut to 12 characters and cleaned.
			screenName = screenText.trim().replace(' ', '_');

			if (screenName.length() > SUGGESTED_NAME_LENGTH) {
				screenName = screenName.substring(0, SUGGESTED_NAME_LENGTH);
			}
			screenName = cleanFileNameString(screenName);

		}

		// A non-empty name is needed because getFileForScreen reads its first character.
		if (screenName == null || screenName.length() < 1) {
			// no usable text on the screen, name it by its field count
			if (xs != null) {
				screenName = "blank_" + xs.getFields().size() + "_fields";
			} else {
				screenName = "blank_1";
			}
		}

		String screenNameBase = screenName;
		IFile screenDefFile = getFileForScreen(screenNameBase);
		int i = 1;

		// append a counter until the name is not used by an existing file
		while (screenDefFile.exists()) {
			screenNameBase = screenName + "_" + i;
			screenDefFile = getFileForScreen(screenNameBase);

			i++;
		}

		screenName = screenNameBase;
		return screenName;
	}

	/**
	 * Get the <code>IFile</code> of the .mxsd file for the given
	 * <code>screenName</code> in the message set.
	 * 
	 * @param screenName
	 * @return an <code>IFile</code>, which may or may not exist
	 */
	public IFile getFileForScreen(String screenName) {

		// names starting with a digit get a leading underscore
		if (Character.isDigit(screenName.charAt(0))) {
			screenName = "_" + screenName;
		}

		StringBuffer cleanedName = new StringBuffer();
		for (int x = 0; x < screenName.length(); x++) {
			if (!(Character.isLetterOrDigit(screenName.charAt(x)) || screenName
					.charAt(x) == '_'))
				cleanedName.append('_');
			else
				cleanedName.append(screenName.substring(x, x + 1));
		}

		screenName = cleanedName.toString();
		// we just need a safe file name for this
		String fileName = screenName + ".mxsd";
		// The namespace folder is derived from the lowercased name, placed under the message set
		// folder's last segment.
		IPath mxn = URINameingServiceUtil
				.getPathFromNamespaceURI(new StringBuffer(
						"http://terminal.").append(screenName.toLowerCase())
						.append(".com/schemas").toString());
		IFolder ifolder = getProvider().getMessageSet();
		IPath path = ifolder.getFullPath();
		IFile ifile = getProvider().getProject().getFile(path.lastSegment()+System.getProperty("file.separator")+mxn.append(fileName));
		
		return ifile;
	}

	/**
	 * Attempt to guess a screen name from the text of a screen.
	 * 
	 * @param screenText
	 *            the text of the screen
	 * @return a name of at most 12 characters or null if we can't do it
	 */
	public static String getScreenName(String screenText) {

		String candidate = null;
		

		if (screenText != null) {
			
			char[] screenChars = screenText.toCharArray();
			

			// look for a title: text preceded by more than 3 blanks and
			// followed by more than 3 blanks
			for (int x = 1; x <= 4; x++) {
				int spaceCount = 0;
				int candidateStart = -1;
				int candidateEnd = -1;
				for (int i = 0; i < screenChars.length; i++) {
					// control characters and hyphens count as blanks
					if (screenChars[i] < 32 || screenChars[i] == '-') {
						screenChars[i] = ' ';
					}

					if (screenChars[i] == ' ') {
						spaceCount++;

					} else {
						// more than 3, we might actually get something else
						// in here
						if (spaceCount > 3 && candidateStart == -1) {
							candidateStart = i;
						}

						spaceCount = 0;
					}
					

					// stop once the candidate is roughly centered in the text
					if (candidateStart != -1
							&& screenChars[i] == ' '
							&& spaceCount > 3) {
							candidateEnd = i;
							
							// The comparison uses the original screenText length, which is the
							// same length as screenChars.
							if (Math.abs(candidateStart - (screenText.length() - candidateEnd - 1)) <= 2) {
							break;
						}
					}
				}
				
				if (candidateStart != -1 && candidateEnd >= candidateStart) {

					candidate = cleanFileNameString(new String(screenChars,
							candidateStart, candidateEnd - candidateStart + 1)
							.trim()).trim();
					

					// reject candidates made only of underscores or
					// starting with one
					int length = candidate.length();
					int uc = 0;
					for (int h = 0; h < length; h++) {
						if (candidate.charAt(h) == '_') {
							uc++;
						}
					}

					// An accepted candidate ends the passes. Otherwise it is discarded and the
					// next pass starts clean.
					if (uc != length && candidate.charAt(0) != '_') {
						break;
					}
				}

				// reset and try again
				candidateStart = -1;
				candidateEnd = -1;
				spaceCount = 0;
				candidate = null;
			}
		}

		if (candidate == null) {
			return null;
		}

		String result;
		try {
			StringBuffer b;
			candidate = candidate.toLowerCase(Locale.getDefault());

			// capitalize each word and join them
			StringTokenizer st = new StringTokenizer(candidate, " ", false);

			b = new StringBuffer(candidate.length());
			StringBuffer t = new StringBuffer();
			while (st.hasMoreElements()) {
				t = new StringBuffer(st.nextToken());

				t.setCharAt(0, (Character.toUpperCase(t.charAt(0))));
				b.append(t.toString());
			}
			result = b.toString();
		} catch (Throwable t1) {
			t1.printStackTrace();
			return null;
		}

		// Results longer than 12 characters keep the first 10 characters plus "_1". For example,
		// "CustomerInquiry" becomes "CustomerIn_1".
		if (result.length() > SUGGESTED_NAME_LENGTH) {
			result = result.substring(0, SUGGESTED_NAME_LENGTH - 2) + "_1";
		}

		return result;
	}

	public static String cleanFileNameString(String string2Clean) {
		// Each listed character, including '.', becomes '_'. Other characters, such as blanks, are
		// kept.
		char[] invalidChars = new char[] { '\\', '/', ':', '*', '?', '\'', '<',
				'>', '|', '&', '^', '$','#','@','~','{','}','[',']','=','\"', '.'};
		for (int i = 0; i < invalidChars.length; i++) {
			string2Clean = string2Clean.replace(invalidChars[i], '_');
		}
		return string2Clean;
	}

	/**
	 * This method detects any existing threads that are processing screens
	 * currently and ends them.
	 * 
	 * @param ps
	 *            the PS to process
	 */
	public synchronized void waitForRecognitionResults(ECLPS ps) {
		if (screenRecoThread != null && screenRecoThread.isAlive()) {
			screenRecoThread.stopRecognition();
			while (screenRecoThread.isAlive()) {
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel", "waitForRecognitionResults",
							"Waiting for the other thread to end...");
				}

				try {
					// wait() releases this model's monitor, which this synchronized method holds,
					// so other synchronized model methods can run while the old recognition thread
					// winds down.
					wait(200);
				} catch (InterruptedException e) {
				}
			}
			if (Ras.debug) {
				Ras.trace(769, "TerminalModel", "waitForRecognitionResults",
						"Thread stopped, continuing...");
			}

			// Both branches replace the thread. The thread is only constructed here;
			// recognizeScreen runs it.
			this.screenRecoThread = new ScreenRecognitionThread(this, ps);
		} else {
			this.screenRecoThread = new ScreenRecognitionThread(this, ps);
		}
	}

	// reloads the recognition descriptions and, if connected, recognizes the
	// current screen again - in a new thread or in the calling one
	public void reloadRecoScreensInternal(boolean async) {

		provider.refresh();

		if (Ras.debug) {
			Ras.entry(769, "TerminalModel", "reloadRecoScreensInternal");
		}

		isRecognizing = true;

		Thread t = new Thread() {
			public void run() {

				try {

					// The identifier is locked while it is reloaded and the screen is recognized
					// again. When async is false, all of this runs on the calling thread.
					synchronized (identifier) {

						identifier
								.initialize(provider.getRecoDescriptions());
						if (isConnected()) {
							if (Ras.debug) {
								Ras.trace(769, "TerminalModel",
										"reloadRecoScreensInternal", "thread recognizeScreen");
							}
							recognizeScreen();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		if (async)
			t.start();
		else
			t.run();
	}

	public void reloadRecoScreens() {
		reloadRecoScreensInternal(true);
	}

	void addTerminalScreenDescInternal(TerminalScreenDesc t,
			boolean recognize) {
		this.identifier.addRecoScreen(t);
		if (recognize && isConnected()) {
			recognizeScreen();
		}
	}

	public void addTerminalScreenDesc(TerminalScreenDesc t) {
		addTerminalScreenDescInternal(t, true);
	}

	/**
	 * Get the last screen name identified by this model's identifier.
	 * 
	 * @return the screen name, or null if no screen is recognized
	 */

	public String getScreenName() {
		return screenName;
	}

	public Vector getScreenNames() {
		return screenNames;
	}

	boolean setCurrScreenByNameInternal(String screenName, boolean report) {
		boolean isSet = false;

		// The screen name is updated and state 2 is reported only when the identifier accepts the
		// name.
		if (isSet = this.identifier.setCurrScreenByName(screenName)) {
			this.screenName = screenName;
			if (report) {
				fireRecoEvent(2, false);
			}
		}

		return isSet;
	}

	public boolean setCurrScreenByName(String screenName) {
		return setCurrScreenByNameInternal(screenName, true);
	}

	/*
	 * Listener registation
	 */

	public void addTerminalModelListener(TerminalModelListener listener) {
		// WeakHashMap keys do not keep listeners alive, so a listener that is no longer referenced
		// elsewhere stops receiving events.
		if (listener != null && !tmListeners.containsKey(listener)) {
			tmListeners.put(listener, null);
		}
	}

	public void removeTerminalModelListener(TerminalModelListener listener) {
		if (listener != null && tmListeners.containsKey(listener)) {
			tmListeners.remove(listener);
		}
	}

	public void addTerminalConnectListener(TerminalConnectListener listener) {
		if (listener != null && !connectListeners.containsKey(listener)) {
			connectListeners.put(listener, null);
		}
	}

	public void removeTerminalConnectListener(TerminalConnectListener listener) {
		if (listener != null && connectListeners.containsKey(listener)) {
			connectListeners.remove(listener);
		}
	}

	/*
	 * Event Firing
	 */

	protected void fireUserInput(xmlField field, String newValue) {
		// A copy of the keys is iterated, so a listener may add or remove listeners during the
		// callback. An exception from one listener is logged and does not stop the others.
		Vector v = new Vector(tmListeners.keySet());
		for (Iterator i = v.iterator(); i.hasNext();) {
			try {
				((TerminalModelListener) i.next()).terminalUserInput(field,
						newValue);
			} catch (Exception e) {
				TerminalPlugin.getLogger().write(this, "fireEvent", 4,
						e);
			}
		}
	}

	protected void fireConnected() {
		Vector v = new Vector(connectListeners.keySet());

		for (Iterator i = v.iterator(); i.hasNext();) {

			try {
				((TerminalConnectListener) i.next()).terminalConnected();
			} catch (Exception e) {

				TerminalPlugin.getLogger().write(this, "fireEvent", 4,
						e);
				System.out
						.println("Exception in TerminalModel.fireConnected()" + e);
				e.printStackTrace();
			}
		}
	}

	protected void fireDisconnected() {
		Vector v = new Vector(connectListeners.keySet());
		for (Iterator i = v.iterator(); i.hasNext();) {
			try {
				((TerminalConnectListener) i.next()).terminalDisconnected();
			} catch (Exception e) {
				TerminalPlugin.getLogger().write(this, "fireEvent", 4,
						e);
			}
		}
	}

	/**
	 * @return the current recognition state
	 */
	private int getRecoState() {
		// The reported states are 0 while recognizing, 1 when recognized and 3 otherwise.
		int recoState;
		if (isRecognizing()) {
			recoState = 0;
		} else if (isScreenRecognized()) {
			recoState = 1;
		} else {
			recoState = 3;
		}

		return recoState;
	}

	protected void fireRecoEvent(int recoState, boolean screenChange) {
		if (Ras.debug) {
			Ras.trace(769, "TerminalModel", "fireRecoEvent",
					"firing reco state "
							+ TerminalModelRecoEvent.stateToString(recoState)
							+ ", screenChange=" + screenChange);
		}

		TerminalModelRecoEvent tme = new TerminalModelRecoEvent(recoState,
				screenChange);

		// iterate over a copy of the listeners
		for (final Iterator i = new Vector(tmListeners.keySet()).iterator(); i
				.hasNext();) {
			final TerminalModelListener tml = (TerminalModelListener) i
					.next();
			try {
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel", "fireRecoEvent",
							"begin firing to listener " + tml.getClass().getName());
				}
				tml.terminalRecoEvent(tme);
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel", "fireRecoEvent",
							"done firing to listener " + tml.getClass().getName());
				}

			}

			catch (Exception e) {
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel", "fireRecoEvent",
							"exception firing to listener "
									+ tml.getClass().getName()
									+ ", exception=" + e);
				}
				if (Ras.debug) {
					e.printStackTrace(System.out);
				}
				TerminalPlugin.getLogger().write(this, "fireEvent", 4,
						e);

			}
		}
	}

	protected void fireAidKeyPressed(String key, int cursorPos) {
		Vector v = new Vector(tmListeners.keySet());

		for (Iterator i = v.iterator(); i.hasNext();) {
			try {
				((TerminalModelListener) i.next()).terminalAidKeyPressed(key,
						cursorPos);
			} catch (Exception e) {
				TerminalPlugin.getLogger().write(this, "fireEvent", 4,
						e);
			}
		}
	}

	public boolean isConnecting() {
		return this.isConnecting;
	}

	public long getScreenRecoWaitTime() {
		return screenRecoWaitTime;
	}

	public void setScreenRecoWaitTime(long screenRecoWaitTime) {
		this.screenRecoWaitTime = screenRecoWaitTime;
	}

	/**
	 * This class represents a thread waiting for an update from the presentation
	 * space. It is used to stabilize the presentation space before identification
	 * occurs.
	 * 
	 */
	private static class ScreenWaitThread extends Thread {

		private final TerminalModel model;

		volatile long timeRemaining;

		volatile long startTime;

		volatile Vector elapsedTimes;

		public ScreenWaitThread(TerminalModel model, long newtime) {

			this.model = model;

			this.startTime = System.currentTimeMillis();
			this.elapsedTimes = new Vector();
			this.timeRemaining = newtime;

			this.elapsedTimes.add(new Long(newtime));

		}

		public synchronized void notifyNextScreen() {

			long elapsedTime = (System.currentTimeMillis() - startTime);
			this.elapsedTimes.add(new Long(elapsedTime));
			// Moving startTime forward to now makes the next interval measure from this screen
			// rather than from thread start.
			this.startTime += elapsedTime;

			// Interrupting the sleep in run() is what restarts the wait. Without it the first
			// screen would be recognized while later ones were still arriving.
			interrupt();

		}

		private synchronized long averageTimeRemaining() {

			long totalAdd = 0;

			for (int x = 0; x < this.elapsedTimes.size(); x++) {
				totalAdd += ((Long) this.elapsedTimes.get(x)).longValue();
			}

			return (totalAdd / this.elapsedTimes.size());
		}

		public void run() {

			try {

				boolean keepTrying = true;

				// each new screen restarts the wait with three times the
				// average interval
				while (keepTrying) {

					try {
						Thread.sleep(timeRemaining);
						keepTrying = false;
					} catch (InterruptedException ie) {

						keepTrying = true;
						// Each new screen restarts the wait at three times the average of the
						// initial wait and every interval seen so far. For example, with 500 ms
						// initially and a screen arriving after 100 ms, the average of [500, 100]
						// is 300, so the next wait is 900 ms.
						this.timeRemaining = averageTimeRemaining() * 3;
					}
				}

				// clear current ps
				ECLPS ps = model.currentPS;
				model.currentPS = null;

				// The flag true makes recognition fire the screen-change events and allows the
				// matching-screen dialog and auto capture.
				model.synchedRecognizeScreen(ps, true);

			} catch (Exception e) {
				if (Ras.debug) {
					Ras.trace(769, "TerminalModel.ScreenWaitThread", "run",
							"Error executing screen wait thread.");
				}

				e.printStackTrace();
			}

		}
	}

	/**
	 * This class represents the identification process for the screen that is
	 * currently on the screen. The presentation space (ps) is recognized and the
	 * screen name is returned and stored.
	 */
	private static class ScreenRecognitionThread extends Thread {

		private ECLPS ps;

		private volatile Object stopVar;

		private final TerminalModel model;

		public ScreenRecognitionThread(TerminalModel model, ECLPS ps) {
			super();

			this.model = model;
			this.stopVar = new Object();

			this.ps = ps;
		}

		/**
		 * A null stopVar is the stop signal checked in ScreenRecognitionThread.run(). The
		 * identifier is also told to stop so that isRecognized() can return early.
		 */
		public synchronized void stopRecognition() {
			this.stopVar = null;
			this.model.identifier.stopRecognition();
		}

		public void run() {

			try {
				if (this.model.identifier.isRecognized(this.ps)) {
					this.model.screenName = this.model.identifier
							.getCurrScreenName();
					// make a new vector to set on model
					this.model.screenNames = new Vector();
					this.model.screenNames.addAll(this.model.identifier
							.getMatchingScreenNames());
				}

				// check to see if we've been stopped

				if (this.stopVar == null) {

					this.stopVar = new Object();
					this.model.identifier.initialize(this.model.provider
							.getRecoDescriptions());

				} else {

					this.model.isRecognizing = false;
				}
			} catch (Exception re) {
				try {

					re.printStackTrace();

					// If recognition failed without being stopped, the identifier is not
					// reinitialized. It is reloaded only after a stop.
					if (this.stopVar != null) {
						this.model.isRecognizing = false;
						return;
					}
					this.stopVar = new Object();
					this.model.identifier.initialize(this.model.provider
							.getRecoDescriptions());
				} catch (Exception ce) {

					if (Ras.debug) {
						Ras
								.trace(
										769,
										"TerminalModel.ScreenRecognitionThread",
										"run",
										"Exception while error handling recognition thread.");
					}

					ce.printStackTrace();
					this.model.isRecognizing = false;
				}
			}
		}
	}
}

/*
 * Records a terminal session into a TerminalDialog and sends each recorded screen, action and
 * status change to registered listeners. Terminal events arrive through the listener methods: aid
 * key presses, user field input and recognition events. Each is handed to the TerminalDialog,
 * which fills small output arrays with the affected screen and the new action. The results are
 * wrapped in BuilderRecordEvent subclasses and passed to fireDialogRecEvent. startRecording sends
 * the start status and the first screen event. stopRecording drops an empty trailing action block,
 * cleans the dialog and sends the stop status.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.event.BuilderActionRecordEvent;
import com.ibm.etools.terminal.event.BuilderPlayingStatusEvent;
import com.ibm.etools.terminal.event.BuilderRecordEvent;
import com.ibm.etools.terminal.event.BuilderRecordStatusEvent;
import com.ibm.etools.terminal.event.BuilderRecordingListener;
import com.ibm.etools.terminal.event.BuilderScreenRecordEvent;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

import java.awt.Insets;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

public class DialogBuilder implements TerminalModelListener, Builder{
	public static final String copyright = "Licensed Materials - Property of Example Corp" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
		+ " 5724-D15 5724-D34 5724-F97 " //$NON-NLS-1$
		+ "AIMCSFM00 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp. 2002, 2005 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Component id passed to every Ras trace call in this class.
	 */
	private static final int TRACE = 769;
	private TerminalDialog tDialog;
	private Hashtable staticInputFields = new Hashtable();
	/**
	 * Listeners are kept as weak keys with null values. A listener that nothing else references is
	 * dropped without a call to removeRecordingListener.
	 */
	private WeakHashMap dialogRecordingListeners = new WeakHashMap();


	public TerminalDialog getDialog(){
		return tDialog;
	}

	public String getName(){
		return tDialog.getDialog().getName();
	}

	public DialogBuilder(TerminalDialog dialog){
		this.tDialog = dialog;
	}

	/**
	 * Records the pressed aid key as an action of the current screen and notifies the recording listeners.
	 */
	public boolean createAction(String key, int cursorPos) {
		// One-element arrays act as out-parameters. tDialog.createAction stores the screen and the
		// new aid key input in slot 0, and these go into the event fired on success.
		MacroScreen[] oldScreens = new MacroScreen[1];
		MacroAidkeyInput[] aidKeyInput = new MacroAidkeyInput[1];
		boolean success = tDialog.createAction(key,cursorPos, oldScreens, aidKeyInput);
		if (success == false) {
			if (Ras.debug) {
				Ras.trace(TRACE, "DialogBuilder", "createAction", //$NON-NLS-2$ //$NON-NLS-1$
								   "createAction failed"); //$NON-NLS-1$
			}
			return false;
		}
		fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], aidKeyInput[0]));
		return true;
	}


	public MacroPrompt createPromptData(xmlField field, String value) {
		// A null field is reported to the user through an error dialog that carries an INFO
		// status.
		if (field == null){
			Status status = new Status(Status.INFO, TerminalMessages.getMessage("PLUGIN_NAME"), 77, TerminalMessages.getMessage("DialogWrongScreen"), new Throwable()); //$NON-NLS-1$ //$NON-NLS-2$
			TerminalPlugin.errorDialog(null, TerminalMessages.getMessage("RecordDialogError"), null, status); //$NON-NLS-1$
		}
		MacroScreen[] oldScreens = new MacroScreen[1];
		// The array has two slots because tDialog can produce a second prompt. The event carries
		// one action when slot 1 stays null and both otherwise; the caller gets slot 0, or null on
		// failure.
		MacroPrompt[] promptData = new MacroPrompt[2];
		boolean success = tDialog.createPromptData(field, value, oldScreens, promptData);
		if (!success) return null;
		if (promptData[1] == null){
			fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], promptData[0]));
		}else{
			fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], promptData[0], promptData[1]));
		}
		return promptData[0];
	}

	/**
	 * Works like createPromptData but creates static input. On failure no event is fired and null
	 * is returned.
	 */
	public MacroStaticInput createStaticInputData(xmlField field, String value) {
		if (field == null){
			Status status = new Status(Status.INFO, TerminalMessages.getMessage("PLUGIN_NAME"), 77, TerminalMessages.getMessage("DialogWrongScreen"), new Throwable()); //$NON-NLS-1$ //$NON-NLS-2$
			TerminalPlugin.errorDialog(null, TerminalMessages.getMessage("RecordDialogError"), null, status); //$NON-NLS-1$
		}
		MacroScreen[] oldScreens = new MacroScreen[1];
		MacroStaticInput[] staticInputData = new MacroStaticInput[2];
		boolean success = tDialog.createStaticInputData(field, value, oldScreens, staticInputData);
		if (!success) return null;
		if (staticInputData[1] == null){
			fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], staticInputData[0]));
		}else{
			fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], staticInputData[0], staticInputData[1]));
		}
		return staticInputData[0];
	}

	/**
	 * Creates an extract for a whole field. A failed creation returns null and notifies no
	 * listener.
	 */
	public MacroExtract createExtract(xmlField field) {
		MacroScreen[] oldScreens = new MacroScreen[1];
		MacroExtract[] extractData = new MacroExtract[1];
		boolean success = tDialog.createExtract(field, oldScreens, extractData);
		if (!success) return null;
			fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], extractData[0]) );
		return extractData[0];
	}

	/**
	 * Creates an extract for a rectangular screen area given as Insets instead of a field.
	 */
	public MacroExtract createExtract(java.awt.Insets rectangle) {
		MacroScreen[] oldScreens = new MacroScreen[1];
		MacroExtract[] extractData = new MacroExtract[1];
		boolean success = tDialog.createExtract(rectangle, oldScreens, extractData);
		if (!success) return null;
			fireDialogRecEvent(new BuilderActionRecordEvent(oldScreens[0], extractData[0]) );
		return extractData[0];
	}



	/**
	 * Builds an aid key input for the given key at the given cursor position.
	 * @param value
	 * @param cursorPos
	 * @return
	 */
	private MacroAidkeyInput getInput(String value, int cursorPos) {
		// Converts the linear cursor offset to a row and column through the dialog's screen
		// dimension and stores them as the input's position reference.
		MacroAidkeyInput input = IBMTerminalFactory.eINSTANCE.createMacroAidkeyInput();
		input.setValue(value);
		PresentationReference ref = IBMTerminalFactory.eINSTANCE.createPresentationReference();
		ScreenDimension screenDim= tDialog.getDialog().getScreenDimension();
		int row = screenDim.getRow(cursorPos);
		int col = screenDim.getCol(cursorPos);
		ref.setRow(new Integer(row));
		ref.setCol(new Integer(col));
		input.setPositionReference(ref);
		return input;
	}

	/**
	 * return pause
	 * @param time
	 * @return
	 */
	private MacroActionPause getPause(int time) {
		MacroActionPause goop = new MacroActionPause(time);
		return goop;
	}

	/*
	 * getFieldText gets text from a field on a screen, cut at the first NUL character
	 */
	private String getFieldText(ECLField ec) {
		// Reads the field's length in characters. An exception from GetScreen is ignored, which
		// leaves the unread characters as NUL.
		int fieldLen = ec.GetLength();
		char chars[] = new char[fieldLen];
		try {
			ec.GetScreen(chars, fieldLen, 1);
		} catch (Exception e) {
		}
		String text;
		text = new String(chars);
		// indexOf returns -1 when there is no NUL. The text is cut only when the first NUL is
		// after position 0, so a buffer that starts with NUL is returned at full length.
		int pos1 = text.indexOf(0);
		if (text.indexOf(0) > 0) {
			text = text.substring(0, pos1);
		}
		return text;
	}

	/**
	 * Null listeners are ignored, and adding a listener that is already registered has no effect.
	 */
	public void addRecordingListener(BuilderRecordingListener listener) {
		if (listener != null) {
			if (!dialogRecordingListeners.containsKey(listener)) {
				dialogRecordingListeners.put(listener, null);
			}
		}
	}

	public void removeRecordingListener(BuilderRecordingListener listener) {
		if (listener != null) {
			if (dialogRecordingListeners.containsKey(listener)) {
				dialogRecordingListeners.remove(listener);
			}
		}
	}

	/**
	 * Synchronized so that events from different threads are delivered one at a time. The runtime
	 * type of the event picks which of three callbacks each listener gets.
	 */
	public synchronized void fireDialogRecEvent(BuilderRecordEvent rve) {
		for (Iterator i = dialogRecordingListeners.keySet().iterator();
			i.hasNext();
			) {
			try {
				if (rve instanceof BuilderScreenRecordEvent)
					((BuilderRecordingListener) i.next()).dialogScreenRecorded(
							(BuilderScreenRecordEvent) rve);
				else if (rve instanceof BuilderActionRecordEvent)
					((BuilderRecordingListener) i.next()).dialogActionRecorded(
							(BuilderActionRecordEvent)rve);
				else if (rve instanceof BuilderRecordStatusEvent)
					((BuilderRecordingListener) i.next()).dialogRecordingStatusChanged(
							 (BuilderRecordStatusEvent)rve);
			} catch (Exception e) {
				// An exception from one listener is printed, and delivery continues with the next
				// listener.
				e.printStackTrace();
			}
		}
	}


	/**
	 * Records an aid key press on the current screen.
	 *
	 * @param key the aid key
	 * @param pos the cursor position
	 */
	public void terminalAidKeyPressed(String key, int pos){
		// The success flag from createAction is not used; on failure only a trace is written.
		if(Ras.debug) Ras.entry(TRACE, "DialogBuilder", "terminalAidKeyPressed",
				"key="+key+",pos="+pos); //$NON-NLS-1$ //$NON-NLS-2$
		createAction(key, pos);
	}

	public MacroAction processUserInput(xmlField field, String value){
		// The field counts as a prompt only when the dialog's prompt field map holds a non-null
		// value for it. Every other field is recorded as static input.
		Object promptField = tDialog.getPromptFields().get(field);
		if (promptField != null){
			return createPromptData(field, value) ;
		}
		else {
			return createStaticInputData(field, value) ;
		}
	}

	/**
	 * The created action is discarded; only the recording and the events it fires matter here.
	 */
	public void terminalUserInput(xmlField field, String value){
		processUserInput(field, value);
	}

	/**
	 * Starts recording from the current screen. Nothing is recorded when there is no dialog or no current screen.
	 */
	public boolean startRecording(){
		// Returns true in every case, including when the guard below skips recording.
		if(Ras.debug) Ras.entry(TRACE, "DialogBuilder", "startRecording"); //$NON-NLS-2$ //$NON-NLS-1$
		if (tDialog == null || tDialog.getDialog() == null
				|| tDialog.getDialog().getIdentifier().getCurrScreen() == null){
			return true;
		}
		TerminalScreenIdentifier identifier = tDialog.getDialog().getIdentifier();
		// Status 1 is the value fired when recording starts; stopRecording fires 2.
		fireDialogRecEvent(new BuilderRecordStatusEvent(1, this));
		String id;
		// There are three cases. With no last known screen, a new screen is recorded. If the last
		// known screen is among those the identifier matches now, it is treated as recognized.
		// Otherwise a new screen is recorded, and an extra event pairs the old screen with null,
		// flagged as not recognized.
		if ((id = tDialog.getLastKnownScreenUUID()) == null) {
			screenChange();
		} else if (identifier.getMatchingScreenUUIDs().contains(id)) {
			screenRecoChange();
		} else {
			screenChange();
			boolean isReco = false;
			MacroScreen oldScreen = (MacroScreen) tDialog.getDialog().getMacroScreens().get(id);
			fireDialogRecEvent(new BuilderScreenRecordEvent(oldScreen, null, isReco));
		}
		return true;
	}

	public void stopRecording(){
		if(Ras.debug) Ras.entry(TRACE, "DialogBuilder", "stopRecording", getName()+" "+new Exception("X").getStackTrace()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The last action block is removed from its screen when it has no actions and no aid key.
		// This keeps an empty block from staying in the model.
		String lastUUID = tDialog.getLastKnownScreenUUID() ;
		if (lastUUID != null){
			if(Ras.debug) Ras.trace(TRACE, "DialogBuilder", "stopRecording", "getting current screen") ; //$NON-NLS-1$ //$NON-NLS-2$
			MacroScreen lastScreen = (MacroScreen) tDialog.getDialog().getMacroScreens().get(lastUUID);
			MacroActions oldActions = tDialog.getLastActions();
			if (oldActions.getMacroAction().size() == 0 && oldActions.getMacroAidkeyInput() == null){
				if(Ras.debug) Ras.trace(TRACE, "DialogBuilder", "stopRecording", "removing "+oldActions.getMacroAction().size()+" actions (and no aid key) from current screen") ; //$NON-NLS-1$ //$NON-NLS-2$
				lastScreen.getMacroActions().remove(oldActions);
			}
		}else{
			if (Ras.debug) Ras.trace(TRACE, "DialogBuilder", "stopRecording", "lastKnownScreenUUID==null") ; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The dialog is cleaned before the stop status is fired, so listeners see the final state.
		tDialog.cleanDialog();
		fireDialogRecEvent(new BuilderRecordStatusEvent(2, this));
		if(Ras.debug) Ras.exit(TRACE, "DialogBuilder", "stopRecording"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public boolean screenRecoChange(){
		return screenRecoChange(false);
	}
	/**
	 * When the dialog cannot handle the recognized screen, recording is stopped and false is
	 * returned. On success the current screen and the other screen from tDialog are fired with the
	 * recognized flag set to true.
	 */
	public boolean screenRecoChange(boolean addRecoScreen){
		if(Ras.debug) Ras.entry(TRACE, "DialogBuilder", "screenRecoChange",""+addRecoScreen); //$NON-NLS-2$ //$NON-NLS-1$
		MacroScreen[] idd = new MacroScreen[1];
		MacroScreen[] iddCur = new MacroScreen[1];
		boolean success = tDialog.screenRecoChange(idd, iddCur, addRecoScreen);
		if (!success){
			stopRecording();
			return false;
		}
		fireDialogRecEvent(new BuilderScreenRecordEvent(iddCur[0], idd[0], true));
		return true;
	}
	public boolean screenChange(){
		return screenChange(false);
	}
	/**
	 * Works like screenRecoChange, but the event is flagged as not recognized. A failure here also
	 * stops recording.
	 */
	public boolean screenChange(boolean addDialogScreen){
		if(Ras.debug) Ras.entry(TRACE, "DialogBuilder", "screenChange",""+addDialogScreen); //$NON-NLS-2$ //$NON-NLS-1$
		MacroScreen[] idd = new MacroScreen[1];
		MacroScreen[] iddCur = new MacroScreen[1];
		boolean success = tDialog.screenChange(idd, iddCur, addDialogScreen);
		if (!success){
			stopRecording();
			return false;
		}
		fireDialogRecEvent(new BuilderScreenRecordEvent(iddCur[0], idd[0], false));
		return true;
	}

	public void terminalRecoEvent(TerminalModelRecoEvent event) {
		//event types 0 and 2 are not recorded
		if (event.getEventType() == 0 ||
				event.getEventType() == 2){
			return;
		}
		// The remaining event types are routed by isScreenChange: a new screen, or a return to a
		// screen that is already known.
		if (event.isScreenChange()) {
			screenChange();
		} else {
			screenRecoChange();
		}
	}
	/**
	 * This builder does not handle playback; status events are only printed.
	 */
	public void playStatus(BuilderPlayingStatusEvent evt){
		System.out.println("DialogBuilder-play should not be enabled for DB yet!"); //$NON-NLS-1$
	}

	/**
	 * Only the listener map is cleared; the dialog itself is left as it is.
	 */
	public void dispose(){
		dialogRecordingListeners.clear();
	}

	/**
	 * Saving does nothing when there is no dialog.
	 */
	public void save(IFile link, IProgressMonitor monitor) throws ServiceResourceException {
		if (tDialog != null){
			tDialog.save(link, monitor);
		}
	}
	
	public void dontSave(){
		tDialog.dontSave();
	}

	public boolean isDirty(){
		return tDialog.isDirty();
	}

	/**
	 * The TerminalDialog itself serves as the BuilderState, so dirty state and saving are both
	 * handled by the dialog.
	 */
	public BuilderState getState() {
		return tDialog;
	}

	public Object getRootObject() {
		return getDialog();
	}
}

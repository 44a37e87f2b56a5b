package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.event.BuilderActionRecordEvent;
import com.ibm.etools.terminal.event.BuilderPlayingStatusEvent;
import com.ibm.etools.terminal.event.BuilderRecordStatusEvent;
import com.ibm.etools.terminal.event.BuilderScreenRecordEvent;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Synchronization model:
 * <ul>
 * <li>External events are synchronized, and processed sequentially.
 * <li>Internal events done via public methods are not synchronized.
 * <li>Two threads may be in this code at the same time, so ensure state is
 * correct	when accessing any methods/variables
 * </ul>
 */
// XXX make state a formal state object
public class TerminalController implements TerminalControllerIntf {
	public static final String		copyright	= "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Values 0 to 5 and 9 to 11 are used for state, and 6 to 8 for recostate.
	 */
	public static final int			CONNECTED	= 0;
	public static final int			LOADED		= 1;
	public static final int			RECORDING	= 2;
	public static final int			PLAYING		= 3;
	public static final int			DISCONNECTED	= 4;
	public static final int			PAUSING		= 5;
	public static final int			RECOSTATE_NOTRECOGNIZED	= 6;
	public static final int			RECOSTATE_RECOGNIZING	= 7;
	public static final int			RECOSTATE_RECOGNIZED	= 8;
	public static final int			LOOP_RECORDING          = 9; 
	public static final int			LOOPING	                = 10;
	public static final int			LOOP_RECORDING_END_SCREEN = 11;
	
	private int             previousState= DISCONNECTED;
	private int 			state		= DISCONNECTED;
	private int				recostate	= RECOSTATE_NOTRECOGNIZED;
	private static final int TRACE = 769;
	/**
	 * Starts true so the first completed recognition sends the full list of screen names.
	 */
	private boolean			nameRefreshRequired	= true;
	TerminalEditor			editor;
	Builder					builder						= null;
	BuilderState			builderState				= null;
	Player					player						= null;
	TerminalDialog			tDialog						= null;
	Hashtable				workingSetHash				= null;
	private boolean         __useIfPlayableWhileRecording  = false;
	
	
	/**
	 * The machine states and the recognition states use distinct values from 0 to 11, so one
	 * method can name both.
	 */
	public static String stateToString(int state){
		switch (state) {
		case CONNECTED: return "CONNECTED";
		case LOADED: return "LOADED";
		case RECORDING: return "RECORDING";
		case PLAYING: return "PLAYING";
		case DISCONNECTED: return "DISCONNECTED";
		case PAUSING: return "PAUSING";
		case RECOSTATE_NOTRECOGNIZED: return "RECOSTATE_NOTRECOGNIZED";
		case RECOSTATE_RECOGNIZING: return "RECOSTATE_RECOGNIZING";
		case RECOSTATE_RECOGNIZED: return "RECOSTATE_RECOGNIZED";
		case LOOP_RECORDING: return "LOOP_RECORDING";
		case LOOPING: return "LOOPING";
		case LOOP_RECORDING_END_SCREEN: return "LOOP_RECORDING_END_SCREEN";
		default:
			return "UNKNOWN_STATE";
		}
	}

	/**
	 * TerminalController constructor.
	 */
	public TerminalController(TerminalEditor editor) {
		super();
		this.editor = editor;
		// Both listeners are removed again in dispose.
		editor.getTerminalModel().addTerminalModelListener(this);
		editor.getTerminalModel().addTerminalConnectListener(this);
	}
	/**
	 * This is required because when the editor mode is toggled, we need to
	 * clear all our state. The TerminalModel can stay, the selection must
	 * switch. If still connected, the state is forced back to connected and
	 * a screen recognition is started so the new mode gets a fresh state.
	 */
	public void toggleEditorMode() {
		if(Ras.debug)Ras.entry(TRACE,"TerminalController", "toggleEditorMode","toggling mode to "+TerminalEditor.MODE_STRING[editor.getMode()]); 
		// stopRecording ends in gotoReady, so after this the state is LOADED unless the terminal
		// was already disconnected. The branch below then forces CONNECTED.
		if (builder != null) {
			// This causes the builder to be nulled out and state to change
			stopRecording(builder);
		}
		builderState = null;
		player = null;
		tDialog = null;

		// While disconnected, the state is left for terminalDisconnected and terminalConnected to
		// change.
		if (state == DISCONNECTED) {
			if(Ras.debug)Ras.trace(TRACE,"TerminalController", "toggleEditorMode","going to disconnected state"); 
			// Must get disconnect event for this to happen which will properly
			// change the state
		} else {
			if(Ras.debug)Ras.entry(TRACE,"TerminalController",  "toggleEditorMode", "going to connected state"); 
			gotoConnected();
			// Force a new recognition to refresh the screen state
			new Thread() {
				public void run() {
					if(Ras.debug)Ras.entry(TRACE,"TerminalController", "toggleEditorMode/run","initiated screen recognition"); 
					editor.getTerminalModel().recognizeScreen();
				}
			}.start();
		}
		if(Ras.debug)Ras.exit(TRACE,"TerminalEditor", "toggleEditorMode");
	}
	// XXX remove this
	public void switchTerminalDialog(String name){
		
	}
	/**
	 * Set the current terminal dialog.
	 * @param name
	 */
	public void setTerminalDialog(String name) {
		if (tDialog != null && tDialog.getName() == name) { return; }
		if (builder == null) {
			return;
		}
		// Only a flow builder can find one of its dialogs by name.
		if (builder instanceof FlowBuilder == false) {
			return;
		}
		DialogBuilder dBuilder = ((FlowBuilder) builder).findDialogBuilder(name, "");
		if (dBuilder != null) {
			setTerminalDialog(dBuilder.getDialog());
		}
	}

	/**
	 * Set the reference to the current TerminalDialog and update clients.
	 *
	 * @param tDialog the TerminalDialog
	 */
	public void setTerminalDialog(TerminalDialog tDialog) {
		setTerminalDialog(tDialog, true);
	}
	
	/**
	 * Set the reference to the current TerminalDialog and update clients.
	 * @param tDialog
	 * @param changeState whether or not to change the state to READY due to the new dialog or
	 * leave it the same for example if switching dialogs in a flow, we want to stay in the
	 * Recording state.
	 */
	public void setTerminalDialog(TerminalDialog tDialog, boolean changeState) {
		if (Ras.debug) { Ras.entry(TRACE, "TerminalController", "setTerminalDialog",tDialog.getName()+","+changeState); }

		if (this.tDialog != null && this.tDialog.isDirty()) {
			// REVISIT, maybe report this to user
			if (Ras.debug) { Ras.entry(TRACE, "TerminalController", "setTerminalDialog",this.tDialog.getName() + " dialog's changes were discarded"); }
		}
		this.tDialog = tDialog;
		
		if (editor.getAdapterProvider() != null) {
			// XXX warning this causes a refresh, make sure ok in all cases
			// (dialog, flow)
			editor.getAdapterProvider().refresh(true, null);
		}
		// Set dialog combo
		if (editor.getDialogChooser() != null) {
			// Need to update in the swt thread since its changing the viewer contents
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
					editor.getDialogChooser().activeDialogChanged();
					}catch(Error e){
						System.out.println("Exception in setTerminalDialog"+e);
						e.printStackTrace();
					}
				}
			});
		}
		// A flow builder that is recording is told about the switch, so the state can stay
		// RECORDING across dialogs.
		if (builder != null && builder instanceof FlowBuilder) {
			((FlowBuilder) builder).activeDialogChanged();

		}
		if (Ras.debug) { Ras.trace(TRACE, "TerminalController", "setTerminalDialog",this.tDialog.getName() + " was loaded"); }
		// Macro state 3 goes with LOADED, which gotoReady enters, matching what setRecoState sends
		// for LOADED. Without changeState, the editor's current macro state is kept and only the
		// dialog details are refreshed.
		if (changeState) {
			editor.setMacroState(3, this.tDialog.getName(),
					this.tDialog.isDirty(), this.tDialog.isPlayable());
			gotoReady();
		} else {
			editor.setMacroState(editor.getState(), this.tDialog.getName(),
					this.tDialog.isDirty(), this.tDialog.isPlayable());
		}
		return;
	}
	/**
	 * Set the working set of the flow being recorded and update clients.
	 *
	 * @param workingSet the working set
	 */
	public void setFlowRecordWorkingSet(Hashtable workingSet) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "setFlowRecordWorkingSet",workingSet.toString()); }
		workingSetHash = workingSet;
		if (editor.getDialogChooser() != null) {
			// Need to update in the swt thread since its changing the viewer contents
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
					editor.getDialogChooser().workingSetChanged();
					}catch(Error e){
						System.out.println("Exception in refreshDialogTable"+e);
						e.printStackTrace();
					}
				}
			});
			
		}
		if (builder != null && builder instanceof FlowBuilder) {
			((FlowBuilder) builder).setWorkingSet(workingSet);
		}
		
		if (Ras.debug) { Ras.exit(TRACE,"TerminalController", "setFlowRecordWorkingSet"); }
	}
	/**
	 * Get the working set (that was last checked).
	 * @return Hashtable
	 */
	public Hashtable getFlowRecordWorkingSet() {
		return workingSetHash;
	}
	/**
	 * Get the builder.
	 * @return Builder
	 */
	public Builder getBuilder() {
		return builder;
	}
	/**
	 * Get the builderstate.
	 * @return BuilderState
	 */
	public BuilderState getBuilderState() {
		return builderState;
	}
	/**
	 * Method getPlayer.
	 * @return Player
	 */
	public Player getPlayer() {
		return player;
	}
	public TerminalDialog getTerminalDialog() {
		return tDialog;
	}
	
	private void startPlaying(Player player) {
		if (state != LOADED) {
			if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "startPlaying","Bad state "
					+ stateToString(state)); }
		}
		this.player = player;
		gotoPlay();
	}

	private void pausePlaying(Player player) {
		if (state != PLAYING) {
			if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "pausePlaying","Bad state " + stateToString(state)); }
		}
		gotoPause();
	}
	private void stopPlaying(Player player) {
		if (state != PLAYING) {
			if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "stopPlaying","Bad state " + stateToString(state)); }
		}
		if (this.player == null) {
			System.out.println("Stop playing : Player == null!!");
		} else if (this.player != player) {
			System.out.println("Stop playing : Player mismatch orig="
				+ this.player + ",stopping=" + player);
		}
		this.player = null;
		gotoReady();
	}
	private void startRecording(Builder builder) {
		if (state != LOADED) {
			if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "startRecording","Bad state " + stateToString(state)); }
		}
		this.builder = builder;
		this.builderState = builder.getState();
        // Reset for every recording. Only a flow builder reports the dialog's playability while
        // recording; a dialog builder always reports it as not ready.
        __useIfPlayableWhileRecording = false;
        if(builder instanceof FlowBuilder) {
        	__useIfPlayableWhileRecording = true;
        }
		if (editor.getTerminalModel() != null) {
			editor.getTerminalModel().setAutoCaptureScreens(editor.getAutoCaptureScreens());
			editor.getTerminalModel().setSilentCaptureScreens(editor.getSilentCaptureScreens());
		}
		gotoRecord();
	}

	private void stopRecording(Builder builder) {
		if (state != RECORDING) {
			if (Ras.debug) { Ras.trace(TRACE,"TerminalController", "stopRecording","Bad state " + stateToString(state)); }
		}
        if(state == LOOP_RECORDING) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "stopRecording","LOOP_RECORDING : this mode/functionality to be determined");
        }
		
		if (this.builder == null) {
			if (Ras.debug) { Ras.trace(TRACE,"TerminalController", "stopRecording","Stop recording : Builder == null!!"); }
		} else {
			if (this.builder != builder) {
				if (Ras.debug) { Ras.trace(TRACE,"TerminalController", "stopRecording","stop recording : builder mismatch orig="
					+ this.builder + ",stopping=" + builder); }
			}
			this.builder.dispose();
		}
		this.builder.removeRecordingListener(this);
		if (this.builder.isDirty()==false){
			this.builderState = null;
		}
		this.builder = null;

		if (editor.getTerminalModel() != null) {
			editor.getTerminalModel().setAutoCaptureScreens(false);
			editor.getTerminalModel().setSilentCaptureScreens(false);
		}
		gotoReady();

	}
	private void beginLoop(Builder builder) {
		// Unlike the other loop steps, a wrong state here is always printed, not only under debug.
		if (state != RECORDING) {
			System.out
				.println("TerminalController.beginLoop: Can't begin loop: Bad state "
					+ stateToString(state));
			return;
		}
		if (this.builder == null) {
			System.out.println("TerminalController.beginLoop : Builder == null!!");
		} else if (this.builder != builder) {
			System.out.println("TerminalController.beginLoop : builder mismatch orig="
				+ this.builder + ",should stop=" + builder);
		} else {
			if(Ras.debug)Ras.trace(TRACE,"TerminalController", "beginLoop","beginLoop successful");
			gotoLoopRecord();
		}
	}
    private void endLoop(Builder builder) {
    	// Each loop step only acts on its expected state and on the builder that started the
    	// recording. A mismatch is traced and the state is left unchanged.
    	if (state != LOOP_RECORDING) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "endLoop","Can't end loop: Bad state : NOT LOOP RECORDING, END SHOULD NOT BE ENABLED");
            return;
        }
    	if (this.builder == null) {
    			if(Ras.debug)Ras.trace(TRACE,"TerminalController", "endLoop","Builder == null!!");
        } else if (this.builder != builder) {
        	if(Ras.debug)Ras.trace(TRACE,"TerminalController", "endLoop","builder mismatch orig="
        		+ this.builder + ",should stop=" + builder);
        } else {
        	if(Ras.debug)Ras.trace(TRACE,"TerminalController", "endLoop","successful");
        	gotoLoopRecordEndScreen();
        }
    }
    private void exitLoop(Builder builder) {
        if (state != LOOPING) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "exitLoop","Can't exit loop: Bad state : NOT LOOPING, EXIT SHOULD NOT BE ENABLED");
            return;
        }
        if (this.builder == null) {
                if(Ras.debug)Ras.trace(TRACE,"TerminalController", "exitLoop","Builder == null!!");
        } else if (this.builder != builder) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "exitLoop","builder mismatch orig="
                + this.builder + ",should stop=" + builder);
        } else {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "exitLoop","successful");
            // Exiting and cancelling a loop both return to RECORDING; this method does not undo
            // any steps the builder recorded.
            gotoRecord();
        }
    }
    private void cancelLoop(Builder builder) {
        if (state != LOOPING) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "cancelLoop","Can't cancel loop: Bad state : NOT LOOPING, EXIT SHOULD NOT BE ENABLED");
            return;
        }
        if (this.builder == null) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "cancelLoop","Builder == null!!");
        } else if (this.builder != builder) {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "cancelLoop","builder mismatch orig="
                + this.builder + ",should stop=" + builder);
        } else {
            if(Ras.debug)Ras.trace(TRACE,"TerminalController", "cancelLoop","successful");
            gotoRecord();
        }
    }

	// doing this will cause the next refresh to update all the screen names
	public synchronized void setNameRefreshRequired(boolean nameRefreshRequired) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "setNameRefreshRequired"); }
		this.nameRefreshRequired = nameRefreshRequired;
	}

	/**
	 * When current state changes tell the dialog chooser to update itself if its open
	 * to reflect whether or not user can change contents. Only called on transitions
	 * that affect whether or not user can change the contents. Not all state transitions.
	 *
	 */
	private void updateDialogChooser(){
		try {
			DialogChooserDrawer chooser = editor.getDialogChooser();
			if (chooser != null) {
				if(Ras.debug)Ras.entry(TRACE,"TerminalController", "updateDialogChooser","update dialog chooser = "+stateToString(state)); 
				chooser.updateState(state,editor.getMode());
			}
		}catch(Error e){
			System.out.println("Exception in updateDialogChooser"+e);
			e.printStackTrace();
		}
	}
	/**
	 * State change handler. Remembers the current state as the previous one
	 * and switches to the new state.
	 * 
	 * @param newState
	 * @param reason text for the trace
	 */
	private void setState(int newState,String reason) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "setState","("+(reason==null?"":reason)+")-prev state="+stateToString(previousState)+",currentstate="+stateToString(state)+",nextstate"+stateToString(newState)); }
		// previousState is only read by the trace in this method. Changing the state does not
		// notify anyone; callers that need the dialog chooser updated call updateDialogChooser
		// themselves.
		previousState=state;
		state = newState;
	}
	/**
	 * Entering DISCONNECTED is allowed from any state, including DISCONNECTED itself. The dialog
	 * chooser is refreshed because this changes whether the user may edit.
	 */
	private void gotoDisconnected() {
		if(state==DISCONNECTED){
			// Already disconnected; tolerated
		}
		setState(DISCONNECTED,"gotoDisconnected");
		updateDialogChooser();
	}
	/**
	 * This moves to LOADED without refreshing the dialog chooser. Only the connect and disconnect
	 * transitions call updateDialogChooser.
	 */
	private void gotoReady() {
		if (Ras.debug) {
			if ((state != RECORDING)&&(state != PLAYING)&&(state != CONNECTED)&&(state != LOOP_RECORDING)&&(state != LOOPING)) {
				Ras.trace(TRACE,"TerminalController", "gotoReady","Bad state=" + stateToString(state)); 
			}
		}
		setState(LOADED,"gotoReady");
	}
	// XXX remove this method ?
	private void gotoConnected() {
		setState(CONNECTED,"gotoConnected");
		updateDialogChooser();
	}
	private void gotoPlay() {
		if (Ras.debug  && state != LOADED) {
			Ras.trace(TRACE,"TerminalController", "gotoPlay","Bad state " + stateToString(state)); Thread.dumpStack();
		}
		// XXX is this the best place to turn this off ?
		editor.setScreenCaptureState(false);
		setState(PLAYING,"gotoPlay");
	}
	private void gotoPause() {
		if (Ras.debug && state != PLAYING) {
			Ras.trace(TRACE,"TerminalController", "gotoPause"," Bad state state=" + stateToString(state)); 
		}
		setState(PAUSING,"gotoPause");
	}
	private void gotoRecord() {
		if (Ras.debug && state != LOADED && state != LOOPING) {
			Ras.trace(TRACE,"TerminalController", "gotoRecord"," Bad state state=" + stateToString(state)); 
		}
		setState(RECORDING,"gotoRecord");
	}
	private void gotoStop() {
		if (Ras.debug && (state != RECORDING) && (state != PLAYING)) {
			Ras.trace(TRACE,"TerminalController", "gotoStop"," Bad state state=" + stateToString(state)); 
		}
		if ((state == RECORDING || state == LOOP_RECORDING || state == LOOP_RECORDING_END_SCREEN) && (builder == null)) {
			System.out.println("Null builder...something wrong");
			Thread.dumpStack();
		}
		setState(LOADED,"gotoStop");
	}
	// This should only go from the recording state
	private void gotoLoopRecord() {
        if( Ras.debug && (state != RECORDING) ) {
			Ras.trace(TRACE,"TerminalController", "gotoLoopRecord"," Bad state state=" + stateToString(state)); 
        }
        setState(LOOP_RECORDING,"gotoLoopRecord");
    }
	private void gotoLoopRecordEndScreen() {
        if( Ras.debug && (state != LOOP_RECORDING)) {
			Ras.trace(TRACE,"TerminalController", "gotoLoopRecord","Bad state state=" + stateToString(state)); 
        }
        setState(LOOP_RECORDING_END_SCREEN,"gotoLoopRecordEndScreen");
    }    
	
	private void gotoLoop() {
        if (Ras.debug && (state != LOOP_RECORDING_END_SCREEN)) {
			Ras.trace(TRACE,"TerminalController", "gotoLoop"," Bad state state=" + stateToString(state)); 
        }
        setState(LOOPING,"gotoLoop");
    }     
	/**
	 * ITerminalConnectListener method
	 */
	public synchronized void terminalDisconnected() {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "terminalDisconnected","received disconnected"); }
		gotoDisconnected();
		// When disconnected all state is lost, so reset the reco state
		// and the macro state
		editor.setRecoState(0,false,-1,null,null);
		// tDialog may be null after a disconnect, so the name and dirty flag fall back to null and
		// false.
		boolean isDirty = (tDialog==null?false:tDialog.isDirty());
		String tDialogName = (tDialog==null?null:tDialog.getName());
		editor.setMacroState(1,tDialogName,isDirty,false);
	}
	/**
	 * ITerminalConnectListener method
	 */
	public synchronized void terminalConnected() {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController","terminalConnected", "received connected"); }	
		gotoConnected();
		// Force state transition back to loaded
		if(tDialog != null){
			gotoReady();
		}
	}
	/**
	 *
	 */
	 // XXX remove this
	public synchronized void terminalAidKeyPressed(String aidKey, int cursorPos) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "terminalAidKeyPressed","received aid key pressed key="
			+ aidKey + ",cursorpos=" + cursorPos); }
		// Only the recording states pass input to the builder. The decorator receives every key,
		// whatever the state.
		if (state == RECORDING || state == LOOP_RECORDING || state == LOOP_RECORDING_END_SCREEN) {
			builder.terminalAidKeyPressed(aidKey, cursorPos);
		}
		if(editor.getTerminalDecorator()!= null){
			editor.getTerminalDecorator().terminalAidKeyPressed(aidKey,cursorPos);
		}

	}
	/**
	 *
	 */
	public synchronized void terminalUserInput(xmlField xField, String content) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "terminalUserInput","received user input content=" + content); }
		// Same rule as for aid keys: the builder sees input only while recording, and the
		// decorator always.
		if (state == RECORDING || state == LOOP_RECORDING || state == LOOP_RECORDING_END_SCREEN) {
			builder.terminalUserInput(xField, content);
		}
		if(editor.getTerminalDecorator()!= null){
			editor.getTerminalDecorator().terminalUserInput(xField,content);
		}
	}
	/**
	 * Update the editor's recognition and macro state for a recognition event
	 * type: 0 starts a new recognition, 1 and 2 complete it, any other type
	 * resets it.
	 * @param eventType
	 */
	private void setRecoState(int eventType) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "setRecoState",
			TerminalModelRecoEvent.stateToString(eventType) + ",state=" + stateToString(state) + ",dlg="
				+ (tDialog == null ? "null" : tDialog.getName()) + ",dirty="
				+ (tDialog == null ? "null" : tDialog.isDirty() + "")); }

		// Recognition events that arrive while disconnected change nothing in the editor. They
		// only drop recostate back to not recognized, so a later setCurrentRecoState replays a
		// reset.
		if (state == DISCONNECTED) {
			if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "setRecoState","received reco event while disconnected !"); }
			recostate = RECOSTATE_NOTRECOGNIZED;
			return;
		}
		if (eventType == 0) {
			editor.setRecoState(1,false,-1,null,null);
			// A new screen guarantees that we will have to update all names in the next recognition
			// this way we wont have to calculate the size here and pass it down
			nameRefreshRequired = true;
			// CONNECTED means no dialog has been loaded yet, so the macro state is sent without a
			// name. Every other state here expects tDialog to be set.
			if(state != CONNECTED){
				if (tDialog == null) {
					if (Ras.debug) { System.out.println("TerminalController.setRecoState-assertion tDialog != null failed in state "
						+ stateToString(state)); Thread.dumpStack(); }
				}
				editor.setMacroState(1,tDialog.getName(),tDialog.isDirty(),false);

			}else{
				editor.setMacroState(1,null,false,false);
			}
			recostate = RECOSTATE_RECOGNIZING;
		} else if (eventType == 1 || eventType == 2) {
			String curScreenName=null;
			String[] allScreenNames = null;
			int size = editor.getTerminalModel().getScreenNames().size();
			// The screen names are copied only when a refresh is pending; otherwise curScreenName
			// and allScreenNames stay null and the editor is told not to refresh them. The size is
			// always passed. With three known screens the array has length 3 and is filled in
			// enumeration order.
			if(nameRefreshRequired){
				int i=0;
				curScreenName = editor.getTerminalModel().getScreenName();
				allScreenNames = new String[size];
				Enumeration e = editor.getTerminalModel().getScreenNames().elements();
				while(e.hasMoreElements()){
					allScreenNames[i]=(String)e.nextElement();
					i++;
				}
			}
			// The flag is cleared after one full send. Only a new screen (type 0) or a reset sets
			// it again, so later completions on the same screen send the size alone.
			editor.setRecoState(4,nameRefreshRequired,size,curScreenName,allScreenNames);
			nameRefreshRequired=false;
			if(state == RECORDING){
				boolean isDialogReady = false;
                if(__useIfPlayableWhileRecording) {
                    isDialogReady = tDialog.isPlayable();
                }
				editor.setMacroState(4,tDialog.getName(),false,isDialogReady);
			}else if(state == LOADED){
				editor.setMacroState(3,tDialog.getName(),tDialog.isDirty(),tDialog.isPlayable());
			}else if(state == LOOP_RECORDING){
				boolean isDialogReady = false;
                if(__useIfPlayableWhileRecording) {
                    isDialogReady = tDialog.isPlayable();
                }
				editor.setMacroState(5,tDialog.getName(),tDialog.isDirty(),tDialog.isPlayable());
			}else if (state == LOOP_RECORDING_END_SCREEN) {
                boolean isDialogReady = false;
                if(__useIfPlayableWhileRecording) {
                    isDialogReady = tDialog.isPlayable();
                }
                editor.setMacroState(7,tDialog.getName(),tDialog.isDirty(),tDialog.isPlayable());
            } else if (state == LOOPING) {
            		editor.setMacroState(6, tDialog.getName(), tDialog.isDirty(),tDialog.isPlayable());
            }
			else{
				editor.setMacroState(2,null,false,false);
			}
			recostate = RECOSTATE_RECOGNIZED;
		} else {
			editor.setRecoState(3,false,-1,null,null);
			nameRefreshRequired=true;
			boolean dirty = (tDialog == null) ? false : tDialog.isDirty();
			String tDialogName = (tDialog == null) ? null : tDialog.getName();
			editor.setMacroState(1,tDialogName,dirty,false);
		}
	}
	/**
	 * Replays the last recognition outcome to the editor by mapping recostate back to an event
	 * type: recognizing becomes 0, recognized becomes 1, and anything else becomes 3 (reset). A
	 * recognized state is replayed as type 1, so the name refresh rules above apply.
	 */
	private void setCurrentRecoState(){
		int eventType = 3;
		switch(recostate){
			case(RECOSTATE_RECOGNIZING):eventType = 0;
				break;
			case(RECOSTATE_RECOGNIZED):eventType = 1;
				break;
			case(RECOSTATE_NOTRECOGNIZED):eventType = 3;
				break;
		}
		if(Ras.debug)Ras.trace(TRACE,"TerminalController", "setCurrentRecoState","current reco state is "+stateToString(recostate)); 
		setRecoState(eventType);		
	}

	/**
	 * ITerminalModelRecoListener method
	 */
	public synchronized void terminalRecoEvent(TerminalModelRecoEvent event) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "terminalRecoEvent", event.toString()); }

		// This runs with the state as it was before any loop transition, so a completed
		// recognition in LOOP_RECORDING_END_SCREEN still reports macro state 7 once.
		setRecoState(event.getEventType());
        
        // This check has to come after setRecoState, so the editor's macro state for this event is
        // still computed from LOOP_RECORDING_END_SCREEN. A completed recognition (type 1 or 2)
        // then moves to LOOPING, so the builder below no longer receives the event that closed the
        // loop's end screen.
        if( state == LOOP_RECORDING_END_SCREEN ) {
            if( event.getEventType() == 1 || event.getEventType() == 2) {
                gotoLoop();
            }
        }
		// Only the recording states forward screen events to the builder. In LOOPING, CONNECTED,
		// LOADED or PLAYING the builder is not called, even when one is set.
		if(state == RECORDING || state == LOOP_RECORDING || state == LOOP_RECORDING_END_SCREEN) {
			builder.terminalRecoEvent(event);
		}
        if(state == LOOP_RECORDING_END_SCREEN) {
            if( event.getEventType() == 2) {
            }
        }
		
		if(editor.getAdapterProvider() != null){
			editor.getAdapterProvider().terminalRecoEvent(event);
		}
		if(editor.getTerminalDecorator()!= null){
			editor.getTerminalDecorator().terminalRecoEvent(event);
		}
		// The dialog chooser only sees completion type 1 and reset type 3. It never gets start
		// events (0) or type 2 completions, unlike the adapter provider and the decorator.
		if (editor.getDialogChooser() != null && (event.getEventType() == 1 || event.getEventType() == 3)) {
			editor.getDialogChooser().terminalRecoEvent(event);
		}

		// update line and column info
		editor.updateScreenView();

	}

	public synchronized void playStatus(BuilderPlayingStatusEvent event)
	{
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "playStatus"); }
		
		// Playing status 0 starts, 5 stops and 4 pauses. Other values are only traced. The active
		// builder receives every event, whatever its value.
		if (event.getState() == 0) {
			startPlaying((Player)event.getSource());
		} else if (event.getState() == 5) {
			stopPlaying((Player)event.getSource());
		} else if (event.getState() == 4) {
			pausePlaying((Player)event.getSource());
		} else {
			if (Ras.debug) { Ras.trace(TRACE,"TerminalController","playStatus","Not handling BuilderPlayingStatusEvent type "+event.getState()); }
		}
	
		if (builder != null)
		{
			builder.playStatus(event);
		}
	}
	
	public synchronized void dialogRecordingStatusChanged(BuilderRecordStatusEvent event) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "dialogRecordingStatusChanged",event.toString()); }
		switch (event.getStatus()) {
			case 1: {
				// startRecording runs first so that builder, builderState and the playability flag
				// are set before the macro state is computed from them.
				startRecording((Builder)event.getSource());
                boolean isDialogReady = false;
                if(__useIfPlayableWhileRecording) {
                    isDialogReady = tDialog.isPlayable();
                }
				editor.setMacroState(4,tDialog.getName(),
						false,isDialogReady);
				break;
			}
			case 2: {
				stopRecording((Builder)event.getSource());
				// stopRecording keeps builderState only when the builder was dirty, so
				// builderState != null is what marks the dialog as dirty here.
				editor.setMacroState(3,tDialog.getName(),builderState != null,tDialog.isPlayable());
				break;
			}
			// Loop states can only be changed while a flow is recorded
			case 6:
				if (Ras.debug) { Ras.trace(TRACE,"TerminalController","dialogRecordingStatusChanged","BEGIN_LOOP"); }
				Builder loopStartBuilder = (Builder)event.getSource();
				if (loopStartBuilder instanceof FlowBuilder)
				{
					beginLoop(loopStartBuilder);
					boolean isDialogReady = false;
					isDialogReady = tDialog.isPlayable();
					editor.setMacroState(5, tDialog.getName(), builderState != null, isDialogReady);
				} 
				else
				{
					System.out.println("ERROR, cannot alter loop state outside FlowBuilder");
				}
				break;
			case 7:
				if (Ras.debug) { Ras.trace(TRACE,"TerminalController","dialogRecordingStatusChanged","END_LOOP"); }
				Builder loopEndBuilder = (Builder)event.getSource();
				if (loopEndBuilder instanceof FlowBuilder)
				{
					endLoop(loopEndBuilder);
					boolean isDialogReady = false;
					isDialogReady = tDialog.isPlayable();
					editor.setMacroState(6, tDialog.getName(), builderState != null, isDialogReady);
				} 
				else
				{
					System.out.println("ERROR, cannot alter loop state outside FlowBuilder");
				}
				break;
			case 8:
				if (Ras.debug) { Ras.trace(TRACE,"TerminalController","dialogRecordingStatusChanged","EXIT_LOOP"); }
				Builder loopExitBuilder = (Builder)event.getSource();
				if (loopExitBuilder instanceof FlowBuilder)
				{
					exitLoop(loopExitBuilder);
					// Leaving the loop goes back to the recording macro state
					boolean isDialogReady = false;
					isDialogReady = tDialog.isPlayable();
					editor.setMacroState(4, tDialog.getName(), builderState != null, isDialogReady);
				} 
				else
				{
					System.out.println("ERROR, cannot alter loop state outside FlowBuilder");
				}
				break;
			case 9:
				if (Ras.debug) { Ras.trace(TRACE,"TerminalController","dialogRecordingStatusChanged","CANCEL_LOOP"); }
				Builder loopCancelBuilder = (Builder)event.getSource();
				if (loopCancelBuilder instanceof FlowBuilder)
				{
					cancelLoop(loopCancelBuilder);
					// Cancelling the loop goes back to the recording macro state
					boolean isDialogReady = false;
					isDialogReady = tDialog.isPlayable();
					editor.setMacroState(4, tDialog.getName(), builderState != null, isDialogReady);
				} 
				else
				{
					System.out.println("ERROR, cannot alter loop state outside FlowBuilder");
				}
				break;
			// Unknown statuses are still passed on to the adapter provider, the decorator and the
			// chooser below.
			default : System.out.println("not handling event type " + event.getStatus());
		}
		if (editor.getAdapterProvider() != null) {
			editor.getAdapterProvider().dialogRecordingStatusChanged(event);
		}
		if(editor.getTerminalDecorator()!= null){
			editor.getTerminalDecorator().dialogRecordingStatusChanged(event);
		}
		if (editor.getDialogChooser() != null) {
			editor.getDialogChooser().dialogRecordingStatusChanged(event);
		}
		// update line and column info
		editor.updateScreenView();

	}

	public synchronized void dialogScreenRecorded(BuilderScreenRecordEvent event) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "dialogScreenRecorded"); }
		
		if (editor.getAdapterProvider() != null) {
			editor.getAdapterProvider().dialogScreenRecorded(event);
		}

		if(editor.getTerminalDecorator()!= null){
			editor.getTerminalDecorator().dialogScreenRecorded(event);
		}
		

	}
	public synchronized void dialogActionRecorded(BuilderActionRecordEvent event) {
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "dialogActionRecorded"); }
		if (editor.getAdapterProvider() != null) {
			editor.getAdapterProvider().dialogActionRecorded(event);
		}
		if(editor.getTerminalDecorator()!= null){
			editor.getTerminalDecorator().dialogActionRecorded(event);
		}
		

	}

	public void dispose() {
		// The recording listener is removed only while a builder is set; once stopRecording has
		// run, that has already happened.
		editor.getTerminalModel().removeTerminalConnectListener(this);
		editor.getTerminalModel().removeTerminalModelListener(this);
		if (builder != null){
			builder.removeRecordingListener(this);	
		}
		
		return;
	}
	/**
	 * Method getRecoState.
	 * @return int
	 */
	public synchronized int getRecoState() {
		return recostate;
	}
	/**
	 * Method getState.
	 * @return int
	 */
	public synchronized int getState() {
		return state;
	}
	/**
	 * Use this instead of setTerminalDialog in flow mode. NOTE This sets the 
	 * TerminalController builder and tDialog. Use the builder attribute in
	 * non-flow mode determine the TerminalDialog to use. This is required because
	 * the builder does not save the reference to the TerminalDialog it was created with.
	 * @param builder
	 * @param tDialog
	 */
	public void setTerminalFlow(FlowBuilder builder,TerminalDialog tDialog){
		// Flow mode is editor mode 1. This replaces the builder and dialog directly and moves to
		// LOADED without starting any recording.
		AssertUtil.Assert(editor.getMode() == 1,"TerminalController.setTerminalFlow-called in dialog mode");
		this.builder=builder;
		this.tDialog=tDialog;
		this.builderState = builder.getState();
		
		if (editor.getAdapterProvider() != null) {
			// XXX warning this causes a refresh, make sure ok in all cases
			// (dialog, flow)
			editor.getAdapterProvider().refresh(true, null);
		}

		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "setTerminalFlow",builder.getName() + " was loaded"); }
		editor.setMacroState(3,builder.getName(),builder.isDirty(),builder.isPlayable());
		gotoReady();
		return;
	}
	/**
	 * Return the current flow. Always null, use builder attribute in non-flow
	 * mode to get the builder.
	 * @return FlowBuilder
	 */
	public FlowBuilder getTerminalFlow(){
		// This always returns null; the builder field is the way to reach the flow.
		AssertUtil.Assert((builder==null || builder instanceof FlowBuilder),"TerminalController.getTerminalFlow-DialogBuilder set. Why ? (mode=" + editor.getMode()+")" );
        if (Ras.debug) Ras.entry(TRACE,"TerminalController", "getTerminalFlow",(builder==null?" null builder":builder.getName()));
		return null;
	}
	/**
	 * Set the builderstate used. Use this to get/set dirtystate.
	 * This is not a set the new builderstate but a switch between the
	 * two (dirty and clean). User must stop recording and playing before
	 * this.
	 * @param builderState this can be a DialogBuilder or FlowBuilder,
	 * depending on whats currently running
	 */
	public void setBuilderState(BuilderState builderState){
		// This only swaps the stored reference; nothing is refreshed or notified.
		this.builderState=builderState;
	}
	
	/**
	 * Called to indicate that the active dialog has been saved. Depending on
	 * the editor mode the saved builderstate is set again as the active
	 * dialog or as the active flow, and the dialog chooser is notified.
	 */
	public void saveProcessed(){
		if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "saveProcessed"); }
		// Recording must have stopped before a save is processed. Any exception is swallowed and
		// is traced only under debug.
		AssertUtil.Assert(builder == null,"TerminalController.saveProcessed-builder was not null");
		
		try{
			builderState.saveProcessed();
			// Mode 0 reloads builderState as a dialog and mode 1 as a flow. For any other mode
			// only the chooser is told.
			if (editor.getMode() == 0) {
				setTerminalDialog((TerminalDialog)builderState);
			}else if (editor.getMode() == 1) {
				setTerminalFlow((FlowBuilder)builderState,((FlowBuilder)builderState).getDialog());
			}
			if(editor.getDialogChooser() != null){
				editor.getDialogChooser().saveProcessed();
			}
		}catch(Exception e){
			if (Ras.debug) { Ras.exception(TRACE,"TerminalController", "saveProcessed","Error saving",e); }
		}
		if (Ras.debug) { Ras.exit(TRACE,"TerminalController", "saveProcessed"); }
		
	}
	/**
	 * This method deals with properties changed in the currently active
	 * builderstate (DialogBuilder or FlowBuilder) and passes them on to the
	 * dialog chooser.
	 *
	 * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		 if (Ras.debug) { Ras.entry(TRACE,"TerminalController", "propertyChange",event.toString()+",property="
			+ event.getProperty() + ",new=" + event.getNewValue() + ",old=" + event.getOldValue()); }

		 if (editor.getDialogChooser() != null) {
			editor.getDialogChooser().propertyChange(event);
		}
		

	}
}

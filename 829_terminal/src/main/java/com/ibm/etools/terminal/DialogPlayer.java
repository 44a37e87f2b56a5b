/*
 * Plays the recorded actions of the terminal's current screen as a one-screen macro and reports
 * progress to listeners. play runs playInternal, which finds the MacroScreen stored in the current
 * dialog under the current screen's UUID. It builds a MacroScreens whose single screen is both
 * start and stop screen, hooks a new Macro to the terminal's key and communication events, and
 * starts it. The inner TermRuntimeListener then handles macro events: prompts open a field dialog
 * while the macro waits, extracts fill a results dialog, and state changes become status events or
 * end the play through playOver, which clears the playing flags.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.beans.Terminal;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.event.BuilderPlayingListener;
import com.ibm.etools.terminal.event.BuilderPlayingStatusEvent;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.parse.ScreenDescription;
import com.ibm.etools.terminal.parse.ScreenDescriptionList;
import com.ibm.etools.terminal.parse.ScreenDialog;

import java.util.Iterator;
import java.util.WeakHashMap;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Plays a dialog.
 */
public class DialogPlayer implements TerminalModelListener,Player {
    
    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "AIMCSFM00 " + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2005 " + //$NON-NLS-1$
            "All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    private TerminalDialog tDialog;
    private TerminalEditor editor;
    /**
     * Null means "the first actions of the current screen"; playInternal replaces null with that
     * entry, so later plays reuse it.
     */
    private MacroActions actions;
    private boolean playing = true;
    private Object playLock = new Object();    
    
    Shell shell;
    
    /**
     * Keyed by the listener itself, so adding one twice keeps one entry, and a listener nothing
     * else references can drop out.
     */
    private WeakHashMap listeners = new WeakHashMap();

    /**
     * Creates a player for the given actions.
     */
    public DialogPlayer(TerminalEditor editor, MacroActions actions, Shell shell) {
    	super();
        this.editor = editor;
        this.shell = shell;
        this.actions = actions;
        tDialog = editor.getTerminalController().getTerminalDialog();        
    }
    
    /**
     * @see Player#addBuilderPlayingListener(BuilderPlayingListener)
     */
    public synchronized void addBuilderPlayingListener(BuilderPlayingListener listener) {
        // Synchronized like firePlayingStatusEvent, so adds and removes made through these methods
        // cannot interleave with an iteration over the listeners.
        listeners.put(listener, listener);
    }

    /**
     * @see Player#removeBuilderPlayingListener(BuilderPlayingListener)
     */
    public synchronized void removeBuilderPlayingListener(BuilderPlayingListener listener) {
        listeners.remove(listener);
    }
    
	/**
	 * Ends playing and fires the stopped event.
	 */
	private void playOver(boolean sucess) {

		// Resets the player's flag and the terminal dialog's playing flag, undoing what
		// playInternal set.
		playing = false;
		listeners.clear();
		editor.getTerminalController().getTerminalDialog().setPlaying(false);
		if (Ras.debug) {
			Ras.trace(769, "DialogPlayer", "playOver", "firing stopped event");			
		}
		// 2 = stopped successfully, 3 = stopped with failure
		firePlayingStatusEvent(new BuilderPlayingStatusEvent(sucess ? 2 : 3, this));
		
	}
		
	/**
	 * @see Player#play()
	 */
	public void play() {
	  playInternal();
	}
	
    /**
     * @see Player#stop(boolean)
     */
    public boolean stop(boolean force) {
      // The force argument is passed on as playOver's success flag, and the result is true in
      // every case.
      playOver(force);
      return true;
    }
    
	/**
	 * Plays the actions of the current screen.
	 */
    private boolean playInternal() {
		if (Ras.debug) {
			Ras.entry(769, "DialogPlayer", "playInternal");
		}
		playing = true;
		// The start status is sent before any check, so listeners see a start even when the play
		// ends at once with failure.
		firePlayingStatusEvent(new BuilderPlayingStatusEvent(0, this, null, null));
		Terminal terminal = editor.getTerminalModel().getTerminal();
		editor.getTerminalController().getTerminalDialog().setPlaying(true);
		ScreenDialog dialog = editor.getTerminalController().getTerminalDialog().getDialog();
		TerminalScreenIdentifier screenIdentifier = editor.getTerminalModel().getScreenIdentifier();
		// Without a terminal there is nothing for the macro to listen to, so the play ends as
		// failed.
		if (terminal == null) {
			playOver(false);
			return false;			
		}		
		// Null when the current screen was not recorded in this dialog, which leads to the failure
		// path at the end.
		MacroScreen screen = (MacroScreen)dialog.getMacroScreens().get(editor.getTerminalModel().getScreenIdentifier().getCurrScreen().getUUID());
		// Since && binds tighter than ||, this plays when the screen exists and either no actions
		// were given and the screen has at least one, or the given actions belong to this screen.
		if (screen != null && (actions == null && screen.getMacroActions().size() > 0 || screen.getMacroActions().contains(actions))) {
			Macro macro = new Macro();
			// The macro must receive send-key and communication events from the terminal to drive
			// the session; the failure path below removes both again.
			terminal.addSendKeyListener(macro);
			terminal.addCommListener(macro);
			TermRuntimeListener listener = null;
			try {
				MacroScreens screens = new MacroScreens();
				// a clone of the current screen is used only for play
				ECLScreenDesc desc = (ECLScreenDesc)screenIdentifier.getCurrScreen().clone();
				desc.SetName(screen.getUuid());
				if (actions == null) {
					actions = (MacroActions)screen.getMacroActions().get(0);
				}
				actions.setPromptAll(new Boolean(true));
				// Converts the recorded screen into runtime actions; the actions to play are then
				// looked up in it by name.
				ScreenDescription screenDesc = new ScreenDescription(screenIdentifier.getCurrScreen(), screen.getUuid(), screen, new ScreenDescriptionList());
				screenDesc.setStartScreen(true);
				screenDesc.setStopScreen(true);
				Object finalAction = screenDesc.getScreenActions().get(actions.getName());
				// Empty next-screens plus start and stop flags make the macro end after this one
				// screen's actions.
				com.ibm.eNetwork.beans.HOD.MacroScreen macroScreen = new com.ibm.eNetwork.beans.HOD.MacroScreen(screen.getUuid(), desc, (com.ibm.eNetwork.beans.HOD.MacroActions)finalAction, new MacroNextScreens(), 0);
				macroScreen.setStartScreen(true);
				macroScreen.setStopScreen(true);
				screens.add(macroScreen);
				macro.setParsedMacro(screens);
				macro.setMacroName(actions.getName());				
				listener = new TermRuntimeListener(shell, screen);
				macro.addMacroRuntimeListener(listener);
				if (Ras.debug) {
					Ras.trace(769, "DialogPlayer", "playInternal", "about to play macro: "+macro.getMacro());
				}
				// Returning true means only that the macro started; completion or failure arrives
				// later through macroStateEvent.
				macro.play();
				return true;
			} catch (Exception e) {
				if (Ras.debug) {
					Ras.exception(769, "DialogPlayer", "playInternal", "macro error:", e);
				}
				// Each cleanup step is guarded on its own, so a failure in one still lets the rest
				// run and playOver report the failure.
				try {
					if (listener != null) {
						macro.removeMacroRuntimeListener(listener);
					}
				} catch (Exception irrelevant) {
				}
				terminal.removeSendKeyListener(macro);
				terminal.removeCommListener(macro);
				try {
					macro.stop();
				} catch (Exception irrelevant) {
				}

				playOver(false);
				return false;
			} 
		}		
		playOver(false);
		return false;
    }

/* (non-Javadoc)
 * @see com.ibm.etools.terminal.TerminalModelListener#terminalAidKeyPressed(java.lang.String, int)
 */
public void terminalAidKeyPressed(String text, int index) {
	
}
/* (non-Javadoc)
 * @see com.ibm.etools.terminal.TerminalModelListener#terminalUserInput(com.ibm.eNetwork.xml.xmlField, java.lang.String)
 */
public void terminalUserInput(xmlField field, String text) {
	
}

/**
 * @see TerminalModelListener#terminalRecoEvent(TerminalModelRecoEvent)
 */
public void terminalRecoEvent(TerminalModelRecoEvent event) {
    
    
}

    /**
     * Fires an event to all listeners.
     * 
     * @param event event to be fired
     */
    public synchronized void firePlayingStatusEvent(BuilderPlayingStatusEvent event) {
        // Each listener is called in its own try, so one that throws does not stop the others from
        // being notified.
        Iterator i = listeners.keySet().iterator();
        while (i.hasNext()) {
        	try {
				((BuilderPlayingListener)i.next()).playStatus(event);
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
    }
    
    /**
     * Bridges macro runtime events to the UI; it keeps the screen being played for status events
     * and reuses one results dialog across extract events.
     */
    class TermRuntimeListener implements MacroRuntimeListener {
    	Shell shell;
    	MacroExtractResultsDialog resultsDialog;
    	MacroScreen currentScreen;
    	public TermRuntimeListener(Shell shell, MacroScreen currentScreen) {
    		this.shell = shell;
    		this.currentScreen = currentScreen;
    	}
		/* (non-Javadoc)
		 * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroPromptEvent(com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent)
		 */
		public void macroPromptEvent(MacroPromptEvent event) {
			MacroPrompts prompts = event.getPrompts();
			if (Ras.debug) {
				Ras.entry(769, "DialogPlayer.TermRuntimeListener", "macroPromptEvent", "prompt received, size=" + prompts.size());			
			}
			// Prompt events with no prompts open nothing.
			if (prompts.size() > 0) {
				prompt(event);
			}
		}
		/* (non-Javadoc)
		 * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroErrorEvent(com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent)
		 */
		public void macroErrorEvent(MacroErrorEvent parm1) {
			
		}
		/* (non-Javadoc)
		 * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroExtractEvent(com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent)
		 */
		public void macroExtractEvent(MacroExtractEvent event) {
			// The stored shell supplies only the Display; without it no results can be shown.
			if (shell == null) {
				if (Ras.debug) {
					Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroExtractEvent", "shell was null!");	
				}
				return;				
			}
			final MacroExtractEvent internalEvent = event;			
			Display display = shell.getDisplay();	
			System.out.println(event.getData()[0]);
			if (display != null) {
				// asyncExec queues the UI work without blocking the macro thread that delivered
				// the extract.
				display.asyncExec(new Runnable() {
					public void run() {
						Shell shell;
						shell = TerminalPlugin.getActiveWorkbenchWindow().getShell();
						// A new results dialog is opened when none exists yet or when its shell is
						// gone, for example after the user closed it.
						if (resultsDialog == null || resultsDialog.getShell() == null) {
					       resultsDialog = new MacroExtractResultsDialog(shell);
					       resultsDialog.open();
						}		
						if (Ras.debug) {
							Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroExtractEvent.run", "run()-extracting");	
						}
						String[] data = internalEvent.getData();
						String text = "";
						// Each extracted line is followed by a newline, e.g. data {"A","B"} gives
						// "A\nB\n".
						for (int i = 0; i < data.length; i++) {
							text += data[i]+"\n";
						}
						resultsDialog.addExtractData(internalEvent.getExtractName(), text);											
					}
				});
			}
		}
		/* (non-Javadoc)
		 * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroMessageEvent(com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent)
		 */
		public void macroMessageEvent(MacroMessageEvent parm1) {
			
		}
		/* (non-Javadoc)
		 * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroStateEvent(com.ibm.eNetwork.beans.HOD.event.MacroStateEvent)
		 */
		public void macroStateEvent(MacroStateEvent event) {
			// 2 = playing, 1 = done; any other state ends the play as failed
			if (event.getState() == 2) {
				// Status 1 carries the actions and screen being played so listeners can tell what
				// is running.
				firePlayingStatusEvent(new BuilderPlayingStatusEvent(1, this, actions, currentScreen));
				if (Ras.debug) {
					Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "Playing macro...");
				}
			} else if (event.getState() == 1) {
				playOver(true);				
			} else {
				if (Ras.debug) {
					switch (event.getState()) {
					case 6:
						Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "STATE_EMPTY");
						break;
					case 7:
						Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "STATE_DISCONNECTED");
						break;
					case 8:
						Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "STATE_PLAY_ERROR");
						break;
					case 10:
						Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "STATE_INTERNAL_ERROR");
						break;
					case 11:
						Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "STATE_USER_ERROR");
						break;
					default:
						Ras.trace(769, "DialogPlayer.TermRuntimeListener", "macroStateEvent", "TermRuntimeListener.macroStateEvent-UNKNOWN MACRO ERROR " + event.getState());
						break;
					}
				}
				// Debug tracing names the known failure states; any state other than 1 or 2 ends
				// the play as failed.
				playOver(false);
			}
		}
		/* (non-Javadoc)
		 * @see com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener#macroTraceEvent(com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent)
		 */
		public void macroTraceEvent(MacroTraceEvent parm1) {
			
		}
		public void prompt(MacroPromptEvent event) {
			if (shell == null) {
				if (Ras.debug) {
					Ras.trace(769, "DialogPlayer.TermRuntimeListener", "prompt", "shell was null!");	
				}
				return;				
			}
			final MacroPromptEvent internalEvent = event;			
			Display display = shell.getDisplay();	
			if (display != null) {
				// syncExec makes the macro thread wait until FieldPromptDialog.promptField returns
				// on the UI thread.
				display.syncExec(new Runnable() {
					public void run() {
						Shell shell;
						// The active workbench window's shell, not the stored one, becomes the
						// parent of the prompt dialog.
						shell = TerminalPlugin.getActiveWorkbenchWindow().getShell();
						if (Ras.debug) {
							Ras.trace(769, "DialogPlayer.TermRuntimeListener", "prompt.run", "prompting");	
						}
						FieldPromptDialog.promptField(shell, internalEvent);
						if (Ras.debug) {
							Ras.trace(769, "TermRuntimeListener", "prompt.run", "return from prompting");	
						}
					}
				});
			} else {
				if (Ras.debug) {
					Ras.trace(769, "TermRuntimeListener", "prompt", "display was null!");	
				}
			}																				
		}
    }

}

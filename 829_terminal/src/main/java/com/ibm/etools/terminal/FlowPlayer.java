/*
 * Turns a flow, starting at one node and following its successors, into a macro and plays it on
 * the editor's terminal, reporting progress to registered BuilderPlayingListener objects.
 * playInternal builds a MacroScreens set through the recursive constructMacroScreens, which uses
 * processWhile and a shared table to give each loop exit screen the loop end screen as an extra
 * next screen. The model is then serialized to XML, and a fresh Macro is built from that text,
 * wired to the terminal and to a TermFlowRuntimeListener, and started. The inner listener turns
 * macro state changes into status events and shows prompts and extracted data on the UI thread. It
 * ends play through playOver, which marks the player stopped and clears the listeners.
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
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.event.BuilderPlayingListener;
import com.ibm.etools.terminal.event.BuilderPlayingStatusEvent;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.parse.ScreenDescription;
import com.ibm.etools.terminal.parse.ScreenDescriptionList;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The flow player plays the specified flow as a HOD macro, starting at the
 * specified node and following the nodes reachable from it.
 */
public class FlowPlayer implements com.ibm.etools.terminal.TerminalModelListener, PausablePlayer {
  public static final String copyright = "Licensed Materials - Property of IBM " +
        "AIMCSFM00 (C) Copyright IBM Corp. 2005 " +
        "All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
        "ADP Schedule Contract with IBM Corp.";
	private TerminalEditor editor;
	private FlowNode node;
	private Shell shell;
	private Macro macro;
	/**
	 * Refers to this player; the inner runtime listener passes it as the source of the status
	 * events it fires.
	 */
	private FlowPlayer holdThis;
	/**
	 * Cleared by playOver; playInternal sets it again at the start of each run.
	 */
	private boolean playing = true;
	private Object playLock = new Object();
	/**
	 * Each listener is both key and value; as weak keys, entries drop out once no other strong
	 * reference to a listener remains.
	 */
	private WeakHashMap listeners = new WeakHashMap();
/**
 * @param node The node of the flow at which to start
 */
public FlowPlayer(TerminalEditor editor, FlowNode node, Shell shell) {
	this.editor = editor;
	this.shell = shell;
	this.node = node;
	macro = null;
	holdThis = this;
}
public synchronized void addBuilderPlayingListener(BuilderPlayingListener listener) {
		listeners.put(listener,listener);
}
public synchronized void removeBuilderPlayingListener(BuilderPlayingListener listener) {
		listeners.remove(listener);
}
/**
 * Ends a run by marking the player as not playing, detaching all listeners and firing a status
 * event whose code is 2 when inTask is true and 3 otherwise.
 */
private void playOver(boolean inTask) {
	if( Ras.debug) Ras.entry( 769, "FlowPlayer", "playOver", "(" + inTask + ")" );
	playing = false;
	listeners.clear();
	firePlayingStatusEvent(new BuilderPlayingStatusEvent(inTask?2:3,this));
}
public void play() {
	playInternal();
}
/**
 * Ends the run through playOver and always returns true.
 */
public boolean stop(boolean inTask) {
	playOver(inTask);
	return(true);
}
/**
 * Both pause and unpause do nothing before a macro exists and return true either way; unpause
 * resumes by calling play on the same macro.
 */
public boolean pause() {
   if( macro != null ) {
      macro.pause();
   }
	return(true);
}
public boolean unpause() {
   if( macro != null ) {
      macro.play();
   }
	return(true);
}
/**
 * Play the Java object form of the macro.
 *
 */
private boolean playInternal() {
	playing = true;
	// Code 0 is fired before the terminal and start node are checked, so it is sent even for a run
	// that ends at once.
	firePlayingStatusEvent(new BuilderPlayingStatusEvent(0,this,null,null));

	// get the connection to be played upon
	final Terminal terminal = editor.getTerminalModel().getTerminal();

	if( terminal == null ) {
      playOver(false);
		return false;
	}

	if( node == null ) {
      playOver(false);
		return false;
	}

	macro = new Macro();
	TermFlowRuntimeListener tfrl = null;
	try {
		MacroScreens hodMS = new MacroScreens();
		// Screens get a pause time of 2000 and a timeout of 4 * 15000 = 60000, in whatever units
		// the macro library uses for these settings.
		hodMS.setPauseTime( 2000 );
		hodMS.setTimeout( 4 * 15000 );

		final MacroActions mas = node.actions;

      // set up to detect while loops
      Hashtable whileNextTable = new Hashtable();
		// The table is filled by processWhile with entries from loop exit node to loop end node,
		// which constructMacroScreens reads and removes as it reaches each exit node; only this
		// top-level call marks its node as a start screen.
		constructMacroScreens(hodMS,node,true,whileNextTable);

		// serialize the model directly into the Macro Record Object
		macro.setParsedMacro( hodMS );

		// the Macro needs the name passed
		macro.setMacroName( mas.getName() );

		// serialize the model to XML
		String xmlMacro = macro.getMacro();

		// create a new Macro from the serialized form
		macro = new Macro();
		// The macro that is played is the one read back from the XML text of the parsed model, and
		// it needs the start node's action name set again.
		macro.setMacro( xmlMacro );

		// the Macro needs the name passed
		macro.setMacroName( mas.getName() );

		// Listening for prompts, extracts and state events
		terminal.addSendKeyListener( macro );
		// The macro listens to the terminal's key and communication events; the catch block
		// removes both registrations if setup or start fails.
		terminal.addCommListener( macro );
		// Registered before play so state, prompt and extract events from the very start of the
		// run reach it.
		tfrl = new TermFlowRuntimeListener(shell);
		macro.addMacroRuntimeListener( tfrl );
		if( Ras.debug) Ras.trace( 769, "FlowPlayer", "playInternal", "macro to be played: " + macro.getMacro() );

		macro.play();

		return true;
	}
	catch( Exception e ) {
		if( Ras.debug) Ras.exception( 769, "FlowPlayer", "playInternal", "macro error", e );
		// The runtime listener is removed only if it was created, and failures during cleanup are
		// swallowed so playOver still runs.
		if (tfrl != null)  {
      		try {
			macro.removeMacroRuntimeListener( tfrl );
		} catch( Exception ex ) {
         }
		}
		terminal.removeSendKeyListener( macro );
		terminal.removeCommListener( macro );
		try {
			macro.stop();
		} catch( Exception e2 ) {
		}

      playOver(false);
	}
	return false;
}
/**
 * Adds the screen for flowNode and then, depth first, the screen for every FlowNode successor. A
 * name already in hodMS ends the recursion, so shared successors and loops back to earlier nodes
 * are added once.
 */
private void constructMacroScreens(MacroScreens hodMS, FlowNode flowNode,boolean isStart,Hashtable whileNextTable) {
	if (flowNode == null || hodMS == null)
		return;
	if (hodMS.contains(flowNode.getName()))
		return;
	MacroScreen screen = flowNode.screen;
	ECLScreenDesc hodScreenDesc = (ECLScreenDesc)flowNode.screenDesc.clone();
	// Adds an OIA inhibit status condition and names the description after the node, matching the
	// next-screen names that other screens refer to.
	hodScreenDesc.AddOIAInhibitStatus(1);
	hodScreenDesc.SetName(flowNode.getName());
	MacroActions mas = flowNode.actions;
	if (mas != null)
		mas.setPromptAll(new Boolean(true));
	com.ibm.eNetwork.beans.HOD.MacroActions hodMacroActions = new com.ibm.eNetwork.beans.HOD.MacroActions();
	if (mas != null) {
		ScreenDimension theScreenDimension = flowNode.screenDesc.getScreen().getDimensions();

		// locate the screen described by the given MacroActions
		hodMacroActions = ScreenDescription.convertToMacroActions( flowNode.screenDesc, new ScreenDescriptionList(), screen, mas, theScreenDimension );
		// When conversion yields null, an empty action set is used so the screen is still added.
		if( hodMacroActions == null )
		{
			if( Ras.debug) Ras.trace( 769, "FlowPlayer", "constructMacroScreens", "hodMacroActions null for " + mas.getName() );
			hodMacroActions = new com.ibm.eNetwork.beans.HOD.MacroActions();
		}
	}

   //This screen starts a while loop.  Record the loop exit screens together with the loop end screen
   if (flowNode.isLoopBeginScreen()) {
      // Walks the loop from its begin node and records in whileNextTable which exit node continues
      // at which loop end node.
      processWhile(hodMS, flowNode,whileNextTable);
   }

   // Non-null only for a loop exit node recorded by an earlier processWhile call.
   FlowNode removedLoopNode = (FlowNode)whileNextTable.get(flowNode);
   String removedLoopNodeName = null;

   if (removedLoopNode != null) {
      removedLoopNodeName = removedLoopNode.getName();
   }

	// arrange for the next screen to be found
	MacroNextScreens nextScreens = new MacroNextScreens();
	if (flowNode.nextNodes.size() > 0) {
		for (int i = 0; i < flowNode.nextNodes.size(); i++) {
			SequenceNode sequenceNode = (SequenceNode) flowNode.nextNodes.get(i);
			if (sequenceNode instanceof FlowNode) {
            // If the loop end node is already a regular successor, the table entry is dropped so
            // the end screen is not listed twice.
            if (removedLoopNodeName != null && removedLoopNodeName.equals(((FlowNode)sequenceNode).getName())) {  //already in the next list
						removedLoopNodeName = null;
						whileNextTable.remove(flowNode);
					}
					com.ibm.eNetwork.beans.HOD.MacroScreen m = new com.ibm.eNetwork.beans.HOD.MacroScreen();
					m.setName(((FlowNode) sequenceNode).getName());
					nextScreens.put(m);
			}
		}
	}
   // this screen exits a loop.  Add the loop end screen as a next screen
   if (removedLoopNodeName != null) {
      // Example: for a loop B -> X -> Y -> E, with X an exit screen and E the end screen,
      // processWhile maps X to E, so X's next screens become Y and E.
      com.ibm.eNetwork.beans.HOD.MacroScreen m = new com.ibm.eNetwork.beans.HOD.MacroScreen();
      m.setName(removedLoopNodeName);
      nextScreens.put(m);
		whileNextTable.remove(flowNode);
   }

   com.ibm.eNetwork.beans.HOD.MacroScreen hodScreen = new com.ibm.eNetwork.beans.HOD.MacroScreen(flowNode.getName(), hodScreenDesc, hodMacroActions, nextScreens, 0);
	// Only the top-level call passes isStart true; deeper nodes keep their own startScreen flag.
	hodScreen.setStartScreen(isStart?true:flowNode.startScreen);
   hodScreen.setStopScreen(flowNode.endScreen);
   // The screen is added before its successors are visited, which is what lets the hodMS.contains
   // check stop repeats.
   hodMS.add(hodScreen);
	// Make similar calls for each node following this one;
	// nodes already processed are skipped
	if (flowNode.nextNodes.size() > 0) {
		for (int i = 0; i < flowNode.nextNodes.size(); i++) {
			SequenceNode sequenceNode = (SequenceNode) flowNode.nextNodes.get(i);
			if (sequenceNode instanceof FlowNode) {
				constructMacroScreens(hodMS, (FlowNode) sequenceNode,false,whileNextTable);
			}
		}
	}

}

//process the while loops for playback
private FlowNode processWhile(MacroScreens hodMS, FlowNode flowNode,Hashtable whileNextTable) {
   // Follows the successor chain from flowNode and returns the loop end node, or null when the
   // chain stops at a node with no successor or at a non-FlowNode. On the way back, each loop exit
   // node gets a table entry pointing to that end node, and a node that is itself an end node is
   // returned as is.
   FlowNode returnNode;
   //this node ends the loop
   if (flowNode.isLoopEndScreen())
      return flowNode;

   if (flowNode.nextNodes.size() == 0) {
      // With no successors, this assertion is given a false condition, and then the walk stops
      // with null.
      AssertUtil.Assert(flowNode.nextNodes.size() == 1, "FlowPlayer.processWhile-while loop terminates with node " + flowNode.getName() + " without loopend node");
      return null;
   }
   // Only the first successor is examined, since every path through the loop body returns.
   AssertUtil.Assert(flowNode.nextNodes.size() == 1, "FlowPlayer.processWhile-node " + flowNode.getName() + " in while loop has multiple branches(" + flowNode.nextNodes.size() + ")");
		for (int i = 0; i < flowNode.nextNodes.size(); i++) {
			SequenceNode sequenceNode = (SequenceNode) flowNode.nextNodes.get(i);
			if (sequenceNode instanceof FlowNode) {
         FlowNode nextFlowNode = (FlowNode)sequenceNode;
            // the last node in the while loop is the end node
            if (nextFlowNode.isLoopEndScreen()) {
		         return nextFlowNode;
			}
         returnNode = processWhile(hodMS, nextFlowNode,whileNextTable);
         if ( returnNode != null) {
            // a loop exit screen continues at the loop end screen
            if ( nextFlowNode.isLoopExitScreen()) {
               // The node passed to the top-level call is never checked here, so only nodes after
               // the begin node can be recorded as exits.
               whileNextTable.put(nextFlowNode,returnNode);
            }
            return returnNode;
         }
         else
            return null;
      }
      else {   //next node is not a flow node
         AssertUtil.Assert(flowNode.nextNodes.size() == 1, "FlowPlayer.processWhile-while loop terminates with non-FlowNode " + flowNode.getName() + " without loopend node");
         return null;
      }
   }
   return null;
}
public void terminalAidKeyPressed( String extra, int uiAIDValue ) {
}
public void terminalUserInput( xmlField xml, String extra ) {
}
public void terminalRecoEvent( com.ibm.etools.terminal.TerminalModelRecoEvent event ) {
}
/**
 * Synchronized with add and remove; each listener call is wrapped so an exception in one still
 * lets the rest be notified.
 */
public synchronized void firePlayingStatusEvent(BuilderPlayingStatusEvent event) {
		Iterator iter = listeners.keySet().iterator();
		while (iter.hasNext()) {
			try {
			((BuilderPlayingListener) iter.next()).playStatus(event);
			} catch(Exception e) { e.printStackTrace(); }
		}
}
/**
 * Receives runtime events of the played macro. The shell given here only decides whether prompts
 * and extracts are shown and supplies the display, while the dialogs are parented on the active
 * workbench window's shell.
 */
class TermFlowRuntimeListener implements MacroRuntimeListener
{
	Shell shell;
	/**
	 * Kept across extract events so the extracted data of a run goes into one dialog while its
	 * shell is open.
	 */
	MacroExtractResultsDialog resultsDialog;


	public TermFlowRuntimeListener( Shell shell )
	{
		this.shell = shell;
	}
	public void macroPromptEvent( final MacroPromptEvent evt )
	{
		MacroPrompts prompts = evt.getPrompts();
		if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "macroPromptEvent", "prompt received, size=" + prompts.size() );

		// An event with no prompts is ignored.
		if( prompts.size() > 0 ) prompt( evt );

	}
	public void macroErrorEvent( MacroErrorEvent evt )
	{
	}
	
	public void macroExtractEvent(final MacroExtractEvent evt) {
		
		if( shell == null )
		{
			if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "macroExtractEvent", "shell was null!" );
			return;
		}
		
		final MacroExtractEvent internalEvent = evt;
		
		Display display = shell.getDisplay();
		
		System.out.println(evt.getData()[0]);
		
		if( display != null )
		{
			// Runs later on the UI thread, so the macro thread does not wait for the results
			// dialog.
			display.asyncExec(new Runnable() {
			public void run() {
				Shell shell = TerminalPlugin.getActiveWorkbenchWindow().getShell();
				// A new dialog is opened when none exists yet or the previous one has been closed.
				if( resultsDialog == null || resultsDialog.getShell() == null ){
					resultsDialog = new MacroExtractResultsDialog(shell);
					resultsDialog.open();
				}
				if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "macroExtractEvent.run", "extracting" );
				String[] extractData = internalEvent.getData();
				// Each extracted string ends with a newline, so {"A", "B"} becomes "A\nB\n".
				String data = "";
				for (int i = 0; i < extractData.length; i++) {
					data += extractData[i] + "\n";
				}
				resultsDialog.addExtractData(internalEvent.getExtractName(), data);
			}
		});
		}
	}
	
	public void macroMessageEvent( MacroMessageEvent evt )
	{
	}
	/**
	 * Used only to build the trace text.
	 */
	public String macroStateEventString(MacroStateEvent evt)
	{
		switch (evt.getState()) {
		case 1: return "STATE_STOPPED";
		case 2: return "STATE_PLAYING";
		case 3: return "STATE_RECORDING";
		case 4: return "STATE_PLAY_PAUSED";
		case 5: return "STATE_RECORD_PAUSED";
		case 6: return "STATE_EMPTY";
		case 7: return "STATE_DISCONNECTED";
		case 8: return "STATE_PLAY_ERROR";
		case 9: return "STATE_RECORD_ERROR";
		case 10: return "STATE_INTERNAL_ERROR";
		case 11: return "STATE_USER_ERROR";
		default: return "UNKNOWN " + evt.getState();
		}
	}
	public void macroStateEvent( MacroStateEvent evt )
	{
		if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "macroStateEvent", macroStateEventString(evt));

        // 2 = playing, 4 = play paused, 1 = stopped
        if (evt.getState() == 2)
         firePlayingStatusEvent(new BuilderPlayingStatusEvent(1,holdThis,null,null));
        else if (evt.getState() == 4)
         firePlayingStatusEvent(new BuilderPlayingStatusEvent(4,holdThis,null,null));
		else if( evt.getState() == 1 ) {
         // A normal stop fires code 5 and then ends the run with inTask true.
         firePlayingStatusEvent(new BuilderPlayingStatusEvent(5,holdThis,null,null));
         playOver(true);
		}
		else {
         // Any other state, including the error and disconnected states, ends the run with inTask
         // false.
         playOver(false);
		}
	}

	public void macroTraceEvent( MacroTraceEvent evt )
	{
	}

	public void prompt( final MacroPromptEvent evt )
	{
		// Without a shell, no prompt dialog is shown.
		if( shell == null )
		{
			if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "prompt", "shell was null!" );
			return;
		}
		final MacroPromptEvent internalEvent = evt;

		Display display = shell.getDisplay();

		if( display != null )
		{
			// syncExec blocks the macro thread until the prompt dialog returns, so play does not
			// continue before the user has answered.
			display.syncExec(new Runnable() {
				public void run()
				{
					Shell shell = TerminalPlugin.getActiveWorkbenchWindow().getShell();

					if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "prompt.run", "prompting" );
					FieldPromptDialog.promptField(shell, internalEvent);
					if( Ras.debug) Ras.trace( 769, "FlowPlayer.TermFlowRuntimeListener", "prompt.run", "return from prompting" );
				}
			});
		}
		else
		{
			if( Ras.debug) Ras.trace( 769, "TermFlowRuntimeListener", "prompt", "display was null!" );
		}
	}

}

}

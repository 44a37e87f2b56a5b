package com.ibm.etools.terminal;

import com.ibm.etools.terminal.event.BuilderPlayingListener;
import com.ibm.etools.terminal.event.BuilderRecordingListener;

import java.util.Hashtable;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * represents interface of the Terminal Controller
 */
public interface TerminalControllerIntf extends TerminalModelListener,
		TerminalConnectListener, BuilderRecordingListener,
		BuilderPlayingListener, IPropertyChangeListener
{
	/**
	 * The controller combines the model, connection, recording, playback and preference listeners.
	 * It owns the dialog, flow, builder and player used for one terminal.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Returns the current TerminalDialog.
	 * 
	 * @return TerminalDialog currently assigned to the TerminalController.
	 */
	public TerminalDialog getTerminalDialog();

	/**
	 * Returns the whole Hashtable with a map from xmlFields to Prompt File
	 * WorkSpaces for the Flow Recording.
	 * 
	 * @return the Hashtable with an association between a xmlField and a
	 *         Workspace
	 */
	public Hashtable getFlowRecordWorkingSet();

	/**
	 * Sets the whole Hashtable with a map from xmlFields to Prompt File
	 * WorkSpaces for the Flow Recording.
	 */
	public void setFlowRecordWorkingSet(Hashtable flowID);

	/**
	 * Returns the FlowBuilder object representing a Terminal Flow.
	 * 
	 * @return FlowBuilder object which was asked to be returned
	 */
	public FlowBuilder getTerminalFlow();

	/**
	 * @return the builder object used by the TerminalController
	 */
	public Builder getBuilder();

	/**
	 * @return the builderState indicating the current state of the
	 *         TerminalController's builder object
	 */
	public BuilderState getBuilderState();

	/**
	 * Sets the builderState, indicating the current state of the
	 * TerminalController's builder object.
	 * 
	 * @param state
	 *            The state of the builder we would like to be.
	 */
	public void setBuilderState(BuilderState state);

	/**
	 * Sets the terminal dialog from its name.
	 * 
	 * @param dialog
	 *            the dialog to be assigned to the terminal using this
	 *            TerminalController
	 */
	public void setTerminalDialog(String dialog);

	/**
	 * Sets the only Terminal Prompt Dialog File that can be used by the
	 * TerminalController.
	 * 
	 * @param dialog
	 *            is the prompt file that should be assigned to the terminal
	 *            using this TerminalControler
	 */
	public void setTerminalDialog(TerminalDialog dialog);

	/**
	 * Sets a setTerminalDialog and flow for the Controller
	 */
	public void setTerminalFlow(FlowBuilder flow, TerminalDialog dialog);

	/**
	 * Sets a setTerminalDialog
	 * 
	 * @param update
	 *            specifies whether the dialog is being changed while being
	 *            viewed
	 */
	public void setTerminalDialog(TerminalDialog dialog, boolean update);

	/**
	 * Returns a handle to this TerminalController's player object
	 * 
	 * @return Player object to be returned by this TerminalController
	 */
	public Player getPlayer();

	/**
	 * the method to be called when the player is initializing the recognition
	 * engine
	 * 
	 * @param required
	 *            is true if the name refresh is required
	 */
	public void setNameRefreshRequired(boolean required);

	/**
	 * Returns the current state of the TerminalController.
	 */
	public int getState();

	/**
	 * Returns the recognition state of the TerminalController.
	 */
	public int getRecoState();

	/**
	 * Dispose() terminates anything currently being recorded or played back,
	 * deregisters its listeners and disconnects the TerminalController from the
	 * terminal.
	 */
	public void dispose();

	/**
	 * Toggles between a Macro Editor and a Flow Tool.
	 */
	public void toggleEditorMode();

	/**
	 * Converts property events to method calls.
	 * 
	 * @param event
	 *            the change event
	 */
	public void propertyChange(PropertyChangeEvent event);

	/**
	 * Handles the prompts that were saved.
	 */
	public void saveProcessed();
}

/*
 * Declares the contract for an object that records terminal interaction into a macro model. A
 * caller registers recording listeners, starts and stops recording, creates prompt and extract
 * actions, and saves the result to a workspace file. Through the two extended interfaces it also
 * receives terminal model events and playback status events. getState exposes a separate
 * BuilderState for the recorded data, and getRootObject exposes the model root.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.ctc.resources.ServiceResourceException;
import com.ibm.etools.terminal.event.BuilderPlayingListener;
import com.ibm.etools.terminal.event.BuilderRecordingListener;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;

import java.awt.Insets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public interface Builder extends TerminalModelListener, BuilderPlayingListener{
	static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
		+ "AIMCSFM00 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public String getName();
	public void addRecordingListener(BuilderRecordingListener recordingListener);
	public void removeRecordingListener(BuilderRecordingListener recordingListener);
	/**
	 * In DialogBuilder this returns true even when no screen is available and nothing was
	 * recorded.
	 */
	public boolean startRecording();
	public void stopRecording();
	public BuilderState getState();
	public void dispose();
	public boolean isDirty();
	public void save(IFile link, IProgressMonitor monitor) throws ServiceResourceException;
	/**
	 * DialogBuilder returns null here when the dialog could not create the prompt.
	 */
	public MacroPrompt createPromptData(xmlField field, String value);
	public MacroExtract createExtract(xmlField field);
	/**
	 * The Insets value is used as a screen rectangle, not as margins.
	 */
	public MacroExtract createExtract(java.awt.Insets rectangle);
	public Object getRootObject();
	
	
}

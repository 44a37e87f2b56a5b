/*
 * Describes the recorded object behind a Builder. It reports whether recording is waiting and
 * whether playback is possible, can create a matching Builder, and tracks a dirty flag, which save
 * and saveProcessed act on.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.ctc.resources.ServiceResourceException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public interface BuilderState{
	static final String copyright = "Licensed Materials - Property of Example Corp " //$NON-NLS-1$
		+ "AIMCSFM00 " //$NON-NLS-1$
		+ "(C) Copyright Example Corp. 2005 All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	public boolean isRecordingWaiting();
	public void stopRecordingWaiting();
	public boolean isPlayable();
	/**
	 * This lets a state object produce the builder that edits it, the reverse of Builder.getState.
	 */
	public Builder createBuilder();
	public String getName();
    public void save(IFile link, IProgressMonitor monitor) throws ServiceResourceException;
    public void saveProcessed();
    public boolean isDirty();

	
}

/*
 * Declares what an adapter provider must supply: the terminal model, recording and runtime
 * listener callbacks it inherits, plus setting the editor input, looking up adapters by class key,
 * refreshing, switching an integer mode and disposing. All of these are abstract here, so
 * implementations decide how adapters are created and kept.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.event.BuilderRecordingListener;
import com.ibm.etools.terminal.event.BuilderRuntimeListener;

import org.eclipse.ui.IEditorInput;

/**
 * Interface for an adater provider that works with a TerminalController.
 */
public interface TerminalAdapterProvider extends TerminalModelListener,
		BuilderRecordingListener, BuilderRuntimeListener
{
	/***************************************************************************
	 * Property definitions
	 **************************************************************************/
	public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$ 
			"(C) Copyright IBM Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public void setInput(IEditorInput input);

	public Object getAdapter(Class key);

	public void refresh(boolean isTCU, Object adapterKey);

	public void dispose();

	public void setMode(int mode);
}

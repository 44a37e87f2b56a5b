package com.ibm.etools.mft.debug.common.cda;

import com.ibm.etools.mft.debug.common.sourcedebug.WBISourceInfo;
import com.ibm.etools.mft.debug.common.ui.propertypages.IThreadFilterEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.PropertyPage;

/**
 * The delegate a debugger (sub adapter) contributes to the Common Debug Adapter through the
 * CommonDebugAdapter extension point: it tells its stack frames, ids, source and selection
 * handling to the adapter.
 */
public interface ICDAHelperDelegate {

	/** The id of the debugger plug-in this delegate belongs to (the plug-in id of its events). */
	public String getPluginID();

	/** The extensions of the workspace files this debugger debugs. */
	public String[] getSupportedFileExtensions();

	/** Fills in the stack frames of a range of the common stack for the given events. */
	public CommonDebugStackRange getDAStackFrameInfo(DebugEvent[] events, CommonDebugStackRange range);

	/** The engine's id (GIID) of a debug target of this debugger. */
	public String getGIIDFromDebugTarget(IDebugTarget debugTarget);

	/** The engine's id of a thread of this debugger. */
	public String getThIDFromThread(IThread thread);

	/** The type id of a workspace file of this debugger, or null. */
	public String getTypeID(IFile workspaceFile);

	/** The source locator for this debugger's frames, or null. */
	public ISourceLocator getSourceLocator();

	/** An element of this debugger was selected or deselected (ICDAConstants.SELECTED, ...). */
	public void selectionChanged(Object element, Object caller, int state);

	/** The editor a breakpoint page shows to restrict a breakpoint to threads, or null. */
	public IThreadFilterEditor getThreadFilterEditor(Composite parent, PropertyPage caller);

	/** Where the source of a deployed object is. */
	public WBISourceInfo getSourceInfo(String debugTargetID, String engineID, String debugTargetName,
			String threadId, String stackName);
}

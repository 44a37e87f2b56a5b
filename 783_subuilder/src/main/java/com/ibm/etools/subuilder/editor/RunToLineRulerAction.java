/*
 * Runs the current stored-procedure debug thread to the editor line the user last clicked in the
 * vertical ruler. update() must run before run(): it looks up the current debug target, caches its
 * first thread in fThread, and enables the action only when that thread's top frame belongs to the
 * routine open in this editor. run() then reads the clicked ruler line and passes it to the cached
 * thread, so it relies on state left by the last update().
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.debug.spd.SPD;
import com.ibm.debug.spd.SPDDebugTarget;
import com.ibm.debug.spd.SPDStackFrame;
import com.ibm.debug.spd.SPDThread;
import com.ibm.debug.spd.SPDUtils;
import com.ibm.debug.spd.StoredProcedureDebugger;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.source.IVerticalRulerInfo;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.texteditor.AbstractTextEditor;
import org.eclipse.ui.texteditor.IUpdate;

public class RunToLineRulerAction extends Action implements IUpdate {

	private RoutineEditor fEditor = null;
	private SPDThread fThread = null;

	private static final String RUNTOLINE = "RunToLineAction";

	public RunToLineRulerAction(RoutineEditor editor) {
		super();
		fEditor = editor;

		WorkbenchHelp.setHelp(this, SPD.getHelpResourceString("runToLineRulerAction"));
		
		setText(SPD.getResourceStringSPD2(RUNTOLINE + ".text"));
	}
	
	public void run() {
		int lineNumber;

		if (fEditor == null) {
			SPDUtils.logText("Error: RunToLine action, editor is null, quitting");
			return;
		}

		// The ruler info is obtained as an adapter of the editor; the Class key is loaded by name
		// once and kept in the static ivrInfoClass for later calls.
		IVerticalRulerInfo info = (IVerticalRulerInfo)(((TextEditor)fEditor).getAdapter(ivrInfoClass == null ? 
			(ivrInfoClass = loadClass("org.eclipse.jface.text.source.IVerticalRulerInfo")) : ivrInfoClass));
		lineNumber = info.getLineOfLastMouseButtonActivity()  + 1;

		// If the last update() found no debug thread, the click does nothing.
		if (fThread != null)
			fThread.runToLine(lineNumber);
	}

	public void update() {
		boolean enabled = false;
		// Cleared on every update, so when there is no debug target of the stored-procedure kind,
		// run() has no thread to use.
		fThread = null;
		IDebugTarget target = StoredProcedureDebugger.getCurrentDebugTarget();
				
		if (target instanceof SPDDebugTarget) {
			try {
				// Only the first thread of the target is used.
				fThread = (SPDThread)((SPDDebugTarget)target).getThreads()[0];
				SPDStackFrame stackFrame = (SPDStackFrame)fThread.getTopStackFrame();
				RoutineDocumentProvider dp = null;
				String editorProcName = null;
							
				if (fEditor != null)
					dp = (RoutineDocumentProvider)((AbstractTextEditor)fEditor).getDocumentProvider();
				
				if (dp != null) 
					editorProcName = dp.getRoutine().getSpecificName();
				
				// Enable the menu item only if the running procedure 
				// is the one that we're looking at in the editor.
				if (editorProcName != null && editorProcName.equals(stackFrame.getSpecific()))
					enabled = true;

			} catch (DebugException e) {
				SPDUtils.logError(e);
			}
		}

		setEnabled(enabled);
	}

	// cached Class object used for the ruler info adapter lookup
	static Class ivrInfoClass;
	/**
	 * A missing class is turned into NoClassDefFoundError, which callers need not declare or
	 * catch.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

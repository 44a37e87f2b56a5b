/*
 * Compiles the current selection. When the active compile editor is also the active part, the
 * selection is the editor's compile-selection object; otherwise it is the workbench's structured
 * selection. Every element must pass the isCompilable test and fail the isVirtual test, and if any
 * element fails, nothing runs. A selection made only of members goes to the multiple-member
 * compile action, and any other selection goes to the generic multiple-select action. Both actions
 * are built on the first execute and reused afterwards.
 */
package com.ibm.etools.iseries.rse.ui.compile;

import com.ibm.etools.iseries.rse.ui.actions.QSYSCompileMultipleMemberSelectAction;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.systems.editor.ISystemCompileEditor;

import java.util.Iterator;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.useractions.ui.compile.SystemCompileMultipleSelectAction;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler that compiles the current selection; a selection made only of members
 * uses the multiple member compile action.
 */

public class SystemCompileMultipleSelectHandler extends AbstractHandler {

	private SystemCompileMultipleSelectAction compileMultipleAction;
	private QSYSCompileMultipleMemberSelectAction compileMultipleMembersAction;

	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	public Object execute(ExecutionEvent event) throws ExecutionException {
		
		// Both actions are created together with the workbench shell that is active at the first
		// call, so checking one for null covers both.
		if (compileMultipleAction == null) {
			compileMultipleAction = new SystemCompileMultipleSelectAction(SystemBasePlugin
					.getActiveWorkbenchShell());
			compileMultipleMembersAction = new QSYSCompileMultipleMemberSelectAction(SystemBasePlugin
					.getActiveWorkbenchShell());
		}

		Object o = null;
		
		IEditorPart part = HandlerUtil.getActiveEditor(event);
		// An editor that is open but not the active part is ignored, and the view selection is
		// used instead.
		if (part != null && part instanceof ISystemCompileEditor
				&& part.getSite().getWorkbenchWindow().getActivePage()
					.getActivePart() == part) {
			o = (Object) ((ISystemCompileEditor) part)
					.getCompileSelectionObject();
		}
		else if (HandlerUtil.getCurrentSelection(event) instanceof IStructuredSelection)
			o = (IStructuredSelection)HandlerUtil.getCurrentSelection(event);

		if (o != null) {
		    
		    CompilablePropertyTester compilablePropertyTester = new CompilablePropertyTester();
		    RemoteFilePropertyTester remoteFilePropertyTester = new RemoteFilePropertyTester();
			
		    // Both sources are iterated as a structured selection, so the editor's
		    // compile-selection object is cast to one here.
		    Iterator it = ((IStructuredSelection) o).iterator();
			boolean enabled = true;
			boolean membersOnly = true;
			
			// The loop stops at the first element that is not compilable or is virtual, and
			// enabled stays false.
			while (enabled && it.hasNext()) {
				Object element = it.next();
				boolean testIsCompilable = compilablePropertyTester.test(element, "isCompilable", null, null);
				boolean testIsNotVirtual = !remoteFilePropertyTester.test(element, "isVirtual", null, null);
				enabled = testIsCompilable && testIsNotVirtual;
				// A single non-member element is enough to send the whole selection to the generic
				// action. For example, two members and one file give membersOnly false.
				if (!(element instanceof IQSYSMember))
					membersOnly = false;
			}

			// If the selection is empty, the loop never runs, both flags stay true, and the member
			// action is the one that runs.
			if (enabled && !membersOnly) {
    			compileMultipleAction.setSelection((ISelection) o);
    			compileMultipleAction.run();
			} else if (enabled && membersOnly) {
				compileMultipleMembersAction.setSelection((ISelection) o);
				compileMultipleMembersAction.run();
			}
		}
		// Always returns null, whatever was run.
		return null;
	}
}

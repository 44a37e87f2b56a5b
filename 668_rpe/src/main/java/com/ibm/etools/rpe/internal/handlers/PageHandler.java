/*
 * Command handler for the page radio menu of RichPageEditor, where the state strings Design,
 * Source and Split correspond to page indices 0, 1 and 2. execute records the chosen state and
 * switches the editor to that page. toggleMenuStatus sets the radio state from an index without
 * switching pages.
 */
package com.ibm.etools.rpe.internal.handlers;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;

public class PageHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editorPart = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		if (editorPart != null && editorPart instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor) editorPart;

			// extra check to avoid unnecessary work
			if (HandlerUtil.matchesRadioState(event))
				return null;

			String currentState = event.getParameter("org.eclipse.ui.commands.radioStateParameter"); //$NON-NLS-1$
			HandlerUtil.updateRadioState(event.getCommand(), currentState);

			int page;
			// Only exact matches of Design and Source select pages 0 and 1; any other state
			// becomes 2.
			if (currentState.compareTo("Design") == 0) //$NON-NLS-1$
				page = 0;
			else if (currentState.compareTo("Source") == 0) //$NON-NLS-1$
				page = 1;
			else
				// Split
				page = 2;

			doWork(editor, page);
		}

		return null;
	}

	public void doWork(RichPageEditor editor, int page) {
		editor.switchToPage(page);
	}

	public void toggleMenuStatus(int page) {
		ICommandService commandService = (ICommandService) PlatformUI
				.getWorkbench().getService(ICommandService.class);
		Command radioCommand = commandService
				.getCommand("com.ibm.etools.rpe.internal.handlers.PageHandler"); //$NON-NLS-1$
		
		// An index outside 0 to 2 leaves value null, which is passed to updateRadioState
		// unchanged.
		String value = null;
		switch (page) {
		case 0: value = "Design"; break; //$NON-NLS-1$
		case 1: value = "Source"; break; //$NON-NLS-1$
		case 2: value = "Split"; break; //$NON-NLS-1$
		}
		
		try {
			// An ExecutionException from the update is ignored.
			HandlerUtil.updateRadioState(radioCommand, value);
		} catch (ExecutionException eex) {
		}
	}

}

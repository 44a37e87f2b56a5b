/*
 * Command handler for the design-mode toggle of RichPageEditor. execute flips the command's toggle
 * state, applies the new value to the design pane through doWork and mirrors it on the split pane.
 * toggleMenuStatus flips only the command state, for callers that have already changed the mode.
 */
package com.ibm.etools.rpe.internal.handlers;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.internal.ui.RichPageEditor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;

public class DesignModeHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editorPart = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		if (editorPart != null && editorPart instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor) editorPart;

			Command command = event.getCommand();
			// toggleCommandState returns the value before the flip, so the new mode is its
			// negation: an old false gives doWork(editor, true).
			boolean oldValue = HandlerUtil.toggleCommandState(command);

			doWork(editor, !oldValue);

			editor.getSplitPane().setDesignMode(!oldValue);
		}

		return null;
	}

	/**
	 * Stores the mode as "true" or "false" when remember_settings is set. It then ends any
	 * in-place text edit before element enhancement changes and the browser reloads.
	 */
	public void doWork(final RichPageEditor editor, boolean selected) {
		final IPreferenceStore preferenceStore = RPEPlugin.getDefault()
				.getPreferenceStore();
		if (preferenceStore
				.getBoolean("remember_settings")) { //$NON-NLS-1$
			editor.setPersistentProperty(RPEPreferenceConstants.DESIGN_MODE_PROP_KEY,
					Boolean.toString(selected));
		}

		editor.getDesignPaneController()
				.getTextEditor().finishEditing(true);
		editor.getDesignPaneController()
				.setElementsEnhanced(selected);
		editor.getDesignPaneController()
				.reloadBrowser();
	}

	public void toggleMenuStatus() {

		ICommandService commandService = (ICommandService) PlatformUI
				.getWorkbench().getService(ICommandService.class);
		Command toggleCommand = commandService
				.getCommand("com.ibm.etools.rpe.internal.handlers.DesignModeHandler"); //$NON-NLS-1$
		try {
			// An ExecutionException is ignored; this method never calls doWork, so only the
			// command state moves.
			HandlerUtil.toggleCommandState(toggleCommand);
		} catch (ExecutionException eex) {
		}

	}
}

/*
 * Command handler for the split orientation radio menu of RichPageEditor, mapping the state
 * strings Horizontal and Vertical to SWT.HORIZONTAL and SWT.VERTICAL. execute updates the radio
 * state, reconfigures the editor through doWork and then tells the split pane about the change.
 * toggleMenuStatus only moves the radio state, to match an orientation set elsewhere.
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
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;

public class HorizontalVerticalHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editorPart = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage().getActiveEditor();

		if (editorPart != null && editorPart instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor) editorPart;

			// extra check to avoid unnecessary work
			if (HandlerUtil.matchesRadioState(event))
				return null;

			String currentState = event.getParameter("org.eclipse.ui.commands.radioStateParameter"); //$NON-NLS-1$
			// The radio state is recorded before the orientation is derived, whatever the
			// parameter value is.
			HandlerUtil.updateRadioState(event.getCommand(), currentState);

			int orientation;
			// Any state other than Horizontal, including a misspelled one, falls through to
			// SWT.VERTICAL.
			if (currentState.compareTo("Horizontal") == 0) //$NON-NLS-1$
				orientation = SWT.HORIZONTAL;
			else
				orientation = SWT.VERTICAL;

			doWork(editor, orientation);

			editor.getSplitPane()
					.changeSplitOrientation(orientation);
		}

		return null;
	}

	/**
	 * Ends text editing and hides the toolbar before the sash is reoriented. With
	 * remember_settings on, it then stores the SWT constant as a decimal string.
	 */
	public void doWork(RichPageEditor editor, int orientation) {
		editor.getDesignPaneController().getTextEditor()
				.finishEditing(true);
		editor.getDesignPaneController().getToolbarManager()
				.hide();
		// The sash form gets the opposite of the selected orientation.
		if (orientation == SWT.HORIZONTAL)
			editor.getSplitPane().getSashForm()
					.setOrientation(SWT.VERTICAL);
		else
			editor.getSplitPane().getSashForm()
					.setOrientation(SWT.HORIZONTAL);

		// remember persistent settings
		final IPreferenceStore preferenceStore = RPEPlugin.getDefault()
				.getPreferenceStore();
		if (preferenceStore
				.getBoolean("remember_settings")) { //$NON-NLS-1$
			editor.setPersistentProperty(RPEPreferenceConstants.ORIENTATION_PROP_KEY,
					Integer.toString(orientation));
		}
	}

	public void toggleMenuStatus(int orientation) {
		ICommandService commandService = (ICommandService) PlatformUI
				.getWorkbench().getService(ICommandService.class);
		Command radioCommand = commandService
				.getCommand("com.ibm.etools.rpe.internal.handlers.HorizontalVerticalHandler"); //$NON-NLS-1$
		try {
			String orientationStr;
			// Every value other than SWT.HORIZONTAL maps to Vertical, so the radio always gets one
			// of the two known states; an ExecutionException is ignored.
			if (orientation == SWT.HORIZONTAL)
				orientationStr = "Horizontal"; //$NON-NLS-1$
			else
				orientationStr = "Vertical"; //$NON-NLS-1$
			HandlerUtil.updateRadioState(radioCommand, orientationStr);
		} catch (ExecutionException eex) {
		}
	}

}

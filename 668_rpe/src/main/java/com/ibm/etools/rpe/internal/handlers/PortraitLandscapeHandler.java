package com.ibm.etools.rpe.internal.handlers;

import com.ibm.etools.rpe.internal.ui.RichPageEditor;
import com.ibm.etools.rpe.internal.ui.SplitPane;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Handler of the radio command com.ibm.etools.rpe.PortraitLandscapeCommand (states "Portrait" and
 * "Landscape"): shows the device of the active rich page editor in the chosen screen orientation.
 */
public class PortraitLandscapeHandler extends AbstractHandler {

	private static final String COMMAND_ID = "com.ibm.etools.rpe.PortraitLandscapeCommand"; //$NON-NLS-1$

	private static final String PORTRAIT = "Portrait"; //$NON-NLS-1$

	private static final String LANDSCAPE = "Landscape"; //$NON-NLS-1$

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editorPart instanceof RichPageEditor) {
			if (HandlerUtil.matchesRadioState(event))
				return null;
			String state = event.getParameter("org.eclipse.ui.commands.radioStateParameter"); //$NON-NLS-1$
			HandlerUtil.updateRadioState(event.getCommand(), state);
			int orientation = LANDSCAPE.equals(state) ? SplitPane.ORIENTATION_LANDSCAPE : SplitPane.ORIENTATION_PORTRAIT;
			RichPageEditor editor = (RichPageEditor) editorPart;
			doWork(editor, orientation);
			editor.getSplitPane().changeScreenOrientation(orientation);
		}
		return null;
	}

	/**
	 * Finishes a pending text edit and lays the design pane out again for the new screen orientation
	 * (SplitPane.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE).
	 */
	public void doWork(RichPageEditor editor, int orientation) {
		editor.getDesignPaneController().getTextEditor().finishEditing(true);
		editor.getDesignPaneController().getToolbarManager().hide();
		editor.getSplitPane().setScreenOrientation(orientation);
		editor.getDesignPaneController().setupWidgetSizes();
	}

	/** Keeps the menu radio in step with an orientation set elsewhere (the toolbar button). */
	public void toggleMenuStatus(int orientation) {
		ICommandService commandService = (ICommandService) PlatformUI.getWorkbench().getService(ICommandService.class);
		Command radioCommand = commandService.getCommand(COMMAND_ID);
		try {
			HandlerUtil.updateRadioState(radioCommand, orientation == SplitPane.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT);
		} catch (ExecutionException eex) {
		}
	}
}

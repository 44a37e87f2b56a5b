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

/**
 * Handler of the toggle command com.ibm.etools.rpe.ScaleToFitCommand: scales the device shown in the design
 * pane of the active rich page editor to the available space, or shows it at its own size.
 */
public class ScaleToFitHandler extends AbstractHandler {

	private static final String COMMAND_ID = "com.ibm.etools.rpe.ScaleToFitCommand"; //$NON-NLS-1$

	public Object execute(ExecutionEvent event) throws ExecutionException {
		IEditorPart editorPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
		if (editorPart instanceof RichPageEditor) {
			RichPageEditor editor = (RichPageEditor) editorPart;
			// the returned value is the state before toggling
			boolean oldValue = HandlerUtil.toggleCommandState(event.getCommand());
			editor.getSplitPane().setScaleToFit(!oldValue);
			doWork(editor, !oldValue);
		}
		return null;
	}

	/** Finishes a pending text edit and lays the design pane out again, scaled to fit or not. */
	public void doWork(RichPageEditor editor, boolean scaleToFit) {
		editor.getDesignPaneController().getTextEditor().finishEditing(true);
		editor.getDesignPaneController().getToolbarManager().hide();
		editor.getSplitPane().setScaleToFit(scaleToFit);
		editor.getDesignPaneController().setupWidgetSizes();
	}

	/** Flips the menu toggle without running the handler, when the setting changed elsewhere. */
	public void toggleMenuStatus() {
		ICommandService commandService = (ICommandService) PlatformUI.getWorkbench().getService(ICommandService.class);
		Command toggleCommand = commandService.getCommand(COMMAND_ID);
		try {
			HandlerUtil.toggleCommandState(toggleCommand);
		} catch (ExecutionException eex) {
		}
	}
}

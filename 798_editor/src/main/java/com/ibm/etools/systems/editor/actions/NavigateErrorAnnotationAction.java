package com.ibm.etools.systems.editor.actions;

import com.ibm.lpex.core.LpexView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * The workbench's Next / Previous Annotation commands in a system text editor: they go to the
 * next or previous error, through the editor's error action (ErrorAction) of that direction.
 */
public class NavigateErrorAnnotationAction extends Action {

	/** The editor whose error actions are run; the contributor checks whose handler this is. */
	public ITextEditor _editor;
	private final int _direction;
	private LpexView _view;

	/**
	 * @param direction ErrorAction.NEXT_ERROR (1) or ErrorAction.PREVIOUS_ERROR (0)
	 */
	public NavigateErrorAnnotationAction(ITextEditor editor, int direction) {
		_editor = editor;
		_direction = direction;
		setId(direction == ErrorAction.NEXT_ERROR ? ErrorAction.NEXT_ID : ErrorAction.PREV_ID);
	}

	/** The view the navigation starts from (the editor's current view). */
	public void registerView(LpexView view) {
		_view = view;
		ErrorAction action = errorAction();
		setEnabled(action != null && view != null && action.available(view));
	}

	public void run() {
		ErrorAction action = errorAction();
		if (action == null)
			return;
		if (_view != null)
			action.doAction(_view);
		else
			action.run();
	}

	private ErrorAction errorAction() {
		if (_editor == null)
			return null;
		IAction action = _editor.getAction(_direction == ErrorAction.NEXT_ERROR ? ErrorAction.NEXT_ID : ErrorAction.PREV_ID);
		return action instanceof ErrorAction ? (ErrorAction) action : null;
	}

	public void dispose() {
		_editor = null;
		_view = null;
	}
}

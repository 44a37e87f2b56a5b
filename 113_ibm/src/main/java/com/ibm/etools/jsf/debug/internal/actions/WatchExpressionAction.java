/*
 * Builds a Java expression that reads a named object from the JSF request, session or application
 * map, or from the view root attributes, and registers it as a watch expression with the Eclipse
 * debug expression manager. Callers set the target with setObject and the scope with setType
 * before the action runs. When a tree object is set, its name is used and its parent node decides
 * the scope; otherwise the user types a name into an input dialog. Cancelling that dialog adds
 * nothing.
 */
package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.views.tree.ScopeTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.ViewAttributesTreeObject;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IWatchExpression;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Action for adding a new watch expression
 *
 */
public class WatchExpressionAction extends Action {
	/**
	 * Scope the watched name is read from; each constant picks one of the four FacesContext
	 * lookups built in run.
	 */
	public enum Type {
		REQUEST, SESSION, APPLICATION, VIEWATTRIBUTE
	};

	/**
	 * Node chosen in the tree; when null, run asks the user for a name instead.
	 */
	private TreeObject treeObject;
	/**
	 * Kept between runs, so a value set by setType or by an earlier run stays in effect until it
	 * is replaced.
	 */
	private Type type;

	public WatchExpressionAction() {
		setText(Messages.WatchExpressionAction_0);
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.jsf.debug", "icons/watch.gif")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Process run by Eclipse UI
	 */
	public void run() {
		// prompt for expression
		String objName = null;
		// With no tree object there is no parent node to infer a scope from, so the scope already
		// held in type is used.
		if (treeObject == null) {
			InputDialog inputDlg = new InputDialog(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(),
					Messages.WatchExpressionAction_1,
					Messages.WatchExpressionAction_2, null, null);
			if (inputDlg.open() == Window.OK) {
				objName = inputDlg.getValue();
			}
		} else {
			objName = treeObject.getJavaObjectName();

			// determine type
			TreeObject parent = treeObject.getParent();
			// A scope parent maps one to one onto the matching Type; any other scope value leaves
			// type unchanged.
			if (parent instanceof ScopeTreeObject) {
				ScopeTreeObject scopeObject = (ScopeTreeObject) parent;
				switch (scopeObject.getScope()) {
				case REQUEST:
					type = Type.REQUEST;
					break;
				case SESSION:
					type = Type.SESSION;
					break;
				case APPLICATION:
					type = Type.APPLICATION;
					break;
				}
			} else if (parent instanceof ViewAttributesTreeObject) {
				type = Type.VIEWATTRIBUTE;
			}
		}

		// Null here means the dialog was cancelled, so nothing is added.
		if (objName == null) {
			return;
		}

		// discern correct expression to write
		String expression = null;
		// Precondition: type must already be set, either by setType or by the parent check above.
		switch (type) {
		case REQUEST:
			// For a name of user, this gives ...getExternalContext().getRequestMap().get("user").
			expression = new StringBuilder("javax.faces.context.FacesContext.getCurrentInstance().getExternalContext().getRequestMap().get(\"").append(objName).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			break;
		case SESSION:
			expression = new StringBuilder("javax.faces.context.FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(\"").append(objName).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			break;
		case APPLICATION:
			expression = new StringBuilder("javax.faces.context.FacesContext.getCurrentInstance().getExternalContext().getApplicationMap().get(\"").append(objName).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			break;
		case VIEWATTRIBUTE:
			expression = new StringBuilder("javax.faces.context.FacesContext.getCurrentInstance().getViewRoot().getAttributes().get(\"").append(objName).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			break;
		}

		// add the expression
		if (expression != null) {
			// The new expression is added to the workspace-wide expression manager, where the
			// debugger evaluates it in the current stack frame context.
			IWatchExpression watchExpression = DebugPlugin.getDefault()
					.getExpressionManager().newWatchExpression(expression);
			DebugPlugin.getDefault().getExpressionManager().addExpression(
					watchExpression);
		}
	}

	/**
	 * @param obj TreeObject to set
	 */
	public void setObject(TreeObject obj) {
		this.treeObject = obj;
	}

	/**
	 * @param type Type of scope variable
	 */
	public void setType(Type type) {
		// Sets both the scope and the menu label. The first three scopes share one template with
		// the scope name bound into it; view attributes use a separate string.
		this.type = type;
		switch (type) {
		case REQUEST:
			setText(Messages.bind(Messages.WatchExpressionAction_3, Messages.WatchExpressionAction_4));
			break;
		case SESSION:
			setText(Messages.bind(Messages.WatchExpressionAction_3, Messages.WatchExpressionAction_6));
			break;
		case APPLICATION:
			setText(Messages.bind(Messages.WatchExpressionAction_3, Messages.WatchExpressionAction_8));
			break;
		case VIEWATTRIBUTE:
			setText(Messages.WatchExpressionAction_9);
			break;
		}
	}
}

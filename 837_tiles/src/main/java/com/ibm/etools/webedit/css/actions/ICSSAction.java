package com.ibm.etools.webedit.css.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * An action of the CSS editors: a JFace action that updates its enablement from the current target.
 */
public interface ICSSAction extends IAction, IUpdate {
}

package com.ibm.etools.webedit.editor.internal.spellcheck;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * The editors' "Spell Check" action, which a spell check provider makes.
 */
public interface SpellCheckAction extends IAction, IUpdate {
}

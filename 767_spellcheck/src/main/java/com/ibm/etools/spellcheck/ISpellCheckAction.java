package com.ibm.etools.spellcheck;

import org.eclipse.ui.texteditor.IUpdate;

/**
 * An ISpellCheckAction wraps a system Spell Check capability.
 */

public interface ISpellCheckAction extends IUpdate {
}

/*
 * Spell-check provider that returns a new SpellCheckActionImpl on each createSpellCheckAction call
 * and keeps no state.
 */
package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckAction;
import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckProvider;

public class JFrostSpellCheckProvider implements SpellCheckProvider {


    public JFrostSpellCheckProvider() {
        super();
    }

    /**
     * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckProvider#createSpellCheckAction()
     */
    public SpellCheckAction createSpellCheckAction() {
        return new SpellCheckActionImpl();
    }


}

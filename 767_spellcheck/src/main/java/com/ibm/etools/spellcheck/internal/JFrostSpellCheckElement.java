package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement;

/**
 * A JFrost-implementation of a spelling result.
 * 
 * @see SpellCheckElement
 * 
 */
public class JFrostSpellCheckElement implements SpellCheckElement {

    private String string;
    private boolean isSpellError;
    private int start;
    private int end;

    /**
     * Instances are created only through getInstance.
     */
    private JFrostSpellCheckElement() {
    }

    /**
     * Returns a new instance of a spelling element.
     * 
     * @param string -
     *            word that was checked.
     * @param start -
     *            starting position of string in text.
     * @param end -
     *            ending position of string in text.
     * @param isSpellError -
     *            true if string has a spelling error; false otherwise.
     * @return SpellCheckElement instance
     * 
     */
    protected static JFrostSpellCheckElement getInstance(String string, int start, int end, boolean isSpellError) {
        JFrostSpellCheckElement e = new JFrostSpellCheckElement();
        e.string = string;
        e.isSpellError = isSpellError;
        e.start = start;
        e.end = end;
        return e;
    }

    /**
     * Returns true if this element has a spelling error; false otherwise.
     * 
     * @return true for spelling error; false otherwise.
     */
    public boolean isSpellError() {
        return this.isSpellError;
    }

    /**
     * Returns the string that was checked.
     * 
     * @return the string.
     * 
     * @see com.ibm.etools.webedit.editor.internal.spellcheck.SpellCheckElement#getString()
     */
    public String getString() {
        return this.string;
    }

    /**
     * set the spell error status
     * 
     * @param isSpellError
     */
    protected void setSpellError(boolean isSpellError) {
        this.isSpellError = isSpellError;
    }

    /**
     * get end position of the string that was checked.
     * 
     */
    int getEnd() {
        return this.end;
    }

    /**
     * get start position of the string that was checked.
     * 
     */
    int getStart() {
        return this.start;
    }
}

/*
 * Messages page for the selectOneListbox tag, reusing the input-text page with only the tag name
 * changed.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SeelctOneListboxMessagesPage extends
        InputTextMessagesPage {

    public SeelctOneListboxMessagesPage() {
        tagName = HTML_PREFIX + "selectOneListbox";
    }
    

    protected String getTagName() {
        return "selectOneListbox";
    }
}

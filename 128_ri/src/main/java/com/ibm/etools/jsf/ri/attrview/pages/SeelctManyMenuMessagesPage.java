/*
 * Messages page for the selectManyMenu tag, reusing the input-text page with only the tag name
 * changed.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SeelctManyMenuMessagesPage extends
        InputTextMessagesPage {

    public SeelctManyMenuMessagesPage() {
        tagName = HTML_PREFIX + "selectManyMenu";
    }
    

    protected String getTagName() {
        return "selectManyMenu";
    }
}

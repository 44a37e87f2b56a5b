/*
 * Accumulates page output as an ordered list that mixes finished tag strings with HTMLInclude and
 * HTMLBodyContent objects. The iterator returns entries in the order they were added, so callers
 * must tell the entry types apart.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HTMLOutput {

    private List table = new ArrayList();

    public Iterator iterator () {
        return table.iterator();
    }

    public void putStartTag (String tag , String attribute) {
        table.add(new StringBuffer().append("<").append(tag).append(prefixSpaceIfNotEmpty(attribute)).append(">").toString());
    }

    public void putStartTag (String tag) {
        table.add(new StringBuffer().append("<").append(tag).append(">").toString());
    }

    public void putEndTag (String tag) {
        table.add(new StringBuffer().append("</").append(tag).append(">").toString());
    }

    /**
     * The attribute class="x" becomes " class="x"", while an empty attribute adds nothing. As a
     * result, putStartTag("td", "") and putStartTag("td") both give <td>.
     */
    private String prefixSpaceIfNotEmpty (String attribute) {
        return attribute.equals("") ? "" : new StringBuffer().append(" ").append(attribute).toString();
    }

    public void put (HTMLInclude include) {
        table.add(include);
    }


    public void put (HTMLBodyContent content) {
        table.add(content);
    }
}

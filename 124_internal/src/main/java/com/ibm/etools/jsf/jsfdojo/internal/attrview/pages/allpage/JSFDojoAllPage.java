/*
 * Supplies help text for an attribute in the attributes view, looking up a tag-specific message
 * first, then a generic one, and finally deferring to the inherited page.
 */
package com.ibm.etools.jsf.jsfdojo.internal.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.jsfdojo.internal.nls.HelpTextResourceHandler;

import org.w3c.dom.Node;

public class JSFDojoAllPage extends JsfAllPage {
    /*
     * (non-Javadoc)
     * @see com.ibm.etools.jsf.attrview.pages.JsfAllPage#getAttributeHelp(java.lang.String)
     */
    public String getAttributeHelp(String attrname) {
        // Uses the first selected node to find the tag name.
        Node node = getNodeList().item(0);
        tagName = JsfAttributesViewUtil.getTagName(node);
        if (tagName != null) {
            String key = "ATTRHELP_" + tagName + "_" + attrname; //$NON-NLS-1$ //$NON-NLS-2$
            String help = HelpTextResourceHandler.getString(key);
            // A lookup result of the key wrapped in exclamation marks means no entry, so the
            // generic key is tried next.
            if (help != null && !help.equals("!" + key + "!"))   //$NON-NLS-1$ //$NON-NLS-2$
                return help;
        }
        String key = "ATTRHELP_" + attrname; //$NON-NLS-1$
        String help = HelpTextResourceHandler.getString(key);
        return (help.equals("!" + key + "!")) ? super.getAttributeHelp(attrname) : help;   //$NON-NLS-1$   //$NON-NLS-2$
    }
}

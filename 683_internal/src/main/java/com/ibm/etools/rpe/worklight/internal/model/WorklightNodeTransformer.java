/*
 * Handles editor changes to the BODY element's style attribute. canHandleNodeUpdate claims only
 * those updates, and handleAttributeChange strips display:none from the new value before pushing
 * it to the rendered page through the SetNodeAttribute script. Any other element or attribute gets
 * false, so it is left for other handling.
 */
package com.ibm.etools.rpe.worklight.internal.model;

import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.model.AbstractNodeTransformer;
import com.ibm.etools.rpe.model.TransformerContext;
import com.ibm.etools.rpe.util.JsLoader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class WorklightNodeTransformer extends AbstractNodeTransformer {

    /**
     * Allows whitespace around the colon, so "display:none" and "display : none" both match, and
     * it matches case-sensitively. Example: "color:red; display: none;" becomes "color:red; ;".
     */
    private static final String DISPLAY_NONE_PATTERN = "display\\s*:\\s*none";

    private Pattern displayNonePattern = Pattern.compile(DISPLAY_NONE_PATTERN);
    
    @Override
    public boolean canHandleNodeUpdate(Node node, TransformerContext context) {
        if ("BODY".equalsIgnoreCase(node.getNodeName()) && 
            "style".equals(context.getAttributeName()))    // ignore other body stuff, such as width, height
        {
            return true;
        }
        
        return false;
    }

    @Override
    public boolean handleAttributeChange(Node node, Attr attr, TransformerContext ctx) {
        if ("BODY".equalsIgnoreCase(node.getNodeName()) && "style".equals(attr.getName())) {

            String newVal = attr.getValue();
            
            // Remove any "display: none" from the body style so the page is not kept hidden.
            Matcher matcher = displayNonePattern.matcher(newVal);
            newVal = matcher.replaceAll("");

            String id = getNodeId(node);
            String sDebug = JsLoader.getScript(RPEPlugin.getDefault().getBundle(), "js/domsync/SetNodeAttribute.js",
                    new Object[] { id, attr.getName(), escape(newVal) });
            // The script's execution result is returned as the handled flag.
            return executeScript(sDebug);
        }
        return false;
    }
}

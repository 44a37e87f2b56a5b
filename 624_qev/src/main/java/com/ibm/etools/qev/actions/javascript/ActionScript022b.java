package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.impl.ITagEvent;
import com.ibm.etools.qev.nls.ResourceHandler;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Node;

/**
 * This class is used to break apart script for action022 (rollover effect).
 */
public class ActionScript022b  extends ComplexJavascriptInsertAction {
    /**
     * The template for the onmouseout half, which puts back the original image.
     */
    private static final String ONMOUSEOUT_TEMPLATE = ResourceHandler.getString("script022.content.onmouseout"); //$NON-NLS-1$

    /**
     * Only the image name and the old source are declared here. The rollover source belongs to the
     * onmouseover half.
     */
    public ActionScript022b() {
        super(ActionScript022.ACTIONID);
        setContentString(ONMOUSEOUT_TEMPLATE);
        ActionVariable var = new ActionVariable(ActionScript022.IMGNAME, null, null, ActionScript022.IMGNAME_DESC, ""); //$NON-NLS-1$
        addVariable(var);
        var = new ActionVariable(ActionScript022.OLDIMGSRC, null, null, ActionScript022.OLDIMGSRC_DESC, ""); //$NON-NLS-1$
        addVariable(var);
    }
 
     /**
     * Override from superclass to set the image's current source as the
     * default old image source.
     */
    public void setEvent(IEvent event) {
        // The event is set first so that getEvent() returns it. The cast below assumes it is a tag
        // event.
        super.setEvent(event);

        IDOMNode currNode = ((ITagEvent)getEvent()).getNode();
        if (currNode.getNodeName().equalsIgnoreCase("IMG") && currNode.getAttributes() != null) { //$NON-NLS-1$
            // default value for old image source is same as as the src attribute
            // for the color changing image
            Node attrNode = currNode.getAttributes().getNamedItem("src"); //$NON-NLS-1$
            // A default is given only if the tag already has a src attribute. Otherwise the
            // default stays empty.
            if (attrNode != null) {
                ActionVariable oldImgSrcVar = getActionVariable(ActionScript022.OLDIMGSRC);
                oldImgSrcVar.setDefaultValue(attrNode.getNodeValue());
            }
        }
    }

}

/*
 * Holds the onmouseover half of the rollover action: its template fills in the image name and
 * rollover source, and ActionScript022 pairs it with the onmouseout half and gives both the same
 * image name default.
 */
package com.ibm.etools.qev.actions.javascript;

import com.ibm.etools.qev.actions.ActionVariable;
import com.ibm.etools.qev.nls.ResourceHandler;

/**
 * This class is used to break apart script for action022 (rollover effect).
 */
public class ActionScript022a  extends ComplexJavascriptInsertAction {
    private static final String ONMOUSEOVER_TEMPLATE = ResourceHandler.getString("script022.content.onmouseover"); //$NON-NLS-1$

    public ActionScript022a() {
        // Shares the parent's id, which ActionScript022.extract hands to the detector when
        // searching the other event's script for this half.
        super(ActionScript022.ACTIONID);
        setContentString(ONMOUSEOVER_TEMPLATE);
        ActionVariable var = new ActionVariable(ActionScript022.IMGNAME, null, null, ActionScript022.IMGNAME_DESC, ""); //$NON-NLS-1$
        addVariable(var);
        // The old source variable belongs only to the onmouseout half, so the combined variable
        // list from ActionScript022.getVariables has the image name twice.
        var = new ActionVariable(ActionScript022.ROLLOVERIMGSRC, null, null, ActionScript022.ROLLOVERIMGSRC_DESC, ""); //$NON-NLS-1$
        addVariable(var);
    }
}

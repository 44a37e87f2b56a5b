/*
 * Adds to Context a way to reach the DOM node of its design-time tag context, or null when that
 * context is absent.
 */
package com.ibm.etools.webedit.internal.vct;

import com.ibm.etools.webedit.taglib.design.IDesignTimeTagContext;
import com.ibm.etools.webedit.vct.Context;

import org.w3c.dom.Node;

public class ContextEx extends Context {

    public Node getRealNode() {
        IDesignTimeTagContext dttc = getDesignTimeTagContext();
        return dttc != null ? dttc.getNode() : null;
    }
}

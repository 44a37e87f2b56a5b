/*
 * Extends the XSD schema implementation with switches that detach the schema from its DOM
 * element's mutation events and suspend its reconciliation. The enable and disable methods add or
 * remove the inherited listener for node insertion, node removal and attribute changes. fReconcile
 * gates patch and analyze.
 */
package com.ibm.etools.msg.utilities.mxsd;

import org.eclipse.xsd.impl.XSDSchemaImpl;

import org.w3c.dom.Element;
import org.w3c.dom.events.EventTarget;

public class MXSDSchemaImpl extends XSDSchemaImpl
{
  	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  	
  	
  	public void enableDOMEventListener()
    {
        Element element = getElement();

        // An element that does not support DOM events is left as it is, and the call does nothing.
        if (element instanceof EventTarget)
        {
          EventTarget eventTarget = (EventTarget) element;
          eventTarget.addEventListener("DOMNodeInserted", getEventListener(), true);
          eventTarget.addEventListener("DOMNodeRemoved", getEventListener(), true);
          eventTarget.addEventListener("DOMAttrModified", getEventListener(), true);
        }
    }

    public void disableDOMEventListener()
    {
        Element element = getElement();

        if (element instanceof EventTarget)
        {
          EventTarget eventTarget = (EventTarget) element;
          // Removal must use the same listener and capture flag as the add calls for the
          // registrations to match.
          eventTarget.removeEventListener("DOMNodeInserted", getEventListener(), true);
          eventTarget.removeEventListener("DOMNodeRemoved", getEventListener(), true);
          eventTarget.removeEventListener("DOMAttrModified", getEventListener(), true);
        }
    }
    
    /**
     * True by default, so the class behaves like its superclass until disableReconcile is called.
     */
    boolean fReconcile = true;
    protected void patch()
    {
        if (fReconcile)
            super.patch();
    }

    protected boolean analyze()
    {
        // While reconciling is off, analyze reports false without calling the superclass.
        if (fReconcile)
            return super.analyze();
        else
            return false;
    }
    
    public void disableReconcile()
    {
        fReconcile = false;
    }
    
    public void enableReconcile()
    {
        fReconcile = true;
    }

}

/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/** Loads a GMF resource through a GMFHandler. */
public class GMFLoad extends XMILoadImpl
{
    public GMFLoad(XMLHelper helper)
    {
        super(helper);
    }

    protected DefaultHandler makeDefaultHandler()
    {
        return new GMFHandler(resource, helper, options);
    }
}

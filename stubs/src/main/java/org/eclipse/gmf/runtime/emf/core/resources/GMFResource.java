/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/** An XMI resource of GMF models: its objects carry UUIDs, and it tracks modification. */
public class GMFResource extends XMIResourceImpl
{
    public GMFResource(URI uri)
    {
        super(uri);
        setTrackingModification(true);
    }

    protected boolean useUUIDs()
    {
        return true;
    }

    protected XMLLoad createXMLLoad()
    {
        return new GMFLoad(createXMLHelper());
    }
}

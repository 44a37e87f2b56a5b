/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.service;

import java.util.EventObject;

/** Event: a provider's offering changed; the source is the provider. */
public class ProviderChangeEvent extends EventObject
{
    public ProviderChangeEvent(IProvider source)
    {
        super(source);
    }
}

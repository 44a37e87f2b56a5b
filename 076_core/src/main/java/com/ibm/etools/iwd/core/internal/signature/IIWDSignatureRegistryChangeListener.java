package com.ibm.etools.iwd.core.internal.signature;

import java.util.EventListener;

/**
 * A listener which is notified when the signature registry has had some configuration change.
 */
public interface IIWDSignatureRegistryChangeListener extends EventListener
{
    /**
     * Notification that some change occurred.
     *
     * @param event the event which describes the change that occurred.
     */
    public void registryChange( final IWDSignatureRegistryChangeEvent event );
}

/*
 * Receives a VirtualCodeRegion once its code has been loaded.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining;

public interface ICodeLoaderCallback {
    public void codeLoaded(final VirtualCodeRegion virtualCode);
}

/*
 * Keeps the most recent text written to a debug process stream and passes each write to registered
 * listeners. writeText replaces the stored text and then notifies every listener in registration
 * order. getContents hands that text out once and clears it, so a later read returns an empty
 * string until the next write.
 */
package com.ibm.etools.vfd.model;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IStreamMonitor;

/**
 * Simulated process stream monitor for messages of a debug target.
 */
public class VFDProcessStreamsMonitor implements IStreamMonitor {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private Vector fListeners = new Vector();

    /**
     * Holds only the latest write, not an accumulation; null means nothing is pending since the
     * last read.
     */
    private String fText = null;

    /**
     * @see IStreamMonitor#addListener(IStreamListener)
     */
    public void addListener(IStreamListener listener) {
        // Skipping duplicates keeps one listener from being notified twice per write.
        if (fListeners.contains(listener)) {
            return;
        }
        fListeners.add(listener);
    }

    /**
     * @see IStreamMonitor#getContents()
     */
    public String getContents() {
        String contents = fText;
        // Clearing here makes each read consume the text.
        fText = null;
        if (contents == null) {
            return ""; //$NON-NLS-1$
        }
        return contents;
    }

    /**
     * @see IStreamMonitor#removeListener(IStreamListener)
     */
    public void removeListener(IStreamListener listener) {
        fListeners.remove(listener);
    }

    /**
     * Write text to the stream notifying any listeners.
     */
    protected void writeText(String text) {
        // Overwrites rather than appends, so unread earlier text is lost.
        fText = text;
        Iterator iter = fListeners.iterator();
        while (iter.hasNext()) {
            IStreamListener listener = (IStreamListener) iter.next();
            listener.streamAppended(fText, this);
        }
    }

}

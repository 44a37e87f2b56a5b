/*
 * Turns stored hotspot collection option ids and their string values into the labels and texts
 * shown for them. Both methods test the same five ids and return null for any other id. In
 * getDisplayValue the two timing ids are parsed as longs, so a zero gets a fixed message and any
 * other number is bound into a seconds message, while the two boolean ids show yes or no.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots.wizards;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import org.eclipse.osgi.util.NLS;

/**
 * Hotspots implementation of property adapter for collection options.
 */
public class HotspotsCollectionOptionPropertyAdapter implements ICollectionOptionPropertyAdapter {

    public String getDisplayName(String optionId) {
        if ("collectionDelay".equals(optionId)) { //$NON-NLS-1$
            return Messages.NL_HotspotsCollectionOptionPropertyAdapter_collectionInterval;
        } else if ("collectionInterval".equals(optionId)) { //$NON-NLS-1$
            return Messages.NL_HotspotsCollectionOptionPropertyAdapter_collectionDelay;
        } else if ("launchApp".equals(optionId)) { //$NON-NLS-1$
            return Messages.NL_HotspotsCollectionOptionPropertyAdapter_launchApp;
        } else if ("launchConfigName".equals(optionId)) { //$NON-NLS-1$
            return Messages.NL_HotspotsCollectionOptionPropertyAdapter_launchConfig;
        } else if ("javaProfileLaunch".equals(optionId)) { //$NON-NLS-1$
            return Messages.NL_HotspotsCollectionOptionPropertyAdapter_javaProfiling;
        }
        return null;
    }

    public String getDisplayValue(String optionId, String value) {
        if ("collectionDelay".equals(optionId)) { //$NON-NLS-1$
            // A value that is not a decimal long, null included, makes Long.valueOf throw
            // NumberFormatException out of this method; "0" gives the fixed message and "20" the
            // message with "20" bound in.
            long seconds = Long.valueOf(value);
            if (seconds == 0) {
                return Messages.NL_HotspotsCollectionOptionPropertyAdapter_intervalImmediatly;
            }
            return NLS.bind(Messages.NL_HotspotsCollectionOptionPropertyAdapter_intervalSeconds, value);
        } else if ("collectionInterval".equals(optionId)) { //$NON-NLS-1$
            long seconds = Long.valueOf(value);
            if (seconds == 0) {
                return Messages.NL_HotspotsCollectionOptionPropertyAdapter_delayEnds;
            }
            return NLS.bind(Messages.NL_HotspotsCollectionOptionPropertyAdapter_delaySeconds, value);
        } else if ("launchApp".equals(optionId)) { //$NON-NLS-1$
            // Boolean.valueOf is true only for "true" in any letter case, so null or any other
            // text shows no.
            return Boolean.valueOf(value) ? Messages.NL_YES : Messages.NL_NO; 
        } else if ("launchConfigName".equals(optionId)) { //$NON-NLS-1$
            // A missing launch configuration name is shown as an empty string rather than null.
            return (value != null) ? value : ""; //$NON-NLS-1$
        } else if ("javaProfileLaunch".equals(optionId)) { //$NON-NLS-1$
            return Boolean.valueOf(value) ? Messages.NL_YES : Messages.NL_NO;
        }
        return null;
    }

}

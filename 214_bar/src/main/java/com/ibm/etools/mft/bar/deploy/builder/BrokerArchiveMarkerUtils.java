/*
 * Static helpers for two marker types on BAR resources: problem markers that carry a severity and
 * a message, and a state marker whose "state" attribute holds "stale" when the BAR is out of date.
 * setBrokerArchiveStateMarker creates or updates the state marker, isStaleBrokerArchive reads it,
 * and hasErrors scans the problem markers for error severity. Each method catches the workspace's
 * CoreException, and none of them rethrows it.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.BARConstants;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class BrokerArchiveMarkerUtils implements BARConstants {

    public static final String STALE_ATTRIBUTE = "stale"; //$NON-NLS-1$

    /**
     * Add a ERROR problem marker to this resource
     * 
     * @param res
     * @param message
     */
    public static void addBrokerArchiveErrorProblemMarker(IResource res,
            String message) {
        addBrokerArchiveProblemMarker(res, IMarker.SEVERITY_ERROR, message,
                0);
    }

    private static void addBrokerArchiveProblemMarker(IResource res,
            int severity, String message, int lineNumber) {
        try {
            // A CoreException, for example on a resource that does not exist, means no marker is
            // added and nothing is reported.
            IMarker m = res.createMarker("com.ibm.etools.mft.bar.brokerArchiveProblemMarker"); //$NON-NLS-1$
            m.setAttribute(IMarker.LINE_NUMBER, lineNumber);
            m.setAttribute(IMarker.MESSAGE, message);
            m.setAttribute(IMarker.SEVERITY, severity);
        } catch (CoreException ce) {
        }
    }

    private static IMarker addBrokerArchiveStateMarker(IResource resource,
            boolean state) {

        try {
            IMarker m = resource.createMarker("com.ibm.etools.mft.bar.brokerArchiveStateMarker"); //$NON-NLS-1$
            // A new marker that is not stale has no state attribute at all, and
            // isStaleBrokerArchive reads that as not stale.
            if (state) {
                m.setAttribute("state", //$NON-NLS-1$
                        STALE_ATTRIBUTE);
            }
            return m;
        } catch (Exception e) {
            // ignore
        }

        return null;
    }

    public static void deleteBrokerArchiveStateMarker(IResource res) {
        try {
            res.deleteMarkers("com.ibm.etools.mft.bar.brokerArchiveStateMarker", true, //$NON-NLS-1$
                    IResource.DEPTH_ZERO);
        } catch (Exception e) {
            // Ignore, no marker found
        }
    }

    public static void setBrokerArchiveStateMarker(IResource res, boolean stale) {
        try {
            // Only the exact marker type on the resource itself is searched. Only the first marker
            // found is updated, and a new one is created only when none exists.
            IMarker[] markers = res.findMarkers("com.ibm.etools.mft.bar.brokerArchiveStateMarker", //$NON-NLS-1$
                    false, IResource.DEPTH_ZERO);
            if (markers.length == 0) {
                addBrokerArchiveStateMarker(res, stale);
            } else {
                if (stale) {
                    markers[0].setAttribute("state", //$NON-NLS-1$
                            STALE_ATTRIBUTE);
                } else {
                    // Setting null removes the attribute, which leaves the marker in the same form
                    // as a newly created marker that is not stale.
                    markers[0]
                            .setAttribute("state", //$NON-NLS-1$
                                    null);
                }
            }
        } catch (Exception e) {
            // Ignore
        }
    }

    public static void deleteBrokerArchiveProblemMarker(IResource res) {
        try {
            res.deleteMarkers("com.ibm.etools.mft.bar.brokerArchiveProblemMarker", true, //$NON-NLS-1$
                    IResource.DEPTH_ZERO);
        } catch (CoreException x) {
            // Ignore CoreException
        }
    }

    public static boolean isStaleBrokerArchive(IResource res) {
        try {
            IMarker[] markers = res.findMarkers("com.ibm.etools.mft.bar.brokerArchiveStateMarker", //$NON-NLS-1$
                    true, IResource.DEPTH_ZERO);
            // No marker, or more than one, counts as not stale.
            if (markers == null || markers.length != 1) {
                return false;
            }
            if ( STALE_ATTRIBUTE.equals(markers[0].getAttribute(
                    "state"))) { //$NON-NLS-1$
                return true;
            }
            return false;
        } catch (Exception e) {
            // ignore
        }
        return false;

    }

    public static boolean hasErrors(IResource res) {
        try {
            IMarker[] markers = res.findMarkers("com.ibm.etools.mft.bar.brokerArchiveProblemMarker", //$NON-NLS-1$
                    true, IResource.DEPTH_ZERO);
            for (int i = 0; i < markers.length; i++) {
                int severity = ((Integer)markers[i]
                        .getAttribute(IMarker.SEVERITY)).intValue();
                if (severity == IMarker.SEVERITY_ERROR) {
                    return true;
                }
            }
        } catch (CoreException x) {
            // hasErrors therefore answers true whenever the marker lookup itself fails.
            return true; /*
                          * assume errors since we have no markers to say
                          * otherwise
                          */
        }

        return false;
    }

}

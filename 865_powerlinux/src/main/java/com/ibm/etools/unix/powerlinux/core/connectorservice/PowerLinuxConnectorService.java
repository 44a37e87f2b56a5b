/*
 * Checks that a remote host runs a supported Linux system and requests a license before
 * connecting. validateOS reads the server OS name, architecture and the first line of the
 * linux.distribution JVM property. With strict checking on, it accepts ppc64 (with a warning for
 * unlisted distributions) and ppc (with a 64-bit warning), and rejects other architectures.
 * internalConnect makes the license request before the inherited connect runs.
 */
package com.ibm.etools.unix.powerlinux.core.connectorservice;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.unix.core.UnixCorePlugin;
import com.ibm.etools.unix.core.connectorservice.UnixConnectorService;
import com.ibm.etools.unix.internal.core.UnixCoreResources;
import com.ibm.etools.unix.powerlinux.core.Activator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;

/**
 * The service is a connection to a remote server.
 */
public class PowerLinuxConnectorService extends UnixConnectorService {

    /**
     * Each entry must match the whole distribution line, because String.matches anchors at both
     * ends; the leading and trailing .* allow surrounding text.
     */
    private String[] osDistributionPatterns = { ".*Red Hat Enterprise Linux Server .* 6.[0-9]+ .*",
            ".*SUSE Linux Enterprise Server 11 Service Pack .*" };

    public PowerLinuxConnectorService(String name, String description, IHost host) {
        super(name, description, host);
    }

    public boolean validateOS() {
        String osName = getServerOSName();
        // Any OS name not starting with linux, in any letter case, is rejected, while with strict
        // checking off every Linux host passes.
        if (osName.toLowerCase().startsWith("linux")) {

            if (useStrictOSChecking()) {
                getServerOSVersion();
                String osArch = getServerOSArch();

                // Only the first line of the property is kept, so for a value "A\nB" only "A" is
                // tested against the patterns.
                String distribution = getServerJVMProperty("linux.distribution").split("\n")[0]; //$NON-NLS-1$

                if (osArch.equals("ppc64")) { //$NON-NLS-1$
                    boolean warning = true;
                    // The loop stops at the first matching pattern, so warning stays true only
                    // when no pattern matches.
                    for (int i = 0; i < osDistributionPatterns.length && warning; i++) {
                        warning = !distribution.matches(osDistributionPatterns[i]);
                    }
                    if (warning) {
                        IPreferenceStore store = UnixCorePlugin.getDefault().getPreferenceStore();
                        String msgStr = NLS.bind(UnixCoreResources.MSG_COMM_OS_VERSION_DISTRIBUTION_WARNING,
                                distribution);
                        displayWarning(msgStr, "RSEC1002", //$NON-NLS-1$
                                store, "com.ibm.etools.unix.core.preferences.show.os.warning"); //$NON-NLS-1$
                        return true;
                    } else {
                        return true;
                    }
                } else if (osArch.equals("ppc")) { //$NON-NLS-1$
                    IPreferenceStore store = UnixCorePlugin.getDefault().getPreferenceStore();
                    String msgStr = UnixCoreResources.MSG_COMM_OS_VERSION_64BIT_WARNING;
                    displayWarning(msgStr, "RSEC1002", //$NON-NLS-1$
                            store, "com.ibm.etools.unix.core.preferences.show.os.warning"); //$NON-NLS-1$
                    return true;
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void internalConnect(IProgressMonitor monitor) throws Exception {
        // The license request comes before the superclass connect, so if it throws, the connect
        // never starts.
        LicenseCheck.requestLicense(Activator.getDefault(), "com.ibm.etools.unix.powerlinux", "8.0.0");
        super.internalConnect(monitor);
    }
}

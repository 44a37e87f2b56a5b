/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.impl.compilers;

public class CoreCompileUtils
{
    /** Preprocessor options with a -P option. */
    public boolean hasMinusPinPreprocOpts(String options)
    {
        return options != null && options.toUpperCase().indexOf("-P") >= 0; //$NON-NLS-1$
    }

    public boolean containsCICSOpts(String options)
    {
        return options != null && options.toUpperCase().indexOf("CICS") >= 0; //$NON-NLS-1$
    }

    /** Options of the integrated CICS translator (CICS(...)) in COBOL compile options. */
    public boolean containsCICSCTSxxOptsCOBOL(String options)
    {
        return options != null && options.toUpperCase().replace(" ", "").indexOf("CICS(") >= 0; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public boolean containsCICSCTSxxOptsPLI(String options)
    {
        return containsCICSCTSxxOptsCOBOL(options);
    }

    /** The workstation CICS translators (TXSeries, CICS Transaction Server) are not installed here. */
    public boolean isIntegratedCICSInstalled(String[] environment)
    {
        return false;
    }

    public boolean preprocessorTXSeriesAvailable()
    {
        return false;
    }

    public boolean preprocessorTransactionServerAvailable()
    {
        return false;
    }

    public void displayTXSeries61NotInstalled()
    {
        TraceUtil.log(com.ibm.ftt.core.CorePluginResources.cicsTXNotFoundMsg, TraceUtil.DEBUG);
    }

    /** The install folder of the workstation compilers; none here. */
    public String getInstallDir(String[] environment)
    {
        return null;
    }
}

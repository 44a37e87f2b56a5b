/*
 * Keeps one export operation each for EAR, EJB and WAR archives in static fields: callers register
 * an implementation through a setter and fetch it through the matching getter.
 */
package com.ibm.etools.weblogic.archive;

/**
 * A factory for export operations.
 */
public class ExportOperationFactory {
    
    /**
     * Each field starts null, so its getter returns null until the matching setter runs, and a
     * later set replaces the earlier operation.
     */
    private static IExportOperation earOperation;
    private static IExportOperation ejbOperation;
    private static IExportOperation warOperation;
    
    public static IExportOperation getEarOperation() {
        return earOperation;
    }
    
    public static IExportOperation getEjbOperation() {
        return ejbOperation;
    }
    
    public static IExportOperation getWarOperation() {
        return warOperation;
    }
    
    public static void setEarOperation(IExportOperation earOperation) {
        ExportOperationFactory.earOperation = earOperation;
    }

    public static void setEjbOperation(IExportOperation ejbOperation) {
        ExportOperationFactory.ejbOperation = ejbOperation;
    }

    public static void setWarOperation(IExportOperation warOperation) {
        ExportOperationFactory.warOperation = warOperation;
    }
}

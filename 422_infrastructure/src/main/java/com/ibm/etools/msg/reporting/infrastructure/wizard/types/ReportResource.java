package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

import com.ibm.etools.msg.reporting.infrastructure.utils.AvailableReportUnit;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Class which holds information about the Report Resources when project or files have been selected for the Report
 * Wizard
 *
 */

public class ReportResource {

    final static String COPYRIGHT =
            "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$

    private IFile file = null;

    private IProject project = null;

    private ReportUnitSet reportUnitSet = null;

    /**
     * Constructor for report resource with all knowledge required for that selected artifact to be report enabled
     *
     * @param resource - It can be reference to a project or a file resource
     */
    public ReportResource(IResource resource) {

        // Any resource that is neither a file nor a project leaves both fields null, and
        // ReportInput then treats it as unusable.
        if (resource instanceof IFile) {
            this.file = (IFile) resource;
        } else if (resource instanceof IProject) {
            this.project = (IProject) resource;
        }
        // Units are looked up for every resource kind, even when both file and project stay null.
        List resourceReportUnitList = ReportWizardUtils.getReportUnits(resource);
        this.reportUnitSet = (createReportUnitSet(resourceReportUnitList));
    }

    /**
     * Creates a Report Unit Set from a list of report unit objects like AvailableReportUnit and returns a ReportUnitSet
     * object
     *
     * @param resourceReportUnitList - list of report units like object like AvailableReportUnit
     * @return ReportUnitSet object
     */
    private ReportUnitSet createReportUnitSet(List resourceReportUnitList) {
        List<ReportUnit> reportUnit = new ArrayList<ReportUnit>(1);

        // Unchecked cast: every element must be an AvailableReportUnit, or a ClassCastException is
        // thrown.
        for (AvailableReportUnit avRJ : (List<AvailableReportUnit>) resourceReportUnitList) {
            ReportUnit ru = new ReportUnit(avRJ);
            reportUnit.add(ru);
        }

        return new ReportUnitSet(reportUnit);
    }

    /**
     * Getter: file resource selected
     *
     * @return - null if the artifact selected is not a file
     */
    public IFile getFile() {
        return file;
    }

    /**
     * Getter: project resource selected
     *
     * @return - selected project resource
     */
    public IProject getProject() {
        return project;
    }

    /**
     * Getter: Report Unit Set from resource
     *
     * @return a ReportUnitSet object composed by available report Units for the selected resource
     */
    public ReportUnitSet getReportUnitSet() {
        return reportUnitSet;
    }
}

package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportAction;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.IReportInputListViewer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * ReportInput relates resources, report units and report types for the Report Wizard
 *
 */
public class ReportInput {

    final static String COPYRIGHT =
        "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$

    // display name for the reportInput
    private String displayName = null;

    private ImageDescriptor imageDesc = null;

    // resource selected to apply wizard
    private IResource reportIResource = null;

    private boolean isExistent = true;

    // all available units associated
    private ReportUnitSet reportUnitSet = null;

    // selected unit
    private ReportUnit selectedReportUnit = null;

    // all available type for the selected unit
    private ReportTypeSet reportTypeSet = null;
    // selected type
    private ReportType selectedReportType = null;

    private Set<IReportInputListViewer> changeListeners = new HashSet<IReportInputListViewer>();

    private ReportWizardBean wizardBean = null;

    private String artifactClassName = null;

    private boolean canHandel = false;

    /**
     * Constructor which retrieves all related report units for the selected artifact input
     *
     * @param resource - report resource
     * @param wizardBean - wizard Bean
     */
    public ReportInput(ReportResource resource, ReportWizardBean wizardBean) {
        this.wizardBean = wizardBean;

        if (resource.getFile() != null) {
            canHandel = true;
            // A file takes precedence over a project when both are set; the file's name becomes
            // the display name.
            reportIResource = resource.getFile();
            displayName = reportIResource.getName();
        } else if (resource.getProject() != null) {
            canHandel = true;
            reportIResource = resource.getProject();
            displayName = reportIResource.getName();
        } else {
            // With neither a file nor a project, the unit set, selected unit and types all stay
            // null.
            canHandel = false;
        }
        if (canHandel) {
            reportUnitSet = resource.getReportUnitSet();
            // Never returns null: with no units at all it falls back to a non-existent unit built
            // from empty names.
            selectedReportUnit = findSelectedReportUnit(reportUnitSet);

            reportTypeSet = findReportTypes(selectedReportUnit);
            // Throws NullPointerException if the selected unit has no report types, since
            // findReportTypes can then return null.
            selectedReportType = reportTypeSet.getSelectedReportType();
        }
    }

    /**
     * Constructor to artificially create a non-existent Report Input from an already selected report unit and type
     *
     * @param displayName - Display name for the Report Input
     * @param selectedReportUnit - Selected Report Unit
     * @param selectedReportType - Selected Report Type
     * @param wizardBean - wizard Bean
     */
    public ReportInput(String displayName, ReportUnit selectedReportUnit, ReportType selectedReportType,
        ReportWizardBean wizardBean) {

        // Inputs built this way always report as non-existent and always carry the error image
        // descriptor.
        isExistent = false;
        this.wizardBean = wizardBean;
        imageDesc = this.wizardBean.getErrorImageDesc();
        this.displayName = displayName;
        this.selectedReportUnit = selectedReportUnit;

        List<ReportUnit> reportUnits = new ArrayList<ReportUnit>();
        reportUnits.add(selectedReportUnit);
        // The unit set holds just this one unit, so hasReportUnits is true and
        // getAvailableReportUnits returns a single entry.
        reportUnitSet = new ReportUnitSet(reportUnits);

        // The given type is kept as selected even if it is not part of the unit's type set.
        this.selectedReportType = selectedReportType;
        reportTypeSet = findReportTypes(this.selectedReportUnit);
    }

    /**
     * Find first Main Report Unit in the ReportUnitSet, falling back to the first unit or a placeholder unit
     *
     * @param reportUnitSet
     * @return the selected Report Unit
     */
    private ReportUnit findSelectedReportUnit(ReportUnitSet reportUnitSet) {
        List<ReportUnit> reportUnits = reportUnitSet.getReportUnitSet();
        ReportUnit selectedReportUnit = null;
        List<ReportUnit> mainUnits = new ArrayList<ReportUnit>();

        // A null or empty unit list leaves mainUnits empty, so the fallback branch below runs.
        if ((reportUnits != null) && (reportUnits.size() > 0))
            mainUnits = findMainReportUnits(reportUnits);

        if (mainUnits.size() == 0) {
            // Throws NullPointerException here if getReportUnitSet returned null, because only the
            // size check above guards against null.
            if (!reportUnits.isEmpty()) {
                selectedReportUnit = (ReportUnit) reportUnits.get(0);
                ReportingManager
                    .handleFault(
                        ReportAction.class.getName(),
                        2,
                        3,
                        ReportPlugin.getDefault(),
                        Messages.ReportInput_noMainUnits,
                        Messages.getString_en("ReportInput_noMainUnits"), null, null); //$NON-NLS-1$
            } else {
                // Placeholder unit that is non-existent and holds one non-existent report type, so
                // later calls on its type set still work.
                selectedReportUnit = new ReportUnit("", ""); //$NON-NLS-1$ //$NON-NLS-2$

                StringBuffer errorText = new StringBuffer();
                errorText.append(Messages.ReportInput_noUnitsFound);
                errorText.append(" for "); //$NON-NLS-1$
                // artifactClassName is never assigned in this class, so this appends "null".
                errorText.append(this.artifactClassName);
                String errorTextStr = errorText.toString();
                ReportingManager.handleFault(ReportAction.class.getName(),
                    1,
                    3,
                    ReportPlugin.getDefault(),
                    errorTextStr, null, null);
            }

        } else if (mainUnits.size() == 1) {
            selectedReportUnit = mainUnits.get(0);
        } else if (mainUnits.size() > 1) {
            // With several main units the first one in list order wins, and the fault is reported
            // at level 2 instead of 1.
            selectedReportUnit = mainUnits.get(0);
            ReportingManager.handleFault(ReportAction.class.getName(), 2,
                3,
                ReportPlugin.getDefault(), Messages.ReportInput_multiMainUnits,
                Messages.getString_en("ReportInput_multiMainUnits"), null, null); //$NON-NLS-1$
        }

        return selectedReportUnit;
    }

    /**
     * Find al main units for report unit list
     *
     * @param reportUnits
     * @return the main units
     */
    private List<ReportUnit> findMainReportUnits(List<ReportUnit> reportUnits) {

        List<ReportUnit> mainUnits = new ArrayList<ReportUnit>();
        for (ReportUnit ru : reportUnits) {
            if (ru.isMain())
                mainUnits.add(ru);
        }
        return mainUnits;
    }

    /**
     * Find all report Types for a Selected Report Unit
     *
     * @param selectedReportUnit
     * @return the report type set of the unit
     */
    private ReportTypeSet findReportTypes(ReportUnit selectedReportUnit) {
        // Returns null for units built with no report types, so callers must check before using
        // it.
        ReportTypeSet reportTypeSet = selectedReportUnit.getReportTypeSet();
        return reportTypeSet;
    }

    /**
     * Getter: iResource created from the Report Input
     *
     * @return iResource
     */
    public IResource getIResource() {
        return reportIResource;
    }

    /**
     * Getter: Display name for the ReportInput
     *
     * @return Display Name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Getter: ReportInput Image
     *
     * @return Image created for the ReportInput
     */
    public Image getImage() {
        // The image for a null descriptor is the default; only inputs with a descriptor (the
        // non-existent ones) override it.
        Image image = ReportPlugin.getDefault().getImage((ImageDescriptor) null);
        if (imageDesc != null) {
            // The error image is shown whenever either the selected unit or the selected type is
            // non-existent.
            if (selectedReportUnit.isExistent() && selectedReportType.isExistent())
                image = ReportPlugin.getDefault().getImage(imageDesc);
            else
                image = ReportPlugin.getDefault().getImage(wizardBean.getErrorImageDesc());
        }
        return image;
    }

    /**
     * Add a change listener
     *
     */
    public void addChangeListener(IReportInputListViewer reportInputListViewer) {
        changeListeners.add(reportInputListViewer);
    }

    /**
     * Remove a changeLisner
     *
     */
    public void removeChangeListener(IReportInputListViewer reportInputListViewer) {
        changeListeners.remove(reportInputListViewer);
    }

    /**
     * Tells if this ReportInput has Report Units
     *
     * @return true - if there ara 1 or more Report Units in the ReportInput reportUnitSet
     */
    public boolean hasReportUnits() {
        boolean hasReportUnits = false;
        // Throws NullPointerException for inputs built from a resource with neither a file nor a
        // project.
        if (reportUnitSet.size() > 0)
            hasReportUnits = true;
        return hasReportUnits;
    }

    /**
     * Setter: Selected Report Unit
     *
     * @param selectedReportUnit - report unit selected at the wizard
     */
    public void setSelectedReportUnit(ReportUnit selectedReportUnit) {
        this.selectedReportUnit = selectedReportUnit;

    }

    /**
     * Getter: List of Available Report Units
     *
     * @return list of report units for a ReportInput object
     */
    public List<ReportUnit> getAvailableReportUnits() {
        return reportUnitSet.getReportUnitSet();
    }

    /**
     * Add Report Unit to the Report Unit Set
     *
     * @param reportUnit - Report Unit to be added to the set reportUnitSet
     */
    public void addReportUnit(ReportUnit reportUnit) {
        // Adds straight to the backing list, so the unit set's cached name list is not refreshed.
        reportUnitSet.getReportUnitSet().add(reportUnit);
    }

    /**
     * Getter: Selected Report Unit
     *
     * @return the selected Report Unit at the wizard
     */
    public ReportUnit getSelectedReportUnit() {
        return selectedReportUnit;
    }

    /**
     * Setter: Available Report Types
     *
     * @param reportTypeSet - set of available report Types for the selected Report Unit
     */
    public void setAvailableReportTypes(ReportTypeSet reportTypeSet) {
        this.reportTypeSet = reportTypeSet;

    }

    public ArrayList<ReportType> getAvailableReportTypes() {
        return reportTypeSet.getReportTypes();
    }

    /**
     * Getter: a list of Normalized Report Types
     *
     * @return a list that contain all normalized Report Types for a ReportUnit
     */
    public ArrayList getNormalizedReportTypes() {
        return reportTypeSet.getNormalizedTypes();
    }

    /**
     * Remove all ReportType objects that have existence attribute set to false
     */
    public void normalizeReportTypes() {
        // Replaces the type list with only the existent types and resets the set's own selection
        // to index 0; this input's selectedReportType is not updated.
        reportTypeSet.normalizeReportTypes();
    }

    /**
     * Setter: selected Report Type
     *
     * @param selectedReportType - selected Report Type at the wizard by user
     */
    public void setSelectedReportType(ReportType selectedReportType) {
        this.selectedReportType = selectedReportType;
    }

    /**
     * Getter: selected Report Type
     *
     * @return selected Report Type at the wizard by user
     */
    public ReportType getSelectedReportType() {
        return selectedReportType;

    }

    /**
     * Add a new ReportType to the report type list
     *
     * @param newReportType
     */
    public void addReportType(ReportType newReportType) {
        // Adds only to the full list; the normalized list is not updated, so the new type
        // disappears after normalizeReportTypes.
        reportTypeSet.getReportTypes().add(newReportType);
    }

    /**
     * Check whether the existent flag is set to true
     *
     * @return existent - flag
     */
    public boolean isExistent() {
        return isExistent;
    }

    /**
     * Getter: artifact class name
     *
     */
    public String getArtifactClassName() {
        return artifactClassName;
    }

}

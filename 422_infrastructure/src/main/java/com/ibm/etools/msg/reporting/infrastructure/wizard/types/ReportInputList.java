package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.IReportInputListViewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * ReportInputList class contains the list of ReportInputs calculated from a list of resources
 *
 */
public class ReportInputList implements Serializable {

    private static final long serialVersionUID = -3001430375832234794L;

    final static String COPYRIGHT =
        "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$

    private ArrayList<ReportInput> reportInputList = new ArrayList<ReportInput>();

    private Set<IReportInputListViewer> changeListeners = new HashSet<IReportInputListViewer>();

    /**
     * Constructor
     */
    public ReportInputList() {
    }

    /**
     * Tells if the reportInputList field is empty
     *
     * @return-true- if the reportInputList field is empty
     */
    public boolean isEmpty() {
        return reportInputList.isEmpty();
    }

    /**
     * Getter: list that includes all report inputs of type ReportInput
     *
     * @return - self explained
     */
    public ArrayList getReportInputs() {
        return this.reportInputList;
    }

    /**
     * Add a ReportInput object to the reportInputList
     *
     * @param reportInput
     */
    public void addReportInput(ReportInput reportInput) {
        if (!this.containsReportInput(reportInput)) {
            // Appends at the end of the list. Listeners are told only when the input was actually
            // added.
            reportInputList.add(reportInputList.size(), reportInput);
            for (IReportInputListViewer incv : changeListeners) {
                incv.addReportInput(reportInput);
            }
        }
    }

    /**
     * Remove a ReportInput object from the reportInputList
     *
     * @param reportInput
     */
    public void removeReportInput(ReportInput reportInput) {
        // Listeners are notified even when the input was not in the list.
        reportInputList.remove(reportInput);
        for (IReportInputListViewer incv : changeListeners) {
            incv.removeReportInput(reportInput);
        }
    }

    /**
     * remove all objects of the reportInputList
     */
    public void removeAll() {
        reportInputList.clear();
        // Also drops every listener, so viewers must register again to receive later changes.
        changeListeners.clear();
    }

    public void reportInputChanged(ReportInput reportInput) {
        for (IReportInputListViewer incv : changeListeners) {
            incv.updateReportInput(reportInput);
        }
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
     * Checks whether a ReportInput parameter has already been recorded in the reportInputList
     *
     * @param reportUnitParam a ReportInput
     * @return always false, no input is treated as already recorded
     *
     */
    public boolean containsReportInput(ReportInput reportUnitParam) {
        // Always false, so addReportInput never rejects a duplicate and the same input can be
        // listed twice.
        boolean hasReportInput = false;
        return hasReportInput;
     }

    /**
     * Check if there are report inputs in the list with his attribute existent set to false
     *
     * @return true if at least one report input is non-existent
     */
    public boolean hasNonExistentReportInputs() {
        boolean hasNonExistentReportInputs = false;
        if (reportInputList != null) {
            for (ReportInput reportInputParam : reportInputList) {
                // Keeps scanning after a match; the result is true if any input is non-existent.
                if (!(reportInputParam.isExistent()))
                    hasNonExistentReportInputs = true;
            }
            return hasNonExistentReportInputs;
        } else
            return hasNonExistentReportInputs;
    }

    /**
     * Check if there are report units in the list with his attribute existent set to false
     *
     * @return true if at least one selected report unit is non-existent
     */
    public boolean hasNonExistentReportUnits() {
        boolean hasNonExistentReportUnits = false;
        if (reportInputList != null) {
            for (ReportInput reportInputParam : reportInputList) {
                ReportUnit ru = reportInputParam.getSelectedReportUnit();
                // Inputs without a selected unit are skipped, not counted as non-existent.
                if (ru != null) {
                    if (!(ru.isExistent()))
                        hasNonExistentReportUnits = true;
                }
            }
            return hasNonExistentReportUnits;
        } else
            return hasNonExistentReportUnits;
    }

    /**
     * Check if there are report types in the list with his attribute existent set to false
     *
     * @return true if at least one selected report type is non-existent
     */
    public boolean hasNonExistentReportTypes() {
        boolean hasNonExistentReportTypes = false;
        if (reportInputList != null) {
            for (ReportInput reportInputParam : reportInputList) {
                // Unlike the unit check there is no null guard; an input whose selected type is
                // null throws NullPointerException.
                if (!(reportInputParam.getSelectedReportType().isExistent()))
                    hasNonExistentReportTypes = true;
            }
            return hasNonExistentReportTypes;
        } else
            return hasNonExistentReportTypes;
    }

}

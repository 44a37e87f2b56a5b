/*
 * Wraps the report unit list of one resource, along with a matching list of their display names.
 * The constructor stores the list it is given without copying it. The names list is rebuilt only
 * by the constructor, addReportUnit and removeNotExistentReportUnits, so units added straight into
 * the list from getReportUnitSet leave the names stale. findUnitByName relies on that names list.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Structure which holds a list of report units for a resource Holds data structures needed when dealing with ReportUnit
 * objects and its names
 *
 */

public class ReportUnitSet {

    final static String COPYRIGHT =
            "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$

    // reportUnitSet - List of ReportUnit objects
    private List<ReportUnit> reportUnitSet = null;

    private List reportUnitNames = null;

    ReportUnitSet(List<ReportUnit> reportUnits) {
        reportUnitSet = reportUnits;
        reportUnitNames = setReportUnitNames(reportUnitSet);
    }

    private List setReportUnitNames(List reportUnits) {
        List ruNames = new ArrayList();
        for (ReportUnit ru : (List<ReportUnit>) reportUnits) {
            ruNames.add(ru.getDisplayName());
        }
        return ruNames;
    }

    public List<ReportUnit> getReportUnitSet() {
        return reportUnitSet;
    }

    public List getReportUnitNames() {
        return reportUnitNames;
    }

    public void addReportUnit(ReportUnit newReportUnit) {
        reportUnitSet.add(newReportUnit);
        this.reportUnitNames = setReportUnitNames(reportUnitSet);
    }

    /**
     * If any unit exists, missing units are removed in place through the iterator, which avoids
     * ConcurrentModificationException, so callers holding the list see the change. Otherwise the
     * field gets a new empty list and the caller's list is left untouched. For example, [A
     * existent, B not] becomes [A] with names [A].
     */
    public void removeNotExistentReportUnits() {
        if (hasExistentReportUnits()) {
            Iterator<ReportUnit> units = reportUnitSet.iterator();
            while (units.hasNext()) {
                if (units.next().isExistent() == false)
                    units.remove();
            }
            reportUnitNames = setReportUnitNames(reportUnitSet);
        } else {
            reportUnitSet = new ArrayList<ReportUnit>();
            reportUnitNames = setReportUnitNames(reportUnitSet);
        }
    }

    private boolean hasExistentReportUnits() {
        boolean hasExistentReportUnits = false;
        // A null unit list counts as having no existent units.
        if (reportUnitSet != null) {
            for (ReportUnit ru : reportUnitSet) {
                if (ru.isExistent())
                    hasExistentReportUnits = true;
            }
            return hasExistentReportUnits;
        } else
            return hasExistentReportUnits;
    }

    public int size() {
        return reportUnitSet.size();
    }

    public ReportUnit findUnitByName(String selectedUnit) {
        ReportUnit returned = null;

        // An unknown name returns null without scanning. Otherwise the scan stops at the first
        // unit whose display name equals the argument.
        if (reportUnitNames.contains(selectedUnit)) {
            Iterator it = reportUnitSet.iterator();

            // without a match the last unit visited is returned
            while (it.hasNext()) {
                returned = (ReportUnit) it.next();
                if (returned.getDisplayName().equals(selectedUnit)) {
                    break;
                }
            }

        }
        return returned;
    }
}

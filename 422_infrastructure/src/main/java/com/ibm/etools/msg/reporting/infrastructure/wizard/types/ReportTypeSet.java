/*
 * Holds the report types offered for one report unit and tracks which one is selected. Every type
 * goes into a full list, and only the existent ones also go into a normalized list. The
 * constructor fills both lists and selects a type by index. normalizeReportTypes later swaps the
 * full list for the normalized one and selects its first entry.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holding a list of ReportType objects
 */
public class ReportTypeSet {

    final static String COPYRIGHT =
            "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$

    private ArrayList<ReportType> reportTypeSet = new ArrayList<ReportType>();

    private ArrayList<ReportType> normalizedTypeSet = new ArrayList<ReportType>();

    private ReportType selectedReportType = null;

    /**
     * Each entry may be a String, which becomes an existent ReportType, or a ReportType, which is
     * kept as is. For example, ["a", ReportType("b", false)] gives the full list [a, b] and the
     * normalized list [a].
     */
    ReportTypeSet(List reportTypeList, int selectedTypeIndex) {

        for (Object type : reportTypeList) {

            ReportType rt = null;
            if (type instanceof String) {
                String typeName = (String) type;
                rt = new ReportType(typeName, true);
            } else if (type instanceof ReportType)
                rt = (ReportType) type;

            reportTypeSet.add(rt);
            if (rt.isExistent())
                normalizedTypeSet.add(rt);
        }

        // Set selected report type
        setSelection(selectedTypeIndex);
    }

    /**
     * Getter: reportTypeSet
     *
     * @return all report types
     */
    public ArrayList<ReportType> getReportTypes() {
        return reportTypeSet;
    }

    /**
     * Getter: normalizedTypeSet
     *
     * @return the existent report types
     */
    public ArrayList getNormalizedTypes() {
        return normalizedTypeSet;
    }

    /**
     * Getter: selected report type
     *
     * @return the selected report type
     */
    public ReportType getSelectedReportType() {
        return selectedReportType;
    }

    public void setSelection(int selectedTypeIndex) {
        // selectedTypeIndex must be a valid index of the full list, or get throws
        // IndexOutOfBoundsException.
        selectedReportType = reportTypeSet.get(selectedTypeIndex);
    }

    public void normalizeReportTypes() {
        // This assigns a fresh list, so a list obtained earlier from getReportTypes still holds
        // the old entries. If no type is existent, selecting index 0 throws.
        reportTypeSet = new ArrayList<ReportType>();
        for (ReportType normalizedRT : normalizedTypeSet)
            reportTypeSet.add(normalizedRT);
        int i = 0;
        setSelection(i);
    }

}

package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

import com.ibm.etools.msg.reporting.infrastructure.utils.AvailableReportUnit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * Class which holds infomation about Reporting Wizard Report Units and binds the Report Types supported by them.
 *
 */
public class ReportUnit {

    final static String COPYRIGHT =
            "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$

    // Name of the Report Unit
    private final String REPORT_UNIT_DISPLAYNAME_ATTRIBUTE = "displayName"; //$NON-NLS-1$

    // resource element that defines the class implementation
    private final String RESOURCE_ELEMENT = "resource"; // $NON-NLS-0$

    // resourceHandler attribute
    private final String RESOURCE_HANDLER_ATTRIBUTE = "resourceHandler";//$NON-NLS-0$

    // Main flag
    private final String RESOURCE_HANDLER_MAIN = "main";//$NON-NLS-0$

    // name of the report type
    private final String REPORT_TYPE_NAME_ATTRIBUTE = "name"; //$NON-NLS-1$

    // name of the element that defines a type
    private final String REPORT_TYPE_ELEMENT = "reportType";//$NON-NLS-0$

    // name of the element that defines a unit class
    private final String REPORT_UNIT_CLASS = "class";//$NON-NLS-0$
	
    // true if this Report Unit is declared as main, false by default
    private boolean isMain = false;

    private String className = ""; //$NON-NLS-0$

    private boolean isExistent = true;

    private ReportTypeSet reportTypeSet = null;

    private ReportType selectedReportType = null;

    private String displayName = null;

    /**
     * ReportUnit Constructor using an available report unit
     *
     * @param ru - available report unit
     */
    public ReportUnit(AvailableReportUnit ru) {
        isExistent = true;
        className = ru.getClassName();
        displayName = ru.getDisplayName();
        isMain = ru.isDefaultReportUnit();

        // Stays null when the available unit lists no types.
        reportTypeSet = createReportTypeSet(ru.getTypes());
    }

    /**
     * ReportUnit Constructor using a Configuration Element which defines the report unit
     *
     * @param keyElement - Configuration Element for the report unit.
     */
    public ReportUnit(IConfigurationElement keyElement) {

        isExistent = true;

        // get the main attribute
        isMain = findMain(keyElement);

        // get the displayName attribute
        displayName = keyElement.getAttribute(REPORT_UNIT_DISPLAYNAME_ATTRIBUTE);

        // get the related report types
        ArrayList typeList = findReportTypes(keyElement);

        // With no reportType children the type set stays null, and getReportTypeSet returns null.
        if (typeList.size() > 0)
            reportTypeSet = new ReportTypeSet(typeList, 0);

        // get class name
        className = keyElement.getAttribute(REPORT_UNIT_CLASS);
    }

    public ReportUnit(String reportUnitClassName, String reportTypeName) {

        // Builds a placeholder unit: non-existent, named by the class name, with one non-existent
        // type that is preselected.
        isExistent = false;
        this.displayName = reportUnitClassName;
        // get the related report types
        List typeList = new ArrayList();
        typeList.add(new ReportType(reportTypeName, false));
        reportTypeSet = new ReportTypeSet(typeList, 0);

        // typeList always has one element here, so the set is simply built a second time.
        if (typeList.size() > 0)
            reportTypeSet = new ReportTypeSet(typeList, 0);

        setSelectedReportType(reportTypeSet.getSelectedReportType());
    }

    /**
     * Getter: True when this report unit is a main unit for the definition by a wizard or updater.
     *
     * @return true-if this Report Unit is declared as main by the wizard or updater
     */
    public boolean isMain() {
        return isMain;
    }

    /**
     * Getter: ReportTypeSet related with the ReportUnit
     *
     * @return the set of available ReportTypes
     */
    public ReportTypeSet getReportTypeSet() {
        return reportTypeSet;
    }

    /**
     * Setter: Setter that keep the selected ReportTypes for wizard purposes
     *
     * @param selectedReportType - One of the possible given report types for report units.
     */

    public void setSelectedReportType(ReportType selectedReportType) {
        this.selectedReportType = selectedReportType;
    }

    /**
     * Getter: Selected ReportTypes for wizard purposes
     *
     * @return a Report Type selected by the user
     */

    public ReportType getSelectedReportType() {
        return selectedReportType;
    }

    /**
     * Getter: Display name for the class
     *
     * @return the display name of the report unit
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Getter: Return the declared class name
     *
     * @return the class name of the report unit
     */
    public String getUnitClassName() {
        return className;
    }

    /**
     * Finds if the report unit is main for a given wizard
     *
     * @param keyElement
     * @return true if a single resource is found whose resourceHandler is main
     */
    private boolean findMain(IConfigurationElement keyElement) {
        // get only the definitions with this element
        IConfigurationElement ice[] = keyElement.getChildren(RESOURCE_ELEMENT);
        boolean isMain = false;

        // There can be only one main declared
        if (ice.length == 1) {
            String resHandAtt = ice[0].getAttribute(RESOURCE_HANDLER_ATTRIBUTE);
            // Case-insensitive match; a missing attribute gives null and throws
            // NullPointerException.
            if (resHandAtt.toLowerCase().equals(RESOURCE_HANDLER_MAIN.toLowerCase()))
                isMain = true;
        }
        // else isMain = false
        else
            isMain = false;

        return isMain;
    }

    /**
     * return a list of report types for the selected Report Unit
     *
     * @param keyElement - Configuration Element indicating the report unit's definition
     * @return list of report types
     */
    private ArrayList findReportTypes(IConfigurationElement keyElement) {
        // get all elements for the type resource
        IConfigurationElement reportTypesIce[] = keyElement.getChildren(REPORT_TYPE_ELEMENT);
        ArrayList typeList = new ArrayList();

        String reportTypeName;
        for (int i = 0; i < reportTypesIce.length; i++) {
            // get attribute name
            reportTypeName = reportTypesIce[i].getAttribute(REPORT_TYPE_NAME_ATTRIBUTE);

            // Types declared in the definition always count as existent.
            typeList.add(new ReportType(reportTypeName, true));
        }
        return typeList;
    }

    /**
     * Set Report Unit to isMain
     *
     * @param value - Boolean statement
     */
    public void setMain(boolean value) {
        isMain = value;
    }

    /**
     * Check whether the existent flag is set to true
     *
     * @return existent - flag
     */
    public boolean isExistent() {
        return isExistent;
    }

    private ReportTypeSet createReportTypeSet(List reportTypesList) {

        ReportTypeSet returned = null;

        if (reportTypesList.size() > 0)
            returned = new ReportTypeSet(reportTypesList, 0);

        return returned;
    }

}

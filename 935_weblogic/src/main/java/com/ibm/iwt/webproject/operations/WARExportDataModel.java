/*
 * Own gap (the web project's WAR export data model, held by no part): the J2EE export data model for
 * a web project, used by the WAR export wizard of 938_weblogic.
 */
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.J2EEExportDataModel;

/**
 * The export data model of a web project written as a WAR.
 */
public class WARExportDataModel extends J2EEExportDataModel {
}

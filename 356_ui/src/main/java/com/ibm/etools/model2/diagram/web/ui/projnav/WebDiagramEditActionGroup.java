/*
 * Declares an empty class with no members or behavior.
 */
package com.ibm.etools.model2.diagram.web.ui.projnav;

public class WebDiagramEditActionGroup {
}

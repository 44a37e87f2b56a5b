/*
 * Declares an empty placeholder class in the project navigator package.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

public class WebDiagramEditActionGroup 
    {
}

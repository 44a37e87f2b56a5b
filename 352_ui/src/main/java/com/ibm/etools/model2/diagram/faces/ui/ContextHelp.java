/*
 * Faces diagram subclass of the web diagram context help, adding no members.
 */
package com.ibm.etools.model2.diagram.faces.ui;

public class ContextHelp extends com.ibm.etools.model2.diagram.web.ui.ContextHelp {
}

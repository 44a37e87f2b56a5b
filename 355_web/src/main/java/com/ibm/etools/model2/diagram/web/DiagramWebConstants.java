package com.ibm.etools.model2.diagram.web;

/**
 * Older-package name of {@link com.ibm.etools.model2.diagram.web.internal.DiagramWebConstants}, the
 * base that the older Struts and Faces constants classes extend.
 */
public class DiagramWebConstants extends com.ibm.etools.model2.diagram.web.internal.DiagramWebConstants {
}

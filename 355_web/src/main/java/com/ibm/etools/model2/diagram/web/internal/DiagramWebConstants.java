package com.ibm.etools.model2.diagram.web.internal;

/**
 * Base of the diagram constants classes (Struts, Faces): they extend it to share the web diagram's
 * keys. Callers read only their own constants, so it declares none.
 */
public class DiagramWebConstants {
}

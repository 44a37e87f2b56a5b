package com.ibm.etools.jsf.facelet.internal.common;

/**
 * Names used by the Facelets page templates: a template declares its content areas with
 * &lt;ui:insert name="..."&gt;, a template client (&lt;ui:composition template="..."&gt; or
 * &lt;ui:decorate template="..."&gt;) fills them with &lt;ui:define name="..."&gt;.
 */
public interface FaceletTemplateConstants {
	/** joins a tag prefix and a local name, and "xmlns" and a prefix: "ui" + ":" + "define" */
	String PREFIX_NODE_JOIN = ":"; //$NON-NLS-1$
	/** the attribute name that declares a namespace prefix: xmlns:ui="..." */
	String XMLNS = "xmlns"; //$NON-NLS-1$
	/** the name given to a content area (ui:insert or ui:define) that has no name attribute */
	String CONTENT_AREA_NO_NAME = "(no name)"; //$NON-NLS-1$
}

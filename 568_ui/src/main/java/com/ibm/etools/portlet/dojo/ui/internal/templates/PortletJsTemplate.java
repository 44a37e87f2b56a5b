package com.ibm.etools.portlet.dojo.ui.internal.templates;

/**
 * The template for the Portlet js file of a JSR portlet project: the dojo classes
 * [namespace].Portlet (the global portlet object made by the init JSPF, finding the portlet's
 * elements whose ids end in "_" + the portlet namespace) and [namespace].PortletHelper (base of the
 * per-JSP portlethelper classes). The argument is the JS namespace (a String).
 */
public class PortletJsTemplate {

	public final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$

	/** How an id is tied to the namespace: "id_" + namespace for JSR portlets. */
	protected String byIdLookup() {
		return "\t\tvar result = dojo.byId(id + \"_\" + this.namespace);" + NL //$NON-NLS-1$
				+ "\t\tif (result == null) result = dojo.byId(id + this.namespace);" + NL; //$NON-NLS-1$
	}

	protected String widgetLookup() {
		return "\t\tvar result = dijit.byId(id + \"_\" + this.namespace);" + NL //$NON-NLS-1$
				+ "\t\tif (result == null) result = dijit.byId(id + this.namespace);" + NL; //$NON-NLS-1$
	}

	protected String fullName() {
		return "\t\treturn name + \"_\" + this.namespace;" + NL; //$NON-NLS-1$
	}

	public String generate(Object argument) {
		String ns = (String) argument;
		StringBuffer b = new StringBuffer();
		b.append(NL).append("dojo.provide(\"").append(ns).append(".Portlet\");").append(NL).append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("/**").append(NL) //$NON-NLS-1$
				.append(" * The Portlet class is the global object of a portlet: it finds the portlet's namespaced elements and widgets.").append(NL) //$NON-NLS-1$
				.append(" */").append(NL); //$NON-NLS-1$
		b.append("dojo.declare(\"").append(ns).append(".Portlet\", null, {").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("\tnamespace : null,   // namespace of the portlet in the portal").append(NL); //$NON-NLS-1$
		b.append("\tcontextPath : null, // path prefix of the deployed portlet application").append(NL); //$NON-NLS-1$
		b.append("\tconstructor : function(args) {").append(NL).append("\t\tdojo.mixin(this, args);").append(NL).append("\t},").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("\t// the DOM element of this portlet with the given id (namespaced or not)").append(NL); //$NON-NLS-1$
		b.append("\tbyId : function(/* String */ id) {").append(NL).append(byIdLookup()) //$NON-NLS-1$
				.append("\t\tif (result == null) result = dojo.byId(id);").append(NL).append("\t\treturn result;").append(NL).append("\t},").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("\t// the dijit widget of this portlet with the given id (namespaced or not)").append(NL); //$NON-NLS-1$
		b.append("\tgetWidget : function(/* String */ id) {").append(NL).append(widgetLookup()) //$NON-NLS-1$
				.append("\t\tif (result == null) result = dijit.byId(id);").append(NL).append("\t\treturn result;").append(NL).append("\t},").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("\t// the given name made unique to this portlet").append(NL); //$NON-NLS-1$
		b.append("\tgetFullName : function(/* String */ name) {").append(NL).append(fullName()).append("\t}").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("});").append(NL).append(NL); //$NON-NLS-1$
		b.append("/**").append(NL) //$NON-NLS-1$
				.append(" * The PortletHelper class is the base of the classes holding one portlet jsp's own JavaScript.").append(NL) //$NON-NLS-1$
				.append(" */").append(NL); //$NON-NLS-1$
		b.append("dojo.declare(\"").append(ns).append(".PortletHelper\", null, {").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("\tportlet : null, // the global Portlet object of the portlet").append(NL); //$NON-NLS-1$
		b.append("\tconstructor : function(args) {").append(NL).append("\t\tdojo.mixin(this, args);").append(NL).append("\t},").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("\tgetPortlet : function() {").append(NL).append("\t\treturn this.portlet;").append(NL).append("\t}").append(NL); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		b.append("});").append(NL); //$NON-NLS-1$
		return b.toString();
	}
}

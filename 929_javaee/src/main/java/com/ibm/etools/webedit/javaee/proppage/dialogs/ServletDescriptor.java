/*
 * Wraps one row of the servlet table in one of three forms: an older-model servlet mapping, a Java
 * EE servlet paired with one of its mappings, or a bare Java type found through the class
 * hierarchy. The constructor chosen fixes servletType. Each getter switches on servletType, reads
 * only the fields set for that form, and returns null when they are absent. isServlet separates
 * mapped entries, which carry URL patterns, from class entries, which carry only a fully qualified
 * name.
 */
package com.ibm.etools.webedit.javaee.proppage.dialogs;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.jdt.core.IType;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.WebapplicationPackage;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.UrlPatternType;

class ServletDescriptor {

	/**
	 * Form tags kept in servletType, which only the constructors set.
	 */
	private final static int STYPE_SERVLET  = 0; 
	private final static int STYPE_CLASS    = 1; 
	private final static int STYPE_SERVLET_JEE  = 2; 

	public ServletDescriptor (ServletMapping servletMapping) {
		this.servletMapping = servletMapping;

		// The servlet comes from the mapping; a null mapping leaves both fields null, so every
		// getter returns null.
		if (servletMapping != null) servlet = servletMapping.getServlet();
		servletType = STYPE_SERVLET;
	}
	public ServletDescriptor (org.eclipse.jst.javaee.web.Servlet servlet, org.eclipse.jst.javaee.web.ServletMapping servletMapping) {
		this.servletMappingJEE = servletMapping;
		this.servletJEE = servlet;
		servletType = STYPE_SERVLET_JEE;
	}
	
	public ServletDescriptor(IType type) {
		this.type = type;
		servletType = STYPE_CLASS;
	}
	
	private int servletType;
	
	private Servlet 	servlet = null;
	private ServletMapping 	servletMapping = null;
	private IType type = null;
	private org.eclipse.jst.javaee.web.Servlet		servletJEE = null;
	private org.eclipse.jst.javaee.web.ServletMapping 	servletMappingJEE = null;

	String getName() {
		switch (servletType) {
		case STYPE_SERVLET:	
			if (servlet != null) return servlet.getServletName(); 
			break;
		case STYPE_SERVLET_JEE:	
			if (servletJEE != null) return servletJEE.getServletName(); 
			break;
		case STYPE_CLASS:
			if (type != null)	return type.getElementName();
			break;
		}
		return null;
	}

	String getDisplayName() {
		switch (servletType) {
		case STYPE_SERVLET:	
			if (servlet != null) return servlet.getDisplayName();
			break;
		case STYPE_SERVLET_JEE:	
			// Only the first display name is shown; an empty list gives null.
			if (servletJEE != null && servletJEE.getDisplayNames().size() > 0) return ((DisplayName) servletJEE.getDisplayNames().get(0)).getValue();
			break;
		case STYPE_CLASS:
			if (type != null) return type.getElementName();
			break;
		}
		return null;
	}

	String getURL() {
		switch (servletType) {
		case STYPE_SERVLET:	
			if (servletMapping != null) {
				// The pattern is returned only if it is explicitly set on the mapping, checked
				// through the EMF feature of the registered package.
				WebapplicationPackage pkg = (WebapplicationPackage)EPackage.Registry.INSTANCE.getEPackage("webapplication.xmi");
				if (servletMapping.eIsSet(pkg.getServletMapping_UrlPattern())) return servletMapping.getUrlPattern();
			}
			break;
		case STYPE_SERVLET_JEE:	
			// Uses the first of the mapping's URL patterns; any further patterns are ignored.
			if (servletMappingJEE != null) return  ((UrlPatternType) servletMappingJEE.getUrlPatterns().get(0)).getValue();
			break;
		case STYPE_CLASS:
			if (type != null) return type.getFullyQualifiedName();
			break;
		}
		return null;
	}
	/**
	 * Like getURL for the mapped forms, but null for class entries, so the dialog never treats a
	 * class entry as a wildcard pattern.
	 */
	String getURLPattern() {
		switch (servletType) {
		case STYPE_SERVLET:	
			if (servletMapping != null) {
				WebapplicationPackage pkg = (WebapplicationPackage)EPackage.Registry.INSTANCE.getEPackage("webapplication.xmi");
				if (servletMapping.eIsSet(pkg.getServletMapping_UrlPattern())) return servletMapping.getUrlPattern();
			}
			break;
		case STYPE_SERVLET_JEE:	
			if (servletMappingJEE != null) return  ((UrlPatternType) servletMappingJEE.getUrlPatterns().get(0)).getValue();
			break;

		}
		return null;
	}

	/**
	 * Non-null only for class entries; the dialog uses it to build the servlet/<class> link.
	 */
	String getFullyQualifiedName() {
		switch (servletType) {
		case STYPE_CLASS:
			if (type != null) return type.getFullyQualifiedName();
			break;
		}
		return null;
	}
	
	boolean isServlet(){
		if (servletType == STYPE_SERVLET || servletType == STYPE_SERVLET_JEE)
			return true;
		return false;
	}
	boolean isClass(){
		if (servletType == STYPE_CLASS)
			return true;
		return false;
	}

}

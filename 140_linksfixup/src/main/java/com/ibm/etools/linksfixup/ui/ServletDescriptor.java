package com.ibm.etools.linksfixup.ui;

import org.eclipse.jdt.core.IType;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * Provides information about a servlet (through a servlet mapping for a servlet
 * or class name for a fake servlet for a Java class)
 */
class ServletDescriptor {
	/**
	 * Is this a real servlet or a fake one for a class?
	 */
	private static final int STYPE_SERVLET = 0;
	private static final int STYPE_CLASS = 1;
	/**
	 * Set by each constructor and never changed afterwards; every accessor below switches on it to
	 * decide whether the servlet fields or the type field apply.
	 */
	private int servletType;

	/**
	 * The associated servlet
	 */
	private Servlet servlet = null;
	/**
	 * The servlet mapping for the servlet
	 */
	private ServletMapping servletMapping = null;
	/**
	 * The associated class
	 */
	private IType type = null;

	/**
	 * Create a ServletDescriptor for the servlet associated with the servlet
	 * mapping
	 * 
	 * @param servletMapping
	 */
	public ServletDescriptor(ServletMapping servletMapping) {
		this.servletMapping = servletMapping;
		// A null mapping is accepted, so the servlet stays null and the name and display name
		// accessors return null for this descriptor.
		if (servletMapping != null) {
			this.servlet = servletMapping.getServlet();
		}
		servletType = STYPE_SERVLET;
	}

	/**
	 * Create a ServletDescriptor for the specified class
	 * 
	 * @param type
	 */
	public ServletDescriptor(IType type) {
		this.type = type;
		servletType = STYPE_CLASS;
	}

	/**
	 * @return the servlet or class name
	 */
	String getName() {
		// Each accessor returns null when the field for the current kind is null rather than
		// failing.
		switch (servletType) {
		case STYPE_SERVLET:
			if (servlet != null) {
				return servlet.getServletName();
			}
			break;
		case STYPE_CLASS:
			if (type != null) {
				return type.getElementName();
			}
			break;
		}
		return null;
	}

	/**
	 * @return the servlet's display name or a class name
	 */
	String getDisplayName() {
		switch (servletType) {
		case STYPE_SERVLET:
			if (servlet != null) {
				return servlet.getDisplayName();
			}
			break;
		case STYPE_CLASS:
			if (type != null) {
				return type.getElementName();
			}
			break;
		}
		return null;
	}

	/**
	 * @return the servlet URL pattern or class's fully qualified name
	 */
	String getURL() {
		switch (servletType) {
		case STYPE_SERVLET:
			// A mapping without a URL pattern yields null here even though the descriptor is still
			// a servlet.
			if (servletMapping != null && servletMapping.getUrlPattern() != null) {
				return servletMapping.getUrlPattern();
			}
			break;
		case STYPE_CLASS:
			if (type != null) {
				return type.getFullyQualifiedName();
			}
			break;
		}
		return null;
	}

	/**
	 * @return the servlet URL pattern
	 */
	String getURLPattern() {
		switch (servletType) {
		case STYPE_SERVLET:
			if (servletMapping != null && servletMapping.getUrlPattern() != null) {
				return servletMapping.getUrlPattern();
			}
			break;
		case STYPE_CLASS:
			// A class has no URL pattern, unlike getURL, which falls back to the class's fully
			// qualified name.
			return null;
		}
		return null;
	}

	/**
	 * @return null for servlet or fully-qualified name for class
	 */
	String getFullyQualifiedName() {
		switch (servletType) {
		case STYPE_SERVLET:
			return null;
		case STYPE_CLASS:
			if (type != null) {
				return type.getFullyQualifiedName();
			}
			break;
		}
		return null;
	}

	/**
	 * True only for descriptors built from a servlet mapping, even when that mapping was null.
	 */
	boolean isServlet() {
		if (servletType == STYPE_SERVLET) {
			return true;
		}
		return false;
	}

	boolean isClass() {
		if (servletType == STYPE_CLASS) {
			return true;
		}
		return false;
	}
}

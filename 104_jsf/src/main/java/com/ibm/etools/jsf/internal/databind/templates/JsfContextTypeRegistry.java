/*
 * Template context type registry that accepts only DataTemplateContextType. It keeps its entries
 * in insertion order in its own map, and contextTypes iterates that map. The base-class
 * addContextType(TemplateContextType) is overridden to throw.
 */
package com.ibm.etools.jsf.internal.databind.templates;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.jface.text.templates.TemplateContextType;

public class JsfContextTypeRegistry extends ContextTypeRegistry {
	
	/**
	 * Registration order is kept. Adding a type whose id is already present replaces the earlier
	 * entry.
	 */
	private final Map<String, TemplateContextType> jsfContextTypes = new LinkedHashMap<String, TemplateContextType>();

	public void addContextType(DataTemplateContextType contextType) {
		jsfContextTypes.put(contextType.getId(), contextType);
	}
	
	/**
	 * An unknown id returns null.
	 */
	public DataTemplateContextType getContextType(String id) {
		return (DataTemplateContextType) jsfContextTypes.get(id);
	}
	
	public Iterator<TemplateContextType> contextTypes() {
		return jsfContextTypes.values().iterator();
	}
	
	/**
	 * Overloads are chosen by static type. A DataTemplateContextType passed through a
	 * TemplateContextType reference lands here and throws.
	 */
	public void addContextType(TemplateContextType contextType) {
		throw new IllegalArgumentException("Pass in a DataTemplateContextType, not a TemplateContextType");
	}
}

package com.ibm.etools.webtools.doh.core.internal.templates;

import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

public class DohTemplateContextType extends TemplateContextType {

	/**
	 * DOH-specific template resolvers are tagged with this
	 */
	
	public static String DOH_FULL_CLASS_NAME_BEING_TESTED = "full_classname_being_tested";  //$NON-NLS-1$
	
	/**
	 * DOH-specific template resolvers are tagged with this
	 */
	
	public static String DOH_DOJO_LOADER_URL = "dojo_loader_url";  //$NON-NLS-1$
	
	
	/**
	 * Simple name-type template resolver (least work possible)
	 */
	
	public static class SimpleResolver extends TemplateVariableResolver  {
		public SimpleResolver(String type) {
			super(type, type);
		}
	}
	
	
	/**
	 * Returns a DohTemplateContextType. 
	 * <code>initialize()</code> is called
	 * for the initialization of this newly created context type.
	 */
	public DohTemplateContextType() {
		initialize();
	}
	
	/**
	 * Returns a DohTemplateContextType with the given id.
	 *
	 * @param id the context type's id
	 */
	public DohTemplateContextType(String id) {
		super(id);
		
		initialize();
	}
	
	/**
	 * Returns a DohTemplateContextType with the given id and name.
	 *
	 * @param id the context type's id
	 * @param name the context type's name
	 */
	public DohTemplateContextType(String id, String name) {
		super(id, name);
		
		initialize();
	}
	
	
	/**
	 * Initialize the resolvers defined by this context type.
	 */
	
	protected void initialize() {
		// URL of the dojo loader
		addResolver(new SimpleResolver(DOH_DOJO_LOADER_URL));
		// full name of the class under test
		addResolver(new SimpleResolver(DOH_FULL_CLASS_NAME_BEING_TESTED));
	}	
}

package com.ibm.etools.jsf.internal.templates.framework;

import org.eclipse.core.runtime.Assert;

/**
 * This class models a template.
 * 
 */
public class Template {
	
	private String name;
	private String description;
	private String contextTypeId;
	private String pattern;

	/**
	 * Creates a copy of the given template.
	 */
	public Template(Template template) {
		this(template.getName(), template.getDescription(), template.getContextTypeId(), template.getPattern());
	}

	/**
	 * Creates template with argument settings.
	 * @param name the name of this template (cannot be <code>null</code>)
	 * @param description the description of this template (can be an empty string but not <code>null</code>)
	 * @param contextTypeId the id of the context type of this template (cannot be <code>null</code>)
	 * @param pattern the pattern of this template
	 */
	public Template(String name, String description, String contextTypeId, String pattern) {
		// Name and context type id must be non-null because hashCode and equals dereference them.
		Assert.isNotNull(name);
		Assert.isNotNull(contextTypeId);
		this.description = description;
		this.name = name;
		this.contextTypeId = contextTypeId;
		this.pattern = pattern;
	}
	
	/**
	 * Description is left out of the hash; equal templates still hash alike because equals also
	 * compares name, pattern and context type id.
	 */
	public int hashCode() {
		// not good enough but simple & fast
		return name.hashCode() ^ pattern.hashCode() ^ contextTypeId.hashCode();
	}
	
	/**
	 * Returns the description of this template.
	 * @return the description of this template
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Returns the context type id of this template.
	 * @return the context type id of this template
	 */
	public String getContextTypeId() {
		return contextTypeId;
	}
	
	/**
	 * Returns the name of this template.
	 * @return the name of this template
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the pattern of this template.
	 * @return the pattern of this template
	 */
	public String getPattern() {
		return pattern;
	}
	
	/**
	 * Returns whether this template is enabled in the context indicated by
	 * <code>contextTypeName</code>.
	 * This default implementation returns <code>true</code> if the context type
	 * equals to the context type of this template.
	 * 
	 * @param prefix part of the proposed template
	 * @param contextTypeName the context type of interest
	 * @return <code>true</code> if this template is valid in the indicated context type
	 */
	public boolean matches(String prefix, String contextTypeName) {
		// The prefix is ignored; only the context type id decides the match.
		return contextTypeId.equals(contextTypeName);
	}
	
	/**
	 * Two templates are equal only when name, pattern, context type id and description all match.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof Template))
			return false;

		Template t= (Template) o;
		if (t == this)
			return true;
		
		if (t.name.equals(name) && t.pattern.equals(pattern) && t.contextTypeId.equals(contextTypeId) && t.description.equals(description))
			return true;
		
		return false;
	}
}

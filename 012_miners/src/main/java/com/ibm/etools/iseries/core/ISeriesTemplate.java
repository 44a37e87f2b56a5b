package com.ibm.etools.iseries.core;

/**
 * A source template of the IBM i editors: a name, a description, the context it applies in (the
 * kind of source, such as RPG or CL) and the pattern inserted.
 */
public class ISeriesTemplate
{
	private String name = ""; //$NON-NLS-1$
	private String description = ""; //$NON-NLS-1$
	private String context = ""; //$NON-NLS-1$
	private String pattern = ""; //$NON-NLS-1$
	private boolean enabled = true;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name == null ? "" : name; //$NON-NLS-1$
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description == null ? "" : description; //$NON-NLS-1$
	}

	/** The name of the context the template applies in. */
	public String getContextTypeName()
	{
		return context;
	}

	public void setContext(String context)
	{
		this.context = context == null ? "" : context; //$NON-NLS-1$
	}

	public String getPattern()
	{
		return pattern;
	}

	public void setPattern(String pattern)
	{
		this.pattern = pattern == null ? "" : pattern; //$NON-NLS-1$
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/** Templates are equal when name, description, context and pattern are. */
	public boolean equals(Object o)
	{
		if (!(o instanceof ISeriesTemplate))
			return false;
		ISeriesTemplate t = (ISeriesTemplate) o;
		return name.equals(t.name) && description.equals(t.description) && context.equals(t.context) && pattern.equals(t.pattern);
	}

	public int hashCode()
	{
		return (name + '\0' + context).hashCode();
	}

	public String toString()
	{
		return name;
	}
}

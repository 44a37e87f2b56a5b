package com.ibm.etools.model2.diagram.faces.internal;

import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;

/**
 * Represents the 3 UICommand types -- none, button, and link
 *
 */
public final class UICommandType
{
	/**
	 * Simple box containing action button
	 */
	public final static UICommandType NONE_TYPE;
	
	/**
	 * Button that typically appears on a FORM
	 */
	public final static UICommandType BUTTON_TYPE;
	
	/**
	 * Link that typically appears as text
	 */
	public final static UICommandType LINK_TYPE;
	

	/**
	 * The three instances are the only ones, since the constructor is private, so they can be
	 * compared by identity.
	 */
	static
	{
		NONE_TYPE = new UICommandType(ResourceHandler.UICommandType_0);
		BUTTON_TYPE = new UICommandType(ResourceHandler.UICommandType_1);
		LINK_TYPE = new UICommandType(ResourceHandler.UICommandType_2);
	}
	
	/**
	 * The name comes from a localized resource, so toString gives display text that is not a
	 * stable identifier.
	 */
	String name;
	private UICommandType(String name)
	{
		this.name = name;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return name;
	}
}

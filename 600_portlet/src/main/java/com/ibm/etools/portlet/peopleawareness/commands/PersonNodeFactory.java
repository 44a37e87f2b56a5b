package com.ibm.etools.portlet.peopleawareness.commands;

import com.ibm.etools.portlet.designtime.commands.DesignTimeNodeFactory;

import java.util.ArrayList;
import java.util.List;

public class PersonNodeFactory extends DesignTimeNodeFactory {
	
	/**
	 * @param currentPrefix the tag prefix to use, or null for the default "pa"
	 */
	public PersonNodeFactory(String currentPrefix) {
		// A null prefix falls back to "pa"; the tag name is always "person".
		super((currentPrefix != null) ? currentPrefix : "pa", //$NON-NLS-1$
			  "person"); //$NON-NLS-1$
	}

	/**
	 * The only attribute created with a new person tag is "value".
	 */
	protected List getAttributes() {
		List attrs = new ArrayList(1);
		attrs.add("value"); //$NON-NLS-1$
		return attrs;
	}
}

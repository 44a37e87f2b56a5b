package com.ibm.etools.struts.security.internal.events;

import com.ibm.etools.webtools.security.base.internal.events.AbstractSecurityEvent;

/**
 * Fired when one of the module's config files changes.
 */
public class StrutsModuleConfigFileChangeEvent extends AbstractSecurityEvent {

	private static final long serialVersionUID = 7081745426137775685L;

	/**
	 * The source is passed straight to the base event class.
	 */
	public StrutsModuleConfigFileChangeEvent(Object src) {
		super(src);
	}

}

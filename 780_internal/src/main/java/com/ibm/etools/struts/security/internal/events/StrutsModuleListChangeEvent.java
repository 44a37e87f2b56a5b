/*
 * Event reporting that the set of struts modules changed, with public added and removed lists that
 * the sender fills after construction.
 */
package com.ibm.etools.struts.security.internal.events;

import com.ibm.etools.webtools.security.base.internal.events.AbstractSecurityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Fired when a struts module is added/removed.
 */
public class StrutsModuleListChangeEvent extends AbstractSecurityEvent {

	/**
	 * Both lists start empty and hold untyped elements.
	 */
	public List added = new ArrayList();

	public List removed = new ArrayList();

	private static final long serialVersionUID = -3001394868602812998L;

	public StrutsModuleListChangeEvent(Object src) {
		super(src);
	}

}

package com.ibm.etools.jsf.support;

/** Values of the behaviorAction attribute of the extended behavior tags. */
public interface IBehaviorConstants {

	/**
	 * The action names a behaviorAction may hold (';'-separated), as the behavior editor of the Quick Edit
	 * view writes and reads them; "nothing", "stop" and "none" all do nothing.
	 */
	String[] BEHAVIORACTION_CHOICES_VALUES = { "alert", "click", "confirm", "focus", "get", "goto", "hide", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"inverthide", "invertlocked", "invertvisible", "invisible", "locked", "nexttab", "nexttabclear", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			"nothing", "stop", "none", "prevtab", "prevtabclear", "selected", "show", "submit", "unlocked", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			"unselected", "visible" }; //$NON-NLS-1$ //$NON-NLS-2$
}

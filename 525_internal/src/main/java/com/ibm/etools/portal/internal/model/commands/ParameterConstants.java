package com.ibm.etools.portal.internal.model.commands;

/**
 * Written for the build (in no part): constants of the producer parameters. USERATTRIBUTES_DATA are the user
 * attributes that a portal offers a WSRP producer by default: the standard portlet user attribute names (JSR 168,
 * PLT.D).
 */
public interface ParameterConstants {
	String[] USERATTRIBUTES_DATA = { "user.bdate", "user.gender", "user.employer", "user.department", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"user.jobtitle", "user.name.prefix", "user.name.given", "user.name.family", "user.name.middle", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			"user.name.suffix", "user.name.nickName", "user.home-info.online.email", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			"user.business-info.online.email" }; //$NON-NLS-1$
}

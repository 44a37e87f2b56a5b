package com.ibm.etools.links.resolution.nls;

import org.eclipse.osgi.util.NLS;

/**
 * @generated 
 */
@SuppressWarnings("all")
public class Messages extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.links.resolution.nls.messages"; //$NON-NLS-1$

	/**
	 * @generated 
	 */
	private Messages()
	{
		// Do not instantiate
	}

	public static String ClassXnotFound;
	public static String BrokenLinkFailsToResolve;
	public static String AmbiguousEarLinkNotResolvableWithinEAR;
	public static String NoResolverForLinkTypeX;

	/**
	 * @generated 
	 */
	static
	{
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}

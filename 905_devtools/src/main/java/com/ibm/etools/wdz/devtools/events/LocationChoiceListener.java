package com.ibm.etools.wdz.devtools.events;

/**
 * Allows classes that are dealing with user location events to receive those
 * events and act upon them
 *
 */
public interface LocationChoiceListener {

	public static final String COPY_RIGHT = "  Licensed Materials - Property of Examplesoft," //$NON-NLS-1$
			+ " 5724-T07, Copyright Examplesoft Corp. 2007, 2009" //$NON-NLS-1$
			+ " All rights reserved." //$NON-NLS-1$
			+ "  US Government Users Restricted Rights -" //$NON-NLS-1$
			+ " Use, duplication or disclosure restricted" //$NON-NLS-1$
			+ " by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
     * Handle an event that occurs where the user chooses to jump to a given
     * location
     * 
     * @param location
     *            the line
     */
    public void handleLocationChoiceEvent(int location);

}

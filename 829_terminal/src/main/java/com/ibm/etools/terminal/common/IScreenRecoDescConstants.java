package com.ibm.etools.terminal.common;

/** Constants of the screen recognition descriptions. */
public interface IScreenRecoDescConstants {
	public static final String RECO_DESC_EXTENSION = "reco"; //$NON-NLS-1$
}

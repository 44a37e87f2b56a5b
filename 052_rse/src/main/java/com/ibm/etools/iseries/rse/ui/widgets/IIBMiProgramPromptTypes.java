package com.ibm.etools.iseries.rse.ui.widgets;

public interface IIBMiProgramPromptTypes
{
	public static final String copyright = "\u00a9 Copyright IBM Corp 2002, 2008."; //$NON-NLS-1$
	 /**
	 * Browse/create program objects of type *PGM
	 * <br>
	 * This is used when calling {@linkplain IIBMiProgramPrompt#setBrowseType(int)} or
	 * {@linkplain IIBMiProgramPrompt#setCreateType(int)}.
	 */
	public static final int PGMTYPE_PGM		   = 0x0002;
	/**
	 * Browse/create program objects of type *SRVPGM
	 * <br>
	 * This is used when calling {@linkplain IIBMiProgramPrompt#setBrowseType(int)} or
	 * {@linkplain IIBMiProgramPrompt#setCreateType(int)}.
	 */
	public static final int PGMTYPE_SRVPGM 	   = 0x0004;
	/**
	 * Browse/create program objects of type *PGM or *SRVPGM
	 * <br>
	 * This is used when calling {@linkplain IIBMiProgramPrompt#setBrowseType(int)} or
	 * {@linkplain IIBMiProgramPrompt#setCreateType(int)}.
	 */
	public static final int PGMTYPE_PGM_OR_SRVPGM = 0x0008;
	
}

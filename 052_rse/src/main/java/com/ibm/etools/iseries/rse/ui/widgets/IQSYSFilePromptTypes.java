package com.ibm.etools.iseries.rse.ui.widgets;

public interface IQSYSFilePromptTypes
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

	/**
	 * Browse/create file objects of attribute PF-SRC.
	 * <br>
	 * This is used when calling {@linkplain IQSYSObjectPrompt#setBrowseType(int)} or 
	 * {@linkplain IQSYSObjectPrompt#setCreateType(int)}.
	 */
	public static final int	FILETYPE_SRC 		 = 0x0002;
	/**
	 * Browse/create file objects of attribute PF-DTA.
	 * <br>
	 * This is used when calling {@linkplain IQSYSObjectPrompt#setBrowseType(int)} or 
	 * {@linkplain IQSYSObjectPrompt#setCreateType(int)}.
	 */
	public static final int	FILETYPE_DTA 		 = 0x0004;
	/**
	 * Browse/create file objects of attribute PF-SRC or PF-DTA.
	 * <br>
	 * This is used when calling {@linkplain IQSYSObjectPrompt#setBrowseType(int)} or 
	 * {@linkplain IQSYSObjectPrompt#setCreateType(int)}.
	 */
	public static final int	FILETYPE_SRC_OR_DTA  = 0x0008;
	/**
	 * Browse/create file objects of attribute DSPF.
	 * <br>
	 * This is used when calling {@linkplain IQSYSObjectPrompt#setBrowseType(int)} or 
	 * {@linkplain IQSYSObjectPrompt#setCreateType(int)}.
	 */
	public static final int FILETYPE_DSPF 		 = 0x0010;
	/**
	 * Browse/create file objects of attribute PRTF.
	 * <br>
	 * This is used when calling {@linkplain IQSYSObjectPrompt#setBrowseType(int)} or 
	 * {@linkplain IQSYSObjectPrompt#setCreateType(int)}.
	 */
	public static final int FILETYPE_PRTF 		 = 0x0020;
	/**
	 * Browse/create file objects of any type
	 * <br>
	 * This is used when calling {@linkplain IQSYSObjectPrompt#setBrowseType(int)} or 
	 * {@linkplain IQSYSObjectPrompt#setCreateType(int)}.
	 */
	public static final int FILETYPE_ANY 		 = 0x0100;
	
}

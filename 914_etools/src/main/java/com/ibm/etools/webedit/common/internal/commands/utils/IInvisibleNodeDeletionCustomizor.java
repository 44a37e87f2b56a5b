package com.ibm.etools.webedit.common.internal.commands.utils;

/**
 * After inserting a formatted node, inserted body nodes
 *  are compacted.
 *  
 *  This interface controls the verbosity of invisible node deletion.
 */
public interface IInvisibleNodeDeletionCustomizor {

	/**
	 * Verbosity levels returned by getInvisibleNodeDeletionVerbosity.
	 */
	final int SCILENT = 1;
	final int NORMAL = 2;

	int getInvisibleNodeDeletionVerbosity();
}

/*
 * Supplies instruction text and folder and file labels, and tests whether a subsystem is a
 * matching search subsystem.
 */
package com.ibm.etools.remote.search.ui.propertypages;

import org.eclipse.rse.core.subsystems.SubSystem;

public interface IRISCodePageSubsystem
{
	String getInstructions();

	String getFolderLabel();

	String getFileLabel();
	
	boolean isMatchingSearchSubSystem(SubSystem subsys);
}

/*
 * Callback that receives the full path project name when a J2EE selection changes.
 */
package com.ibm.etools.webfacing.wizard.common;

public interface IJ2EESelectionChanged
{
	public void j2EESelectionChanged(String fullPathProjectName);
}

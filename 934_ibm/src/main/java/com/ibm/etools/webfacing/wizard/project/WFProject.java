/*
 * Serializable holder for a project's chosen DSPF source members, CL labels and commands, and
 * style name and description.
 */
package com.ibm.etools.webfacing.wizard.project;

public class WFProject implements java.io.Serializable {

	public String[] dspfSourceMembers;
	public String[] CLLabels;
	public String[] CLCommands;
	public String styleName;
	public String styleDescription;
}

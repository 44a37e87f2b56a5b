package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

/**
 * Views that can be given a selected project to display.
 */

public interface ISelectorView {

	
	/**
	 * The group filter argument is passed alongside the project; implementations may ignore it.
	 */
	void setSelectedProject(SclmProject sel, SclmBaseFilter groupName);

	
}

/*
 * Callbacks that pass an archdef's name, type, auth code, change code and category to a listener
 * such as ArchdefKeywordsPage.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.ui;

import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefCategory;

public interface IArchdefDetailsListener {
	public void updateArchdefName(String name);
	public void updateArchdefType(String type);
	public void updateArchdefAuthCode(String authCode);
	public void updateArchdefChangeCode(String changeCode);
	public void updateArchdefCategory(ArchdefCategory category);
}

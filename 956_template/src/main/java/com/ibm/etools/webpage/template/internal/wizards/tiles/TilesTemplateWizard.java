/*
 * Adds to TemplateWizard the calls that Tiles pages use: put values keyed by area name, a shared
 * list of new files, the content map of the selected areas, and the HTML edit domain.
 */
package com.ibm.etools.webpage.template.internal.wizards.tiles;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizard;

import java.util.List;
import java.util.Map;

/**
 * Template wizard that applies Tiles templates.
 */
public interface TilesTemplateWizard extends TemplateWizard {
	public void setPutValue(String areaName, String value);

	public String getPutValue(String areaName);

	public List getNewFileList();

	public Map getContentsMap();

	public com.ibm.etools.webedit.common.editdomain.HTMLEditDomain getDomain();
}

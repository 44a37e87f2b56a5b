/*
 * Declares the HLPPNLGRP keyword, help content that names a help module and a panel group file
 * with its library. Unlike HLPDOC, it extends only HelpContent and is not conditionable. It also
 * carries the paired createListeners and removeListeners methods.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd;

import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;

/**
 * The 'HLPPNLGRP' model object of the DDS model; HLPPNLGRPImpl is its implementation.
 */
public interface HLPPNLGRP extends HelpContent {

	ParmName PRM_HELP_MODULE_NAME = ParmName.HLPPNLGRP_MODULE_NAME_LITERAL;
	ParmName PRM_PANEL_GROUP_NAME_FILE = ParmName.NAME_LIBRARY_OBJECT_LITERAL;

	String getHelpModuleName();

	void setHelpModuleName(String newHelpModuleName);

	void setPanelGroupNameFile(ObjectName newPanelGroupNameFile);

	String getUnqualifiedPanelGroupFileName();

	void setUnqualifiedPanelGroupFileName(String newPanelGroupName);

	String getLibrary();

	void setLibrary(String Library);

	void createListeners();

	void removeListeners();

}

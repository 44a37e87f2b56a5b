package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.gef.DefaultEditDomain;
import com.ibm.etools.gef.Tool;
import com.ibm.etools.mft.admin.topology.ui.TopologyEditor;

/**
 * A DefaultEditDomain extended to override the setTool() method such that when
 * the active tool is changed and that tool is not the default tool, deselectAll
 * will be called on the current TopologyEditor
 */
public class TopologyEditDomain extends DefaultEditDomain
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * The editor passed in is cast back to TopologyEditor by getTopologyEditor, so it must be one.
 */
public TopologyEditDomain(TopologyEditor workbenchPart) {
	super(workbenchPart);
}

public TopologyEditor getTopologyEditor() {
	return (TopologyEditor) super.getEditorPart();
}

public void setTool(Tool tool) {
	super.setTool(tool);
	// A null tool or the default tool keeps the selection; any other tool clears it, so the new
	// tool does not act on the previous selection.
	if (tool != null && !tool.equals(getDefaultTool())) {
		getTopologyEditor().getPrimaryViewer().deselectAll();
	}
}
}

package com.ibm.etools.mft.admin.topology.ui;

import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminConsoleEditorInput;

/**
 * This is the class that represents that data object that is input into the Topology Editor
 */
public class TopologyEditorInput extends AdminConsoleEditorInput {
	
/**
 * The MBDA element passed in is what TopologyEditor.init reads to find the domain whose topology
 * it loads.
 */
public TopologyEditorInput(MBDAElement element){
	super(element);
}
/**
 * Every topology input gives the same fixed name, whatever its element.
 */
public String getName(){
	return ITopologyConstants.TOPOLOGY_EDITOR_NAME;
}
}

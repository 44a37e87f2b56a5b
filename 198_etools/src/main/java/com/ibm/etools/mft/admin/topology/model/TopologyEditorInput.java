/*
 * Supplies the input for an editor over one MBDAElement, which is passed straight to
 * AdminConsoleEditorInput. The only behaviour added here is a fixed display name.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.topology.model.ITopologyConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.workbenchpart.AdminConsoleEditorInput;

//------------------------------------------------------------------------------
// Class: TopologyEditorInput
//
// Public Constructors:
//	TopologyEditorInput()   
//----------------------------------------------------------------------------------
public class TopologyEditorInput extends AdminConsoleEditorInput
{

	// Copyright notice
	public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved."
          + " US Government Users Restricted Rights - "
          + "Use,duplication or disclosure restricted by GSA ADP Schedule "
          + "Contract with Example Corp.";
    
      
	/**
	 * Constructor
	 */
	public TopologyEditorInput(MBDAElement broker) 
	{
	    // Only the superclass receives the element. This class keeps no field of its own.
	    super(broker);
	}

	/**
	 * @see IEditorInput#getName()
	 */
	public String getName() 
	{		
		// The name comes from a constant and ignores the wrapped element, so inputs built for
		// different elements report the same name.
		return ITopologyConstants.TOPOLOGY_EDITOR_NAME;
	}
}

package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeType;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Class RetrieveVersionInformationOperationFromView.
 */
public class RetrieveVersionInformationOperationFromView extends SCLMOperation
{
    
    public static final String copyright = "Licensed Materials - Property of Example Vendor 5655-S72 " //$NON-NLS-1$
      + "(C) Copyright Example Vendor 2005, 2006, 2007 " //$NON-NLS-1$
      + "All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /** The selected member. */
    private TreeMember selectedMember;
    
    /** The selected type. */
    private TreeType selectedType;
    
    /** The groups. */
    private ArrayList groups;//String
    
    /** The element. */
    private TreeElement element;

    
    /**
     * Instantiates a new retrieve version information operation from view.
     * 
     * @param member
     *            the member
     */
    public RetrieveVersionInformationOperationFromView(TreeMember member)
    {
        super(member.getRoot().getLocation());
        this.selectedMember = member;
        // A null selectedType means one member is queried, only in that member's own group.
        this.selectedType = null;
        this.groups = new ArrayList();
        this.groups.add(selectedMember.getMemberInfo().getGroup());
        this.element = member;
    }
    
    /**
     * Instantiates a new retrieve version information operation from view.
     * 
     * @param type
     *            the type
     * @param groups
     *            the groups
     */
    public RetrieveVersionInformationOperationFromView(TreeType type, ArrayList groups)
    {
        super(type.getRoot().getLocation());
        this.selectedMember = null;
        this.selectedType = type;
        this.element = type;
        // The list is kept, not copied, so changes the caller makes before execute() change which
        // groups are queried.
        this.groups = groups;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException 
    {
        if (isFailedConnection())
        {
            return;
        }
          
        // Five units are declared per group; for example, three groups give 15.
        monitor.beginTask("", 5*groups.size());
        monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$
        
        try {
            ISCLMLocation location = element.getRoot().getLocation();
            
            //Get the connection for this project location
            this.connection = SCLMTeamPlugin.getConnections().getConnection(location);
            
            this.funcProps = new SCLMFunctionProperties();
            funcProps.setProperty("SCLMFUNC", "VERLIST");
            //Put the element's properties in the Funcprop
            funcProps.setProperties(element);
            
            // List all members of the type
            if (selectedType != null)
            {
                funcProps.setProperty("MEMBER", "*");
            }
            
            //Do the connection
            Object connectionKey = 
                SCLMTeamPlugin.getConnections().getConnectorKey(location);
            
            synchronized (connectionKey)
            {
                // Each group gets a new connector and its own put/get round trip; an empty list
                // sends no request at all.
                for (int i = 0; i < groups.size(); i++)
                {
                    String currentGroup = (String)groups.get(i);
                    //Let's just modify the group variable in the funcProps and reuse the connection
                    funcProps.setProperty("GROUP", currentGroup);
                    // con is replaced for each group, so cancel() only reaches the connector of
                    // the current or last group.
                    this.con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
                    con.setMonitor(monitor);
                    con.connect(connection);
                    
                    //Send functional properties
                    con.doPut(funcProps);
                    //Get server response
                    con.doGet(connection);
                }
            }
        } catch (Exception ioe) {
            throw new SCLMException(4, ioe);
        }
    }

    
    /* (non-Javadoc)
     * @see com.ibm.etools.team.sclm.bwb.operations.SCLMOperation#cancel()
     */
    public void cancel()
    {
        // con is null until execute() reaches the loop, so cancelling earlier throws
        // NullPointerException.
        con.disconnect();
    }

}

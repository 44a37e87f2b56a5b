/*
 * Opens the invocations view for a function: the three setters store a data context ID, a tool
 * application context and a list of function entries, and run passes the first entry together with
 * the other two values to CgInvocationsNavigator.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.model.toolextensions.IToolApplicationContext;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;
import com.ibm.etools.multicore.tuning.views.invocations.CgInvocationsNavigator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.UUID;

import org.eclipse.jface.action.Action;

public class OpenInvocationsViewAction extends Action
{
    public final static String copyright = "(c) Copyright Example Corp 2011.";
    
    private UUID _dataContextID;

    private IToolApplicationContext _applicationContext;

    private ArrayList<FunctionEntry> _functionEntries;
    
    public OpenInvocationsViewAction(String tooltip)
    {
        super(Messages.NL_Open_Invocations_View_Action, Activator.getImageDescriptor("icons/view16/invocationsview_nav.gif")); //$NON-NLS-1$
    }
    
    public void setDataContextID(UUID dataContextID)
    {
        _dataContextID = dataContextID;
    }
    
    public void setApplicationContext(IToolApplicationContext applicationContext)
    {
        _applicationContext = applicationContext;
    }
    
    /**
     * Only the first element of this list is used by run.
     */
    public void setFunctionEntries(ArrayList<FunctionEntry> functionEntries)
    {
        _functionEntries = functionEntries;
    }

    public void run()
    {
        try
        {
            // A null or empty entry list makes this call throw before the navigator is reached;
            // like any other exception here it is caught and ignored, so the view simply does not
            // open.
            CgInvocationsNavigator.initializeInvocationsView(_dataContextID, _applicationContext, _functionEntries.get(0));
        }
        catch (Exception e)
        {
            // failures to open the view are ignored
        }
    }

}

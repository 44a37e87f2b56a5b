/*
 * Opens the source viewer at a function: setters record the function model, the profile tree node
 * used as scope, the data context ID and a project name, and run hands these to SourceNavigator,
 * logging any failure with the function and project names.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.actions;

import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.hierarchy.IProfileTreeNode;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.views.source.SourceNavigator;

import java.util.UUID;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

public class OpenSourceViewAction extends Action
{
    public final static String copyright = "(c) Copyright Example Corp 2011.";

    private IProfileTreeNode _scope;

    private IFunctionModel _function;

    private String _projectName;

    private UUID _dataContextID;

    public OpenSourceViewAction(String tooltip)
    {
        super(Messages.NL_Open_Source_View_Action);
    }

    public void setScope(IProfileTreeNode scope)
    {
        _scope = scope;
    }

    public void setFunction(IFunctionModel function)
    {
        _function = function;
    }

    public void setProjectName(String projectName)
    {
        _projectName = projectName;
    }

    public void setDataContextId(UUID dataContextID)
    {
        _dataContextID = dataContextID;
    }

    public void run()
    {
        // The name is read before the try so the error message can use it, which also means
        // _function must be set before run is called.
        FunctionName functionName = _function.getFunctionName();
        try
        {
            // Display.getCurrent returns a display only on the UI thread, so run is expected to be
            // invoked there.
            SourceNavigator.navigateToFunctionInSourceViewer(Display.getCurrent(), _function, _dataContextID, _scope);
        }
        catch (Exception ex)
        {
            Activator.logError(Messages.bind(Messages.NL_Open_Source_Failed, functionName.toString(), _projectName), ex);
        }
    }
}

/*
 * Runs an SCLM build for the first selected member. After tracing, the handler resolves the
 * member's project, sets that location on the delegate and stops when there is no logon. It then
 * opens a build option dialog for the development group of the currently selected filter. On OK,
 * it builds function properties from the member and attaches them and the location's connection to
 * the delegate. It then runs either a batch build, which must also register a batch job, or a
 * foreground build, which marks the member's build map as available on success.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.BatchBuildOperation;
import com.ibm.etools.team.sclm.bwb.operations.BuildOperation;
import com.ibm.etools.team.sclm.bwb.pages.BuildOptionPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.handlers.HandlerUtil;

public class BuildAction extends AbstractHandler
{
   public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Holds the location, connection and function properties between the steps of a single
    * execution; it is created with a null argument in the constructor.
    */
   protected SCLMCoreActions delegate;

	/**
	 * Constructor for BuildAction
	 */
	public BuildAction()
	{
      delegate = new SCLMCoreActions(null);
	}
 
	public Object execute(ExecutionEvent event) throws ExecutionException {
      delegate.putBeginTraceMessage();
      IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
      Object object = selection.getFirstElement();
      SclmMember member;
      if (object instanceof SclmMember){
         member = (SclmMember) object;
      // The project supplies the location used to find both the SCLM location and, later, the
      // connection.
      SclmProject uiProject = SclmResourceManager.getProjectFor(member);

      /*
       * Set the location (This will also initialize the connection, if possible
       */
      delegate .setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(uiProject.getLocation()));
      
      /* We must be logged on ... */
      if (delegate.noLogon()) return null;

      /* The development group must be selected to display it ... */
      String devGroup = SclmSelectionListener.getSelectedFilter().getDevelopmentGroup().getName();

      /* Open the Build dialog */
      BuildOptionPage buildOptionPage = new BuildOptionPage(uiProject,
                                                            delegate.getLocation(),
                                                            devGroup,
                                                                             false);
      // The option page is kept in a local variable because both operations later read the chosen
      // options from it.
      SCLMDialog dlg = new SCLMDialog(SCLMCoreActions.getShell(),
                                       buildOptionPage);

      // Any return code other than Window.OK skips the build and falls through to the final null
      // return.
      int     rc = dlg.open();

      if (rc == Window.OK) {
         /* Save the options */
         SCLMFunctionProperties props = new SCLMFunctionProperties();
         // The function properties are filled from the selected member and are passed both to the
         // delegate and to the chosen operation.
         props.setProperties(member);
         delegate.setFunctionProperties(props);
         // The connection is looked up only after the dialog closes, using the location set
         // earlier.
         delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));
         // The batch-build choice on the page decides which of the two operations runs.
         if (buildOptionPage.batchBuild()) {
            BatchBuildOperation operation = new
               BatchBuildOperation(buildOptionPage, props,
                                   delegate.getLocation());
            // Because && short-circuits, createBatchJob runs only when the operation succeeds.
            // Both outcomes of this test still end in a null return.
            if (SCLMUIAction.executeOperation(operation, true, false) &&
                !SCLMTeamPlugin.createBatchJob(delegate.getLocation(),
                              operation.getJobName(),
                                               operation.getJobID()))
                return null;
         } else {
            BuildOperation operation = 
               new BuildOperation(buildOptionPage, props,
                                  delegate.getLocation());
            // A failed foreground build returns early, so the build map flag is left unchanged.
            if (!SCLMUIAction.executeOperation(operation, true, false)) return null;
            // Only a successful foreground build sets this flag; the batch path never does.
            member.setBuildMapAvailable(true);
         }
      }
               
      // The handler result is always null; success or failure shows only through the model and the
      // operations.
      return null;
         }
         
      else throw new IllegalStateException();
	}	

}

/*
 * Handles a command on the first selected SCLM member. It writes a begin trace message and finds
 * the member's project. It then points the shared SCLMCoreActions delegate at that project's SCLM
 * location, which may also open the connection. The handler returns normally only when noLogon
 * reports no logon. The logged-on path and a non-member selection both end in
 * IllegalStateException.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class BrowseAuditInformationAction extends AbstractHandler {
   public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Built once per handler instance with a null argument and reused across executions, so it
    * keeps the location set by the last call.
    */
   protected SCLMCoreActions delegate;

	public BrowseAuditInformationAction()
	{
      delegate = new SCLMCoreActions(null);
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
       // Tracing starts before the selection is checked, so it is written even when a non-member
       // selection leads to an exception.
       delegate.putBeginTraceMessage();
       IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
       Object object = selection.getFirstElement();
       SclmMember member;
       if (object instanceof SclmMember){
          member = (SclmMember) object;
         /* Get the project of the member */
      SclmProject uiProject = SclmResourceManager.getProjectFor(member);

      /*
       * Set the location (This will also initialise the connection, if
       * possible)
       */
      delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(uiProject.getLocation()));
      // The logon check must follow setLocation, because the connection can only exist once the
      // location is known.
      if (delegate.noLogon())
         return null;

      throw new IllegalStateException();
       }
       else throw new IllegalStateException();
	}	
	
}

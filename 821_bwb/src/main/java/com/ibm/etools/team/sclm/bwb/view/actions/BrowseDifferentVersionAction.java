/*
 * Command handler whose execute ignores the event and returns null, so running the command changes
 * nothing.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.view.VersionElement;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class BrowseDifferentVersionAction extends AbstractHandler {

   public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /* at moment not used */
   private VersionElement selectedMember;

   /* Does nothing */
   public Object execute(ExecutionEvent event) throws ExecutionException {
      // The event and its selection are never inspected, so the command behaves the same for any
      // selection.
      return null;
   }
}

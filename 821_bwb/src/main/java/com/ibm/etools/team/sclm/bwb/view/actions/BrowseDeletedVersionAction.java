/*
 * Command handler whose execute ignores its event and returns null, so invoking it has no effect.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.view.DeletedVersion;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;

public class BrowseDeletedVersionAction extends AbstractHandler {
   public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   DeletedVersion deletedVersion;

   /* Does nothing */
   public Object execute(ExecutionEvent event) throws ExecutionException {
      // Null is returned without reading the selection or the deletedVersion field.
      return null;
   }

}

/*
 * Selection-driven action labelled Open that passes a single selected file to
 * PerspectiveContextHelper.focusOn and leaves all other work to that helper.
 */
package com.ibm.etools.mft.integration.perspective.internal.actions;

import com.ibm.etools.mft.integration.perspective.internal.perspective.PerspectiveContextHelper;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.actions.SelectionListenerAction;

public class OpenFileAction extends SelectionListenerAction {

   public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - "
         + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc."; //$NON-NLS-1$

   public OpenFileAction() {
      super("Open"); //$NON-NLS-1$
   }

   public void run() {
      List selectedResources = this.getSelectedResources();
      // Acts only when exactly one resource is selected and it is an IFile; a folder, a project,
      // an empty selection or several resources make run do nothing.
      if (selectedResources != null && selectedResources.size() == 1 && selectedResources.get(0) instanceof IFile) {
         PerspectiveContextHelper.getInstance().focusOn(selectedResources.get(0));
      }
   }

}

/*
 * Undoable edit that sets a designator's ref name and attaches it under its root designator, after
 * asking the root's path resolver for a variable name for the root. The old ref name is captured
 * at construction, and undo sends it through the same steps.
 */
package com.ibm.etools.mft.map.ui.commands;

import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.resolvers.IPathResolver;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.util.StatusException;

import org.eclipse.gef.commands.Command;

/**
 * Command that changes the ref name of a designator and re-parents it under its root designator.
 *
 */
public class ModifyTargetDomainCommand extends Command
{
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private MappingRoot fRoot;

   private MappingDesignator fRootDesignator;

   private MappingDesignator fDesignator;

   private String fNewRefName;

   private String fOldRefName;

   public ModifyTargetDomainCommand(MappingRoot mappingRoot, MappingDesignator designator, String newRefName)
   {
      super();
      fRoot = mappingRoot;
      fDesignator = designator;
      fRootDesignator = ModelUtils.getRootDesignator(fDesignator);
      fNewRefName = newRefName;
      fOldRefName = designator.getRefName();
   }

   public boolean canExecute()
   {
      // Any non-null new name is accepted, even one equal to the current name.
      if (fRoot == null || fNewRefName == null)
      {
         return false;
      }
      return true;
   }

   public void execute()
   {
      modifyMappingDesignator(fNewRefName);
   }

   public void redo()
   {
      modifyMappingDesignator(fNewRefName);
   }

   public void undo()
   {
      modifyMappingDesignator(fOldRefName);
   }

   protected void modifyMappingDesignator(String newRefName)
   {

      try
      {
			// Nothing changes when the root has no resolver. Otherwise the variable is chosen
			// against the root's used global variable names, and the ref name and parent are then
			// set in that order. A StatusException is caught and ends the call quietly.
			IPathResolver resolver = fRoot.getPathResolver(fRootDesignator);
			if (resolver != null)
			{
				String variableName = resolver.getVariable(fRootDesignator, fRoot.getUsedGlobalVariableNames(), true);
				fRootDesignator.setVariable(variableName);
				fDesignator.setRefName(newRefName);
				fDesignator.setParent(fRootDesignator);
			}
      }
      catch (StatusException e)
      {

      }
   }

}

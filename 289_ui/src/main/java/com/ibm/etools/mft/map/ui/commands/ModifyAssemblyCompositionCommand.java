/*
 * Undoable edit that sets a declaration designator's ref name to a new value or back to a
 * remembered old one, then notifies observing UI elements and revalidates the mapping root. The
 * old name is captured at construction, so undo restores the name the designator held when the
 * command was built. Execute applies the change without refreshing the editor; redo and undo
 * refresh it afterwards.
 */
package com.ibm.etools.mft.map.ui.commands;

import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.api.validation.MappingValidationManager;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.ui.utils.MappingUIHelper;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.validators.ValidationOptions;

import java.util.Observable;

import org.eclipse.gef.commands.Command;

/**
 * Command that changes the ref name of a declaration designator.
 *
 */
@SuppressWarnings( {
   "nls", "restriction" } )
public class ModifyAssemblyCompositionCommand extends Command
{
   public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   private MappingEditor editor;

   private MappingDesignator fDesignator;

   private String fNewRefName;

   private String fOldRefName;
   
	public ModifyAssemblyCompositionCommand(MappingEditor mappingEditor, DeclarationDesignator designator, String newRefName)
	{
		super();
		fDesignator = designator;
		fNewRefName = newRefName;
		fOldRefName = designator.getRefName();
		editor = mappingEditor;
	}

   public boolean canExecute()
   {
      // Refuses to run with no editor, with no new name, or with a new name equal to the current
      // one, so a no-op rename is never executed through a command stack.
      if (editor == null || fNewRefName == null || fNewRefName.equals(fOldRefName))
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
      editor.refreshEditor();
   }

   public void undo()
   {
      modifyMappingDesignator(fOldRefName);
      editor.refreshEditor();
   }

   protected void modifyMappingDesignator(String newRefName)
   {
      fDesignator.setRefName(newRefName);    
      Informer informer = new Informer();     
      // A fresh Informer is made for each change; observers registered through the helper receive
      // the notification on the next line.
      MappingUIHelper.addObserver(fDesignator, editor, informer);
      informer.notifyObservers();  
      
      // Re-validate the mapping root (without deep validation)
	  MappingRoot fMappingRoot = editor.getMappingRoot();
      // Validation runs after the rename so its results reflect the new name, and the results go
      // back to the same manager for processing.
      MappingValidationManager fValidationManager =
      ModelUtils.getMappingValidationManager(fMappingRoot);
      ValidationOptions options =
         new ValidationOptions(ModelUtils.getMessageProvider(fMappingRoot));
      options.setIsPerformDeepValidation(false);
      fValidationManager.processValidationResults(fMappingRoot,
         fValidationManager.validateMappingObject(fMappingRoot, options));
   } 
   
   /**
    * Private class used to notify domain UI model elements of the change to their model
    */
   private class Informer extends Observable
   {
      public void notifyObservers()
      {
         // java.util.Observable ignores notifyObservers unless the changed flag is set, so the
         // flag is raised first.
         setChanged();
         super.notifyObservers();
      }
   }
}

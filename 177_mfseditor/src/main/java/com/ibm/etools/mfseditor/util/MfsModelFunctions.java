package com.ibm.etools.mfseditor.util;

import com.ibm.etools.emf.mfs.util.MFSResourceFactoryImpl;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public final class MfsModelFunctions
{
   /**
    * Get an MFS ECore Resource for the given resource path
    *
    * @param resourcePath Path of the MFS in question
    * @return Resource containing the MFS model
    */
   public static Resource getModelResource(String resourcePath)
   {
      MFSResourceFactoryImpl resourceFactory = new MFSResourceFactoryImpl();

      Path path = new Path(resourcePath);
      URI fileURI = null;
      // A device segment (for example "C:") marks an absolute file system path; anything else is
      // taken as a workspace path and addressed through a platform resource URI.
      if (path.getDevice() != null)
      {
         fileURI = URI.createFileURI(new File(path.toString()).getAbsolutePath());
      } else
      {
         fileURI = URI.createPlatformResourceURI(path.toString());
      }
      // Only creates the resource; nothing is loaded here, so the caller must load it before
      // reading the model.
      return resourceFactory.createResource(fileURI);
   }

   /**
    * Check the given container for duplicate named children
    * @param name Name to check duplicates for
    * @param container Parent container to check children of
    * @return boolean is name unique
    */
   public static boolean checkForUniqueName(String name, ITuiContainer container) 
   {
      // With no adapter to exclude, every child with the same name counts as a clash.
      return checkForUniqueName(name, null, container);
   }
   
   /**
    * Check the given container for duplicate named children
    * @param name Name to check duplicates for
    * @param adapter The child to be removed from container consideration
    * @param container Parent container to check children of
    * @return boolean is name unique
    */
   public static boolean checkForUniqueName(String name, MfsAdapter adapter, ITuiContainer container) 
   {
      // A null or blank name is always reported as unique, so blank names are never rejected here.
      if (name != null && !name.trim().equals(""))
      {
         java.util.List<MfsAdapter> list = new ArrayList<MfsAdapter>();
         
         java.util.List children;
         // Without an adapter only direct children are checked; with one, every nested child of
         // the adapter's exact class is checked instead.
         if (adapter == null) 
         {
            children = container.getChildren();
         } else 
         {
            children = getAllChildrenOfType(adapter, container, list);
         }
         for (Iterator iter = children.iterator(); iter.hasNext(); )
         {
            MfsAdapter child = (MfsAdapter)iter.next();
            if (child.getName() != null && child.getName().equals(name))
            {
               // The adapter being renamed may keep its own name, so a match on that same object
               // is not a duplicate.
               if (!(child == adapter)) 
                  return false;
            }
         }
      }
      return true;
   }
   
   public static MultiStatus validateFieldName(String name, ITuiContainer container, String language) 
   {
      return validateFieldName(name, null, container, language);
   }

      
   public static MultiStatus validateFieldName(String name, MfsDeviceFieldAdapter adapter, ITuiContainer container, String language) 
   {
      String pluginId = "com.ibm.etools.mfseditor";
      ResourceBundle bundle = MfsEditorPlugin.getInstance().getResourceBundle();
      // The caller finds errors through the children of this status; it stays empty when the name
      // passes every check.
      MultiStatus mstatus = new MultiStatus(pluginId, IStatus.ERROR, bundle.getString("BMS_ERROR_VALIDATION"), null);
      
      // A field name cannot contain any spaces
      if (containsSpaces(name)) {
         mstatus.add(new Status(Status.ERROR, pluginId, 0, bundle.getString("BMS_FIELD_NAME_CONTAINS_SPACE"), null));
      }
      
      // A field name must be unique
      if (!checkForUniqueName(name, adapter, container)) 
      {
         mstatus.add(new Status(Status.ERROR, pluginId, 0,  bundle.getString("BMS_FIELD_NAME_DUPLICATE"), null));
      }
              
      // A field name cannot exceed 30 characters
      if (name.length() > 30)
      {
         mstatus.add(new Status(Status.ERROR, pluginId, 0, bundle.getString("BMS_FIELD_NAME_LENGTH_INVALID"), null));
      }
      
      return mstatus;
   }
   
   
   /**
    * Check the given name for spaces
    * @param name Name to check
    * @return boolean contains spaces?
    */
   public static boolean containsSpaces(String name)
   {
      // Any whitespace counts, including tabs and line breaks, not only the space character.
      for (int i = 0; i < name.length(); i++) {
         if (Character.isWhitespace(name.charAt(i))) {
            return true;
         }
      }
      return false;
   }
   
   /**
    * Get unique field name for a given field name and container
    * 
    * @param name Name that needs to be unique
    * @param adapter Field requesting name to be unique
    * @param parent Container of the field; its top most parent is searched
    * to find any duplicates in referenced objects.
    * 
    * @return Unique name from the given name
    */
   public static String getUniqueName(String name, MfsAdapter adapter, ITuiContainer parent)
   {
      if(name == null || name.equals(""))
         return null;
      
      // Check to see if any duplicates on the name exists
      boolean duplicates = false;
      // Names are compared on their stem, so "FIELD" and "FIELD3" are treated as the same base
      // name.
      String strippedName = MfsModelFunctions.stripTrailingDigits(name);
      int availSuffix = 1;
      
      // The search starts at the topmost container so that same-class fields in sibling containers
      // also count as duplicates.
      ITuiContainer topLevelParent = getTopLevelParent(parent);
      java.util.List<MfsAdapter> list = new ArrayList<MfsAdapter>();
      java.util.List modelItems = getAllChildrenOfType(adapter, topLevelParent, list);
      
      if(modelItems != null)
      {
         for(Iterator iter = modelItems.iterator(); iter.hasNext();)
         {
            ITuiElement item = (ITuiElement)iter.next();
            String itemName = item.getName();
            if(itemName != null && !itemName.equals(""))
            {
               // Make sure items with common prefix are stripped of trailing digits
               String strippedItemName = MfsModelFunctions.stripTrailingDigits(itemName);
               
               // Field exists with current name
               if(MfsModelFunctions.stripTrailingZeroes(strippedItemName).equalsIgnoreCase(MfsModelFunctions.stripTrailingZeroes(strippedName)))
               {
                  duplicates = true;
                  // Generate an appropriate numeric suffix for this name
                  int trailingNumber = MfsModelFunctions.getTrailingNumber(itemName);
                  if(trailingNumber != -1)
                  {
                     // The suffix ends up one above the highest trailing number in use: with
                     // "FLD1" and "FLD4" present the result is "FLD5".
                     if(trailingNumber >= availSuffix)               
                        availSuffix = trailingNumber + 1;
                  }
               }
            }
         }
      }
      // A lone match without digits still produces a suffix, so "FLD" plus an existing "FLD" gives
      // "FLD1".
      return duplicates ? strippedName + availSuffix : strippedName;
   }
   
   /**
    * Strip off trailing digits from name.
    * 
    * @param name Name to strip from
    * @return Stripped of trailing numbers
    */
   private static String stripTrailingDigits(String name)
   {
      if(name == null || name.trim().equals(""))
         return name;
      
      // Start from ending going back
      int startIdx = name.length() - 1; 
      while(startIdx >= 0 && Character.isDigit(name.charAt(startIdx)))
         startIdx--;
      // A name made only of digits strips to an empty string.
      if(startIdx < 0)
         return "";
      
      // Start checking for leading zeroes 
      String str = name.substring(startIdx + 1, name.length());
      int idx = 0;
      for (idx=0; idx < str.length(); idx++) {
         if (str.charAt(idx) != '0') {
            break;
         }
      }
      // Trailing part is all zeroes (or empty)
      if (idx >= str.length())
         return name.substring(0, startIdx + 1);
      // A zero directly before a leading 9 is left off the stem. For "A009" the stem is "A0",
      // while "A01" keeps "A0" and "A10" gives "A".
      if (idx > 1 && str.charAt(idx) == '9' && str.charAt(idx-1) == '0') 
         return name.substring(0, startIdx + idx);
      return name.substring(0, startIdx + idx + 1);
   }

   /**
    * Strip off all trailing digits from name.
    * 
    * @param name Name to strip from
    * @return Stripped of trailing digits
    */
   private static String stripTrailingZeroes(String name)
   {
      if(name == null || name.trim().equals(""))
         return name;
      
      // Start from ending going back
      int startIdx = name.length() - 1; 
      while(startIdx >= 0 && Character.isDigit(name.charAt(startIdx)))
         startIdx--;
      if(startIdx < 0)
         return "";
      
      // Unlike stripTrailingDigits, every trailing digit is removed here, including leading
      // zeroes.
      return name.substring(0, startIdx + 1);
   }
   /**
    * Return the trailing number in the given name
    * @param name Name to get suffix from
    * @return Trailing suffix integer 
    */
   private static int getTrailingNumber(String name)
   {
      int ret = -1;
      if(name != null)
      {
         String firstPart = stripTrailingDigits(name);
         // Integer.parseInt throws a NumberFormatException when the digit run is longer than an
         // int can hold.
         if(firstPart.length() != name.length())
            ret = Integer.parseInt(name.substring(firstPart.length(), name.length()));
      }
      return ret;
   }
   
   /**
    * Get a list of all TuiAdapter type children for a given parent for the given adapter
    * 
    * @param adapter Adapter to use for getting type of children
    * @param parent Parent holding adapters to get children
    * @param children List the matching children are added to
    * @return List of MfsAdapters matching the type of search object
    */
   public static java.util.List<MfsAdapter> getAllChildrenOfType(MfsAdapter adapter, ITuiContainer parent, java.util.List<MfsAdapter> children)
   {
      for(Iterator iter = parent.getChildren().iterator(); iter.hasNext();)
      {
         Object item = iter.next();
         // Class equality is exact, so subclasses of the adapter's class are not collected.
         if(item.getClass().equals(adapter.getClass()))
            children.add((MfsAdapter)item);
         else if(item instanceof ITuiContainer)
         {
            // The recursion goes one level down, into the children of a container, and casts each
            // of them to ITuiContainer. A grandchild that is not a container throws
            // ClassCastException, and the container's own direct children are never tested.
            for(Iterator citer = ((ITuiContainer)item).getChildren().iterator(); citer.hasNext();)
            {
               Object cc = citer.next();
               children = getAllChildrenOfType(adapter, (ITuiContainer)cc, children);
            }
         }
      }
      return children;
   }

   /**
    * Get the parent of the given child.  Traverse up the tree until we locate an item that is not an MfsAdapter
    * 
    * @param child Child to locate parent for
    * @return ITuiContainer which is the item the traverses up the tree to find (if not an MfsAdapter's model's parent)
    */
   public static ITuiContainer getTopLevelParent(ITuiContainer child)
   {
      ITuiContainer topParent = child;
      
      if(child instanceof MfsAdapter)
      {
         // The climb stops at the first ancestor that is not an MfsAdapter, or at an adapter whose
         // parent is missing or is not a container.
         if((((MfsAdapter)child).getParent() != null) && (((MfsAdapter)child).getParent() instanceof ITuiContainer))
         {
            topParent = (ITuiContainer)((MfsAdapter)child).getParent();
            return getTopLevelParent(topParent);
         }
      }
      return topParent;
   }
}

/*
 * Searches and edits the list-related parts of a captured pattern model. It finds the targets or
 * parameters whose schema type equals a list id, creates and copies pattern lists and their items,
 * and keeps list names, system lists and parameter defaults consistent. Lookups use linear scans
 * over the referenced projects and nested folders, the parameter groups, or the pattern list
 * collection. The two maintenance methods walk the pattern lists from last to first and use those
 * lookups to decide which lists to drop or which parameter defaults to rewrite.
 */
package com.ibm.etools.mft.pattern.capture.editor.utility;

import com.ibm.etools.mft.pattern.support.Model;
import com.ibm.patterns.capture.CaptureFactory;
import com.ibm.patterns.capture.FileType;
import com.ibm.patterns.capture.FolderType;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternListItemType;
import com.ibm.patterns.capture.PatternListItems;
import com.ibm.patterns.capture.PatternListType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.ReferencedProjectType;
import com.ibm.patterns.capture.TargetType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;

public final class ListUtility {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private ListUtility() {
	}

	/**
	 * Searches depth-first. It checks every target of the files directly in this folder before
	 * recursing into subfolders in order, and returns the first target whose schema type equals
	 * listId, or null when nothing below matches.
	 */
	private static TargetType getTargetByListId(FolderType rootFolder, String listId) {
		{
			EList<FileType> fileTypes = rootFolder.getFiles().getFile();
			
			for (int x = 0; x < fileTypes.size(); x++) {
				FileType fileType = (FileType)fileTypes.get(x);
				EList<TargetType> targetTypes = fileType.getTargets().getTarget();
				
				for (int y = 0; y < targetTypes.size(); y++) {
					TargetType targetType = (TargetType)targetTypes.get(y);
					String type = targetType.getSchema().getType();
					
					if (type.equals(listId)) return targetType;
				}
			}
		}

		{
			EList<FolderType> folderTypes = rootFolder.getFolders().getFolder();
			
			for (int x = 0; x < folderTypes.size(); x++) {
				FolderType folderType = (FolderType)folderTypes.get(x);
				TargetType targetType = getTargetByListId(folderType, listId);
				if (targetType != null) return targetType;
			}
		}

		return null;
	}
	
	/**
	 * Applies the folder search to each top-level folder of each referenced project in order and
	 * returns the first hit, so a list id used by several targets yields only the earliest one.
	 */
	public static TargetType getTargetByListId(PatternType patternType, String listId) {
		{
			EList<ReferencedProjectType> referencedProjectTypes = patternType.getReferencedProjects().getReferencedProject();
			
			for (ReferencedProjectType referencedProjectType : referencedProjectTypes) {
				
				EList<FolderType> folderTypes = referencedProjectType.getFolders().getFolder();
				
				for (FolderType pip : folderTypes) {
					TargetType targetType = getTargetByListId(pip, listId);
					if (targetType != null) return targetType;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Unlike the target lookup, this collects every parameter in all groups whose schema type
	 * equals listId, and returns an empty array when none match.
	 */
	public static ParameterType [] getParameterByListId(PatternType patternType, String listId) {
		List<ParameterType> parms = new ArrayList<ParameterType>();
		Groups groups = patternType.getGroups();
		
		for (int x = 0; x < groups.getGroup().size(); x++) {
			GroupType group = (GroupType)groups.getGroup().get(x);
			Parameters parameters = group.getParameters();
			
			for (int y = 0; y < parameters.getParameter().size(); y++) {
				ParameterType parameter = (ParameterType)parameters.getParameter().get(y);
				
				String type = parameter.getSchema().getType();
				
				if (type.equals(listId)) parms.add(parameter);
			}
		}
		
		return (ParameterType [])parms.toArray(new ParameterType [0]);
	}
	
	/**
	 * A new list is a user list with an empty name, a generated id and two empty item containers,
	 * so copyPatternList can fill those containers directly.
	 */
	public static PatternListType createDefaultPatternList() {
		
		PatternListType patternListType = CaptureFactory.eINSTANCE.createPatternListType();
		
		patternListType.setListId(Model.createGeneratorModelId());
		patternListType.setSystemList(false);
		patternListType.setDisplayName("");
		patternListType.setPatternListItems(CaptureFactory.eINSTANCE.createPatternListItems());
		patternListType.setSystemListItems(CaptureFactory.eINSTANCE.createPatternListItems());
		
		return patternListType;
	}
	
	public static PatternListItemType createDefaultPatternListItem() {
		
		PatternListItemType patternListItemType = CaptureFactory.eINSTANCE.createPatternListItemType();
		
		patternListItemType.setListItemId(Model.createGeneratorModelId());
		patternListItemType.setDisplayName("");
		patternListItemType.setValue("");
		
		return patternListItemType;
	}

	/**
	 * Starts from the display name derived from the target and appends _1, _2 and so on until no
	 * existing list has that name. For example, if lists named Colours and Colours_1 exist, the
	 * loop rejects both and returns Colours_2.
	 */
	public static String createPatternListDisplayName(PatternType patternType, TargetType targetType) {
		
		String display = ModelUtility.getParameterDisplayNameFromTargetId(targetType);
		String newDisplayName = display;
		int number = 1;
		
		for (PatternListType[] duplicates = getListsByDisplayName(patternType, newDisplayName); duplicates.length > 0; duplicates = getListsByDisplayName(patternType, newDisplayName)) {
			newDisplayName = display + "_" + number++;
		}
		
		return newDisplayName;
	}

	/**
	 * The copy gets a new id and an empty display name from the default factory. Only item values
	 * and item display names are carried over, and each copied item gets its own new id.
	 */
	public static PatternListType copyPatternList(PatternListType srcPatternListType) {
		
		PatternListType destPatternListType = ListUtility.createDefaultPatternList();
		
		copyPatternListItems(srcPatternListType.getPatternListItems(), destPatternListType.getPatternListItems());
		copyPatternListItems(srcPatternListType.getSystemListItems(), destPatternListType.getSystemListItems());
		
		return destPatternListType;
	}

	public static void copyPatternListItems(PatternListItems src, PatternListItems dest) {
		
		// Clearing first makes the copy replace whatever dest held rather than add to it.
		dest.getPatternListItem().clear();
		
		for (Iterator iter = src.getPatternListItem().iterator(); iter.hasNext();) {
			
 			PatternListItemType patternListItemType = (PatternListItemType)iter.next();
			PatternListItemType newPatternListItemType = ListUtility.createDefaultPatternListItem();
			newPatternListItemType.setValue(patternListItemType.getValue());
			newPatternListItemType.setDisplayName(patternListItemType.getDisplayName());
			dest.getPatternListItem().add(newPatternListItemType);
		}
	}
	
	public static String getListDisplayNameById(PatternType patternType, String id) {
		
		PatternListType patternListType = getListById(patternType, id);

		// Falls back to the raw id, so callers still have text to show when no list matches.
		if (patternListType == null) return id; 
		
		return patternListType.getDisplayName();
	}

	public static PatternListType getListById(PatternType patternType, String id) {
		EList<PatternListType> patternListType = patternType.getPatternLists().getPatternList();
		
		for (int x = 0; x < patternListType.size(); x++) {
			PatternListType item = (PatternListType)patternListType.get(x);
			if (item.getListId().equals(id)) return item;
		}
		
		return null;
	}

	/**
	 * Returns every list whose name matches exactly, which may be several; an empty result means
	 * the name is unused, as createPatternListDisplayName relies on.
	 */
	public static PatternListType[] getListsByDisplayName(PatternType patternType, String displayName) {
		List<PatternListType> patternListTypes = new ArrayList<PatternListType>();

		EList<PatternListType> patternListType = patternType.getPatternLists().getPatternList();
		
		for (int x = 0; x < patternListType.size(); x++) {
			PatternListType item = (PatternListType)patternListType.get(x);
			
			if (item.getDisplayName().equals(displayName)) patternListTypes.add(item); 
		}
		
		return (PatternListType [])patternListTypes.toArray(new PatternListType [0]);
	}
	
	/**
	 * Removes each system list whose id is no longer the schema type of any target in the
	 * referenced projects. User lists are kept whether or not anything uses them.
	 */
	public static void removeSystemListsNotUsedByPattern(PatternType patternType) {
		
		EList<PatternListType> patternListType = patternType.getPatternLists().getPatternList();
		
		//Index of count here is important... this is a special modified "for" loop.  To delete from the collection, we need a descending
		//or reverse sorted array; otherwise, we get an 'index out of bounds" exception.
		for (int x = patternListType.size(); x > 0; x--) {
			PatternListType patternList = (PatternListType)patternListType.get(x - 1);
			
			String listId = patternList.getListId();
			
			if (patternList.isSystemList()) {
				TargetType targType = getTargetByListId(patternType, listId);
				
				if (targType == null) patternListType.remove(patternList);
			}
		}
	}
	
	/**
	 * For each user list, sets the default of every parameter typed by that list. The new default
	 * is the item value equal to the current default if one exists, otherwise the first non-empty
	 * item value. For example, items a, b, c with default b give b, default z gives a, and no
	 * items give an empty string. An empty item value never fixes the result, because later items
	 * keep replacing the candidate while it is still empty.
	 */
	public static void resetListParameterDefaultValues(PatternType patternType) {
		EList<PatternListType> patternListTypes = patternType.getPatternLists().getPatternList();
		
		for (int x = patternListTypes.size(); x > 0; x--) {
			PatternListType patternListType = (PatternListType)patternListTypes.get(x - 1);
			
			String listId = patternListType.getListId();
			
			if (patternListType.isSystemList() == false) {
				ParameterType [] parms = getParameterByListId(patternType, listId);
				for (ParameterType parm : parms) {
					String newDefaultValue = ""; 
					EList<PatternListItemType> patternListItems = patternListType.getPatternListItems().getPatternListItem();
					
					for (int y = 0; y < patternListItems.size(); y++) {
						String value = ((PatternListItemType)patternListItems.get(y)).getValue();
						
						if (newDefaultValue.length() == 0 || value.equals(parm.getDefault())) 
							newDefaultValue = value;
					}
					
					parm.setDefault(newDefaultValue);
				}
			}
		}
	}
}

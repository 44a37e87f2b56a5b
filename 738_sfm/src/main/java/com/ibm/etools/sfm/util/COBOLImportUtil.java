/*
 * Prepares COBOL import results for display and later use. updateCobolTopLevelTypes loads a COBOL
 * source through the EMF resource factory registered for its file URI, wrapping the load in a bidi
 * conversion and its reversal when bidi is enabled. It keeps top-level non-redefining elements
 * with composed types, renames a lone child that shares its parent's name, and fixes DFHCOMMAREA
 * names through checkForReservedNames and isNameUnique. The list is stored under the file path.
 * getNsymbolCOBOLElementNames walks element trees for DBCS and Unicode items, and getFileFor maps
 * a message collection's schema location to a workspace file.
 */
package com.ibm.etools.sfm.util;

import com.ibm.etools.cobol.COBOLClassifier;
import com.ibm.etools.cobol.COBOLComposedType;
import com.ibm.etools.cobol.COBOLDBCSType;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.cobol.COBOLRedefiningElement;
import com.ibm.etools.cobol.COBOLUnicodeType;
import com.ibm.etools.cobol.importer.CobolPreferenceStore;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.importer.cobol.pages.CobolImportOptions;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryRegistryImpl;

public class COBOLImportUtil {

	public static final String copyright = "Licensed Materials - Property of Sample Works AIMCSFM00 5724T07 (C) Copyright Sample Works 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Works.";
	
	/**
	 * Return true if no COBOLElement in the types list has the given name.  Tests using
	 * a case-insensitive comparison.
	 */
	public static boolean isNameUnique(String name, List<COBOLElement> types)
	{
		// Linear scan, so an empty list always yields true.
		for (int i=0;i<types.size();i++)
		{
			COBOLElement celem = types.get(i);
			
			if (celem.getName().equalsIgnoreCase(name))
				return false;
		}
		
		return true;
	}

	/**
	 * Add all DBCS and unicode type elements at or below the given element to the list
	 * and return the list.
	 */
	public static List<COBOLElement> getNsymbolCOBOLElementNames (COBOLElement e, List<COBOLElement> list) {
		
		// A null element leaves the list unchanged. Results accumulate into the caller's list, and
		// that same list is returned.
		if (e==null) return list;
		
		COBOLClassifier c = e.getSharedType();
		
		// A group's children are visited recursively, but the group element itself is never added.
		if (c instanceof COBOLComposedType) {
			
			Iterator iter = ((COBOLComposedType)c).getElement().iterator();
			
			while (iter.hasNext()) {
				
				getNsymbolCOBOLElementNames((COBOLElement)iter.next(),list);
			}
			
			return list;
		}                               
					
		if (c instanceof COBOLDBCSType ||
				c instanceof COBOLUnicodeType) {
				
			list.add(e);
		}	
					
		return list;
	}
	
	public static void updateCobolTopLevelTypes(IFile sourceFile, CobolImportOptions options, Hashtable<String, List<COBOLElement>> cobolElements, IProgressMonitor monitor) throws Exception
	{
	  updateCobolTopLevelTypes(sourceFile.getRawLocation().toOSString(), options, cobolElements, monitor);
	}
	
	@SuppressWarnings("unchecked")
	public static void updateCobolTopLevelTypes(String filepath, CobolImportOptions options, Hashtable<String, List<COBOLElement>> cobolElements, IProgressMonitor monitor) 
														throws Exception
	{
		boolean isSmartLogicalInputFile = false;
		boolean isConverted = false;
		// The codepage comes from the COBOL preference store and decides whether a bidi conversion
		// applies.
		String codepage = (String)CobolPreferenceStore.getValues().get("com.ibm.etools.cobol.COBOL_CODEPAGE"); 
		
		IBIDIHandler bidiHandler = Activator.getBIDIHandler();
	
		if(bidiHandler != null && bidiHandler.isBidiEnabledCodepage(codepage) && bidiHandler.isBidiEnabled()){
			// The return value records whether the source was smart logical, so the finally block
			// restores the same form. isConverted makes sure that reversal runs even when the
			// import throws.
			isSmartLogicalInputFile = bidiHandler.performBidiTransformationOfSrc(filepath, "SMART_LOGICAL", "VISUAL", codepage);
			isConverted = true;
		}
		
		try {
			List<COBOLElement> eleList;
			
			// Error messages are reset before loading so the list reflects only this import.
			options.setErrorMessages(new ArrayList<String>());
			URI importedFileURI = URI.createFileURI(filepath);
			Resource.Factory factory = ResourceFactoryRegistryImpl.INSTANCE.getFactory(importedFileURI); 
			
			Resource importerResource = factory.createResource(importedFileURI); 
			importerResource.load(options.getCompileOptions());
			// Clears import definitions left on the shared options by an earlier import.
			options.removeAllImportDefinitions(); 
			
			eleList = new ArrayList<COBOLElement>();
			
			// collect the top-level elements that have a composed type
			if (importerResource == null)
					return;
			
			Iterator typeIterator = importerResource.getContents().iterator();
			while (typeIterator.hasNext())
			{
				// get the compose type and add it to the list of elements - the list will be used for display purposes
				//  after naming conflicts are fixed automatically
				Object topLevelType = typeIterator.next();
				
				// Redefining elements are skipped, so only primary 01-level structures are
				// collected.
				if (topLevelType instanceof COBOLElement &&
					!(topLevelType instanceof COBOLRedefiningElement))
				{
					COBOLClassifier childClassifier = ((COBOLElement)topLevelType).getSharedType(); 
					
					if (childClassifier instanceof COBOLComposedType)
					{
						try
						{
							// if the only element in the 01 level element has the same name, 
							//  rename it
							
							if (childClassifier.eContents().size()==1)
							{
								Object child = childClassifier.eContents().get(0);
								
								if (child instanceof COBOLElement)
								{
									String typeName = ((COBOLElement)topLevelType).getName();
									
									if (((COBOLElement)child).getName().equals(typeName))
									{
										((COBOLElement)child).setName(typeName + "-FILLER");
									}
								}
							}
						}
						catch (Exception e)
						{ 
							// just ignore, but don't hold up the rest of the types
						}
						
						eleList.add((COBOLElement) topLevelType);
					}
				}
			}
			
			// For example, "PROG.cbl" becomes "PROG"; a name without a dot is kept whole.
			String importedFileName = importedFileURI.lastSegment();
			// strip extension
			int dotLoc = importedFileName.lastIndexOf('.');
			if (dotLoc > -1)
				importedFileName = importedFileName.substring(0, dotLoc);
			
			checkForReservedNames(eleList, importedFileName);
			
			// Keyed by file path, so re-importing the same path replaces the earlier list.
			cobolElements.put(filepath, eleList);
			
		} catch (Exception e) {
			 throw e;	
		} finally {
			if(isConverted && bidiHandler != null) { //Convert back to input.
				// Converts the file from VISUAL back to SMART_LOGICAL or LOGICAL, re-reading the
				// codepage from preferences.
				bidiHandler.performBidiTransformationOfSrc(
						filepath, "VISUAL",
						isSmartLogicalInputFile ? "SMART_LOGICAL" : "LOGICAL",
						(String)CobolPreferenceStore.getValues().get("com.ibm.etools.cobol.COBOL_CODEPAGE")
					);
			}
		}
	}
	
	public static IFile getFileFor(MRMsgCollection collection)
	{
		String schemaLoc = null;
		
		schemaLoc = collection.getXSDSchema().getSchemaLocation();
		
		// The platform resource URI path starts with "/resource/Proj/…". Dropping the first
		// segment leaves "Proj/…", which is resolved against the workspace root.
		IPath schemapath = new Path(URI.createPlatformResourceURI(schemaLoc).path()).removeFirstSegments(1);
		IFile schemaFile = neoPlugin.getWorkspace().getRoot().getFile(schemapath);
		return schemaFile;
	}
	
	public static void checkForReservedNames(List<COBOLElement> types, String importedFileNameNoExtension)
	{
		for (int i=0;i<types.size();i++)
		{
			COBOLElement celem = types.get(i);
			String prefix = null;
			
			
			// DFHCOMMAREA
			if (celem.getName().toUpperCase().equals("DFHCOMMAREA"))
				prefix = importedFileNameNoExtension.toUpperCase() + "_";
			
			if (prefix!=null)
			{
				String newname = prefix + celem.getName();
				int count = 1;
				
				// Tries "PROG_DFHCOMMAREA", then "PROG_1DFHCOMMAREA", "PROG_2DFHCOMMAREA" and so
				// on, until no element in the list has that name.
				while (!isNameUnique(newname, types))
				{
					newname = prefix+count+celem.getName();
					count++;
				}
				
				// if the only element in the 01 level element has the same name, 
				//  rename it
				try
				{
					// The child is renamed before its parent at the end, because the comparison
					// relies on the parent's old name.
					if (celem.getSharedType().eContents().size()==1)
					{
						Object child = celem.getSharedType().eContents().get(0);
						
						if (child instanceof COBOLElement)
						{
							if (((COBOLElement)child).getName().equals(celem.getName()))
							{
								((COBOLElement)child).setName(newname);
							}
						}
					}
				}
				catch (Exception e)
				{ 
					// just ignore, but don't hold up the rest of the types
				}
				
				celem.setName(newname);
			}
		}
	}
}

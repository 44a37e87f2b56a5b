/*
 * Decides which index-recorded defining files a reference from a source file may resolve to, based
 * on project visibility. On the first lookup it loads every element definition from the index
 * searcher and builds a map from element qualified name to defining files. getReferencedFiles
 * filters that map's entries through isReferenceValid. A reference is valid when both files share
 * a project, or when the target project is reachable by recursively following the source project's
 * referenced projects. The walk skips missing or closed projects and does not go past projects
 * that carry the msetnature nature.
 */
package com.ibm.etools.mft.index.search.internal;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexSearcherDelegate;
import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.etools.mft.index.search.MBIndexSearcherDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;

public class NamespaceVisibilityChecker {	
	
	static private final String copyright = "Licensed Material - Property of Example Vendor  "
		+ "5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved." +
				"Note to U.S. Government Users Restricted Rights - " +
				"Use, duplication or disclosure " +
				"restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	class NamespaceRef {
		public IFile fSourceFile;
		public IFile fTargetFile;
		public String fNamespace;
	}

	/**
	 * Null until the first getReferencedFiles call fills it through init, and not rebuilt after
	 * that. A file that defines the same name twice appears twice in that name's list.
	 */
	private Map<QNamePair,List<IFile>> fElementToFilesMap = null;
	private List<NamespaceRef> fValidRefs = new ArrayList<NamespaceRef>();
	private List<NamespaceRef> fInvalidRefs = new ArrayList<NamespaceRef>();
	
	public NamespaceVisibilityChecker() {	
	}
	
	/**
	 * Queries with wildcard file and names, so every indexed definition is returned. On
	 * interruption it returns false but still installs an empty map, so later lookups find no
	 * files and do not retry.
	 */
	private boolean init(){
		boolean complete = true;
		IIndexSearcherDelegate searcherDelegate = new MBIndexSearcherDelegate();
		ElementDefInfo[] result;		
		try {
			result = searcherDelegate.findElementDefinitions(
					IIndexSearch.ANY_FILE,
					IIndexSearch.ANY_QNAME,
					IIndexSearch.ANY_QNAME,
					null,
					new NullProgressMonitor());
		} catch (InterruptedException e) {
			complete = false;
			result = new ElementDefInfo[0];
		}  
		
		// Now that we have all of the element definitions, map the elements to their defining files.
		Map<QNamePair,List<IFile>> elementToFilesMap = new HashMap<QNamePair,List<IFile>>();
		for(int x=0; x<result.length; x++) {
			ElementDefInfo elementDefInfo = result[x];
			IFile definingFile = elementDefInfo.getFile();
	
			List<ElementInfo> elements = elementDefInfo.getElements();
	
			for(ElementInfo elementInfo : elements) {				
				QNamePair elementName = elementInfo.getElement();
				List<IFile> files = elementToFilesMap.get(elementName);
				// A list is created only for a name's first occurrence; the put for later
				// occurrences stores the same list again.
				if(files == null) {
					files = new ArrayList<IFile>();
				}
				files.add(definingFile);
				elementToFilesMap.put(elementName, files);
			}
		}	
		fElementToFilesMap = elementToFilesMap;

		result = null;
		return complete;
	}

 	public IFile[] getReferencedFiles(IFile sourceFile, QNamePair elementReference) {

		List<IFile> referencedFiles = new ArrayList<IFile>();
		if(fElementToFilesMap == null) {
			init();
		}

		// An element name absent from the map yields null here, and an empty array is returned.
		List<IFile> files = fElementToFilesMap.get(elementReference);
		
		if(files != null) {
			String targetNamespace = elementReference.name.getNamespace();

			for(IFile targetFile : files) {
				if(isReferenceValid(sourceFile, targetFile, targetNamespace)) {
					referencedFiles.add(targetFile);
				}
			}
		}		
		return referencedFiles.toArray(new IFile[referencedFiles.size()]);  
	}


	/**
	 * Base function for determining if a reference from source project to target file
	 * is permitted. 
	 * @param targetProject
	 * @param referencingProjects
	 * @return
	 * @throws CoreException
	 */
	protected boolean walkProjectReferencesForMatch(IProject targetProject, IProject[] referencingProjects) throws CoreException {
		// if we walk all the references and don't get back to the target file's project then
		// the reference to the target file is considered invalid
		if (referencingProjects == null){
			// A null array means there is nothing to walk, so no match.
			return false;
		}
		
		for (int i = 0; i < referencingProjects.length; i++){
			// Missing or closed projects can neither match nor be descended into.
			if (! referencingProjects[i].exists() || ! referencingProjects[i].isOpen() ){
				continue;
			}
			if (referencingProjects[i].equals(targetProject)){
				return true;
			}
			else {
				boolean isSchemaProject = false;				
					String[] natureIds = referencingProjects[i].getDescription().getNatureIds();
					for (int j=0; j<natureIds.length; j++) {
						if ("com.ibm.etools.msg.validation.msetnature".equals(natureIds[j]))
						{
							isSchemaProject = true;
							break;
						}
					}
	                                               
					// Projects with this nature can match directly, but their own references are
					// not followed. Example: A refers to B (msetnature), and B refers to C. A
					// target in B is visible from A; a target in C is not.
					if (!isSchemaProject)
					{	
						// Depth-first, with no visited set, so a project reachable by several
						// paths is walked once per path.
						if(walkProjectReferencesForMatch(targetProject, referencingProjects[i].getReferencedProjects())){
							return true;
						}
					}
			}
		}
		return false;
	}
	
	public boolean isReferenceValid(IFile sourceFile, IFile targetFile, String elementName) {
		// The same-project case returns before any project description is read.
		if(sourceFile.getProject().equals(targetFile.getProject())) {
			return true;   
		} 

		try {
			IProject ourTargetProject = targetFile.getProject();
			IProject[] referencing = sourceFile.getProject().getReferencedProjects();
			if (walkProjectReferencesForMatch(ourTargetProject, referencing)) {
				return true;
			}

		} catch (CoreException e) {
			// A CoreException from reading references or descriptions is logged, and the reference
			// is treated as not visible.
			MBIndexPlugin.log(e);
		} 
		
		return false;
	}
}

/*
 * Collects the resolved references that a rename or move of a Java link must update. Type links
 * search the workspace for "javaee.javatype.nodeid" references and keep those whose typeName.id
 * equals the link name. Other links search "jdt.reference" references and filter them by method or
 * property name, according to referenceType. The kept references are then resolved, and any that
 * do not resolve are dropped.
 */
package com.ibm.etools.references.web.javaee.internal.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class provides support for the Java refactoring support classes. 
 */
public class JavaRefactoringSupport extends RefactoringSupport {
	public static int REFERENCETYPE_METHOD = 1;
	public static int REFERENCETYPE_PROPERTY = 2;
	public static int REFERENCETYPE_ALL = -1;

	/**
	 * With the default REFERENCETYPE_ALL, neither the method filter nor the property filter
	 * passes. Non-type links therefore yield no references until setReferenceType picks METHOD or
	 * PROPERTY.
	 */
	private int referenceType = REFERENCETYPE_ALL;
	
	@Override
	protected Set<IResolvedReference> getResolvedReferences(ILink link,
			IProgressMonitor monitor) throws ReferenceException {
		
		// A set, so equal resolved references reached through several matches are kept once.
		Set<IResolvedReference> resolvedReferences = new HashSet<IResolvedReference>();
		
		// Construct search pattern
		SearchPattern pattern = null;
		// The link's specialized type id selects which kind of reference is searched for.
		if (link.getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
			pattern = SearchPattern.createPattern("javaee.javatype.nodeid", 
					  SearchType.BY_TYPE, 
					  IReferenceElement.ElementType.REFERENCE, 
					  0);
		}
		else{			
			pattern = SearchPattern.createPattern("jdt.reference", 
				  SearchType.BY_TYPE, 
				  IReferenceElement.ElementType.REFERENCE, 
				  0);
		}
		
		// Build search scope
		 SearchScope scope = SearchEngine.createWorkspaceScope();
		
		 // Search for references
		 DefaultSearchRequestor<Reference> req = new DefaultSearchRequestor<Reference>();
		 SearchEngine engine = new SearchEngine();
		 engine.search(pattern, scope, req, monitor);
		 
		 List<Reference> refs = new ArrayList<Reference>();
		 Set<Reference> matches = req.getMatches();
		 // Filter for matches with the same type, method or property name
		 for (Iterator<Reference> iterator = matches.iterator(); iterator.hasNext();) {
			 Reference ref = iterator.next();
			 if (link.getSpecializedType().getId().equals("javaee.javatype.nodeid")) {
				 String handle = ref.getParameter("typeName.id");
				 if (handle != null && handle.equals(link.getName())) {
					 refs.add(ref);
				 }
			 }
			 else{
				 String handle = ref.getParameter("methodName.id");
				 // The method name must equal the link name exactly, and only in METHOD mode.
				 if(handle != null && referenceType == REFERENCETYPE_METHOD && handle.equals(link.getName())){
				 	refs.add(ref);
				 }
				 // The property name is checked only for references that carry no methodName.id
				 // parameter.
				 if(handle == null){
					 String propertyHandle = ref.getParameter("propertyName.id");
					 String linkName = link.getName();
					 
					 // turn getAbcDef into abcDef
					 if (linkName.length() >= 4) {
						 // Drops the first three characters, whatever they are, and lower-cases
						 // the fourth. Example: "getAbcDef" gives "a" + "bcDef" = "abcDef". Names
						 // shorter than four characters are skipped.
						 linkName = linkName.substring(3, 4).toLowerCase() + linkName.substring(4);
						 if(propertyHandle != null && referenceType == REFERENCETYPE_PROPERTY && propertyHandle.equals(linkName)){
							 refs.add(ref);
						 }
					 }
				 }
			 }
		 }
		 
		 // Turn Reference into ResolvedReferences
		 for (Reference reference : refs) {
			 // References for which no resolved reference is found come back null and are left
			 // out.
			 IResolvedReference rr = searchForResolvedReference(reference, null);
			 if (rr != null) {
				 resolvedReferences.add(rr);
			 }
		 }
		 return resolvedReferences;
	}
	
	/**
	 * Set the type of reference for the links involved in the refactoring
	 */
	public void setReferenceType(int type){
		// The value stays on this instance and applies to every later getResolvedReferences call
		// until it is set again.
		referenceType = type;
	}

}

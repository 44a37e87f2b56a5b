/*
 * Removes WSDL imports or XSD schema directives from a resource's root object when the file they
 * point at is no longer the target of any reference in that root. Callers first queue candidate
 * imports with delayedRemoveUnusedImport and then call removeUnusedImports once. That call walks
 * every contained object, resolving proxies, to collect the set of resources that references land
 * in. It then loads each candidate's file through the participant helper and drops the candidate
 * from the root if its resource is not in that set. The root, taken from the first content of the
 * resource, and the candidate set are shared by all of these steps.
 */
package com.ibm.etools.mft.refactor.ui.util;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;
import com.ibm.etools.mft.refactor.ui.participant.ChangeParticipantHelper;
import com.ibm.wbit.model.utils.emf.EMFFeatureVisitor;
import com.ibm.wbit.model.utils.resource.ResourceUtils;
import com.ibm.wbit.refactor.IParticipantContext;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;

public class RemoveUnusedImports {
	
	public static final String copyright =
    "Licensed Material - Property of Example Vendor  " +
    "5724-I66 (C) Copyright Example Vendor 2006, 2011. - All Rights Reserved. " +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ".intern() +
    "restricted by GSA ADP Schedule Contract with Example Vendor.".intern(); //$NON-NLS-1$
	

	IParticipantContext participantContext;
	ChangeParticipantHelper helper;
	Resource resource;
	EObject root;
	/**
	 * A set, so queuing the same import object twice keeps one entry; nothing in this class
	 * empties it after removeUnusedImports runs.
	 */
	Set importsToTryAndRemove = new HashSet();

	public RemoveUnusedImports(IParticipantContext participantContext, Resource resource) {
		this.participantContext = participantContext;
		this.helper = new ChangeParticipantHelper(participantContext);
		this.resource = resource;
		Object contents=RefactorHelpers.getResourceContents(resource);
		if (contents instanceof EObject) {
			root = (EObject)contents;
		}
		// root stays null when the resource is empty or its first content is not an EObject; the
		// constructor only logs a warning and does not fail.
		if (root == null) {
			IStatus status = new Status(IStatus.WARNING, "com.ibm.etools.mft.refactor.ui",0, "Resource is corrupted: " + resource, null); //$NON-NLS-1$ //$NON-NLS-2$
			RefactorUIPlugin.getDefault().getLog().log(status);
		}
	}

	
	/**
	 * Nothing is removed here; the decision waits until removeUnusedImports can see every
	 * reference at once.
	 */
	public void delayedRemoveUnusedImport(EObject importToRemove) {
		importsToTryAndRemove.add(importToRemove);
	}
	
	/**
	 * The directive's location may be relative, so it is first made absolute against the importing
	 * resource and then mapped to a workspace file; the result is null for objects that are
	 * neither an Import nor an XSDSchemaDirective, or that have no location.
	 */
	protected static IFile getImportedFile(EObject importObject, Resource resource) {
		String location = null;
		if (importObject instanceof Import) {
		    location = ((Import)importObject).getLocationURI();
		} else if (importObject instanceof XSDSchemaDirective) {
			location = ((XSDSchemaDirective)importObject).getSchemaLocation();
		}
		if (location == null) return null;
		URI uri = ResourceUtils.createAbsoluteURI(resource, URI.createURI(location));
		IFile ifile = ResourceUtils.getIFileForURI(uri);
		return ifile;
	}
	
	public void removeUnusedImports() {
		if (importsToTryAndRemove.isEmpty()) {
			return;
		}
		// determine what file references are being imported
		Set referencedResources = discoverReferencedResources(root, new HashSet());
		
		// For each of the possibly removable imports, check to see if a reference is 
		// actually made to them 
		
		for (Iterator i=importsToTryAndRemove.iterator(); i.hasNext(); ) {
			EObject importToRemove = (EObject)i.next();
			IFile importedIFile = null;

			importedIFile = getImportedFile(importToRemove, root.eResource());

			RefactoringStatus status = new RefactoringStatus();
			// The status is filled in but not examined; when the file cannot be loaded, res is
			// null and the import is kept.
			Resource res = helper.getResource(importedIFile,status,true); 
			
			if (res !=null && !referencedResources.contains(res)) {
				// Found an import of a resource that is not being referenced -
				// We can remove this import.
				removeImport(importToRemove);
			}
		}
	}
	
	/**
	 * Only the directive object is removed; namespace prefixes declared for it are left in place.
	 */
	private void removeImport(EObject importToRemove) {
		
		// We can remove this import.
		if (root instanceof Definition) {
			((Definition)root).getEImports().remove(importToRemove);
		} else if (root instanceof XSDSchema) {
			((XSDSchema)root).getContents().remove((XSDSchemaDirective)importToRemove);	
		}
	}	
	
	// Collects the resources targeted by the non-containment references of every object
	// contained in objectToVisit
	protected Set discoverReferencedResources(EObject objectToVisit, final Set resources) {

		// eAllContents yields the descendants but not objectToVisit itself, so only references
		// held by contained objects are gathered.
		for (TreeIterator i=objectToVisit.eAllContents(); i.hasNext(); ) {
			EObject next = (EObject)i.next();
			
			// Passing true makes visitReferences resolve proxies, so each target's eResource is
			// the resource it was loaded into.
			RefactorHelpers.visitReferences(next, new EMFFeatureVisitor() {
				public void visit(EObject object, EStructuralFeature feature, Object value) {
					
					// containment references do not point to other resources
					if (feature instanceof EReference && ((EReference)feature).isContainment()) {
						return;
					}
					// Many-valued references arrive as a collection and each EObject element is
					// recorded; single-valued references are handled just below.
					if (value instanceof Collection) {
						for (Iterator i=((Collection)value).iterator(); i.hasNext();) {
							Object object2 = i.next();
							if (object2 instanceof EObject) {
								boolean isProxy = ((EObject)object2).eIsProxy();
								Resource resource = ((EObject)object2).eResource();
								if (resource != null) {
									resources.add(resource);
								}
							}
						}
					}
					if (value instanceof EObject) {
						boolean isProxy = ((EObject)value).eIsProxy();
						Resource resource = ((EObject)value).eResource();
						if (resource != null) {
							resources.add(resource);
						}
					}
				}
			},true);
		}
		// Returns the same set that was passed in, now holding the added resources.
		return resources;
	}

	
	
}

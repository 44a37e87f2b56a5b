/*
 * A link that carries only a project and a managed bean name, used as the source of a managed bean
 * rename. ManagedBeanRenameParticipant builds one for each old bean name.
 * RenameManagedBeanRefactoringSupport recognizes it by type and reads its project and name to find
 * the EL references that use that bean. Only getProject, getName and getPath return data taken
 * from the fields; the remaining interface methods return null, false or a constant.
 */
package com.ibm.etools.references.web.faces.refactoring;

import com.ibm.etools.references.management.BrokenReference;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.SearchScope;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Link that represents a managed bean name
 */
public class ManagedBeanNameLink implements ILink {
	/**
	 * The project whose resources limit the reference search; getPath dereferences it, so a null
	 * project makes getPath throw NullPointerException.
	 */
	private IProject project = null;
	/**
	 * The old bean name, compared with equals against each reference's managed bean name
	 * parameter, so the match is exact and case-sensitive.
	 */
	private String name = null;

	public ManagedBeanNameLink(IProject project, String name) {
		this.project = project;
		this.name = name;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * A fixed identifier that is the same for every instance, whatever project or name it holds.
	 */
	public int getId() {
		return -199;
	}

	public IReferenceElement.ElementType getElementType() {
		return null;
	}

	/**
	 * Reports the link as not valid whatever its fields hold.
	 */
	public boolean isValid() {
		return false;
	}

	public Object getAdapter(Class adapter) {
		return null;
	}

	
	public String getParameter(String key) {
		return null;
	}

	
	public SpecializedType getSpecializedType() {
		return null;
	}

	
	public LinkNode<IResource> getContainer() {
		return null;
	}

	
	public IPath getPath() {
		// Gives the project's full workspace path rather than a file path, since the link holds no
		// file location.
		return project.getFullPath();
	}

	
	public String getName() {
		return name;
	}

	
	public String getContextText() {
		return null;
	}

	
	public TextRange getContextLocation() {
		return null;
	}

	
	public String getLinkText() {
		return null;
	}

	
	public TextRange getLinkLocation() {
		return null;
	}

	
	public List<String> getReferenceTypes() {
		return null;
	}

	
	/**
	 * These methods return null rather than an empty collection, so a caller must check for null
	 * before iterating.
	 */
	public Collection<IResolvedReference> resolveReference(String refId, IProgressMonitor monitor)
			throws ReferenceException {
		return null;
	}

	
	public Collection<IResolvedReference> resolveReference(String referenceTypeId, SearchScope scope,
			IProgressMonitor monitor) throws ReferenceException {
		return null;
	}

	
	public Collection<IResolvedReference> resolveIncomingReference(String refId, IProgressMonitor monitor)
			throws ReferenceException {
		return null;
	}

	
	public Collection<IResolvedReference> resolveIncomingReference(String referenceTypeId, SearchScope scope,
			IProgressMonitor monitor) throws ReferenceException {
		return null;
	}

	
	public Collection<BrokenReference> findBrokenReferences(IProgressMonitor monitor) throws ReferenceException {
		return null;
	}

	
	public Collection<BrokenReference> findBrokenReferences(IProgressMonitor monitor, boolean crossProjectReferences)
			throws ReferenceException {
		return null;
	}

	
	
	public boolean isCrossProjectAddressable() {
		return false;
	}

	
	public boolean isEndPoint() {
		return false;
	}

}

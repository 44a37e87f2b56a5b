package com.ibm.etools.references.web.javaee.internal.refactoring;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;
import com.ibm.etools.references.web.javaee.internal.providers.jdt.JDTLink;
import com.ibm.etools.references.web.javaee.internal.providers.jdt.JDTUtils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.MoveParticipant;

/**
 * Keeps references up to date when a Java type is moved to another package; all edits go into the
 * pre-change.
 */
public class JavaReferenceMoveRefactoringParticipant extends MoveParticipant {
	private Object elementToBeMoved;
	private  JavaRefactoringSupport refactoringSupport;

	@Override
	/**
	 * Check the conditions of the move refactoring and return the resulting status.
	 * If a reference error occurs, return an Error status with some explanation.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {

		// When the user turned off reference updates, nothing is searched and the move goes on
		// with an OK status.
		if (!getArguments().getUpdateReferences())
			return RefactoringStatus.create(Status.OK_STATUS);

		// Find the Java type that is being moved, and get a link to it
		IJavaElement r = (IJavaElement) elementToBeMoved;
		try {
			// Proceed only if the element is a type
			if (r instanceof IType) {
				IType type = (IType) r;
				JDTLink link = JDTUtils.createTypeLink(type); 
				// Get the new container, and calculate the name of the new type
				Object destination = getArguments().getDestination();
				if (destination instanceof IPackageFragment) {
					IPackageFragment newPackage = (IPackageFragment) destination;
					// The new qualified name joins the target package and the unchanged simple
					// name, e.g. "x.y" and "Foo" give "x.y.Foo"; a default package gives a leading
					// dot.
					String newType = newPackage.getElementName() + "."
							+ type.getElementName();
					moveType(pm, link, newType, null);
				}
			}

		} catch (ReferenceException e) {
			// A failure while building edits becomes an error status tagged with this bundle's
			// symbolic name, which stops the refactoring.
			IStatus error = new Status(
					IStatus.ERROR,
					InternalAPI.Compatibility.getBundle(
							((Object) this).getClass()).getSymbolicName(),
					e.getMessage(), e);
			return RefactoringStatus.create(error);
		}
		// Otherwise report whatever the support object collected while creating edits.
		return refactoringSupport.getStatus();
	}

	@Override
	public Change createPreChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		return refactoringSupport.createMergedChange(Messages.refactoring_keep_links_uptodate, this, pm);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {
		// Null is correct here, we are in the pre-change methods.
		return null;
	}

	/**
	 * Call the createEdits function on the RefactoringSupport class to move
	 * the Link.
	 * 
	 * @param monitor
	 *            the progress monitor
	 * @param sourceLink
	 *            the link to modify
	 * @param targetType
	 *            the new type that the link will point to
	 * @param targetMethod
	 *            the new method that the link will point to
	 * @throws ReferenceException
	 */
	private void moveType(IProgressMonitor monitor, JDTLink sourceLink,
			String targetType, String targetMethod) throws ReferenceException {
		Map<String, Object> targetDescription = new HashMap<String, Object>();
		// The method entry is null for a move, so only the type name of each link changes.
		targetDescription.put("methodName.id", targetMethod);
		targetDescription.put("typeName.id", targetType);
		refactoringSupport.createEdits(sourceLink, targetDescription, EnumSet
				.of(ProviderArguments.LINKSTYLE_PRESERVE), monitor);
	}

	/**
	 * Get the name of the Refactoring
	 */
	@Override
	public String getName() {
		return Messages.refactoring_update_links_to_java;
	}

	@Override
	/**
	 * Initializes this Refactoring participant, and the Refactoring Support class.
	 */
	protected boolean initialize(Object element) {
		elementToBeMoved = element;
		refactoringSupport  = new JavaRefactoringSupport();
		return true;
	}

}

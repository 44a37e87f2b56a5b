/*
 * Collects each renamed element with its rename arguments, through initialize and, when the
 * participant is shared across several elements, through addElement. During checkConditions, each
 * String element is treated as an old bean name and wrapped in a ManagedBeanNameLink. The shared
 * RenameManagedBeanRefactoringSupport is then asked to create edits that store the new name under
 * the managed bean name parameter. Those edits come back merged from createPreChange, so they run
 * before the main rename change, and createChange contributes nothing. initialize creates the
 * support object, so it must run before checkConditions or createPreChange.
 */
package com.ibm.etools.references.web.faces.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.faces.internal.nls.Messages;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

/**
 * Participates in a rename refactoring of a managed bean and updates the EL
 * references to it.
 */
public class ManagedBeanRenameParticipant extends RenameParticipant implements ISharableParticipant {

	/**
	 * Pairs an element with the RenameArguments it was renamed with, because a shared participant
	 * receives a separate arguments object for each element.
	 */
	private class ObjectAndArgs {
		public Object element;
		public RenameArguments args;
	}

	private final List<ObjectAndArgs> argsList = new ArrayList<ObjectAndArgs>();
	private RenameManagedBeanRefactoringSupport refactoringSupport;
	private IProject project = null;

	
	public void addElement(Object element, RefactoringArguments arguments) {
		ObjectAndArgs args = new ObjectAndArgs();
		// The cast assumes a rename refactoring; any other argument type throws ClassCastException
		// here.
		args.args = (RenameArguments) arguments;
		args.element = element;
		argsList.add(args);
	}

	
	@Override
	protected boolean initialize(Object element) {
		ObjectAndArgs args = new ObjectAndArgs();
		args.args = getArguments();
		args.element = element;
		argsList.add(args);

		// Created once and reused: it accumulates the edits and status from every
		// renameManagedBean call, which getStatus and createMergedChange later read.
		refactoringSupport = new RenameManagedBeanRefactoringSupport();

		return true;
	}

	
	public String getName() {
		return Messages.ManagedBeanRenameParticipant_0;
	}

	
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context)
			throws OperationCanceledException {

		// The whole task is 100000 units, all handed to one sub-monitor; each element then
		// converts that sub-monitor into a SubMonitor of one unit.
		pm.beginTask("", 100000);

		SubProgressMonitor sub = new SubProgressMonitor(pm, 100000, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);

		Iterator<ObjectAndArgs> i = argsList.iterator();
		while (i.hasNext()) {
			ObjectAndArgs info = i.next();
			// Only String elements, taken as old bean names, are processed; other elements are
			// skipped without adding any status.
			if (!(info.element instanceof String)) {
				continue;
			}
			if (pm.isCanceled()) {
				// Cancellation seen here is reported by returning null, whereas an
				// OperationCanceledException thrown by the edit step becomes a CANCEL status.
				return null;
			}
			try {
				String oldName = (String) info.element;
				// The project comes from setProject; if that was never called, the link holds
				// null.
				ManagedBeanNameLink sourcelink = new ManagedBeanNameLink(project, oldName);
				SubMonitor monitor = SubMonitor.convert(sub, Messages.RanameManagedBean_locatingLinks, 1);
				this.renameManagedBean(monitor, sourcelink, info.args.getNewName());

			} catch (OperationCanceledException e) {
				return RefactoringStatus.create(Status.CANCEL_STATUS);
			}
		}

		if (pm.isCanceled()) {
			return null;
		}

		// Returns the status the support built up over the createEdits calls for all elements.
		return refactoringSupport.getStatus();
	}

	
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return null;
	}

	
	public Change createPreChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return (refactoringSupport.createMergedChange(Messages.RenameManagedBean_refactoring_keep_links_uptodate, this,
				pm));
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 *  Update the EL bean expressions based on the rename of a Managed Bean
	 * @param monitor
	 * @param sourceLink
	 * @param newName
	 */
	protected void renameManagedBean(IProgressMonitor monitor, ILink sourceLink, String newName) {
		// The new name is stored under the same parameter id that getResolvedReferences matches
		// on; renaming bean a to b stores b under param_managedbeanname.id.
		Map<String, Object> targetDescription = new HashMap<String, Object>();

		targetDescription.put("param_managedbeanname.id", newName);
		refactoringSupport.createEdits(sourceLink, targetDescription,
				EnumSet.of(ProviderArguments.LINKSTYLE_PRESERVE), monitor);

	}

}

package com.ibm.etools.jsf.pagecode.pdm.ui;

import com.ibm.etools.jsf.pagecode.java.internal.nls.Messages;
import com.ibm.etools.references.web.faces.refactoring.ManagedBeanRenameParticipant;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ParticipantManager;
import org.eclipse.ltk.core.refactoring.participants.RefactoringParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.ltk.core.refactoring.participants.RenameProcessor;
import org.eclipse.ltk.core.refactoring.participants.SharableParticipants;

/**
 * This processor drives a managed bean rename refactor.
 * More specifically, it sets up the rename participants for the
 * managed bean.
 */
public class RenameManagedBeanProcessor extends RenameProcessor {
    private final String fOldManagedBeanName;
    private final String fNewManagedBeanName;
    private final IResource resource;
    
    /**
     * Constructor.
     * 
     * @param resource
     *            The resource whose project is passed to the participants.
     * @param oldManagedBeanName
     *            The current name of the managed bean.
     * @param newManagedBeanName
     *            The new name for the managed bean.
     */
    public RenameManagedBeanProcessor(IResource resource, String oldManagedBeanName, String newManagedBeanName) {
        fOldManagedBeanName = oldManagedBeanName;
        fNewManagedBeanName = newManagedBeanName;
        this.resource = resource;
    }

    
    /*
     * {@inheritDoc}
     */
    public Object[] getElements() {
        // No elements are exposed; participants are found through the old bean name in
        // loadParticipants instead.
        return null;
    }

    /*
     * {@inheritDoc}
     */
    public String getIdentifier() {
        return "com.ibm.etools.jsf.pagecode.pdm.ui.renameManagedProcessor"; //$NON-NLS-1$
    }

    /*
     * {@inheritDoc}
     */
    public String getProcessorName() {
        return Messages.RenameManagedBeanProcessor_processor_name;
    }

    /*
     * {@inheritDoc}
     */
    public boolean isApplicable() throws CoreException {
        return false;
    }

    /*
     * {@inheritDoc}
     */
    public RefactoringStatus checkInitialConditions(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        return new RefactoringStatus();
    }

    /*
     * {@inheritDoc}
     */
    public RefactoringStatus checkFinalConditions(IProgressMonitor pm, CheckConditionsContext context) throws CoreException, OperationCanceledException {
        return new RefactoringStatus();
    }

    /*
     * {@inheritDoc}
     */
    public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
        // The processor builds no change of its own; all edits come from the participants it
        // loads.
        return null;
    }

    /**
     * Used to setup refactoring participants during a managed bean rename
     * refactoring.
     * 
     * <p>
     * This method loads the participants and gives them the old
     * and the new name for the managed bean.
     * </p>
     */
    public RefactoringParticipant[] loadParticipants(RefactoringStatus status, SharableParticipants sharedParticipants) throws CoreException {
        RenameArguments fRenameArguments;

        // Passing true asks participants to update references to the bean as well.
        fRenameArguments = new RenameArguments(fNewManagedBeanName, true);

        // Participants are matched on the old name as a String element, with no descriptor filter
        // and no affected natures.
        RenameParticipant[] participants= ParticipantManager.loadRenameParticipants(status, this, fOldManagedBeanName,
                fRenameArguments, null, new String[0], sharedParticipants);
        for (int i = 0; i < participants.length; i++) {
        	RenameParticipant participant = participants[i];
        	
        	// Tell the managed bean participant which project is being refactored
        	if (participant instanceof ManagedBeanRenameParticipant) {
        		((ManagedBeanRenameParticipant) participant).setProject(resource.getProject());
        	}
        	
        }
        
        return participants;
    }


    /*
     * {@inheritDoc}
     */
    public RefactoringStatus validateNewElementName(String newName) {
        // A null name fails the assertion instead of returning an error status.
        Assert.isNotNull(newName, "new name"); //$NON-NLS-1$

        // Compared with the name this processor already renames to, so choosing that same name
        // again is rejected as existing.
        if (newName.equals(fNewManagedBeanName)) {
        	return RefactoringStatus.createFatalErrorStatus(Messages.RenameManagedBeanProcessor_error_name_already_exists);
        }
        
        // check to see if it's a valid JAVA identifier
        if (JavaConventions.validateIdentifier(newName, "1.3", "1.3").getSeverity() != IStatus.OK) { //$NON-NLS-1$ //$NON-NLS-2$
        	return RefactoringStatus.createFatalErrorStatus(Messages.RenameManagedBeanProcessor_error_invalid_name);
        }
        
        return new RefactoringStatus();
    }
}

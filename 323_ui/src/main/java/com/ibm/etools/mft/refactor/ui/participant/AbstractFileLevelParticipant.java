package com.ibm.etools.mft.refactor.ui.participant;

import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.OperationCanceledException;

/**
 * A participant in a change to one file (rename or move): it adds changes for the changing file.
 */
public abstract class AbstractFileLevelParticipant extends AbstractParticipant {

	protected abstract void createChangesFor(IFile file);

	protected void createAllChanges() throws OperationCanceledException {
		IFile file = ((FileLevelChangeArguments) getChangeArguments()).getChangingFile();
		if (file != null)
			createChangesFor(file);
	}
}

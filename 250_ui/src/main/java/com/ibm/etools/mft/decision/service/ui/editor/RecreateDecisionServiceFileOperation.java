/*
 * Workspace operation that creates one file, fixed at construction, with content made of a single
 * space byte. Failures are logged at SEVERE and never reported to the caller.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Re-create the Decision Service File with a single space as its content.
 *
 */
public class RecreateDecisionServiceFileOperation 
											extends WorkspaceModifyOperation {
	
	IFile theFile = null;
	
	public RecreateDecisionServiceFileOperation(IFile theFile) {
		super();
		this.theFile = theFile;
	}
	
	/**
	 * create is called with force set to true and its own NullProgressMonitor, so the monitor
	 * passed in gets no progress. Any exception, such as create failing because the file already
	 * exists, is logged and swallowed.
	 */
	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		ByteArrayInputStream bais = null;
		
		try {
			
			// create a temp byte[] with a space character
			byte[] b = new byte[] {' '};
			bais = new ByteArrayInputStream(b);
			theFile.create(bais, true, new NullProgressMonitor());
		} catch (Exception e) {
			DecisionServiceUI.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
		} finally {
			// Errors from closing the stream are ignored.
			try {
				bais.close();
			} catch (Exception e) {
			}
		}

	}
}

/*
 * A referential validator for broker archive files whose per-file integrity check does nothing.
 */
package com.ibm.etools.mft.bar.ext.deploy.builder;

import com.ibm.etools.mft.builder.AbstractReferentialValidator;
import com.ibm.etools.mft.builder.engine.IRow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

public class BrokerArchiveReferentialValidator extends AbstractReferentialValidator {
   
	public BrokerArchiveReferentialValidator() {
		super();
	}
	
	/**
	 * Ignores every argument and returns without throwing, so no integrity problems are ever
	 * reported.
	 */
	public void processFileIntegrity(IFile file, IRow[] selectedAbsoluteURIs,
			IRow[] dependentAbsoluteURIs, IRow[] parentAbsoluteURIs,
			IProgressMonitor progressMonitor) throws Exception {
		// Nothing to validate.
	}	

}

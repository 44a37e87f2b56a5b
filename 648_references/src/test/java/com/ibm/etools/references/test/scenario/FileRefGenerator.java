package com.ibm.etools.references.test.scenario;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.services.providers.AbstractReferenceGenerator;
import com.ibm.etools.references.services.providers.RefactoringGeneratorParameters;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An href link refers to the file its text names.
 */
public class FileRefGenerator extends AbstractReferenceGenerator {

	@Override
	public List<Reference> generateReferences(ILink link, String referenceType, String transformResult,
			ReferenceManager manager, IProgressMonitor monitor) {
		return Collections.singletonList(new Reference(link, referenceType));
	}

	@Override
	public String renameReference(RefactoringGeneratorParameters params) {
		return null;
	}
}

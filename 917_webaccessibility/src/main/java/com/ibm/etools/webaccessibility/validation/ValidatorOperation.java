/*
 * Runs every enabled registered accessibility validator against one file. The public validate
 * builds one result object, calls clearMessages on it for the file, and reuses that result for
 * every entry. For each enabled metadata entry it points the static origin, reporter and helper at
 * the current call and tags the result with the entry's id. It then loads the file's DOM document,
 * hands it to the subclass's launchValidator and releases the loaded model. Cancellation is
 * checked before each entry, so a cancel stops the entries that remain.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.internal.util.Logger;
import com.ibm.etools.webaccessibility.result.ValidationResultImpl;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

abstract class ValidatorOperation {

	public void validate(IValidator validator, IValidationContext helper, IReporter reporter, IFile file) {

		WebAccessibilityValidatorRegistry reg = WebAccessibilityValidatorRegistry.getRegistry();
		Collection validatorMetaDataCollection = null;
		validatorMetaDataCollection = reg.getAllValidatorMetaDeta();
		if (validatorMetaDataCollection == null)
			return;

		Iterator validatorMetaDataList = validatorMetaDataCollection.iterator();
		if (validatorMetaDataList == null)
			return;

		ValidationResult result = null;
		ValidatorMetaData vmd = null;
		// A CoreException while building the result or clearing markers is logged and ends the run
		// before any validator starts.
		try {
			result = new ValidationResultImpl(validator, helper, reporter, file);
			// Clear only web accessibility message
			((ValidationResultImpl) result).clearMessages(file);
		} catch (CoreException e) {
			Logger.logSevere("Fail to clear web accessibility markers", e); //$NON-NLS-1$
			return;
		}

		while (validatorMetaDataList.hasNext()) {
			if (reporter.isCancelled())
				return;
			vmd = (ValidatorMetaData) validatorMetaDataList.next();
			if (vmd.getEnabled() == false)
				continue;
			// These setters write static fields, so every metadata entry shares these values; the
			// helper set here is the one the private validate casts to WebAccessibilityHelper.
			vmd.setOrigin(validator);
			vmd.setReporter(reporter);
			vmd.setHelper(helper);
			((ValidationResultImpl) result).setReporterMetaDataByValidator(vmd.getValidatorId());
			validate(vmd, result, file);
		}
	}

	/**
	 * Returns null when the file, helper or project is null, or when the helper loads no document;
	 * otherwise it returns the helper's document, and the loaded model stays held in the helper.
	 */
	protected Object getDocument(WebAccessibilityHelper whelper, IFile file) {
		if (file == null)
			return null;
		if (whelper == null)
			return null;
		IProject project = whelper.getProject();
		if (project == null)
			return null;
		Object document = whelper.getDocument(project, file);
		if (document == null)
			return null;
		return document;
	}

	private void validate(ValidatorMetaData vmd, ValidationResult result, IFile file) {

		// The model is released on both paths, including when launchValidator throws, so each
		// entry's model is released before the next entry loads its own.
		Object document = getDocument((WebAccessibilityHelper) vmd.getHelper(), file);
		if (document == null) {
			((WebAccessibilityHelper) vmd.getHelper()).releaseModel();
			return;
		}
		try {
			debug(vmd);
			launchValidator(vmd, document, result);
		} finally {
			((WebAccessibilityHelper) vmd.getHelper()).releaseModel();
		}
	}

	protected abstract void launchValidator(ValidatorMetaData vmd, Object document, ValidationResult result);
	

	/**
	 * Debugging hook; intentionally empty.
	 */
	private void debug(ValidatorMetaData data) {
	}
}

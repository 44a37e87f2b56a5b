/*
 * Base for commands that insert dropped web pages into a site. It holds the dropped paths and a
 * lazily built, cached validation result. Setting new paths or a new target discards the cached
 * result, so the next query revalidates through the subclass's validateImportPathes.
 */
package com.ibm.etools.siteedit.site.edit.dnd.command;

import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand;

import org.eclipse.core.runtime.IPath;

public abstract class AbstractDropWebPageCommand extends AbstractInsertSiteComponentCommand {
	protected static class ValidationResult {
		boolean valid;
		String message;

		public ValidationResult(boolean valid, String message) {
			this.valid = valid;
			this.message = message;
		}
	}

	protected IPath[] importPathes;
	protected SiteComponent[] importComponents;
	private ValidationResult validationResult;

	public void setImportPathes(IPath[] importPathes) {
		// The check is by reference, so refilling the same array keeps the stale cache and
		// components.
		if (this.importPathes == importPathes)
			return;
		// Built insertion components depend on the paths, so they are discarded with the
		// validation.
		this.importComponents = null;
		resetValidationResult();
		this.importPathes = importPathes;
	}

	/**
	 * @see com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand#setTarget(com.ibm.etools.siteedit.site.model.SiteComponent)
	 */
	public void setTarget(SiteComponent obj) {
		resetValidationResult();
		super.setTarget(obj);
	}

	public AbstractDropWebPageCommand(String label) {
		super(label);
	}

	public IPath[] getImportPathes() {
		return importPathes;
	}

	/**
	 * The message may be null even for an invalid result, depending on the subclass.
	 */
	public String getValidationResultString() {
		if (validationResult == null)
			validationResult = validateImportPathes();
		return validationResult.message;
	}

	protected boolean getValidationResult() {
		if (validationResult == null)
			validationResult = validateImportPathes();
		return validationResult.valid;
	}

	protected void resetValidationResult() {
		validationResult = null;
	}

	abstract protected ValidationResult validateImportPathes();
}

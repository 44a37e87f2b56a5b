/*
 * Contract for a template check result. It has one boolean flag per kind of problem, an optional
 * external validation message, and the file proxy the result relates to. Checkers set flags and
 * return early as they go. Callers then use the three summary queries to decide what to show, as
 * ErrorInfo does by combining the flags with the external message type.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;

public interface ITemplateErrorInfo {
	
	void setErrorFileModelProxy(FileModelProxy errorFileModelProxy);
	FileModelProxy getErrorFileModelProxy();

	boolean isEncodingError();
	
	void setEncodingError(boolean isEncodingError);
	
	boolean isSyntaxError();
	
	void setSyntaxError(boolean isSyntaxError);
	
	boolean isMappingError();
	
	void setMappingError(boolean isMappingError);
	
	boolean isFileTemplateError();
	
	void setFileTemplateError(boolean isFileTemplateError);
	
	boolean isCommandError();

	void setCommandError(boolean isCommandError);
	
	boolean isUnexpactedError();

	void setUnexpactedError(boolean isUnexpactedError);
	
	boolean isExpandMapping();

	void setExpandMapping(boolean isExpandMapping);
	
	boolean isCyclicNestingError();

	void setCyclicNestingError(boolean isCyclicNestingError);
	
	// externalValidation
	boolean isExternalValidationError();
	boolean isExternalValidationWarning();

	void setExternalValidationError(WizardMessageHolder message);
	WizardMessageHolder getExternalValidsationError();	
	
	/**
	 * The summaries are derived from the flags and the external message, not stored separately.
	 */
	public boolean hasSomeError();
	
	public boolean hasSomeWarning();
	
	public boolean hasSomeMessage();
}

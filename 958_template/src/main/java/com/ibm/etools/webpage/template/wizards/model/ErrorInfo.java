/*
 * Collects the outcome of the template checks as separate flags plus an optional external
 * validation message. The summary methods combine them. External message type 3 or higher counts
 * as an error, type 2 as a warning, and any positive type as a message. Expand mapping is the only
 * local flag that counts as a warning rather than an error.
 */
package com.ibm.etools.webpage.template.wizards.model;

import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;

public class ErrorInfo implements ITemplateErrorInfo {
	private boolean isEncodingError = false;
	private boolean isSyntaxError = false;
	private boolean isMappingError = false;
	private boolean isFileTemplateError = false;
	private boolean isCommandError = false;

	private boolean isUnexpactedError = false;

	private boolean isExpandMapping = false;

	private boolean isCyclicNestingError = false;
	private WizardMessageHolder external;
	
	/**
	 * Stored and returned as given; no check in this class reads it.
	 */
	private FileModelProxy errorFileModelProxy = null;
	
	public FileModelProxy getErrorFileModelProxy() {
		return errorFileModelProxy;
	}
	
	public void setErrorFileModelProxy(FileModelProxy errorFileModelProxy) {
		this.errorFileModelProxy = errorFileModelProxy;
	}

	public boolean hasSomeError() {
		// Expand mapping is left out on purpose, since it is a warning; see hasSomeWarning.
		if (isExternalValidationError() || isEncodingError || isSyntaxError || isMappingError || isFileTemplateError || isCommandError || isUnexpactedError || isCyclicNestingError)
			return true;
		return false;
	}

	public boolean hasSomeWarning() {
		if (isExternalValidationWarning() || isExpandMapping)
			return true;
		return false;
	}

	public boolean hasSomeMessage() {
		// The extra external test adds type 1, which counts as neither error nor warning. For
		// example, type 1 gives a message only, type 2 a warning, type 5 an error, and 0 or no
		// message gives nothing.
		if (hasSomeError() || hasSomeWarning() || (external !=null && external.getMessageType()>0))
			return true;
		return false;
	}

	public boolean isCommandError() {
		return isCommandError;
	}

	public boolean isEncodingError() {
		return isEncodingError;
	}

	public boolean isExpandMapping() {
		return isExpandMapping;
	}

	public boolean isFileTemplateError() {
		return isFileTemplateError;
	}

	public boolean isMappingError() {
		return isMappingError;
	}

	public boolean isSyntaxError() {
		return isSyntaxError;
	}

	public boolean isUnexpactedError() {
		return isUnexpactedError;
	}

	public boolean isCyclicNestingError() {
		return isCyclicNestingError;
	}

	public void setCommandError(boolean isCommandError) {
		this.isCommandError = isCommandError;
	}

	public void setEncodingError(boolean isEncodingError) {
		this.isEncodingError = isEncodingError;
	}

	public void setExpandMapping(boolean isExpandMapping) {
		this.isExpandMapping = isExpandMapping;
	}

	public void setFileTemplateError(boolean isFileTemplateError) {
		this.isFileTemplateError = isFileTemplateError;
	}

	public void setMappingError(boolean isMappingError) {
		this.isMappingError = isMappingError;
	}

	public void setSyntaxError(boolean isSyntaxError) {
		this.isSyntaxError = isSyntaxError;
	}

	public void setUnexpactedError(boolean isUnexpactedError) {
		this.isUnexpactedError = isUnexpactedError;
	}

	public void setCyclicNestingError(boolean isCyclicNestingError) {
		this.isCyclicNestingError = isCyclicNestingError;
	}

	public boolean isExternalValidationError() {
		if( external != null && external.getMessageType()>=3)
			return true;
		return false;
	}

	public boolean isExternalValidationWarning() {
		if( external != null && external.getMessageType()==2)
			return true;
		return false;
	}

	public void setExternalValidationError(WizardMessageHolder message) {
		external = message;
	}

	public WizardMessageHolder getExternalValidsationError() {
		return external;	
	}
}

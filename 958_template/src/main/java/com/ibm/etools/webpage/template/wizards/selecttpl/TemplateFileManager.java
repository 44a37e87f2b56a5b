/*
 * Holds one template selection for each of three modes and routes reads and writes by the same
 * precedence: sample first, then import, then project. A new instance starts with sample on and
 * import off, while initialize turns both on. setUseSample sets both flags together, so only
 * setImport can make them differ.
 */
package com.ibm.etools.webpage.template.wizards.selecttpl;

/**
 * Singleton that keeps the template file selection while switching pages in the wizard. This class is not thread safe.
 */
public class TemplateFileManager {
	private static TemplateFileManager fileManager = null;
	private boolean isUseSample = true;
	private boolean isImport = false;
	private Object selectedFileForSample = null;
	private Object selectedFileInProject = null;
	private Object selectedFileForImport = null;

	public void initialize() {
		this.isUseSample = true;
		this.isImport = true;
		this.selectedFileForSample = null;
		this.selectedFileInProject = null;
		this.selectedFileForImport = null;
	}

	public static TemplateFileManager getInstance() {
		if (fileManager == null) {
			fileManager = new TemplateFileManager();
		}
		return fileManager;
	}

	public void setUseSample(boolean isUseSample) {
		this.isImport = isUseSample;
		this.isUseSample = isUseSample;
	}

	public boolean isUseSample() {
		return isUseSample;
	}

	/**
	 * True only when import is on and sample is off, which needs setImport(true) after
	 * setUseSample(false).
	 */
	public boolean isUseImpotFile() {
		return isImport && !isUseSample;
	}

	public void setImport(boolean isFromImport) {
		isImport = isFromImport;
	}

	public boolean isFromImport() {
		return isImport;
	}

	/**
	 * Sample mode takes precedence over import: with both flags on, the value goes into the sample
	 * slot.
	 */
	public void setSelection(Object selectedFile) {
		if (isUseSample) {
			selectedFileForSample = selectedFile;

		} else if (isImport) {
			selectedFileForImport = selectedFile;

		} else {
			selectedFileInProject = selectedFile;
		}
	}

	public Object getSelection() {

		if (isUseSample) {
			return selectedFileForSample;
		} else if (isImport) {
			return selectedFileForImport;
		} else {
			return selectedFileInProject;
		}

	}
}

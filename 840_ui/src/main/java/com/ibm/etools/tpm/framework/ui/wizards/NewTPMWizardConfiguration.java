/*
 * Holds the choices made in the new TPM wizard as plain mutable state: the TPM's container, file
 * name and full path, the target model's file name and path, a default container name, and whether
 * an existing TPM is reused. The strings start empty and the flag false, while the two IPath
 * fields stay null until set. The fields are package-private, so wizard classes in this package
 * can read them directly, as NewTPMWizard does with isUseExistingTPM.
 */
package com.ibm.etools.tpm.framework.ui.wizards;

import org.eclipse.core.runtime.IPath;

public class NewTPMWizardConfiguration {
	
	/**
	 * When true, NewTPMWizard writes no new file, loads the resource instead of creating it, and
	 * adds no model.
	 */
	boolean isUseExistingTPM;
	String targetModelFileName;
	/**
	 * NewTPMWizard looks this up in the workspace root to place its marker, so it must be set
	 * before finishing.
	 */
	IPath targetModelFilePath;
    /**
     * Kept separate from TPMContainerName; nothing here copies one into the other.
     */
    String defaultTPMContainerName ;
    String TPMContainerName;
	String TPMFileName;
	/**
	 * Stored in OS form on the target model's marker by NewTPMWizard.
	 */
	IPath TPMFilePath;
	
	public NewTPMWizardConfiguration() {
	isUseExistingTPM = false;
	targetModelFileName	 = "";
	defaultTPMContainerName = "";
	TPMContainerName = "";
	TPMFileName = "";
	}
	
	/**
	 * @return Returns the targetContainerName.
	 */
	public String getTPMContainerName() {
		return TPMContainerName;
	}
	
	/**
	 * @param targetContainerName The targetContainerName to set.
	 */
	public void setTPMContainerName(String targetContainerName) {
		this.TPMContainerName = targetContainerName;
	}
	
	/**
	 * @return Returns the targetFileName.
	 */
	public String getTPMFileName() {
		return TPMFileName;
	}
	
	/**
	 * @param targetFileName The targetFileName to set.
	 */
	public void setTPMFileName(String targetFileName) {
		this.TPMFileName = targetFileName;
	}
	
	public String getTargetModelFileName() {
		return targetModelFileName;
	}
	
	public void setTargetModelFileName(String targetModelFileName) {
		this.targetModelFileName = targetModelFileName;
	}
	
	/**
	 * @return Returns the fullTargetFilePath.
	 */
	public IPath getTPMFilePath() {
		return TPMFilePath;
	}
	
	/**
	 * @param fullTargetFilePath The fullTargetFilePath to set.
	 */
	public void setTPMFilePath(IPath fullTargetFilePath) {
		this.TPMFilePath = fullTargetFilePath;
	}
	public IPath getTargetModelFilePath() {
		return targetModelFilePath;
	}
	public void setTargetModelFilePath(IPath targetModelFilePath) {
		this.targetModelFilePath = targetModelFilePath;
	}
	/**
	 * @return Returns the defaultTPMContainerName.
	 */
	public String getDefaultTPMContainerName() {
		return defaultTPMContainerName;
	}
	/**
	 * @param defaultTPMContainerName The defaultTPMContainerName to set.
	 */
	public void setDefaultTPMContainerName(String defaultTPMContainerName) {
		this.defaultTPMContainerName = defaultTPMContainerName;
	}
	
	public boolean isUseExistingTPM() {
		return isUseExistingTPM;
	}
	public void setUseExistingTPM(boolean isUseExistingTPM) {
		this.isUseExistingTPM = isUseExistingTPM;
	}
}

/*
 * Holds a workspace file, a logical artifact name and an artifact type, and builds two strings
 * from them: a display label and a multi-line dump for diagnostics. All fields start null and are
 * filled through the setters, and both builders read them back through the getters.
 */
package com.ibm.etools.msg.reporting.infrastructure.beans;

import org.eclipse.core.resources.IFile;

public class FileDataBean {

	final static String COPYRIGHT = 
		"Example Confidential \r\n" + //$NON-NLS-1$ 
		" OCO Source Materials \r\n" + //$NON-NLS-1$ 
		" 5724-I66 \r\n" + //$NON-NLS-1$ 
		" \u00a9 Copyright Example Corporation 2004, 2011."; //$NON-NLS-1$ 

	private IFile file = null;
	private String logicalArtifactName = null;
	private String artifactType = null;
	
	/**
	 * @return file
	 */
	public IFile getFile() {
		return file;
	}

	/**
	 * @param file
	 */
	public void setFile(IFile file) {
		this.file = file;
	}

	/**
	 * @return logicalArtifactName
	 */
	public String getLogicalArtifactName() {
		return logicalArtifactName;
	}

	/**
	 * @param logicalArtifactName
	 */
	public void setLogicalArtifactName(String logicalArtifactName) {
		this.logicalArtifactName = logicalArtifactName;
	}

	/**
	 * @return artifactType
	 */
	public String getArtifactType() {
		return artifactType;
	}

	/**
	 * @param artifactType
	 */
	public void setArtifactType(String artifactType) {
		this.artifactType = artifactType;
	}
	
	/**
	 * Builds the label from the file name, adding the logical name in parentheses when both are
	 * present; for example, file "a.xsd" with logical name "Order" gives "a.xsd (Order)". If
	 * neither is set, it returns an empty string.
	 */
	public String getDisplayName() {
		StringBuffer tmpDisplayName = new StringBuffer(50);
		
		if ((getFile() != null) && (getFile().getName() != null) &&
				(getFile().getName().length() > 0)) {
			tmpDisplayName.append(getFile().getName());
		
			if ((getLogicalArtifactName() != null) && (getLogicalArtifactName().length() > 0)) {
				tmpDisplayName.append(" "); //$NON-NLS-1$
				tmpDisplayName.append("("); //$NON-NLS-1$
				tmpDisplayName.append(getLogicalArtifactName());
				tmpDisplayName.append(")"); //$NON-NLS-1$
			}
		} else if ((getLogicalArtifactName() != null) && (getLogicalArtifactName().length() > 0)) {
			tmpDisplayName.append(getLogicalArtifactName());
		}
			
		return tmpDisplayName.toString();
	}
	
	public String asFormattedString() {
		
		StringBuffer formattedString = new StringBuffer(50);
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("FileDataBean:"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("IFile: >>>"); //$NON-NLS-1$
		// With no file, nothing is written between the markers, giving ">>><<<".
		if (getFile() != null) {
			formattedString.append(getFile().getFullPath().toOSString());
		}
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		formattedString.append("Logical Artifact Name: >>>"); //$NON-NLS-1$
		// A null logical name is written as the text "null". The artifact type is not part of this
		// dump.
		formattedString.append(getLogicalArtifactName());
		formattedString.append("<<<"); //$NON-NLS-1$
		formattedString.append("\r\n"); //$NON-NLS-1$

		return formattedString.toString();
	}
}

package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.msgmodel.utilities.importhelpers.OverwriteFilesLabelProvider;

/**
 * A label provider for the table in the import wizard used to indicate to the
 * user what will be overwitten if an import is performed
 * 
 */
public class SCDLOverwriteFilesLabelProvider extends
		OverwriteFilesLabelProvider {

	/**
	 * Rows holding SCDLImportOptions are the SCA artifact; every other row is formatted by the
	 * superclass. Columns other than 1 and 2 get no text for the artifact row.
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element != null && element instanceof SCDLImportOptions) {
			SCDLImportOptions options = (SCDLImportOptions) element;
			/*
			 * If it is the SCA artifact the user is creating:
			 */
			if (columnIndex == 1) {
				/*
				 * Name of the (possibly renamed) artifact.
				 */
				return options.getRenamedSCAArtifact() == null ? options
						.getSCAArtifactName() : options
						.getRenamedSCAArtifact();
			} else if (columnIndex == 2) {
				/*
				 * Folder the artifact lives in.
				 */
				return options.getSCAArtifactInWorkspace()
						.getFullPath().removeLastSegments(1).toOSString();
			}
			return null;
		} else {
			// Reached for null elements too, so the superclass decides how a null row is shown.
			return super.getColumnText(element, columnIndex);
		}
	}

}

/*
 * Contract exposing an add-flag setter and a list of wrapped entries.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.extensions;

import java.util.List;

public interface IImportExportMultiAdder {
	public void setIsAdd();
	public List<ImportExportWrapper> getData(); 
}

/*
 * Contract for an edit form over one wrapper: the shown implementations expect setData, then
 * createControls, then setOKButton, and finally updateData to write the fields back.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.extensions;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public interface IImportExportEditHelper {
	
	public void setData(ImportExportWrapper wrapper);
	
    public void createControls(Composite composite);
    
    public void setOKButton(Button button);
    
    public void updateData();
}

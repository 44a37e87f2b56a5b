/*
 * Contract for supplying the icon and display text of a wrapped import or export entry.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.extensions;

import org.eclipse.swt.graphics.Image;

public interface IImportExportLabelProviderDelegate {

    public Image getImage(ImportExportWrapper element);
    
    public String getText(ImportExportWrapper element);
}

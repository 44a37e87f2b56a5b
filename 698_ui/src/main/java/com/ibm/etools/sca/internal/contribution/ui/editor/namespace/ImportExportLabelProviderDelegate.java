/*
 * Supplies icons and labels for wrapped namespace imports and exports. Two icons are registered
 * once, at class load, in the plugin's shared image registry under fixed keys; getImage picks the
 * editable one for entries not marked generated and the read-only one otherwise. Labels show the
 * namespace of an import or export, or the data's string form for anything else.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor.namespace;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceImport;
import com.ibm.etools.sca.internal.contribution.ui.Activator;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportLabelProviderDelegate;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ImportExportLabelProviderDelegate implements IImportExportLabelProviderDelegate {

    private static final String READONLY_KEY = "namespaceImportExportReadOnlyGif";
    private static final String READONLY_PATH = "icons/non_edit_xml.gif";
    private static final String EDITABLE_KEY = "namespaceImportExportGif";
    private static final String EDITABLE_PATH = "icons/edit_xml.gif";
    
    /**
     * Fetched when the class loads, so the plugin's Activator must already be available by then.
     */
    private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();
    
    static {
        imageRegistry.put(EDITABLE_KEY, Activator.getImageDescriptor(EDITABLE_PATH));
        imageRegistry.put(READONLY_KEY, Activator.getImageDescriptor(READONLY_PATH));
    }
    
    public Image getImage(ImportExportWrapper element) {
        // Plain string entries get no icon; the generated check applies only to other data.
        if (element.getData() instanceof String) {
            return null;
        }
        else if (element.isGenerated() == false) {
            return imageRegistry.get(EDITABLE_KEY);
        }
        else {
            return imageRegistry.get(READONLY_KEY);
        }
    }
    
    public String getText(ImportExportWrapper element) {
        Object data = element.getData();
        if (data instanceof NamespaceImport){
            return ((NamespaceImport)data).getNamespace();
        } else if (data instanceof NamespaceExport) {
        	return ((NamespaceExport)data).getNamespace();
        }
        // Other data falls back to toString; null data throws NullPointerException here, and a
        // null namespace above yields a null label.
        return data.toString();
    }
}

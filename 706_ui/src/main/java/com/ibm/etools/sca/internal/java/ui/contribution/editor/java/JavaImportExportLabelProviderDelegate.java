/*
 * Supplies icons and text for Java import and export tree entries. Two icons are put into the
 * plugin's shared image registry once, when the class loads. getImage picks the editable or
 * read-only icon by whether the entry is generated, and getText shows the package name for imports
 * and exports and falls back to toString.
 */
package com.ibm.etools.sca.internal.java.ui.contribution.editor.java;

import com.ibm.etools.sca.contribution.javaContribution.JavaExport;
import com.ibm.etools.sca.contribution.javaContribution.JavaImport;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.IImportExportLabelProviderDelegate;
import com.ibm.etools.sca.internal.contribution.ui.editor.extensions.ImportExportWrapper;
import com.ibm.etools.sca.internal.java.ui.Activator;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class JavaImportExportLabelProviderDelegate implements IImportExportLabelProviderDelegate {

    private static final String EDITABLE_KEY = "javaImportExportGif";

    private static final String EDITABLE_PATH = "icons/edit_java.gif";

    private static final String READONLY_KEY = "javaImportExportReadOnlyGif";

    private static final String READONLY_PATH = "icons/non_edit_java.gif";

    /**
     * Requires the plugin to be started when this class loads, because getDefault is null before
     * start.
     */
    private static ImageRegistry imageRegistry = Activator.getDefault().getImageRegistry();
    static {
        imageRegistry.put(EDITABLE_KEY, AbstractUIPlugin.imageDescriptorFromPlugin(Activator.PLUGIN_ID, EDITABLE_PATH));
        imageRegistry.put(READONLY_KEY, AbstractUIPlugin.imageDescriptorFromPlugin(Activator.PLUGIN_ID, READONLY_PATH));
    }

    public Image getImage(ImportExportWrapper element) {
        // String data gets no icon.
        if (element.getData() instanceof String) {
            return null;
        } else {
            if( !element.isGenerated() ){
                return imageRegistry.get(EDITABLE_KEY);
            }else{
                return imageRegistry.get(READONLY_KEY);
            }
        }
    }

    public String getText(ImportExportWrapper element) {
        Object data = element.getData();
        if (data instanceof JavaImport) {
            return ((JavaImport) data).getPackageName();
        }

        if (data instanceof JavaExport) {
            return ((JavaExport) data).getPackageName();
        }
        // Any other data shows its toString; null data would throw here.
        return data.toString();
    }

}

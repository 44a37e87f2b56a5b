/*
 * A file-browse attribute part whose browse button shows a locale icon and opens a locale
 * selection dialog. The text field holds a comma-separated list of locales: browse splits it to
 * preselect dialog entries and, once the dialog returns 0, joins the result back with commas, or
 * empties the field when nothing was chosen. The icon image is created lazily by
 * createBrowseButton and released by dispose.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVFileBrowsePart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.portal.internal.themeskin.dialogs.WpsSelectLocaleDialog;
import com.ibm.etools.portal.themeskin.ThemeSkinPlugin;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.osgi.framework.Bundle;

/**
 * Locale part for WPS theme skin plug-in.
 * 
 * 
 */
public class WPSLocalePart extends AVFileBrowsePart {
    /**
     * Icon for the browse button, loaded on the first createBrowseButton call and owned by this
     * part, so dispose must release it.
     */
    private Image image;
    
    
    public WPSLocalePart(AVData aDataComponent,
            Composite aParent, String aLabel) {
        super(aDataComponent, aParent, aLabel);
    }
    
    /**
     * Releases the image before the superclass disposes; nulling it lets a later
     * createBrowseButton load it again instead of reusing a disposed image.
     */
    public void dispose() {
        if (image != null) {
            image.dispose();
            image = null;
        }
        super.dispose();
    }
    
    protected void browse(TypedEvent anEvent) {
        final String DELIMITER = ",";
        WpsSelectLocaleDialog dlg = new WpsSelectLocaleDialog(getParent().getShell());
        String currentLocales = text.getText();
        // Preselection happens only when the field has text; for example "en,fr" becomes the list
        // [en, fr].
        if (currentLocales.length()>0) {
            List<String> selectedElements = new ArrayList<String>();
            StringTokenizer st = new StringTokenizer(currentLocales, DELIMITER);
            while (st.hasMoreTokens()) {
                String s = st.nextToken();
                selectedElements.add(s);
            }
            dlg.setInitialElementSelections(selectedElements);
        }

        // The field is changed only when open returns 0; any other return code leaves the existing
        // text untouched.
        if (dlg.open()==0) { 
            Object[] ret = dlg.getResult();
            int len = ret.length;
            if (len>0) {
                StringBuffer locales = new StringBuffer();
                // Writes the first item, then a comma before each later one, so [en, fr, de]
                // becomes "en,fr,de" with no trailing comma.
                locales.append(ret[0]);
                if (len>1) {
                    for (int i=1; i<len; i++) {
                        locales.append(DELIMITER);
                        locales.append(ret[i]);
                    }
                }
                text.setText(locales.toString());
            } else {
                // A confirmed empty selection clears the field rather than keeping the old list.
                text.setText("");
            }
        }        
    }

    /**
     * Create Browse button.
     * @return Button
     */
    protected Button createBrowseButton() {
        // Load the button image if not already loaded
        if (image == null) {
            // Get the locale icon from the plug-in bundle
            final Bundle bundle = ThemeSkinPlugin.getDefault().getBundle();
            // The icon path is resolved relative to the root of this plug-in's bundle.
            ImageDescriptor imageDescriptor =
                ImageDescriptor.createFromURL(
                    FileLocator.find(bundle, new Path("icons/cview16/locale_atr.gif"), null));
            image = imageDescriptor.createImage();
        }
        // the framework's WidgetUtil has the 3-argument form: tool tip and accessible name set here
        org.eclipse.swt.widgets.Button b = WidgetUtil.createImageButton(getWidgetFactory(), getContainer(), image);
        // Sets the tool tip and the accessible name from the NLS messages, since the image button
        // has no text of its own.
        b.setToolTipText(Messages._UI_WPSLocalePart_0);
        WidgetUtil.addAccessibleListener(b, Messages._UI_WPSLocalePart_1);
        return b;
    }

}

package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.utils.Base64EncodingSupport;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The provider for the MSGElements. 
 */
public class MSGElementLabelProvider extends LabelProvider {

    
    /** Copyright */
    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; 

	/**
	 * The disabled icons underlay image. This is used to transparently
	 * lay over an image to make the image appear as "grayed out". 
	 */	
	protected Image fDisabledUnderlay;


    /**
     * Constructor.
     */
    public MSGElementLabelProvider(){
    	// The underlay is loaded here, but getImage and getText never use it, so elements are
    	// drawn the same whether or not they can be edited.
    	fDisabledUnderlay = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/external_underlay.gif");
    }

    /**
     * Get the image for the given object.
     * 
     * @param object
     *             The given object.
     * @return Returns the image for the given object.
     */
    public Image getImage(Object object) {
        
        // Objects that are not MSGElementImpl get no image (null), so the viewer draws the label
        // without an icon.
        if (object instanceof MSGElementImpl) {
            return ((MSGElementImpl)object).getImage();
       }
        
        return null;
    }


    /**
     * Get the display string for the given object.
     * 
     * @param object
     *            The given object.
     * @return Returns the display string for the given object.
     */
    public String getText(Object object) {
        String result = null;
        
        // Any other object keeps a null result here and ends up as an empty label.
        if (object instanceof MSGElementImpl) {
            result = ((MSGElementImpl)object).getText();
        }
        
        // Names are only decoded when bidi support is switched on; otherwise text that holds the
        // marker is shown exactly as stored.
        if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) { //$NON-NLS-1$
            
            // The marker can appear anywhere in the name, not only at its start, and any such name
            // is passed to decodeName.
            if (result != null && result.indexOf("BDPRFX") != -1) { //$NON-NLS-1$
                result = Base64EncodingSupport.decodeName(result);
            }
        }
        
        // The viewer never receives null from this method; a missing text becomes an empty string.
        return result != null ? result : ""; //$NON-NLS-1$
    }

}

package com.ibm.etools.msg.editor.providers;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.skins.mxsd.MXSDProviderManager;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.utils.Base64EncodingSupport;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The provider for the MXSD resources.
 */
public class MXSDLabelProvider extends LabelProvider implements ITableLabelProvider {

	/** Copyright */
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * The domain model.
	 */
	private MXSDDomainModel fDomainModel;

	/**
	 * The disabled icons underlay image. This is used to transparently lay
	 * over an image to make the image appear as "grayed out".
	 */
	private Image fDisabledUnderlay;

	/**
	 * Constructor.
	 *  
	 */
	public MXSDLabelProvider(MXSDDomainModel domainModel) {
		fDomainModel = domainModel;
		fDisabledUnderlay = MSGEditorPlugin.getPlugin().getImage("icons/full/ovr16/external_underlay.gif"); //$NON-NLS-1$
	}

	/**
	 * Get the image for the given object.
	 * 
	 * @param object
	 *            The given object.
	 * @return Returns the image for the given object.
	 */
	public Image getImage(Object object) {

		// MXSDElementImpl has to be checked before MSGElementImpl. The order suggests it is the
		// more specific type; if the branches were swapped, read-only elements would lose their
		// grayed overlay.
		if (object instanceof MXSDElementImpl) {
			MXSDElementImpl mxsdElement = (MXSDElementImpl) object;
			Image image = mxsdElement.getImage();
			if (!mxsdElement.isEditable()) {
				// Read-only elements get a new image that combines the grayed underlay with the
				// element's own icon. The image factory builds that composite.
				return fDomainModel.getImageFactory().createCompositeImage(
						fDisabledUnderlay, image);
			}
			return image;

		} else if (object instanceof MSGElementImpl) {
			return ((MSGElementImpl) object).getImage();
		} else {
			// Any other object, such as a raw model object, is passed to the skin's image provider
			// for this domain model.
			return MXSDProviderManager
					.getMXSDProviderManager(fDomainModel).getImageProvider()
					.getImage(object);
		}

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
		
		if (object instanceof MSGElementImpl) {
			result = ((MSGElementImpl) object).getText();
		} else {
			// Non-element objects take their text from the skin's text provider for this domain
			// model, not from the object itself.
			result = MXSDProviderManager.getMXSDProviderManager(fDomainModel)
			.getTextProvider().getText(object);
		}
		
        // This is the same bidi decoding step as in the tree label provider, so both views show
        // the same name for the same element.
        if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) { //$NON-NLS-1$
            
            if (result != null && result.indexOf("BDPRFX") != -1) { //$NON-NLS-1$
                result = Base64EncodingSupport.decodeName(result);
            }
        }
        
		// A null text from either source is shown as an empty string.
		return result != null ? result : ""; //$NON-NLS-1$
	}
    /**
     * Get the table column image object.
     * 
     * @param object       The object.
     * @param columnIndex  The column index.
     * 
     * @return Returns the table column image object.
     */
    public Image getColumnImage(Object object, int columnIndex) {

        Image columnImage = null;
        
        // Only column 0 carries an icon. Every other column, and every other object type, returns
        // null.
        if (object instanceof MXSDElementImpl) {
            
            if (columnIndex == 0) {
                MXSDElementImpl mxsdElement = (MXSDElementImpl)object;
                Image image = mxsdElement.getImage();
                if (!mxsdElement.isEditable()) {
                    columnImage = fDomainModel.getImageFactory().createCompositeImage(fDisabledUnderlay, image);
                } else {
                    columnImage = image;
                }
            }
        } else  if (object instanceof MSGElementImpl) {
            
            if (columnIndex == 0) {
                columnImage = ((MSGElementImpl)object).getImage();
            }
       } 
       
        return columnImage;
    }

    /**
     * Get the table column text object.
     * 
     * @param object       The object.
     * @param columnIndex  The column index.
     * 
     * @return Returns the table column text object.
     */
    public String getColumnText(Object object, int columnIndex) {
        String result = ""; //$NON-NLS-1$
        
        if (object instanceof MXSDElementImpl) {
            // The element's adapter supplies the text for each column. If no adapter is
            // registered, the cell stays empty.
            IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter)((MSGElementImpl)object).getAdapter(IMXSDElementTableTreeAdapter.class);
            if (adapter != null) {
                result = adapter.getColumnText(columnIndex);
            }
            
        } 
        
        // The adapter may return null for a column; that case also becomes an empty string.
        return result != null ? result : ""; //$NON-NLS-1$
    }

	
}

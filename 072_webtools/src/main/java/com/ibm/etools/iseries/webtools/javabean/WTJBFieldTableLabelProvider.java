package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

import java.util.Hashtable;

import org.eclipse.swt.graphics.Image;

/**
 * Get the labels to be displayed for the SelectFieldsWizardPage.  This 
 * labelprovider is implemented because no matter what the labels displayed for
 * a given method, we want to keep that label even if the user changes the prefix of the region
 * or the region is regenerated.
 * 
 */
public class WTJBFieldTableLabelProvider extends FieldTableLabelProvider {
	/**
	 * Preserve labels even when the prefix changes or clear the results. 
	 */
	private Hashtable labelsCache = new Hashtable(5); // large enough for most field count (default would be 11)

	/**
	 * Return the Image for this object by asking the proper Plugin which knows what image is this particular object.
	 * @param element The Object that the image is wanted for. 
	 */
	public Image getImage(Object element) {
		// The element must be an IWTFieldData. The superclass image is used only when the plugin
		// has none for the element's image key.
		Image ret = WebIntPlugin.getDefault().getImage(((IWTFieldData) element).getImageKey());
		if(ret == null){
			ret = super.getImage(element);
		}
		return ret;
	}
	/**
	 * This method gets the cached version of the label if one exists.  Otherwise it gets the data 
	 * label initially and caches it.
	 * @param element The object to get the label for.
	 * Return java.lang.String The String to be used as the label of this object.
	 */
	public String getText(Object element) {
		// A null element gets an empty label and nothing is cached.
		String ret = ""; //$NON-NLS-1$
		if (element != null){
			// only cache the label if the element was found.
			ret = (String)labelsCache.get(element);
			// The first label seen for an element is kept for good, so later label changes on that
			// element are not shown. Hashtable rejects null values, so getLabel must not return
			// null here.
			if(ret == null){
				ret = ((IWTFieldData) element).getLabel();
				labelsCache.put(element, ret);
			}
		}
		return ret;
	}
}

package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.LoadBundleData;
import com.ibm.etools.jsf.attrview.parts.LoadBundlePart;

import org.eclipse.swt.widgets.Composite;

/**
 * LoadBundle table pair
 */
public class LoadBundlePair extends JsfTableEditorPair
{
	/**
	 * LoadBundle table pair (f:loadBundle)
	 * @param page		The AVPage on which the pair is created
	 * @param parent	The part's parent
	 * @param title		The title of this part displayed in the part's label
	 * @param tagName	The tags whose attributes are edited here
	 */
	public LoadBundlePair(AVPage page, Composite parent, String title, String[] tagName)
	{
		// The null third argument and the null passed to the part below are handed on as they are.
		data = new LoadBundleData(page, tagName, null);
		part = new LoadBundlePart(data, parent, null, title);
	}	
}

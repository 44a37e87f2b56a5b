/*
 * Pair for a preview thumbnail of a navigation tag. Data and part are linked both ways, and
 * dispose() releases both.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagThumbnailAVData;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavTabAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagThumbnailAVPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair for the preview thumbnail of navtag component.
 *
 */
public class NavTagTabPreviewPair extends HTMLPair {

	public NavTagTabPreviewPair(NavTabAVPage page, String[] tagNames, Composite previewComposite, String preLabel, String preName, String attrName, AVData attrData ){		
		// The data is built first so the part can be built from it; afterwards the part is given
		// back to the data, completing the two-way link.
		data = new NavTagThumbnailAVData(page, tagNames, attrName, attrData);
		part = new NavTagThumbnailAVPart(data, previewComposite, preLabel, preName);
		((NavTagThumbnailAVData)data).setAVPart(part);
		
	}

	
	/**
	 * Releases the data before the part.
	 */
	public void dispose(){
		data.dispose();
		part.dispose();
	}
}

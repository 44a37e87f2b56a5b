/*
 * Extends the media component page for Shockwave content, with its own file chooser category and
 * choices for the three stretch attributes. Other attributes fall back to the media page.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class ShockwaveAllPage extends MediaComponentAllPage {
	/**
	 * Paired by index with SWSTRETCHSTYLE_CHOICES: five values and five labels with
	 * Strings.DEFAULT first, so any edit must keep both arrays in step.
	 */
	private static final String[] SWSTRETCHSTYLE_CHOICES_VALUES = {
		Strings.DEFAULT, "none", "meet" , "fill", "stage"}; //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	private static final String[] SWSTRETCHSTYLE_CHOICES = {
		Strings.DEFAULT,
		Messages.Shockwave__swStretch_1,
		Messages.Shockwave__swStretch_2,
		Messages.Shockwave__swStretch_3,
		Messages.Shockwave__swStretch_4}; 

	protected String openSelectUrlDialog() {
		// Overrides the media page's chooser and uses the docUtil field inherited from it; only
		// the last argument differs from the RealAudio page.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 10); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		// Both align lists lack Strings.DEFAULT and labels, and center appears in both the
		// horizontal and the vertical list.
		if (attrName.equals("swStretchHAlign") ) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$ 
					"left", //$NON-NLS-1$
					"center", //$NON-NLS-1$
					"right" }); //$NON-NLS-1$
		} else  if (attrName.equals("swStretchVAlign") ) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$ 
					"top", //$NON-NLS-1$
					"center", //$NON-NLS-1$
					"bottom" }); //$NON-NLS-1$
		} else  if (attrName.equals("swStretchStyle") ) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", SWSTRETCHSTYLE_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", SWSTRETCHSTYLE_CHOICES); //$NON-NLS-1$		
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}

}

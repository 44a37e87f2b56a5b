package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.ResourceHandler;

import org.w3c.dom.Node;

/**
 * This is the page for the ShockWave All section property page
 * 
 */
public class ShockwaveAllPage extends MediaComponentAllPage 
{

	// Statics
	private static final String[] SWSTRETCHSTYLE_CHOICES_VALUES = new String[] {
		Strings.DEFAULT, "none", "meet", "fill", "stage" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * Must stay index-aligned with SWSTRETCHSTYLE_CHOICES_VALUES; the first entry maps the default
	 * choice.
	 */
	private static final String[] SWSTRETCHSTYLE_CHOICES = new String[] {
		Strings.DEFAULT, ResourceHandler.getString("Shockwave__swStretch_1"), ResourceHandler.getString("Shockwave__swStretch_2"), ResourceHandler.getString("Shockwave__swStretch_3"), ResourceHandler.getString("Shockwave__swStretch_4")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * The file type code 9 matches the one ShockwavePlayerPage sets on its file pair.
	 */
	protected String openSelectUrlDialog() {

		// Select the Shockwave  file to use
		return docUtil.getFileUtil().selectFile(
				this.getAllPart().getButton2().getParent().getShell(), "IMG", //$NON-NLS-1$
				"src", 9); //$NON-NLS-1$
	}
	/**
	 * Fills the three stretch attributes; any other name is
	 * passed to the superclass.
	 */
	public void fillAttributeDataMap(Node node, String name_p) {
		if (name_p.equals("swStretchHAlign")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// Horizontal and vertical stretch alignments are plain enums with no separate display
			// labels.
			attrDataMap.put("AttrValues", new String[] { "left", "center", "right" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (name_p.equals("swStretchVAlign")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { "top", "center", "bottom" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (name_p.equals("swStretchStyle")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", SWSTRETCHSTYLE_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", SWSTRETCHSTYLE_CHOICES); //$NON-NLS-1$
		}

		else
			super.fillAttributeDataMap(node, name_p);

	}
}

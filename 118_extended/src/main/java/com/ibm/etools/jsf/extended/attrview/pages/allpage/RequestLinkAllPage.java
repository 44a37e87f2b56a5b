package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;

/**
 * Link page: the target combo shows localized labels, while hreflang, rel, rev and shape show raw
 * values.
 */
public class RequestLinkAllPage extends ExtendedAllPage {


	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (attrName.equals("target")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", TARGET_CHOICES_VALUES ); //$NON-NLS-1$
			attrDataMap.put("DispValues", TARGET_CHOICES ); //$NON-NLS-1$
		} else if (attrName.equals("hreflang")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			// LANGUAGES is inherited and is shown as it stands, with no display labels.
			attrDataMap.put("AttrValues", LANGUAGES ); //$NON-NLS-1$
		} else if (attrName.equals("rel") || attrName.equals("rev")) { //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
				Strings.DEFAULT,
				"alternate", //$NON-NLS-1$ 
				"stylesheet", //$NON-NLS-1$ 
				"start", //$NON-NLS-1$ 
				"next", //$NON-NLS-1$ 
				"prev", //$NON-NLS-1$ 
				"contents", //$NON-NLS-1$ 
				"index", //$NON-NLS-1$ 
				"glossary", //$NON-NLS-1$ 
				"copyright", //$NON-NLS-1$ 
				"chapter", //$NON-NLS-1$ 
				"section", //$NON-NLS-1$ 
				"subsection", //$NON-NLS-1$ 
				"appendix", //$NON-NLS-1$ 
				"help", //$NON-NLS-1$ 
				"bookmark"} //$NON-NLS-1$
			);
		} else if (attrName.equals("shape")){  //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
				Strings.DEFAULT,
				"rect", //$NON-NLS-1$ 
				"circle", //$NON-NLS-1$ 
				"poly"} //$NON-NLS-1$
			);
		} else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	
	/**
	 * Must stay index-aligned with TARGET_CHOICES, entry for entry.
	 */
	private static final String[] TARGET_CHOICES_VALUES = {
			Strings.DEFAULT,
			"_blank", //$NON-NLS-1$
			"_self", //$NON-NLS-1$
			"_parent", //$NON-NLS-1$
			"_top" }; //$NON-NLS-1$
	
	/**
	 * Display labels are looked up once, when the class loads.
	 */
	private static final String[] TARGET_CHOICES = {
			Strings.DEFAULT,
			HTML40AttrValueMap.getDisplayString ("target.blank"), //$NON-NLS-1$
			HTML40AttrValueMap.getDisplayString ("target.self"), //$NON-NLS-1$
			HTML40AttrValueMap.getDisplayString ("target.parent"), //$NON-NLS-1$
			HTML40AttrValueMap.getDisplayString ("target.top") }; //$NON-NLS-1$	
	
}

/*
 * Sets the editing rules for a panelActionbar tag's attributes. image and nestedTitleImage open a
 * URL file chooser through openDialogBox. Two attributes are boolean choices, and three use fixed
 * value lists. validateAttrValue sends size, indent and dimension attributes to length checks.
 * Other names go to the parent. The DocumentUtil is fetched on first use, when a URL dialog opens.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

/**
 * ExtendedAllPage  for panelActionbar.
 */
public class PanelActionbarAllPage extends ExtendedAllPage{
	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$

	/**
	 * Null until openSelectUrlDialog first needs it.
	 */
	private DocumentUtil docUtil;

	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {

		if (name.equals("image")) { //$NON-NLS-1$
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else if (name.equals("nestedTitleImage")) { //$NON-NLS-1$
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else if (name.equals("autoseparate")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else if (name.equals("layout")) { //$NON-NLS-1$
			// layout, nestedImagePosition and separatorStyle list raw values only, with no
			// DispValues and no default entry.
			attrDataMap.put("Type", "ENUM");	
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					"pageDirection","lineDirection" //$NON-NLS-1$
			});						
		}
		else if (name.equals("nestedImagePosition")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");	
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					"image_label","label_image" //$NON-NLS-1$
			});						
		}
		else if (name.equals("nestedExpanded")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else if (name.equals("separatorStyle")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");	
			attrDataMap.put("AttrValues", new String[] { //$NON-NLS-1$
					"line","space" //$NON-NLS-1$
			});						
		}
		else{
			super.fillAttributeDataMap(node, name);
		}
	}

	public String openDialogBox() {
		String url;
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			url = openSelectUrlDialog();
		}
		else {
			url = super.openDialogBox();
		}
		return url;
	}
	

	private String openSelectUrlDialog() {
		if(docUtil == null){
			docUtil = getDocumentUtil();
		}
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
	}	
	
	public boolean validateAttrValue(String name, String value) {
		// separatorSize and nestedIndent get the plain length check, while width and height below
		// use the percent variant.
		if(name.equals("separatorSize") || name.equals("nestedIndent") )
			return validateValueChangeLength(name,value);
		if(name.equals("width") || name.equals("height") )
			return validateValueChangeLengthPercent(name,value);
		return super.validateAttrValue(name, value);
	}

}

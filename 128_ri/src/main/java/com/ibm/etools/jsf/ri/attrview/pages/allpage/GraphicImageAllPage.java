/*
 * Attribute page for graphicImage: value and url open a URL dialog, longdesc opens a text-area
 * dialog, ismap gets a boolean list, and size and spacing attributes get length checks.
 * fillAttributeDataMap records the dialog kind under DialogType. openDialogBox later reads that
 * kind back through getAllPart() and opens a file selector only for DIALOG_URL, passing any other
 * kind to RiAllPage.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;

import org.w3c.dom.Node;

public class GraphicImageAllPage extends RiAllPage
{
	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$	
	public GraphicImageAllPage()
	{
		super();
		tagName = "graphicImage"; //$NON-NLS-1$
	}

	protected void fillAttributeDataMap(Node node, String attrName)
	{
		if (attrName.equals("value")   //$NON-NLS-1$
		|| attrName.equals("url")) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$				
		}
		else if (attrName.equals("longdesc")) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", "TextArea"); //$NON-NLS-1$ //$NON-NLS-2$					
		}
		else if (attrName.equals("ismap")) //$NON-NLS-1$
		{
			attrDataMap.put("Type", "ENUM");	 //$NON-NLS-1$  //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$					
		}
		else
			super.fillAttributeDataMap(node, attrName);
	}

	public String openDialogBox()
	{
		if (getAllPart().getDialogType().equals(DIALOG_URL))
		{
			return openSelectUrlDialog();
		}
		else return super.openDialogBox();
	}

	private String openSelectUrlDialog()
	{
		// The chooser opens on the shell that holds the part's second button, and whatever string
		// selectFile returns becomes openDialogBox's result.
		return getDocumentUtil().getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public boolean validateAttrValue(String name, String value)
	{
		if (name.equals("width") || name.equals("height") || name.equals("border") || name.equals("hspace") || name.equals("vspace"))  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			return validateValueChangeLength(name, value);
		else
			return super.validateAttrValue(name, value);
	}	
}

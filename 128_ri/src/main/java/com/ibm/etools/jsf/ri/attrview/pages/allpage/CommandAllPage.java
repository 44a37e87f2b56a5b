/*
 * Fills attribute data for command tags on an all-attributes page, turning type, target, hreflang,
 * rel, rev and shape into choice lists and image into a URL dialog; any other attribute goes to
 * RiAllPage. When the dialog button is used, openDialogBox opens an image file chooser for the URL
 * dialog type and defers to the base page otherwise. AjaxAllPage and CommandLinkAllPage extend it
 * and check their own attributes first.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.ri.attrview.framework.RiAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;

import org.w3c.dom.Node;

public class CommandAllPage extends RiAllPage {
	/**
	 * A literal, unlike the message used by ButtonAllPage and CommandButtonAllPage; image stores
	 * it as its dialog type and openDialogBox compares against it.
	 */
	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$
	private DocumentUtil docUtil = null;
	
	private static final String[] TARGET_CHOICES_VALUES = new String[]{Strings.DEFAULT, "_blank", "_self", "_parent", "_top"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * Labels from HTML40AttrValueMap parallel TARGET_CHOICES_VALUES by index, so the label at
	 * position 1 writes _blank.
	 */
	private static final String[] TARGET_CHOICES = new String[]{Strings.DEFAULT, HTML40AttrValueMap.getDisplayString("target.blank"), HTML40AttrValueMap.getDisplayString("target.self"), HTML40AttrValueMap.getDisplayString("target.parent"), HTML40AttrValueMap.getDisplayString("target.top")}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	protected void fillAttributeDataMap(Node node, String attrName) {
		if (attrName.equals("type")){//$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			// Only submit and reset are offered, with no default entry.
			attrDataMap.put(ATTRIBUTEVALUES, new String[]{"submit","reset"});//$NON-NLS-1$ //$NON-NLS-2$
		}else if (attrName.equals("image")){ //$NON-NLS-1$
			attrDataMap.put(TYPE, "Dialog"); //$NON-NLS-1$
			attrDataMap.put(DIALOGTYPE, DIALOG_URL);
		}else if (attrName.equals("target")) { //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, TARGET_CHOICES_VALUES);
			attrDataMap.put(DISPLAYVALUES, TARGET_CHOICES);
		}else if (attrName.equals("hreflang")){ //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, LANGUAGES);		
		}else if (attrName.equals("rel") || attrName.equals("rev")) { //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, new String [] {Strings.DEFAULT, "alternate", "stylesheet", "start", "next", "prev", "contents", "index", "glossary", "copyright", "chapter", "section", "subsection", "appendix", "help", "bookmark"} ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
		}else if(attrName.equals("shape")){ //$NON-NLS-1$
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, new String [] {Strings.DEFAULT, "rect", "circle", "poly"}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	
	public String openDialogBox() {
		if (getAllPart().getDialogType().equals(DIALOG_URL))
			return openSelectUrlDialog();
		return super.openDialogBox();
	}
	
	private String openSelectUrlDialog() {
		// The DocumentUtil is fetched once and reused for later dialogs.
		if (docUtil == null)  {
			docUtil = getDocumentUtil();
		}
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2);
	}	
}

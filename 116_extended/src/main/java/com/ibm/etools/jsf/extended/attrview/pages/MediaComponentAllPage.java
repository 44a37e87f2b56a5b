/*
 * Shared attribute sheet for media tags: fillAttributeDataMap assigns editors (boolean lists for
 * autoStart and hidden, a URL dialog for src, an align list), validateAttrValue checks size
 * values, and getAttributeHelp supplies help for align and border. URL dialogs are handed to
 * openSelectUrlDialog, which each subclass implements and which can use the protected docUtil.
 * update fills docUtil from the model of the one "view" ancestor common to the selection, so it
 * must run before such a dialog opens.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * 	The All page for the Extended Media Components : mediaEx, audioEx and videoEx
 * 
 */
public abstract class MediaComponentAllPage extends ExtendedAllPage {
	
	/**
	 * Stored align values, paired by index with ALIGN_CHOICES. Index 0 is Strings.DEFAULT in both,
	 * and index 9, "absmiddle", pairs with the Absolute_Middle_4 label.
	 */
	final static String[] ALIGN_CHOICES_VALUES = { Strings.DEFAULT,
		"left", "right", "top", "middle", "bottom", "baseline", "texttop", 
		"absbottom", "absmiddle" }; //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	
	final static String[] ALIGN_CHOICES = { Strings.DEFAULT,
		ResourceHandler.getString("AlignmentOptions.Left_7"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Right_8"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Top_9"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Middle_10"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Bottom_1"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Baseline_2"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Text_Top_6"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Absolute_Bottom_5"), //$NON-NLS-1$
		ResourceHandler.getString("AlignmentOptions.Absolute_Middle_4") //$NON-NLS-1$
		};
	
	/**
	 * Matched against the part's dialog type; it equals the DialogType that src receives.
	 */
	protected final static String DIALOG_URL = "Url"; //$NON-NLS-1$

	/**
	 * Protected so that a subclass's openSelectUrlDialog can reach the file utilities. Only update
	 * assigns it, and it keeps its prior value when no single view root is found.
	 */
	protected DocumentUtil docUtil;
	
	public MediaComponentAllPage() {
		super();
    }
 
	public void fillAttributeDataMap(Node node, String aAttrName) {
        if (aAttrName.equals("autoStart") //$NON-NLS-1$
        || aAttrName.equals("hidden")) { //$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
        } 
        else if (aAttrName.equals("src")) { //$NON-NLS-1$
            attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("DialogType","Url"); //$NON-NLS-1$ //$NON-NLS-2$
        } else if (aAttrName.equals("align")) { //$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", ALIGN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", ALIGN_CHOICES); //$NON-NLS-1$
        } else {
            super.fillAttributeDataMap(node, aAttrName);            
        }
    }
    
    /**
     * Only the Url dialog type goes to the subclass chooser; other types fall back to the
     * superclass.
     */
    public String openDialogBox() {
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			return openSelectUrlDialog();
		} else
			return super.openDialogBox();
	}

	/**
	 * Called for the src URL dialog; its return value is what openDialogBox gives back.
	 */
	protected abstract String openSelectUrlDialog();
    
    public void update(NodeList aSelectedNodes) {
        super.update(aSelectedNodes);
        if (aSelectedNodes != null) {
            Node root = null;
            Node tempRoot;
            Node node;
            for (int i = 0; i < aSelectedNodes.getLength(); i++) {
                node = aSelectedNodes.item(i);
                // Nearest view ancestor of each selected node. A selection that spans two roots V1
                // and V2 makes the second iteration return before docUtil changes.
                tempRoot = FindNodeUtil.findAncestor(node,
                    new String[]{"view"}, new String[]{"view"}); //$NON-NLS-1$ //$NON-NLS-2$
                if (root == null) {
                    root = tempRoot;
                } else if (root != tempRoot){
                    return;
                }
            }   
            // Reached only when every ancestor after the first non-null one equals it; a null or
            // non-IDOMNode root leaves docUtil unchanged.
            if (root != null && root instanceof IDOMNode) {
                docUtil = DocumentUtilFactory.create(((IDOMNode)root).getModel());
            }
        }
    }
    
    public boolean validateAttrValue(String aAttrName, String aAttrValue) {
        // width and height go through the percent-aware validateValueChangeLengthPercent, while
        // border, hspace and vspace use validateValueChangeLength.
        if (aAttrName.equals("width") || //$NON-NLS-1$
        	aAttrName.equals("height")) { //$NON-NLS-1$
            return validateValueChangeLengthPercent(aAttrName, aAttrValue);
        } 
        else if (aAttrName.equals("border") || //$NON-NLS-1$
        	aAttrName.equals("hspace") || //$NON-NLS-1$
        	aAttrName.equals("vspace")) { //$NON-NLS-1$
            return validateValueChangeLength(aAttrName, aAttrValue);
        }        
        return super.validateAttrValue(aAttrName, aAttrValue);
    }
    
    /**
     * Media-specific help text for align and border; every other attribute gets the superclass
     * help.
     */
    public String getAttributeHelp(String attr) {
        if (attr.equals("align")) { //$NON-NLS-1$
          return ResourceHandler.getString("ATTRHELP_MediaPlayer_align"); //$NON-NLS-1$
        }
        if (attr.equals("border")) { //$NON-NLS-1$
          return ResourceHandler.getString("ATTRHELP_MediaPlayer_border");  //$NON-NLS-1$
        }
        return super.getAttributeHelp(attr);
      }
}

/*
 * Drives the attribute sheet for an image tag: fillAttributeDataMap tells the shared page which
 * editor each attribute gets, openDialogBox sends URL dialogs to a file chooser, and
 * validateAttrValue checks size attributes. The chooser needs docUtil, which only update assigns,
 * from the model of the single "view" ancestor shared by the whole selection. So update has to run
 * on a selection before a URL dialog opens.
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
 * 	The All page for the Extended Graphic image.
 * 
 */
public class GraphicImageExAllPage extends ExtendedAllPage {
	

  public GraphicImageExAllPage() {
    super();
    }
 
    /**
     * Stored values, matched by index to the labels in ALIGN_CHOICES. Both arrays hold ten
     * entries, so picking label index 2 (the Right_8 string) writes "right". Reorder both
     * together.
     */
    final static String[] ALIGN_CHOICES_VALUES = { 
      Strings.DEFAULT,
        "left",
        "right",
        "top",
        "middle",
        "bottom",
        "baseline",
        "texttop",
        "absbottom",
        "absmiddle"
    };

    final static String[] ALIGN_CHOICES = { 
      Strings.DEFAULT,
        ResourceHandler.getString("AlignmentOptions.Left_7"),
        ResourceHandler.getString("AlignmentOptions.Right_8"),
        ResourceHandler.getString("AlignmentOptions.Top_9"),
        ResourceHandler.getString("AlignmentOptions.Middle_10"),
        ResourceHandler.getString("AlignmentOptions.Bottom_1"),
        ResourceHandler.getString("AlignmentOptions.Baseline_2"),
        ResourceHandler.getString("AlignmentOptions.Text_Top_6"),
        ResourceHandler.getString("AlignmentOptions.Absolute_Bottom_5"),
        ResourceHandler.getString("AlignmentOptions.Absolute_Middle_4")
    };

	/**
	 * Compared with the part's dialog type; it equals the "DialogType" value that
	 * fillAttributeDataMap stores for value and url.
	 */
	protected final static String DIALOG_URL = "Url"; //$NON-NLS-1$
    /**
     * Assigned only in update, and it keeps its previous value, or null, when the selection has no
     * single IDOMNode view root.
     */
    private DocumentUtil docUtil;
    
    /**
     * Gives value and url a URL chooser, longdesc a text-area dialog, and ismap and align fixed
     * choice lists. Any other attribute falls through to the superclass.
     */
    public void fillAttributeDataMap(Node node, String aAttrName) {
        if (aAttrName.equals("value") ||
        	aAttrName.equals("url")) { //$NON-NLS-1$
            attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("DialogType","Url"); //$NON-NLS-1$ //$NON-NLS-2$
        } 
        else if (aAttrName.equals("longdesc")) { //$NON-NLS-1$
        	attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
        	attrDataMap.put("DialogType","TextArea"); //$NON-NLS-1$ //$NON-NLS-2$
            } 
        else if (aAttrName.equals("ismap")) { //$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
        } else if (aAttrName.equals("align")) { //$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", ALIGN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", ALIGN_CHOICES); //$NON-NLS-1$
        } else {
            super.fillAttributeDataMap(node, aAttrName);            
        }
    }
    
    
    /**
     * Only URL dialogs go to the file chooser; text-area and any other dialog type go to the
     * superclass.
     */
    public String openDialogBox() {
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			return openSelectUrlDialog();
		} else
			return super.openDialogBox();
	}

	private String openSelectUrlDialog() {
	    // The chooser is parented on the shell that holds button2, and whatever selectFile returns
	    // is passed straight back through openDialogBox.
	    return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$
	}
    
    public void update(NodeList aSelectedNodes) {
        super.update(aSelectedNodes);
        if (aSelectedNodes != null) {
            Node root = null;
            Node tempRoot;
            Node node;
            for (int i = 0; i < aSelectedNodes.getLength(); i++) {
                node = aSelectedNodes.item(i);
                // Nearest "view" ancestor of each node. For two nodes under the same view root V
                // this gives V twice, so the loop finishes and docUtil is built from V's model.
                tempRoot = FindNodeUtil.findAncestor(node,
                    new String[]{"view"}, new String[]{"view"}); //$NON-NLS-1$ //$NON-NLS-2$
                if (root == null) {
                    root = tempRoot;
                } else if (root != tempRoot){
                    return;
                }
            }   
            if (root != null && root instanceof IDOMNode) {
                docUtil = DocumentUtilFactory.create(((IDOMNode)root).getModel());
            }
        }
    }
    
    public boolean validateAttrValue(String aAttrName, String aAttrValue) {
        // These five take length values and go through validateValueChangeLength; any other name
        // uses the superclass check.
        if (aAttrName.equals("width") || //$NON-NLS-1$
        	aAttrName.equals("height") || //$NON-NLS-1$
        	aAttrName.equals("border") || //$NON-NLS-1$
        	aAttrName.equals("hspace") || //$NON-NLS-1$
        	aAttrName.equals("vspace")) { //$NON-NLS-1$
            return validateValueChangeLength(aAttrName, aAttrValue);
        }        
        return super.validateAttrValue(aAttrName, aAttrValue);
    }
}

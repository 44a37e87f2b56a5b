package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *   PanelActionbar All Attr attributeView Page
 *
 */

public class PanelActionbarAllPage extends ExtendedAllPage {

	/**
	 * Dialog type key that routes openDialogBox to the image file chooser.
	 */
	protected static final String DIALOG_URL = "Url"; //$NON-NLS-1$

	/**
	 * Set by update; it stays null until a selection has a common view ancestor that is an
	 * IDOMNode.
	 */
	private DocumentUtil docUtil;


	public void fillAttributeDataMap(Node node, String name) {

		// Image attributes open the URL dialog
		if (name.equals("image") ||
		    name.equals("nestedTitleImage")
			) { //$NON-NLS-2$ //$NON-NLS-1$

			// Both image attributes are edited through a dialog, not as free text.
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", DIALOG_URL);		    
		}
		
		// Converts Bolean values translation
        else if (name.equals("autoseparate")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
        }
        
		// Converts Order translation
        else if (name.equals("layout")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            // No DispValues are set here, so the raw layout values are shown as they are.
            attrDataMap.put("AttrValues", new String[] {"pageDirection", "lineDirection"}); //$NON-NLS-1$
        }        
		// Converts Position translation
        else if (name.equals("nestedImagePosition")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", new String[] {"image_label", "label_image"}); //$NON-NLS-1$
        }        		
		// Converts Expanded translation
        else if (name.equals("nestedExpanded")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
            attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
        } 
       
		// add separator's style translation
        else if (name.equals("separatorStyle")) {//$NON-NLS-1$
            attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
            attrDataMap.put("AttrValues", new String[] {"line", "space"}); //$NON-NLS-1$
        } 		
		//
		// Others initialized as "String"
		//
		else {
			// Any attribute not named above keeps the superclass handling.
			super.fillAttributeDataMap(node, name); 
		}
	}


	/***********************************************************************
	 * ExtendedAllPage override
	 *
	 */
	public String openDialogBox() {

		// Branches depending on "TableTreeItem", "Attribute Name",...
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			return openSelectUrlDialog();
		} 
		else {
			return super.openDialogBox();
		}
	}	

	private String openSelectUrlDialog() {
		// Uses docUtil from update; with no prior suitable selection it is null here.
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$
	}

	public void update(NodeList selectedNodes) {
		super.update(selectedNodes);
		if (selectedNodes!=null) {
			
			Node ancestor= null;
			for (int i=0; i<selectedNodes.getLength(); i++) {
				Node node= selectedNodes.item(i);
				// Nodes are grouped by their nearest view ancestor.
				node= FindNodeUtil.findAncestor(node, new String [] {"view"}, new String [] {"view"});

				if (ancestor==null) {
					ancestor= node;
				} else if (ancestor!=node) {
					return;
				}
			}
			if (ancestor!=null) {
				if (ancestor instanceof IDOMNode) {
					docUtil= DocumentUtilFactory.create(((IDOMNode)ancestor).getModel());
				}
			}
		}
	}


	public boolean validateAttrValue(String name, String value) {		
		if ( 	name.equals("separatorSize") || //$NON-NLS-1$
				name.equals("nestedIndent")
			) {  //$NON-NLS-1$
			// Plain lengths; width and height below also accept percentages.
			return validateValueChangeLength(name, value);
		} else	if (				
				name.equals("width") || //$NON-NLS-1$
				name.equals("height") 
			) {  //$NON-NLS-1$
			return validateValueChangeLengthPercent(name, value);
		} else {
			return super.validateAttrValue(name, value);
		}
	}
	
}

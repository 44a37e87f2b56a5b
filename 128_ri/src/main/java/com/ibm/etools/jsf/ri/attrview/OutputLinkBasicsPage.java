/*
 * Basics page for a link that edits its value attribute through a combo of display names from
 * JsfProjectUtil. Display names and actual names are paired by index. On an edit, a chosen display
 * name is written as its actual name, and other text goes through fixThisHref. On update, a stored
 * actual name is shown as its display name.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class OutputLinkBasicsPage extends BasicsPage{
	//  Strings Gets
   private static final String ACTION	= ResourceHandler.getString("UI_PROPPAGE_OutputLink_Basics_Action_1");
   private static final String GOTOPAGE	= ResourceHandler.getString("UI_PROPPAGE_OutputLink_Basics_GoToPage_2");
   private StringData hrefData = null;
	private EditableComboPart hrefPart = null;
	/**
	 * Display names, aligned by index with JsfProjectUtil.getActualNames().
	 */
	private String[] namesArray;

	public OutputLinkBasicsPage() {
	}
	
   protected PropertyPart[] getOtherPropertyParts() { 
      return new PropertyPart[] { hrefPart };
   }

   protected void createGroupValue() {
   	
   	createSeparator(ACTION);
		namesArray = new String[JsfProjectUtil.getDisplayNames().length];
   	namesArray = JsfProjectUtil.getDisplayNames();
   	
   	hrefData = new StringData("value");
      Composite composite = createArea(1, 4);
		hrefPart = new EditableComboPart(composite, GOTOPAGE,
   			 		new SelectionTable(namesArray), true);
      hrefPart.setValueListener(this);
   }

   protected void createGroupSize() {
   }


	public void dispose() {
		super.dispose();
		if (hrefPart != null) {
			hrefPart.dispose();
			hrefPart = null;
		}
	}

   /**
    * If there are no actual names (null), the data stays as it was but the command still fires. A
    * null combo value resets the data.
    */
   public void fireCommand(PropertyPart part) {
   	if(part == hrefPart){
   		boolean found = false;
   		String[] actualList = JsfProjectUtil.getActualNames();
	   
   		if(actualList != null){
   			if(hrefPart.getValue() != null){
			   	for(int index = 0; index < actualList.length; index++){
			   		// The match ignores case. For example, if display name 2 matches the typed
			   		// text, actualList[2] becomes the value.
			   		if(namesArray[index].equalsIgnoreCase(hrefPart.getValue())){
			   			hrefData.setValue(actualList[index]);
			   			found = true;
			   			break;
			   		}
			   	}
			   	if(!found){
			   		String updateValue = JsfProjectUtil.fixThisHref(hrefPart.getValue());
			    		hrefData.setValue(updateValue);
			   	}
   			}
   			else{
   				hrefData.reset();
   			}
   		}	
			fireAttributeCommand(null, hrefData);
   	}
      else
   		super.fireCommand(part);
   }


   public void update(NodeList nodeList) {
	   
	   hrefData.update(nodeList);
		// When setupArrays finds no match, a value starting with /faces/ is shown without those
		// seven characters, so /faces/a.jsp shows as a.jsp. A null value shows a single space.
		if(!setupArrays()){
			if(hrefData.getValue() != null){
				if(hrefData.getValue().startsWith("/faces/"))
					hrefPart.setValue(hrefData.getValue().substring(7));
				else
					hrefPart.update(hrefData);
			}
			else
				hrefPart.setValue(" ");	   
		}

      super.update(nodeList);
   }
	
   
   /**
    * Reloads namesArray. If the value matches an actual name, ignoring case, it shows the paired
    * display name and returns true; otherwise it returns false.
    */
   private boolean setupArrays(){
   	boolean success = false;
   	if(hrefData.getValue() != null){
	   	String[] actualList = JsfProjectUtil.getActualNames();
	   	namesArray = new String[JsfProjectUtil.getDisplayNames().length];
	   	namesArray = JsfProjectUtil.getDisplayNames();	
			for (int index = 0; index < actualList.length; index++){
				if (actualList[index].equalsIgnoreCase(hrefData.getValue())){
					hrefPart.setValue(namesArray[index]);	
					return true;
				}
			}
   	}	
   	return success;
   }

}

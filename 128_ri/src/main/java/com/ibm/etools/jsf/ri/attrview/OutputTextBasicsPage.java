/*
 * Basics page for output text. Its binding part offers two categories, and OutputFolder links it
 * to the output format page. When a browse on the binding part completes, it refreshes the binding
 * part and the format page with the current nodes and asks the folder to rebuild the format page.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.jsf.support.attrview.parts.BindBrowsePart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.w3c.dom.NodeList;

public class OutputTextBasicsPage extends BasicsPage{
	protected static final String OUTPUTVALUE = ResourceHandler.getString("UI_PROPPAGE_Output_Basics_Value_1");
	private InputOutputFormatPage outputFormatPage = null;
	
	public OutputTextBasicsPage(){
		super();
	}
   protected void createGroupSize() 
   {	
   	
   }
   protected void createGroupValue() 
   {	
   	((BindBrowsePart)bindPart).setCategories(new String[] 
                                               {"Client Side", 
												"Server Side"});
   }
   
   protected String getValueLabel() {
      return OUTPUTVALUE; 
   }
   
   public void update(NodeList nodeList){
   	super.update(nodeList);
   	// Set to null after each superclass update, so no validator carries over to the next update.
   	attributeValidator = null;
   }


   public void fireCommand(PropertyPart part) {
      super.fireCommand(part);
   }
   
   
   /**
    * Resets the binding, sends the reset as an attribute command, and shows it in the binding
    * part.
    */
   public void resetBindPart(){
		bindData.reset();
		fireAttributeCommand(null, bindData);
		((BindBrowsePart)bindPart).update(bindData);
   }
   
   public void setOutputFormatPage(InputOutputFormatPage page){
   	this.outputFormatPage = page;
   }
   
   public void valueChanged(PropertyValueEvent event) {

    	PropertyPart part = (PropertyPart)((PropertyEvent)event).part;
    	if (part == bindPart){
    		if(event instanceof PropertyValueStringEvent)
               if(((PropertyValueStringEvent)event).value.equals("#BROWSE_OK#")){
               	super.updateBindPart(nodeListForUpdate);
               	outputFormatPage.update(nodeListForUpdate);
               	int pageIndex = 1;
    				if(((OutputFolder)getFolder()).getPageIndex("OUTPUT_FORMAT_PAGE") != -1)
    					pageIndex = ((OutputFolder)getFolder()).getPageIndex("OUTPUT_FORMAT_PAGE");
    				((OutputFolder)getFolder()).destroyAndInitPage(pageIndex);
               }
    	}
    }
}

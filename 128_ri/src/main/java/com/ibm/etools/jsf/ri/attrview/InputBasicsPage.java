/*
 * Extends the basic input page with a size setting and with a binding that drives the format page.
 * createGroupSize pairs a DimensionData for the size attribute with a part whose edits
 * valueChanged validates and fireCommand writes only while the part is valid. update() rebuilds an
 * AttributeValidator over that part for the first selected node. Confirming the bind browse dialog
 * refreshes the binding, updates the format page given to setInputFormatPage and rebuilds that
 * tab.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.jsf.support.attrview.parts.BindBrowsePart;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputBasicsPage extends BasicsPage {
	
  
  private Node currentNode = null;
  
  protected static final String CMDNAME_REMOVE_NODE = ResourceHandler.getString("InputValidationPageBase.RemoveElement"); //$NON-NLS-1$
  
  private DimensionData widthData = null;
  private DimensionPart widthPart = null;
  
  private InputOutputFormatPage inputFormatPage = null;
  
  protected void createGroupValue() {
    this.bindPart.setCategories(new String[] {
        "Client Side", "Server Side"
    });
  }
  
  protected void createGroupSize() {
    createSeparator(SIZE);
    widthData = new DimensionData("size");
    Composite composite = createArea(1,1);
    widthPart = new DimensionPart(composite,WIDTH,CHARACTERS);
    widthPart.setValueListener(this);
    widthPart.setValidationListener(this);
  }
  
  public void dispose() {
    super.dispose();
    if (widthPart != null) {
      widthPart.dispose();
      widthPart = null;
    }
  }
  
  /**
   * An invalid width leaves the attribute unchanged and shows the part's message on the page;
   * every other part goes to the base page.
   */
  public void fireCommand(PropertyPart part) {
    if (part == widthPart) {
      if (!part.isInvalid()) {
        setMessage(null);
        fireAttributeCommand(null,widthData,widthPart);
      } else {
        setMessage(part.getMessage());
      }
    } else {
      super.fireCommand(part);
    }
  }
  
  /**
   * The validator is dropped on each call and rebuilt only for a non-empty selection once
   * widthPart exists. widthData and widthPart are refreshed without a null check, so
   * createGroupSize must already have run.
   */
  public void update(NodeList nodeList) {
    super.update(nodeList);
    this.attributeValidator = null;
    if (nodeList != null && nodeList.getLength() > 0) {
      this.currentNode = nodeList.item(0);
      if (this.widthPart != null) {
        this.attributeValidator = new AttributeValidator(nodeList.item(0), new PropertyPart[] {
          this.widthPart
        });        
      }    	
       
    }
    
    setMessage(null);
    widthData.update(nodeList);
    widthPart.update(widthData);
  }
  
  public void valueChanged(PropertyValidationEvent e) {
    if (widthPart != null && e.part == widthPart) {
      String attributeName = ((AttributeData)widthData).getAttributeName();
      String value = widthPart.getValue();
      validateValueChangeLength(e.part,attributeName,value);
      if (!e.part.isInvalid()) {
        setMessage(null);
      } else {
        setMessage(e.part.getMessage());
      }
    }
  }
  
  protected PropertyPart[] getOtherPropertyParts() {
  	return new PropertyPart[] {this.widthPart};
  }
  
  /**
   * Clears the binding in order: reset the data, remove the odcValueTag node if there is one,
   * write the emptied value, then redraw the part.
   */
  public void resetBindPart() {
	  	bindData.reset();
		if (odcValueTag != null) {
			executeCommand(new RemoveNodeCommand("", odcValueTag));
		}
		fireAttributeCommand(null, bindData);
		((BindBrowsePart)bindPart).update(bindData);  	
  }  
  
  public void setInputFormatPage(InputOutputFormatPage inputFormatPage) {
  	this.inputFormatPage = inputFormatPage;
  }

  public void valueChanged(PropertyValueEvent e) {
  	if(e.part == bindPart && e instanceof PropertyValueStringEvent && ((PropertyValueStringEvent)e).value.equals("#BROWSE_OK#")) {
  		// The browse dialog was confirmed: refresh the binding and rebuild the format page
  		updateBindPart(nodeListForUpdate);
  		inputFormatPage.update(nodeListForUpdate);
		
		// Tab index 1 is used unless the folder reports a page registered as INPUT_FORMAT_PAGE.
		// setInputFormatPage must have been called before the dialog is confirmed.
		int tab = 1;
		if(((InputFolder)getFolder()).getPageIndex("INPUT_FORMAT_PAGE")!=-1) {
			tab = ((InputFolder)getFolder()).getPageIndex("INPUT_FORMAT_PAGE");
		}
		((InputFolder)getFolder()).destroyAndInitPage(tab,false);
  	}
  }
}

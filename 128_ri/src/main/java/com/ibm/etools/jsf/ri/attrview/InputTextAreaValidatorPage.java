/*
 * Validator page for a text area that edits a minimum and a maximum length as attributes of one
 * length validator tag nested in the input tag. valueChanged length-checks the edited bound and
 * compares it with the other through compareValues, marking the part invalid with ERRORMSG when
 * they fail. fireCommand then writes the changed bound, and in some states the other one too,
 * through fireChangeValidatorCommand. That method inserts the validator tag when none exists;
 * otherwise it changes the tag's attribute and removes the tag once it has no attributes left.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.InputValidationPageBase;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputTextAreaValidatorPage extends InputValidationPageBase {
    /**
     * Set the min max value titles and default labels
     */
    public void setMinMaxTitleAndLabel(){
        // Both bounds use the same characters unit label.
        super.setMinimumPartTitleLabel(ResourceHandler.getString("ValidatorPage.MinLen1_N"),ResourceHandler.getString("ValidatorPage.characters"));
        super.setMaximumPartTitleLabel(ResourceHandler.getString("ValidatorPage.MaxLen1_X"),ResourceHandler.getString("ValidatorPage.characters"));
    }
    
    /**
     * Align the title widths.
     */
    public void align() {
        // Gives the two title controls a common width so the minimum and maximum fields line up.
        PartsUtil.alignWidth(
                new Control[] {
                ((PropertyPart)_minValuePart).getTitleControl(),
                ((PropertyPart)_maxValuePart).getTitleControl()});      
    }  
 
    /**
     * Fire the Change Validator Command.  This method will be called based on a
     * value changing event.  Use this method to determine, based on all of the
     * values entered by the user, what to insert, remove, or modify.
     * 
     * @param part
     */
    
    public void fireCommand(PropertyPart part) {
        // After the minimum is written, the maximum is written again only if it is marked invalid.
        // After the maximum is written, the minimum is written again only if it is not marked
        // invalid.
        if(part==_minValuePart){
            fireChangeValidatorCommand(JsfTagValidators.LENGTH,_minValueData,_minValuePart); 
            if(((PropertyPart)_maxValuePart).isInvalid())
                fireChangeValidatorCommand(JsfTagValidators.LENGTH,_maxValueData,_maxValuePart); 
        }else if(part==_maxValuePart){
            fireChangeValidatorCommand(JsfTagValidators.LENGTH,_maxValueData,_maxValuePart); 
            if(!(((PropertyPart)_minValuePart).isInvalid()))
                fireChangeValidatorCommand(JsfTagValidators.LENGTH,_minValueData,_minValuePart); 
        }
        else super.fireCommand(part);
    }

    /**
     * Fire the command to change the Validator
     *
     * @param validateType
     * @param attrData
     * @param newPart
     */
    protected void fireChangeValidatorCommand(String validateType, IAttributeData attrData, IAttributeData newPart ){
			// Does nothing when the stored data already matches the part; otherwise the base class
			// handles the change first.
			if(!attrData.compare(newPart)){	
				super.fireChangeValidatorCommand(validateType,attrData,newPart);
							
			// The required part is left to the base class; only the bounds go on to edit the
			// validator tag.
			if (newPart != super._requiredPart){
			    						
				// The data takes the part's value here, so the attribute lists below carry the new
				// value.
				attrData.setValue(newPart);
				Vector toAttr = new Vector();
				// Declares the core tag library with prefix f when needed, before a validator tag
				// can be inserted.
				AttributesPage.addUriIfNecessary("http://java.sun.com/jsf/core","f");
                // look for an existing validator
				Node node = FindNodeUtil.findValidatorNode(super._inputNode,validateType);
				if (null == node) {
				    // create a command to insert a new validator node
				    StringBuffer validatorBuffer= new StringBuffer(super._inputTagPrefix);
				    validatorBuffer.append(validateType);
					// A new tag starts with only the attribute that was edited.
					toAttr.add(new AttributeValue(attrData.getAttributeName(),attrData.getValue(),false));
					executeCommand(
					        new InsertNodeCommand(
								super.getSpec(),
								null,
								new TagValue(validatorBuffer.toString(),null,toAttr),true));
				} else {			        			         
					Vector newNodes = new Vector();
					newNodes.add(node);				
					// The flag is true only when a value is present, so a cleared field is sent
					// with false.
					toAttr.add(new NamedValue(attrData.getAttributeName(),attrData.getValue(),attrData.getValue()!=null));	
					executeCommand(new ChangeNodeAttributeCommand(super.getSpec(),newNodes,toAttr));
				    // A validator with no attributes left after the change is removed, so clearing
				    // its last attribute deletes the tag.
				    if(node.getAttributes().getLength()==0) 
						executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, node));
				}
			}
				

				
			}
    }
    
	/**
	 * This hook and the three after it add no extra controls around the read-only, min/max and
	 * disable areas.
	 */
	public void addControlsAfterReadOnly(Composite parent) {
	}

	public void addControlsBeforeMinMax(Composite parent) {
	}

	public void addControlsAfterMinMax(Composite parent) {
	}

	public void addControlsBeforeDisable(Composite parent) {
	}
    
    
    /**
     * Update the tag
     * 
     * @param nodes
     */
     
	public void update(NodeList nodes) {
		super.update(nodes);
		// Rebuilt on every update so it refers to the first selected node; with no nodes there is
		// none.
		attributeValidator = null;
		if(nodes != null && nodes.getLength()>0) {
			attributeValidator = new AttributeValidator(nodes.item(0),new PropertyPart[]{super._minValuePart,super._maxValuePart});
		}		
		// Any message from the previous selection is cleared.
		setMessage(null);
	}

	/**
	 * Allow the part to validate user input
	 */
	public void valueChanged(PropertyValidationEvent event) {		
	    // The minimum is length-checked first. If that passes, it is compared with the maximum,
	    // and the result sets the part's flags and message and the page message.
	    if(super._minValuePart!=null && event.part == super._minValuePart){ 
	        String name = ((AttributeData)super._minValueData).getAttributeName();
			String value = super._minValuePart.getValue();		
			validateValueChangeLength(event.part,name,value);
	        if(!event.part.isInvalid()){
			    if(compareValues(super._minValuePart.getValue(),super._maxValuePart.getValue(),1)){
			        event.part.setValid(true);
			        event.part.setInvalid(false);
			        event.part.setMessage(null);
			        setMessage(null);
			    }else{
			        event.part.setValid(false);
			        event.part.setInvalid(true);
			        event.part.setMessage(ERRORMSG);	
			        setMessage(ERRORMSG);	                  
			    }
			}else setMessage(event.part.getMessage());
	    }else if(super._maxValuePart!=null && event.part == super._maxValuePart){ 
	        // The maximum gets the same checks. compareValues still takes the minimum first, so
	        // the same ordering is tested whichever bound changed.
	        String name = ((AttributeData)super._maxValueData).getAttributeName();
			String value = super._maxValuePart.getValue();
			validateValueChangeLength(event.part,name,value);
	        if(!event.part.isInvalid()){
				if(compareValues(super._minValuePart.getValue(),super._maxValuePart.getValue(),1)){
				    event.part.setValid(true);
				    event.part.setInvalid(false);
					event.part.setMessage(null);
					setMessage(null);
				}else{
					event.part.setValid(false);
					event.part.setInvalid(true);
			        event.part.setMessage(ERRORMSG);	
			        setMessage(ERRORMSG);		                  	
			    }
			}else setMessage(event.part.getMessage());
	    }
	    

	}

    
}

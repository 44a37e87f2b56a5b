/*
 * Builds the validation page for a time input whose bounds are stored in a date-range validator
 * marked with type "time". update loads both bounds from that validator. valueChanged parses each
 * entry with the HH:mm:ss pattern and requires the maximum to come strictly after the minimum.
 * fireCommand writes valid bounds through fireChangeValidatorCommand. The maxTooSmall and
 * minTooBig flags are set by valueChanged and read by fireCommand, so the message for an invalid
 * part depends on the last failed order check.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTagValidators;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.InputValidationPageBase;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputTimeValidatorPage extends InputValidationPageBase {
  private final static String TIMEPATERN = "HH:mm:ss"; //$NON-NLS-1$
  private final static String TIME_TYPE = "time";//$NON-NLS-1$
  /**
   * A localized keyword accepted in place of a time; it is matched ignoring case and is never
   * parsed or compared.
   */
  private final static String TIME_ATTR_NOW = ResourceHandler.getString("InputTimeValidatorPage.now");//$NON-NLS-1$
  private final static String DATEERRORMSG = ResourceHandler.getString("InputDateTime_Error_Msg_1"); //$NON-NLS-1$
  private final static String MAX_BEFORE_MIN = ResourceHandler.getString("InputDateTimeValidatorPage.Maximum_must_be_after_minimum_1");//$NON-NLS-1$
  private final static String MIN_AFTER_MAX = ResourceHandler.getString("InputDateTimeValidatorPage.Minimum_must_be_before_maximum_2");//$NON-NLS-1$
  private boolean maxTooSmall = false;
  private boolean minTooBig = false;
  
  /**
   * Gives the two bound titles one common width so their fields line up.
   */
  public void align() {
    PartsUtil.alignWidth(new Control[] {((PropertyPart)super._minValuePart).getTitleControl(),
                                        ((PropertyPart)super._maxValuePart).getTitleControl()});    
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.support.attrview.InputValidationPageBase#setMinMaxTitleAndLabel()
   */
  public void setMinMaxTitleAndLabel() {
    super.setMinimumPartTitleLabel(ResourceHandler.getString("ValidatorPage.Minimum_N"), null); //$NON-NLS-1$
    super.setMaximumPartTitleLabel(ResourceHandler.getString("ValidatorPage.Maximum_X"), null); //$NON-NLS-1$
  }
  
  public void fireCommand(PropertyPart source) {
    // An invalid part gets the message for the last failed order check, or the generic format
    // message when neither flag is set. A valid edit writes the changed bound, then the other
    // bound if that one is valid.
    if (source.isInvalid()) {
        if(minTooBig){
          setMessage(MIN_AFTER_MAX);
          source.setMessage(MIN_AFTER_MAX);
        }else if(maxTooSmall){
          setMessage(MAX_BEFORE_MIN);
          source.setMessage(MAX_BEFORE_MIN);
        }else{
          setMessage(DATEERRORMSG);
          source.setMessage(DATEERRORMSG);
        }
      } else {
        if (source == super._minValuePart) {            
          fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, super._minValueData, super._minValuePart);
          if(!super._maxValuePart.isInvalid())
            fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, super._maxValueData, super._maxValuePart);
        }
        else if (source == super._maxValuePart){
          fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, super._maxValueData, super._maxValuePart);
          if(!super._minValuePart.isInvalid())
            fireChangeValidatorCommand(JsfTagValidators.DATE_RANGE, super._minValueData, super._minValuePart);
        }else{
         super.fireCommand(source);
        }
      }    
  }
  
  public void dispose(){
    super.dispose();
  }
  
  
  protected void fireChangeValidatorCommand(String validatorName, IAttributeData attributeData, IAttributeData sourceData) {
    // Returns at once when the data already matches the part; for the required part, only the base
    // call runs. The lookup below uses the first node of the page list, which update stores, so
    // update must run before any write.
    if (!attributeData.compare(sourceData)) {
        super.fireChangeValidatorCommand(validatorName,attributeData,sourceData);
         
        if(sourceData == super._requiredPart)
          return;
        
        attributeData.setValue(sourceData);
        Vector attributesVector = new Vector();
        // Insert the validator if it doesn't exist yet, otherwise change its attribute
        // and remove it when nothing meaningful is left.
        Node validatorNode = FindNodeUtil.findValidatorNode(super._pageNodeList.item(0), validatorName);
        if (null == validatorNode) {
          // Registers the extended taglib URI; the tag name itself is built from the current
          // _inputTagPrefix.
          AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$ //$NON-NLS-2$ 
          StringBuffer dateRangeTag = new StringBuffer(super._inputTagPrefix);
          dateRangeTag.append(validatorName);
          attributesVector.add(new AttributeValue(attributeData.getAttributeName(), attributeData.getValue(), false));
          // Every new validator carries type "time", which is also the attribute the removal check
          // below treats as leftover.
          attributesVector.add(new AttributeValue("type", TIME_TYPE, false)); //$NON-NLS-1$
          TagValue newtop = new TagValue(dateRangeTag.toString(), null, attributesVector);
          executeCommand(new InsertNodeCommand(getSpec(), null, newtop, true));
        } else {
            Vector elemVec = new Vector();
            elemVec.add(validatorNode);
            attributesVector.add(new NamedValue(attributeData.getAttributeName(), attributeData.getValue(), attributeData.getValue() != null));
            executeCommand(new ChangeNodeAttributeCommand(getSpec(), elemVec,attributesVector));
            if(validatorNode.getAttributes().getLength() == 0){
              executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validatorNode));
            }
            // If only the type attribute remains, remove the validator.
            if(validatorNode.getAttributes().getLength() == 1 && validatorNode.getAttributes().getNamedItem("type") != null) { //$NON-NLS-1$
              // For example, a validator holding only a minimum and type loses its minimum in the
              // change above and is then removed here.
              executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validatorNode));
            }
        }                    
      }
  
  }
 
  public void update(NodeList pageNodeList){
      // The base update runs first; then the validator list and both bounds are refreshed from the
      // date-range validator of the first node.
      super.update(pageNodeList);
      super._pageNodeList = pageNodeList;
      if (pageNodeList != null && pageNodeList.getLength() > 0 ) {                      
          attributeValidator = new AttributeValidator(pageNodeList.item(0),
                                                    new PropertyPart[]{super._minValuePart,super._maxValuePart, super._errorsPart, super._requiredPart});          
          }
        else
          attributeValidator = null;
        
      // The list wraps the single validator node, or null when there is none, and both data
      // objects read their bounds from it.
      NodeListImpl validatorNodeList = new NodeListImpl( FindNodeUtil.findValidatorNode(pageNodeList.item(0), JsfTagValidators.DATE_RANGE));
      super._minValueData.update(validatorNodeList);
      super._maxValueData.update(validatorNodeList);
      super._minValuePart.update(super._minValueData);
      super._maxValuePart.update(super._maxValueData);        
  }
  
  /**
   * Validates whichever bound raised the event. Its text is parsed with HH:mm:ss. If the other
   * bound is set, valid and not the "now" keyword, that bound is parsed too and the order is
   * checked strictly, so equal times fail. A parse failure on either value shows the format
   * message.
   */
  public void valueChanged(PropertyValidationEvent event) {   
    if (event.part == super._maxValuePart){
      DateFormat sdf = new SimpleDateFormat(TIMEPATERN);      
      try{  
        boolean faulty = false;
        String maxTime = super._maxValuePart.getValue();
        // For example, a max of "08:00:00" with a min of "09:00:00" fails because 08:00 is not
        // after 09:00, while a max of "now" or an empty max skips every check and is accepted.
        if(maxTime != null && !maxTime.equalsIgnoreCase(TIME_ATTR_NOW)){
          Date parsedMaxTime = sdf.parse(maxTime);        
          if(super._minValuePart.getValue() != null && super._minValuePart.isValid() && !super._minValuePart.getValue().equalsIgnoreCase(TIME_ATTR_NOW)){
            Date parsedMinTime = sdf.parse(super._minValuePart.getValue());
            if(!parsedMaxTime.after(parsedMinTime)) {
              minTooBig = true;
              maxTooSmall = false;
              event.part.setValid(false); 
              event.part.setInvalid(true);
              event.part.setMessage(MAX_BEFORE_MIN);
              this.setMessage(MAX_BEFORE_MIN); 
              faulty = true;
            }
          }      
        }
        if(!faulty){ 
          event.part.setValid(true); 
          event.part.setInvalid(false);
          event.part.setMessage(null);
          this.setMessage(null);
        }
      }catch(ParseException pe){
        event.part.setValid(false); 
        event.part.setInvalid(true);
        event.part.setMessage(DATEERRORMSG);
        this.setMessage(DATEERRORMSG);        
      }         
    }
    else if (event.part == super._minValuePart){
      DateFormat sdf = new SimpleDateFormat(TIMEPATERN);      
      try{
        boolean faulty = false;
        String minTime = super._minValuePart.getValue();
        if(minTime != null && !minTime.equalsIgnoreCase(TIME_ATTR_NOW)){
          Date parsedNewMinTime = sdf.parse(minTime);                    
          // The other bound is compared only when it passed its own check, so an invalid maximum
          // cannot block a new minimum.
          if(super._maxValuePart.getValue() != null && super._maxValuePart.isValid() && !super._maxValuePart.getValue().equalsIgnoreCase(TIME_ATTR_NOW)){
            Date parsedMaxTime = sdf.parse(super._maxValuePart.getValue());            
            // The check is strict, so a minimum equal to the maximum is rejected.
            if(!parsedNewMinTime.before(parsedMaxTime)) {
              minTooBig = false;
              maxTooSmall = true;
              event.part.setValid(false); 
              event.part.setInvalid(true);
              event.part.setMessage(MIN_AFTER_MAX);
              this.setMessage(MIN_AFTER_MAX); 
              faulty = true;
            }
          }      
        }
        if(!faulty){           
          event.part.setValid(true); 
          event.part.setInvalid(false); 
          event.part.setMessage(null);
          this.setMessage(null);
        }        
      }catch(ParseException pe){
        event.part.setValid(false); 
        event.part.setInvalid(true);
        event.part.setMessage(DATEERRORMSG);
        this.setMessage(DATEERRORMSG);        
        }    
      }
  }  
  
  public void addControlsBeforeDisable(Composite parent) {

  }

  public void addControlsAfterMinMax(Composite parent) {
    // Adds instructional text about the expected time format after the bound fields.
    PartsUtil.createLabelArea(parent,ResourceHandler.getString("InputTimeValidatorPage.TimeFormatInstructionalText"),SWT.NONE,null);//$NON-NLS-1$
  }

  public void addControlsBeforeMinMax(Composite parent) {

  }

  public void addControlsAfterReadOnly(Composite parent) {

  }
}

/*
 * Builds the validation page for a text input: minimum and maximum length fields plus an editable
 * combo that picks a constraint pattern. update reads the first selected node, fills the combo
 * from the constraint validator's regex attribute and the bounds from the length validator.
 * valueChanged checks the bounds as they are typed. fireCommand then routes each valid part to
 * fireChangeValidatorCommand with the matching validator name. That method inserts, changes or
 * removes the validator element under the stored input node, so each data object must stay paired
 * with its part.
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
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.ValidatorPageValues;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.ComboPart;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class InputTextValidatorPage extends InputValidationPageBase {
  
  /**
   * Holds the last regex value written; fireChangeValidatorCommand compares it with the combo part
   * to decide whether any command is needed.
   */
  private StringData _regularExpressionData         = null;
  private EditableComboPart _regularExpressionPart     = null;
  /**
   * Set by update from the first selected node; when it is null, update leaves the combo
   * untouched.
   */
  private Node _constraintValidator = null;
  
  /* (non-Javadoc)
   * @see com.ibm.etools.jsf.support.attrview.InputValidationPageBase#setMinMaxTitleAndLabel()
   */
  public void setMinMaxTitleAndLabel() {
    super.setMinimumPartTitleLabel(ResourceHandler.getString("ValidatorPage.MinLen1_N"), ResourceHandler.getString("ValidatorPage.characters")); //$NON-NLS-1$ //$NON-NLS-2$
    super.setMaximumPartTitleLabel(ResourceHandler.getString("ValidatorPage.MaxLen1_X"), ResourceHandler.getString("ValidatorPage.characters")); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * Collects the title controls of whichever of the three parts exist and gives them one common
   * width so the labels line up; a part that is still null is skipped.
   */
  public void align() {
    Vector vecPart = new Vector();
    if(super._minValuePart != null){
      vecPart.add(((PropertyPart)super._minValuePart).getTitleControl());
    }
    if(super._maxValuePart != null){
      vecPart.add(((PropertyPart)super._maxValuePart).getTitleControl());
    }
    if(_regularExpressionPart != null){
      vecPart.add(((PropertyPart)_regularExpressionPart).getTitleControl());
    }
    Control[] controls = new Control[vecPart.toArray().length];
    for(int i = 0; i < vecPart.toArray().length; i++){
      controls[i] = (Control)vecPart.toArray()[i];
    }
    PartsUtil.alignWidth(controls);    
  }
  public void addControlsAfterReadOnly(Composite tableComposite) {    
    
  }
  public void addControlsBeforeMinMax(Composite parent) {  }
  public void addControlsAfterMinMax(Composite parent) {
      _regularExpressionData = new StringData("regex"); //$NON-NLS-1$
      // The first stored value is null, so the "<No Constraint>" entry maps to no pattern; the
      // other two entries store the fixed names shown. The part reports edits back to this page as
      // its value listener.
      _regularExpressionPart = new EditableComboPart(parent, ResourceHandler.getString("InputTextValidatorPage.Const&raint_Validation__1"),//$NON-NLS-1$
          new SelectionTable(
              new String[]{null,"AlphabetOnly","DigitOnly"},  //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
              new String[]{ResourceHandler.getString("InputTextValidatorPage.<No_Constraint>_2"),ResourceHandler.getString("InputTextValidatorPage.Alphabet_Only_3"),ResourceHandler.getString("InputTextValidatorPage.Digit_Only_4")}//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
              ,true),true);
      _regularExpressionPart.setValueListener(this);
  }
  
  public void update(NodeList pageNodeList){
    // A null list returns at once and leaves every part as it was.
    if(pageNodeList == null){
      return;
    }
    super._pageNodeList = pageNodeList;
    if (pageNodeList != null && pageNodeList.getLength() > 0 ) {                  
      // The validator covers only the base parts; the regex combo is not part of it.
      this.attributeValidator = new AttributeValidator(pageNodeList.item(0),
                                                new PropertyPart[]{super._minValuePart,super._maxValuePart, super._errorsPart, super._requiredPart});
      this._constraintValidator = FindNodeUtil.findValidatorNode(pageNodeList.item(0), JsfTagValidators.CONSTRAINT);                 
      }
    else
      this.attributeValidator = null;
      super.update(pageNodeList);
      
      if(this._constraintValidator != null){
        if(this._regularExpressionPart != null){
          Node regexAttribute = this._constraintValidator.getAttributes().getNamedItem("regex"); //$NON-NLS-1$ 
          // Only a non-empty regex value replaces the combo's content; a missing or empty
          // attribute leaves the combo showing its previous value.
          if(regexAttribute != null && regexAttribute.getNodeValue() != null && regexAttribute.getNodeValue().length() > 0){
            this._regularExpressionData.setValue(regexAttribute.getNodeValue());
            this._regularExpressionPart.update(this._regularExpressionData);
          }
        } 
      }
              
      // The bounds come from the length validator. The list wraps that single node, or null when
      // there is none, and both data objects read from it before the parts display them.
      NodeListImpl validatorNodeList = new NodeListImpl( FindNodeUtil.findValidatorNode(pageNodeList.item(0), JsfTagValidators.LENGTH));
      super._minValueData.update(validatorNodeList);
      super._maxValueData.update(validatorNodeList);
      super._minValuePart.update(super._minValueData);
      super._maxValuePart.update(super._maxValueData);
  }
  
  
  public void fireCommand(PropertyPart source) {
      // An invalid part only shows its message; nothing reaches the document until valueChanged
      // has accepted the value.
      if (source.isInvalid()) {
        setMessage(source.getMessage());
        } else {
          // Editing one bound also re-fires the other when that one is valid. The compare inside
          // fireChangeValidatorCommand makes this a no-op unless the other part differs from its
          // stored data.
          if (source == super._minValuePart) {            
            fireChangeValidatorCommand(JsfTagValidators.LENGTH, super._minValueData, super._minValuePart);
            if(!super._maxValuePart.isInvalid())
              fireChangeValidatorCommand(JsfTagValidators.LENGTH, super._maxValueData, super._maxValuePart);
          } else if (source == super._maxValuePart) {
            fireChangeValidatorCommand(JsfTagValidators.LENGTH, super._maxValueData, super._maxValuePart);
            if(!super._minValuePart.isInvalid())
              fireChangeValidatorCommand(JsfTagValidators.LENGTH, super._minValueData, super._minValuePart);
          } else if(_regularExpressionPart != null && source == _regularExpressionPart) {
              fireChangeValidatorCommand(JsfTagValidators.CONSTRAINT, this._regularExpressionData, this._regularExpressionPart);
          } else {
            super.fireCommand(source);   
          }                      
      } 
  }
  
  /**
   * Returns at once when the data already matches the part, so repeated calls write nothing. After
   * the base call, the part's value is copied into the data object and the validator is looked up
   * under the input node. A missing validator is created as a new tag that holds only this
   * attribute. An existing one has the attribute changed and is deleted once it has no attributes
   * left.
   */
  protected void fireChangeValidatorCommand(String validatorName, IAttributeData attributeData, IAttributeData sourceData) {
    
    if (!attributeData.compare(sourceData)) {
        super.fireChangeValidatorCommand(validatorName,attributeData,sourceData);
          
        // For the required part, only the base call runs; none of the element handling below
        // applies.
        if(sourceData == super._requiredPart)
          return;
        
        // Copying the value here makes the next compare succeed, and it gives the attribute
        // written below its new value.
        attributeData.setValue(sourceData);
        Vector attributesVector = new Vector();
        
        if(super._inputNode == null) {
            return;
        }  else {             
          Node validatorNode = FindNodeUtil.findValidatorNode(super._inputNode,validatorName);         
          // The length validator uses the core taglib and the constraint validator uses the
          // extended one. The prefix returned for that URI is stored and then placed before the
          // validator name to form the new tag's name.
          if(!validatorName.equals(JsfTagValidators.CONSTRAINT))
            super._inputTagPrefix = AttributesPage.addUriIfNecessary("http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$ 
          else
            super._inputTagPrefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx"); //$NON-NLS-1$ //$NON-NLS-2$ 
          
          if (null == validatorNode) {
            StringBuffer nodeNameB= new StringBuffer(super._inputTagPrefix); 
            nodeNameB.append(validatorName);
            attributesVector.add(new AttributeValue(attributeData.getAttributeName(), attributeData.getValue(), false));
            TagValue newtop = new TagValue(nodeNameB.toString(), null, attributesVector);
            executeCommand(new InsertNodeCommand(getSpec(), null, newtop, true));
        } else {
            Vector elementsVector = new Vector();
            elementsVector.add(validatorNode);
            // The flag is true only for a non-null value; for example, choosing "<No Constraint>"
            // passes a null regex with false.
            attributesVector.add(new NamedValue(attributeData.getAttributeName(), attributeData.getValue(), attributeData.getValue() != null));
            executeCommand(new ChangeNodeAttributeCommand(getSpec(), elementsVector,attributesVector));
            // Checked after the change, so clearing the last attribute also removes the now-empty
            // element.
            if(validatorNode.getAttributes().getLength() == 0){
              executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, validatorNode));              
            }
        }                    
      } 
    }                  
  }
  
  /**
   * Each bound is first checked as an integer, then the pair is compared. Only the part that
   * raised the event is marked, and the page message mirrors that part's message. A null value
   * skips the integer check and goes straight to the comparison.
   */
  public void valueChanged(PropertyValidationEvent event) {      
      if (event.part == super._minValuePart){        
        String minValue = super._minValuePart.getValue();
        if(minValue != null ){
          // A null result from getValidInt gets the invalid-number message, and the early return
          // keeps the range check from overwriting it.
          if(getValidInt(minValue) == null){
            event.part.setValid(false); 
            event.part.setInvalid(true);
            event.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_minimum_value_entered_is_an_invalid_number_7")); //$NON-NLS-1$
            super.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_minimum_value_entered_is_an_invalid_number_7")); //$NON-NLS-1$
            return;
            }
        }
        // compareValues decides whether min and max form an accepted pair; on failure, the part
        // and the page show ERRORMSG.
        if(this.compareValues(super._minValuePart.getValue(),super._maxValuePart.getValue(),1)){
          event.part.setValid(true); 
          event.part.setInvalid(false);
          event.part.setMessage(null); 
          super.setMessage(null); 
        } else {            
          event.part.setValid(false); 
          event.part.setInvalid(true);
          event.part.setMessage(ERRORMSG); 
          super.setMessage(ERRORMSG); 
        }
      }
      else if (event.part == super._maxValuePart){
        // Same checks as the minimum branch, using the maximum's own invalid-number message.
        String maxValue = super._maxValuePart.getValue();
        if(maxValue != null ){
          if(getValidInt(maxValue) == null){
            event.part.setValid(false); 
            event.part.setInvalid(true);
            event.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9")); //$NON-NLS-1$
            super.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9")); //$NON-NLS-1$
            return;
            }
        }
        if(this.compareValues(super._minValuePart.getValue(),super._maxValuePart.getValue(),1)){
          event.part.setValid(true); 
          event.part.setInvalid(false); 
          event.part.setMessage(null); 
          super.setMessage(null);           
        } else {            
          event.part.setValid(false); 
          event.part.setInvalid(true);
          event.part.setMessage(ERRORMSG);
          super.setMessage(ERRORMSG);
        }
      }
  } 
  
  protected ValidatorPageValues saveValidatorState()
  {
    // Captures the page values through the base method, then deletes the length validator;
    // loadValidatorState writes the bounds back later.
    ValidatorPageValues values = new ValidatorPageValues();
    saveValidatorState(values);

    // If a length validator exists, remove it.
    if(super._inputNode != null){
      Node lengthNode = FindNodeUtil.findValidatorNode(super._inputNode,JsfTagValidators.LENGTH);
      if(lengthNode != null){        
        executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE, lengthNode));
      }
    }
    return values;
  }
  
  protected void loadValidatorState(ValidatorPageValues values)
  {
    // A null snapshot restores nothing.
    if(values != null){
      super.loadValidatorState(values);
      // The length commands fire only when there is an input node to write to; each one still
      // skips a bound whose data already matches its part.
      if(super._inputNode != null){
        fireChangeValidatorCommand(JsfTagValidators.LENGTH,super._minValueData,super._minValuePart);
        fireChangeValidatorCommand(JsfTagValidators.LENGTH,super._maxValueData,super._maxValuePart);
      }
    }   
  }
  
  /**
   * Disposes the combo after the base parts and clears the field, so align and fireCommand treat
   * it as absent.
   */
  public void dispose() {
    super.dispose();
    if (_regularExpressionPart != null) {
      ((ComboPart)_regularExpressionPart).dispose();
      _regularExpressionPart = null;
      }
      }

  public void addControlsBeforeDisable(Composite parent) {

  }
  
}

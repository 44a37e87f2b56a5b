/*
 * Builds an attributes page that edits two groups of settings for the selected input field. The
 * first group is plain attributes on the field itself: disabled, readonly and maxlength. The
 * second is attributes on an inputHelperAssist child tag: autoTab, validation, successClass,
 * errorClass, successAction and errorAction. create() must run first, because it builds each
 * data/part pair and registers this page as their listener; after that, fireCommand sends each
 * edited part either to fireAttributeCommand on the field or to fireChangeAssistTagAttr, which
 * inserts, changes or removes the assist tag. update() works in the other direction: it remembers
 * the first selected node in _currentNode, which every assist-tag lookup searches from, and copies
 * DOM attribute values back into the data objects and parts.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.data.BooleanData;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.SelectionData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.CheckButtonPart;
import com.ibm.etools.jsf.support.attrview.parts.ClassPart;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.DropdownListPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Attributes page for the client side settings and the input helper
 * assist of input fields.
 */
public class InputActionPage extends AttributesPage {

  /**
   * Command label used when an assist tag is left with no attributes and is removed.
   */
  protected static final String CMDNAME_REMOVE_NODE = ResourceHandler.getString("InputActionPage.RemoveElement");
  /**
   * Title of the separator that CreateActionArea places above the assist controls.
   */
  private static final String STYLE = ResourceHandler.getString("InputActionPage.On_the_client,_apply_validation_rules_1"); //$NON-NLS-1$	
  
  // Assist
  protected SelectionData _actionSucceededData = null;
  /**
   * Each assist setting is a data object holding an attribute name and value, paired with the part
   * that shows it. The part fields stay null until create() and become null again after dispose(),
   * which is why align() and update() test them.
   */
  protected DropdownListPart _actionSucceededPart = null;
  protected SelectionData _actionFailedData = null;
  protected DropdownListPart _actionFailedPart = null;
  protected BooleanData _autoTabData = null;
  protected CheckButtonPart _autoTabPart = null;
  protected BooleanData _addIATagData = null;
  protected CheckButtonPart _addIATagPart = null;
  protected StringData _successClassData = null;
  protected ClassPart _successClassPart = null;
  protected StringData _errorClassData = null;
  protected ClassPart _errorClassPart = null;
  
  // Client Side
  protected BooleanData _disabledData = null;
  protected CheckButtonPart _disabledPart = null;
  protected BooleanData _readOnlyData = null;
  protected CheckButtonPart _readOnlyPart = null;
  /**
   * This part also has the page as its validation listener, so valueChanged checks its text with
   * getValidInt.
   */
  private DimensionPart _maxClientLenPart = null;
  private DimensionData _maxClientLenData = null;
  
  // Layout
  protected static final int MARGIN_HEIGHT = 5; 
  /**
   * Static and not final: create() overwrites it with the width of an "X" in the parent's font, so
   * the value is shared by every instance and the most recent create() sets it.
   */
  protected static int MARGIN_WIDTH = 10; 
  protected static final int V_SPACING = 3;
  protected static final int HZ_SPACING = 0;

  /**
   * First node of the latest non-empty selection given to update(). Assist-tag lookups search from
   * it, so it must be set before any assist part fires.
   */
  private Node _currentNode = null;
  /**
   * Assist node found by the last update(). fireChangeAssistTagAttr looks the tag up again instead
   * of reading this field.
   */
  private Node _assistNode = null;

  /**
   * Gives the titled assist parts one common title width, in the order failed action, succeeded
   * action, success class, error class, and skips any that are null. The check-button parts are
   * built with a null title and are not included.
   */
  public void align() {
    Vector v = new Vector();
    if (_actionFailedPart != null)
      v.add(_actionFailedPart);
    if (_actionSucceededPart != null)
      v.add(_actionSucceededPart);
    if (_successClassPart != null)
      v.add(_successClassPart);
    if (_errorClassPart != null)
      v.add(_errorClassPart);
    // Copies the Vector into a typed array because alignTitleWidth takes PropertyPart[].
    Object[] array = v.toArray();
    PropertyPart[] parts = new PropertyPart[array.length];
    for (int i = 0; i < array.length; i++)
      parts[i] = (PropertyPart)array[i];
    alignTitleWidth(parts);
  }	
  
  public void create() {
    // The "X" is measured first so that MARGIN_WIDTH is ready for the composites and indents built
    // by the two calls below. The client-side settings are created before the action area.
    MARGIN_WIDTH = PartsUtil.getTextExtent(getParent(),"X").x;
    createSeparator(ResourceHandler.getString("InputActionPage.Assist_1")); //$NON-NLS-1$
    
    createClientSideValidation();
    CreateActionArea();
  }
  
  
  protected void createMaxLenField(Composite parent) {
    // The attribute name maxlength is written by fireAttributeCommand directly on the field, not
    // on the assist tag.
    _maxClientLenData = new DimensionData("maxlength");
    _maxClientLenPart = new DimensionPart(parent,ResourceHandler.getString("ValidatorPage.MaxLen2_M"),ResourceHandler.getString("ValidatorPage.characters")); //$NON-NLS-1$ //$NON-NLS-2$
    _maxClientLenPart.setValidationListener(this);
    _maxClientLenPart.setValueListener(this);
  }
  
  protected void CreateActionArea() {
    _successClassData = new StringData("successClass");
    _errorClassData = new StringData("errorClass");
    _addIATagData = new BooleanData("validation",false,false);
    // The first action pairs a null value with an empty label, giving a blank choice. The same two
    // arrays back both the succeeded and the failed dropdown.
    String[] actions = new String[] { null, "locked", "unlocked", "selected"};
    String[] actionLabels = new String[] {
        "",
        ResourceHandler.getString("InputActionPage.Disable_Control_8"),
        ResourceHandler.getString("InputActionPage.Enable_Control_9"),
        ResourceHandler.getString("InputActionPage.Select_Control_10")};
    _actionSucceededData = new SelectionData("successAction",actions,actionLabels);
    _actionFailedData = new SelectionData("errorAction",actions,actionLabels);

    createSeparator(STYLE);
    
    Composite composite = createParent(1,MARGIN_HEIGHT,MARGIN_WIDTH,V_SPACING,HZ_SPACING);
    
    _addIATagPart = new CheckButtonPart(composite,(String)null,ResourceHandler.getString("InputActionPage.Add_browser_validation"));
    
    String title = ResourceHandler.getString("InputActionPage.Style_class_to_apply_to_the_field_after_validation__3");
    PartsUtil.createText(composite,title,8,null).setText(title);
    
    Composite classComposite = createParentFromGrandParent(composite,1,MARGIN_HEIGHT,0,V_SPACING,HZ_SPACING);
    _successClassPart = new ClassPart(classComposite,ResourceHandler.getString("InputActionPage.Sucess_C&lass__1")); //$NON-NLS-1$
    _errorClassPart = new ClassPart(classComposite,ResourceHandler.getString("InputActionPage.Er&ror_Class__2")); //$NON-NLS-1$
    
    title = ResourceHandler.getString("InputActionPage.Action_to_take_after_validation__4");
    PartsUtil.createText(composite,title,8,null).setText(title);
    
    Composite actionComposite = createParentFromGrandParent(composite,1,MARGIN_HEIGHT,0,V_SPACING,HZ_SPACING);
    _actionSucceededPart = new DropdownListPart(actionComposite,ResourceHandler.getString("InputActionPage.Action_&Succeeded__21"),_actionSucceededData.getSelectionTable(),true); //$NON-NLS-1$
    _actionFailedPart = new DropdownListPart(actionComposite,ResourceHandler.getString("InputActionPage.Action_&Failed__22"),_actionFailedData.getSelectionTable(),true); //$NON-NLS-1$
    
    title = ResourceHandler.getString("InputActionPage.Additional_behaviors_can_be_supplied_in_the_onsuccess_and_onerror_events_in_the_Quick_Edit_view._5");
    PartsUtil.createLabelAreaWithSpan(composite,title,0,1, null).setText(title);//$NON-NLS-1$
    
    
    // The class and action composites have zero margin width, so their titles are indented here by
    // three margin widths instead; an "X" 7 pixels wide gives a 21-pixel indent.
    PartsUtil.setHorizontalIndent(_successClassPart.getTitleControl(), MARGIN_WIDTH * 3);
    PartsUtil.setHorizontalIndent(_errorClassPart.getTitleControl(), MARGIN_WIDTH * 3);
    PartsUtil.setHorizontalIndent(_actionSucceededPart.getTitleControl(), MARGIN_WIDTH * 3);
    PartsUtil.setHorizontalIndent(_actionFailedPart.getTitleControl(), MARGIN_WIDTH * 3);
    
    _addIATagPart.setValueListener(this);
    _successClassPart.setValueListener(this);
    _errorClassPart.setValueListener(this);
    _actionSucceededPart.setValueListener(this);
    _actionFailedPart.setValueListener(this);
  }
  
  protected void createClientSideValidation() {
    // disabled and readonly are written on the field itself through fireAttributeCommand, unlike
    // the assist settings.
    _disabledData = new BooleanData("disabled",false,true);
    _readOnlyData = new BooleanData("readonly",false,true);
    
    Composite composite = createParent(1,MARGIN_HEIGHT,MARGIN_WIDTH,V_SPACING,HZ_SPACING);

    _disabledPart = new CheckButtonPart(composite,(String)null,ResourceHandler.getString("InputValidationPageBase.DisabledControl_D"));
    _readOnlyPart = new CheckButtonPart(composite,(String)null,ResourceHandler.getString("InputValidationPageBase.ReadOnlyControl_O"));
    // The autoTab check box sits in the client-side composite, but its value is stored on the
    // assist tag.
    createAutoTab(composite);
    createMaxLenField(composite);

    _disabledPart.setValueListener(this);
    _readOnlyPart.setValueListener(this);
  }

  
  protected void createAutoTab(Composite parent) {
    _autoTabData = new BooleanData("autoTab",false,false);
    _autoTabPart = new CheckButtonPart(parent,(String)null,ResourceHandler.getString("InputActionPage.&Auto-Tab_20"));
    _autoTabPart.setValueListener(this);
    
  }
  
  
  /**
   * Dispatches by identity. The six assist parts rewrite an attribute on the inputHelperAssist
   * tag, while disabled, readonly and maxlength are written on the field node itself. Any part not
   * matched here is ignored.
   */
  public void fireCommand(PropertyPart part) {
    if ( part == _addIATagPart ) {
      fireChangeAssistTagAttr(_addIATagPart,_addIATagData);
    } else if ( part == _autoTabPart ) {
        fireChangeAssistTagAttr(_autoTabPart,_autoTabData);
    } else if ( part == _errorClassPart) {
      fireChangeAssistTagAttr(_errorClassPart,_errorClassData);
    } else if ( part == _successClassPart) {
      fireChangeAssistTagAttr(_successClassPart,_successClassData);     
    } else if ( part == _actionSucceededPart) {
      fireChangeAssistTagAttr(_actionSucceededPart,_actionSucceededData);
    } else if ( part == _actionFailedPart) {
      fireChangeAssistTagAttr(_actionFailedPart,_actionFailedData);    
    } else if (part == _disabledPart) {
      fireAttributeCommand(null,_disabledData,_disabledPart);
    } else if (part == _readOnlyPart) {
      fireAttributeCommand(null,_readOnlyData,_readOnlyPart);
    } else if (part == _maxClientLenPart) {
      fireAttributeCommand(null,_maxClientLenData,_maxClientLenPart);
    }
            
  }
  
  private void fireAddTagCommand(boolean add) {
    String prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");
    _assistNode = (Node)FindNodeUtil.findValidatorNode(_currentNode,"inputHelperAssist");
    InsertNodeCommand insert = null;
    if ( add && (null == _assistNode) ) {
      StringBuffer sb = new StringBuffer(prefix);
      sb.append("inputHelperAssist");        
      insert = new  InsertNodeCommand(getSpec(),(Node)null, new TagValue(sb.toString(),null,null),true);
      _assistNode = (Node)insert.getInsertedNode();
      executeCommand(insert);
    } else if (!add) {
      executeCommand(new RemoveNodeCommand(ResourceHandler.getString("InputValidationPageBase.RemoveElement"),_assistNode));  //$NON-NLS-1$
    }
  }
  
  /**
   * The first argument is the edited part and the second its data object. The data takes the
   * part's value, that value is read back as a string and then written under the data's attribute
   * name. With no assist tag, a non-null value inserts a new tag carrying just that attribute, and
   * a null value does nothing. With a tag present, the attribute is changed, and the tag is
   * removed if the change leaves it with no attributes. For example, if errorClass was its only
   * attribute and is cleared away, the whole tag goes.
   */
  private void fireChangeAssistTagAttr(IAttributeData dataListener,IAttributeData partListener) {
    InsertNodeCommand insert = null;
    partListener.setValue(dataListener);
    String newValue = (String)partListener.getValue();
    Vector values = new Vector();
    Vector nodes = null;
    Node node = null;
    Vector v = null;
    // The returned prefix for the html_extended URI is put in front of the tag name when a new tag
    // is inserted.
    String prefix = AttributesPage.addUriIfNecessary("http://www.ibm.com/jsf/html_extended", "hx");
    // The tag is looked up again from _currentNode on every call, so a tag inserted by an earlier
    // edit is found and changed rather than inserted a second time.
    node = (Node)FindNodeUtil.findValidatorNode(_currentNode,"inputHelperAssist");
    if ( null == node ) {
      if (newValue != null) {        
        StringBuffer sb = new StringBuffer(prefix);
        sb.append("inputHelperAssist");        
        v = new Vector();
        v.add(new AttributeValue(partListener.getAttributeName(),newValue,false));
        insert = new  InsertNodeCommand(getSpec(),(Node)null, new TagValue(sb.toString(),null,v),true);
        node = (Node)insert.getInsertedNode();
        executeCommand(insert);
      }
    } else {
      nodes = new Vector();
      nodes.add(node);
      // The third argument is true only when there is a value, so a null value is passed with the
      // flag false.
      values.add(new NamedValue(partListener.getAttributeName(),newValue,(newValue != null)));
      executeCommand(new ChangeNodeAttributeCommand(getSpec(),nodes,values));
      // drop the assist tag once it has no attributes left
      if ( 0 == node.getAttributes().getLength() ) {
        executeCommand(new RemoveNodeCommand(CMDNAME_REMOVE_NODE,node));
      }
    }
  }
  
  public void update(NodeList nodeList) {
    super.update(nodeList);
    // A null or empty selection keeps _currentNode from the previous call, so the assist lookup
    // below still searches from the earlier node.
    if (nodeList != null && nodeList.getLength() > 0) {
      setNode(nodeList.item(0));
      _currentNode = nodeList.item(0);
    }

    // The maxlength part is always refreshed. The disabled and readonly parts are refreshed only
    // when compare reports that the data differs from what the part shows.
    if (_maxClientLenPart != null) {
      _maxClientLenData.update(nodeList);
      _maxClientLenPart.update(_maxClientLenData);
    }
    if (_disabledPart != null) {
      _disabledData.update(nodeList);
      if (!_disabledData.compare(_disabledPart)) {
        _disabledPart.update(_disabledData);
      }
    }
    if (_readOnlyPart != null) {
      _readOnlyData.update(nodeList);
      if (!_readOnlyData.compare(_readOnlyPart)) {
        _readOnlyPart.update(_readOnlyData);
      }
    }
    // Only assist attributes that are present with a non-empty value are copied into their data
    // and part. An absent or empty attribute leaves the part showing its previous value.
    _assistNode = (Node)FindNodeUtil.findValidatorNode(_currentNode,"inputHelperAssist");
    if (null != _assistNode) {    
      NamedNodeMap attrs = _assistNode.getAttributes();
      if (attrs != null) {
        Node attr = attrs.getNamedItem(_autoTabData.getAttributeName());
        if (attr != null && attr.getNodeValue() != null && attr.getNodeValue().length() > 0) {
          this._autoTabData.setValue((String)attr.getNodeValue());
          this._autoTabPart.update(_autoTabData);
        }
        if (this._errorClassData != null) {
          attr = attrs.getNamedItem(_errorClassData.getAttributeName());
          if (attr != null && attr.getNodeValue() != null && attr.getNodeValue().length() > 0) {
            this._errorClassData.setValue((String)attr.getNodeValue());      
            this._errorClassPart.update(_errorClassData);
          }
        }
        if (this._actionFailedData != null) {
          attr = attrs.getNamedItem(_actionFailedData.getAttributeName());
          if (attr != null && attr.getNodeValue() != null && attr.getNodeValue().length() > 0) {
            this._actionFailedData.setValue((String)attr.getNodeValue());      
            this._actionFailedPart.update(_actionFailedData);
          }
        }
        if (this._successClassData != null) {
          attr = attrs.getNamedItem(_successClassData.getAttributeName());
          if (attr != null && attr.getNodeValue() != null && attr.getNodeValue().length() > 0) {
            this._successClassData.setValue((String)attr.getNodeValue());      
            this._successClassPart.update(_successClassData);
          }
        }
        if (this._actionSucceededData != null) {
          attr = attrs.getNamedItem(_actionSucceededData.getAttributeName());
          if (attr != null && attr.getNodeValue() != null && attr.getNodeValue().length() > 0) {
            this._actionSucceededData.setValue((String)attr.getNodeValue());      
            this._actionSucceededPart.update(_actionSucceededData);
          }
        }
        if (this._addIATagData != null) {
          attr = attrs.getNamedItem(_addIATagData.getAttributeName());
          if (attr != null && attr.getNodeValue() != null && attr.getNodeValue().length() > 0) {
            this._addIATagData.setValue((String)attr.getNodeValue());
            this._addIATagPart.update(_addIATagData);
          }
        }
      }
    }  	
  	
  }
  /**
   * Handles only the maxlength part. A null value is accepted; any other text must pass
   * getValidInt. On failure the part is marked invalid and the same message is shown on the part
   * and on the page; on success both messages are cleared.
   */
  public void valueChanged(PropertyValidationEvent e) {
    if (e.part == _maxClientLenPart) {
      String maxLen = _maxClientLenPart.getValue();
      if (maxLen != null && getValidInt(maxLen) == null) {
        e.part.setValid(false);
        e.part.setInvalid(true);
        e.part.setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9"));
        setMessage(ResourceHandler.getString("InputNumberValidationPage.The_maximum_value_entered_is_an_invalid_number_9"));
      } else {
        e.part.setValid(true);
        e.part.setInvalid(false);
        e.part.setMessage(null);
        setMessage(null);        
      }
    }
  }
  
  /**
   * Accepts only text that, once trimmed, consists entirely of digits and fits in an int, and
   * returns it as Integer renders it. "  042 " becomes "42". "-5" and "12a" give null at the first
   * non-digit. "99999999999" gives null because parseInt overflows. Blank text gives null because
   * parsing the empty string throws.
   */
  protected String getValidInt(String value) {
    if (value != null) {
      value = value.trim();
      String number = "";
      char[] chars = value.toCharArray();
      for (int i=0; i<chars.length; i++) {
        if (Character.isDigit(chars[i])) {
          number = number + chars[i];
        } else {
          return null;
        }
      }
      int ret = 0;
      try {
        ret = Integer.parseInt(number);
      } catch (NumberFormatException nfe) {
        return null;
      }
      return String.valueOf(ret);
    }
    return null;
  }
  
  /**
   * Disposes the base page first, then each part, nulling the fields so the null checks in align()
   * and in the client-side branches of update() skip them. The data objects are kept.
   */
  public void dispose() {
    super.dispose();
    if (_addIATagPart != null) {
      _addIATagPart.dispose();
      _addIATagPart = null;
    }
    if (_actionSucceededPart != null) {
      _actionSucceededPart.dispose();
      _actionSucceededPart = null;
    }
    if (_actionFailedPart != null) {
      _actionFailedPart.dispose();
      _actionFailedPart = null;
    }
    if (_autoTabPart != null) {
      _autoTabPart.dispose();
      _autoTabPart = null;
    }
    if (_successClassPart != null) {
      _successClassPart.dispose();
      _successClassPart = null;
    }
    if (_errorClassPart != null) {
      _errorClassPart.dispose();
      _errorClassPart = null;
    }
    if (_disabledPart != null) {
      _disabledPart.dispose();
      _disabledPart = null;
    }
    if (_readOnlyPart != null) {
      _readOnlyPart.dispose();
      _readOnlyPart = null;
    }
    if (_maxClientLenPart != null) {
      _maxClientLenPart.dispose();
      _maxClientLenPart = null;
    }
  }
}

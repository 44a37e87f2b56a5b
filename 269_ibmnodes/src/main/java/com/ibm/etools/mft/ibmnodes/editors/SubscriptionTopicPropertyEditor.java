/*
 * Edits the subscription topic as one radio-button option in the "messagingType" group and adds
 * promotion through a decorator. It passes the superclass no observed property or value, and
 * unlike the source-queue editor it does not mark itself default-selected. The decorator receives
 * the superclass's text widget after createControls builds it, and the promotion methods forward
 * to the decorator. SubscriptionIdPropertyEditor reads isPromoted and isSelected from this type to
 * decide whether its own field is enabled.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.DynamicReadOnlyRadioButtonWithStringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;
import com.ibm.etools.mft.flow.xproperties.PromotablePropertyDecorator;

import org.eclipse.swt.widgets.Composite;

public class SubscriptionTopicPropertyEditor 
	extends DynamicReadOnlyRadioButtonWithStringPropertyEditor implements IPromotablePropertyEditor {

  static final public String copyright =
	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
	"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP" +
	" Schedule Contract with Example Corp."; 
  
  private static final String SELECTION_GROUP_NAME = "messagingType";
  	
  protected PromotablePropertyDecorator promotableDecorator = null;
  
  public SubscriptionTopicPropertyEditor() {
    super(SELECTION_GROUP_NAME, null, null, true);
    // Built last in the constructor; every promotion method below dereferences it.
    promotableDecorator = new PromotablePropertyDecorator(this);
  }

/* (non-Javadoc)
 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
 */
public void createControls(Composite parent) {
	super.createControls(parent);
	// Runs after super.createControls so that the decorator gets the text widget the superclass
	// has just built.
	promotableDecorator.hookCreateControl(parent, text);
}

/* (non-Javadoc)
 * @see com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor#isPromoted()
 */
public boolean isPromoted() {
	return promotableDecorator.hookIsPromoted();
}

/* (non-Javadoc)
 * @see com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor#notifyObservingProperyChanged(com.ibm.etools.mft.api.IPropertyEditor)
 */
public void notifyObservingProperyChanged(IPropertyEditor editor) {
	promotableDecorator.hookNotifyObservingProperyChanged(editor);
}

/* (non-Javadoc)
 * @see com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor#setIsPromoted(boolean)
 */
public void setIsPromoted(boolean promoted) {
	promotableDecorator.hookSetIsPromoted(promoted);
}

}

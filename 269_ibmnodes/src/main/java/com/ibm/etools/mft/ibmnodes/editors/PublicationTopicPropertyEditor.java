/*
 * Edits a string property shown as one radio-button choice in the "messagingType" selection group,
 * and adds promotion support through a decorator. The constructor passes the superclass the group
 * name, an observed property "destinationMode" and the value 1. createControls builds the
 * superclass widgets first and only then hands the resulting text control to the decorator. Every
 * promotion query or change is forwarded to that same decorator instance.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.DynamicReadOnlyRadioButtonWithStringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;
import com.ibm.etools.mft.flow.xproperties.PromotablePropertyDecorator;

import org.eclipse.swt.widgets.Composite;

public class PublicationTopicPropertyEditor 
	extends DynamicReadOnlyRadioButtonWithStringPropertyEditor implements IPromotablePropertyEditor {
		static final public String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 
  
	private static final String OBSERVING_PROPERTY_NAME = "destinationMode";
    private static final Integer OBSERVING_PROPERTY_VALUE = new Integer(1);
  
	private static final String SELECTION_GROUP_NAME = "messagingType";
		
	protected PromotablePropertyDecorator promotableDecorator = null;
  
	public PublicationTopicPropertyEditor() {
       super(SELECTION_GROUP_NAME, OBSERVING_PROPERTY_NAME,
            OBSERVING_PROPERTY_VALUE, true);
       
	   // Created after super() so the decorator receives an already constructed editor; every
	   // promotion method below dereferences this field.
	   promotableDecorator = new PromotablePropertyDecorator(this);
   }

	public void createControls(Composite parent) {
		super.createControls(parent);
		promotableDecorator.hookCreateControl(parent, text);
	}

    public boolean isPromoted() {
        return promotableDecorator.hookIsPromoted();
    }

    public void notifyObservingProperyChanged(IPropertyEditor editor) {
        promotableDecorator.hookNotifyObservingProperyChanged(editor);
    }

    public void setIsPromoted(boolean promoted) {
        promotableDecorator.hookSetIsPromoted(promoted);
    }
}

package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.DynamicReadOnlyRadioButtonWithStringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;
import com.ibm.etools.mft.flow.xproperties.PromotablePropertyDecorator;

import org.eclipse.swt.widgets.Composite;

/**
 * A radio-button string editor that observes destinationMode; its promoted state is handled by a
 * PromotablePropertyDecorator.
 */
public class DestinationQueuePropertyEditor extends
		DynamicReadOnlyRadioButtonWithStringPropertyEditor implements
		IPromotablePropertyEditor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" +
	"Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US " +
	"Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM " +
	"Corp.";
	// the name of the property being observed
	private static final String OBSERVING_PROPERTY_NAME = "destinationMode";

	// the value of the observed property
	private static final Integer OBSERVING_PROPERTY_VALUE = new Integer(1);

	// the selection group name
	private static final String SELECTION_GROUP_NAME = "messagingType";

	// promotable PropertyEditor decorator
	protected PromotablePropertyDecorator promotableDecorator = null;

	// constructor
	public DestinationQueuePropertyEditor() {
		// The string field is tied to destinationMode having the value 1, within the radio group
		// named messagingType.
		super(SELECTION_GROUP_NAME, OBSERVING_PROPERTY_NAME,
				OBSERVING_PROPERTY_VALUE, true);

		setDefaultSelected(true);

		promotableDecorator = new PromotablePropertyDecorator(this);

	}

	/*
	 * create ui controls
	 * 
	 * @param Composite
	 */
	public void createControls(Composite parent) {
		// The decorator needs the text field, so it is hooked only after the superclass has
		// created it.
		super.createControls(parent);

		promotableDecorator.hookCreateControl(parent, text);
	}

	/*
	 * return the promoted status
	 * 
	 * @return boolean
	 * 
	 * @see com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor#isPromoted()
	 */
	public boolean isPromoted() {

		return promotableDecorator.hookIsPromoted();
	}

	/*
	 * notify changes
	 * 
	 * @param IProperty Editor
	 */
	public void notifyObservingProperyChanged(IPropertyEditor propertyEditor) {

		promotableDecorator.hookNotifyObservingProperyChanged(propertyEditor);
	}

	/*
	 * set the promoted status
	 * 
	 * @param boolean
	 * 
	 * @see com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor#setIsPromoted(boolean)
	 */
	public void setIsPromoted(boolean isPromoted) {

		promotableDecorator.hookSetIsPromoted(isPromoted);
	}
}

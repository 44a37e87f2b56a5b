package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPropertyObserver;
import com.ibm.etools.mft.flow.xproperties.PropertyObserverDecorator;
import com.ibm.etools.mft.flow.xproperties.StringWithExamplePropertyEditor;

import org.eclipse.swt.widgets.Composite;

/**
 * A string property editor with an example whose label and example text
 * follow the observed message type property: point-to-point shows the
 * destination texts, publish/subscribe the topic texts.
 */
public class DestinationPropertyEditor extends
		StringWithExamplePropertyEditor implements IPropertyObserver {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" +
	"Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US " +
	"Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM " +
	"Corp.";
	// resource property key
	private static final String DESTINATION_EXAMPLE_KEY = "Property.destination.example";

	private static final String DESTINATION_KEY = "Property.destination";

	// observing property name as key
	private static final String OBSERVING_PROPERTY_NAME = "messageType";

	// value of the observing property
	private static final Integer POINT_TO_POINT_OPTION = new Integer(0);

	private static final Integer PUB_SUB_OPTION = new Integer(1);

	// resource property key
	private static final String TOPIC_EXAMPLE_KEY = "Property.topic.example";

	private static final String TOPIC_KEY = "Property.topic";

	// the PropertyObserverDecorator
	private PropertyObserverDecorator propertyObserver = null;

	private Object selectedMessageType = null;

	// constructor
	public DestinationPropertyEditor() {
		// The destination example is the initial example text, before any message type is known.
		super(DESTINATION_EXAMPLE_KEY);

		propertyObserver = new PropertyObserverDecorator(this,
				OBSERVING_PROPERTY_NAME);
	}

	/**
	 * create UI controls
	 * 
	 * @param parent
	 */
	public void createControls(Composite parent) {

		super.createControls(parent);

		// Passing null keeps the last selected message type, so a type received before the
		// controls were created is applied now.
		updateWidget(null);

	}

	/*
	 * notify changes, update widget property when the observing property
	 * changes
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {

		// The decorator forwards a change of the messageType property to
		// notifyObservingProperyChanged.
		super.notifyChanged(propertyEditor);

		propertyObserver.hookNotifyChanged(propertyEditor);
	}

	/*
	 * called when the observing property changes;
	 * 
	 * @param IPropertyEditor
	 */
	public void notifyObservingProperyChanged(IPropertyEditor propertyEditor) {

		updateWidget(propertyEditor);
	}

	/*
	 * update the widget
	 * 
	 * @param propertyEditor the observed editor, or null to keep the last
	 * selected message type
	 */
	private void updateWidget(IPropertyEditor propertyEditor) {
		// get the current selected message type
		if (propertyEditor != null) {
			selectedMessageType = propertyEditor.getValue();
		}

		// StringWithExamplePropertyEditor own label
		if ((label == null) || label.isDisposed()) {
			// Before the controls exist, only the selected type is remembered.
			return;
		}

		if (POINT_TO_POINT_OPTION.equals(selectedMessageType)) {
			label.setText(getResourceString(DESTINATION_KEY));

			// StringWithExamplePropertyEditor's own exampleLabel
			if ((getExampleLabel() != null) && !getExampleLabel().isDisposed()) {
				getExampleLabel().setText(
						getResourceString(DESTINATION_EXAMPLE_KEY));
			}

			// Relayout is needed because the new label text can differ in length.
			label.getParent().layout();
		} else if (PUB_SUB_OPTION.equals(selectedMessageType)) {
			label.setText(getResourceString(TOPIC_KEY));

			if ((getExampleLabel() != null) && !getExampleLabel().isDisposed()) {
				getExampleLabel()
						.setText(getResourceString(TOPIC_EXAMPLE_KEY));
			}

			label.getParent().layout();
		}
	}
}

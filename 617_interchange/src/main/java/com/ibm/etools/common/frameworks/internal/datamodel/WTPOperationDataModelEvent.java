package com.ibm.etools.common.frameworks.internal.datamodel;

/**
 * A change of one property of a data model; the flag says what changed.
 */
public class WTPOperationDataModelEvent {

	/** The property's value changed (set, or its default changed). */
	public static final int PROPERTY_CHG = 1;
	/** The property's valid values changed. */
	public static final int VALID_VALUES_CHG = 2;
	/** The property's enablement changed. */
	public static final int ENABLE_CHG = 3;

	private final WTPOperationDataModel dataModel;
	private final String propertyName;
	private final int flag;

	public WTPOperationDataModelEvent(WTPOperationDataModel dataModel, String propertyName, int flag) {
		this.dataModel = dataModel;
		this.propertyName = propertyName;
		this.flag = flag;
	}

	public WTPOperationDataModel getDataModel() {
		return dataModel;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public int getFlag() {
		return flag;
	}

	/** The property's current value in the model. */
	public Object getProperty() {
		return dataModel.getProperty(propertyName);
	}
}

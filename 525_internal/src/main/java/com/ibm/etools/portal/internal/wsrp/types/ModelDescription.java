package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 ModelDescription type as the editor's WSRP consumer fills it from a producer's SOAP replies. */
public class ModelDescription extends ExtensibleTypeImpl {
	private PropertyDescription[] propertyDescriptions;
	private ModelTypes modelTypes;

	public PropertyDescription[] getPropertyDescriptions() {
		return propertyDescriptions;
	}

	public void setPropertyDescriptions(PropertyDescription[] propertyDescriptions) {
		this.propertyDescriptions = propertyDescriptions;
	}

	public ModelTypes getModelTypes() {
		return modelTypes;
	}

	public void setModelTypes(ModelTypes modelTypes) {
		this.modelTypes = modelTypes;
	}
}

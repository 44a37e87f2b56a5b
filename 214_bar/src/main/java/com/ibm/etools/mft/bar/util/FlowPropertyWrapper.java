package com.ibm.etools.mft.bar.util;

import com.ibm.broker.config.appdev.FlowProperty;

public class FlowPropertyWrapper {

	/**
	 * Holds a flow property together with any owning object; both can be replaced later through
	 * the setters.
	 */
	public FlowPropertyWrapper(Object eO, FlowProperty flowProperty) {
		flowObject=eO;
		nodeProperty=flowProperty;
	}
	
	private Object flowObject=null;
	private FlowProperty nodeProperty=null;
	
	/**
	 * @return Returns the flowProperty.
	 */
	public FlowProperty getFlowProperty() {
		return nodeProperty;
	}
	/**
	 * @param flowProperty The flowProperty to set.
	 */
	public void setFlowProperty(FlowProperty flowProperty) {
		this.nodeProperty = flowProperty;
	}
	/**
	 * @return Returns the flowObject.
	 */
	public Object getFlowObject() {
		return flowObject;
	}
	/**
	 * @param flowObject The flowObject to set.
	 */
	public void setFlowObject(Object flowObject) {
		this.flowObject = flowObject;
	}
}

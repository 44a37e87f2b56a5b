package com.ibm.etools.portal.internal.attrview;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;
import com.ibm.etools.portlet.cooperative.project.C2APortletInfo;
import com.ibm.etools.portlet.cooperative.project.C2ASchemaInfo;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A portlet window of a page that may take part in a wire (built by WireUtil): the window and the portlet entity it
 * refers to, the portlet's application element, project and title, and its cooperative (C2A) data. Its outputs are the
 * properties it can send as the source of a wire, its inputs the actions it can receive as a target.
 */
public class WirablePortletInfo {

	private final String portletEntity;
	private final String windowName;
	private ApplicationElement portlet;
	private IVirtualComponent virtualComponent;
	private String title;
	private boolean wpProject;
	private C2APortletInfo portletInfo;
	private C2ASchemaInfo schemaInfo;
	private C2AMessageInfo[] inputs;
	private C2AMessageInfo[] outputs;

	/**
	 * @param portletEntity the application element reference of the window
	 * @param windowName the unique name of the window
	 */
	public WirablePortletInfo(String portletEntity, String windowName) {
		this.portletEntity = portletEntity;
		this.windowName = windowName;
	}

	public String getPortletEntity() {
		return portletEntity;
	}

	public String getWindowName() {
		return windowName;
	}

	public void setPortlet(ApplicationElement portlet) {
		this.portlet = portlet;
	}

	public IVirtualComponent getVirutalComponent() {
		return virtualComponent;
	}

	public void setVirtualComponent(IVirtualComponent virtualComponent) {
		this.virtualComponent = virtualComponent;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** @return whether the portlet uses the IBM (WP4) portlet API rather than JSR 168 (as WireUtil reads its project) */
	public boolean isWPproject() {
		return wpProject;
	}

	public void setIsWPproject(boolean wpProject) {
		this.wpProject = wpProject;
	}

	public C2APortletInfo getPortletInfo() {
		return portletInfo;
	}

	public void setPortletInfo(C2APortletInfo portletInfo) {
		this.portletInfo = portletInfo;
	}

	public C2ASchemaInfo getSchemaInfo() {
		return schemaInfo;
	}

	public void setSchemaInfo(C2ASchemaInfo schemaInfo) {
		this.schemaInfo = schemaInfo;
	}

	/** @return the input messages (target actions), or null */
	public C2AMessageInfo[] getInputs() {
		return inputs;
	}

	public void setInputs(C2AMessageInfo[] inputs) {
		this.inputs = inputs;
	}

	/** @return the output messages (source properties), or null */
	public C2AMessageInfo[] getOutputs() {
		return outputs;
	}

	public void setOutputs(C2AMessageInfo[] outputs) {
		this.outputs = outputs;
	}

	/** @return whether the portlet can be the source of a wire: it has an output */
	public boolean isSourcePortlet() {
		return outputs != null && outputs.length > 0;
	}

	/** @return whether the portlet can be the target of a wire: it has an input */
	public boolean isTargetPortlet() {
		return inputs != null && inputs.length > 0;
	}
}

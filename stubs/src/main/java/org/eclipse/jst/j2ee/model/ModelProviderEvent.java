// Stand-in for org.eclipse.jst.j2ee.model.ModelProviderEvent of Eclipse Web Tools 3.x (org.eclipse.jst.j2ee);
// the Web Tools 2.0 jar served by Maven Central has only the interface IModelProviderEvent.
// An event a model provider sends its listeners: an event code, the model, the project and the changed resources.
package org.eclipse.jst.j2ee.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IProject;

public class ModelProviderEvent implements IModelProviderEvent {

	private int eventCode;
	private Object model;
	private final IProject proj;
	private List<Object> changedResources = new ArrayList<Object>();

	public ModelProviderEvent(int anEventCode, IModelProvider model, IProject proj) {
		this.eventCode = anEventCode;
		this.model = model;
		this.proj = proj;
	}

	public IProject getProject() {
		return proj;
	}

	public void addResource(Object resource) {
		changedResources.add(resource);
	}

	public void addResources(Collection<Object> resources) {
		changedResources.addAll(resources);
	}

	public List<Object> getChangedResources() {
		return changedResources;
	}

	public Object getModel() {
		return model;
	}

	public int getEventCode() {
		return eventCode;
	}

	public void setChangedResources(List<Object> changedResources) {
		this.changedResources = changedResources;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public void setEventCode(int eventCode) {
		this.eventCode = eventCode;
	}
}

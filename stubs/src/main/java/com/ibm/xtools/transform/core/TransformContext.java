// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a context a transformation runs in: its source, target container and target, and
// properties, looked up in the parent contexts when not set here.
package com.ibm.xtools.transform.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class TransformContext implements ITransformContext {
	private final ITransformContext parent;
	private final Map properties = new LinkedHashMap();
	private Object source;
	private Object target;
	private Object targetContainer;
	private AbstractTransform transform;
	private boolean silent;

	public TransformContext(ITransformContext parent, Object source, Object targetContainer) {
		this.parent = parent;
		this.source = source;
		this.targetContainer = targetContainer;
		this.target = targetContainer;
		if (parent != null) {
			this.transform = parent.getTransform();
			this.silent = parent.isSilent();
		}
	}

	public ITransformContext getParentContext() {
		return parent;
	}

	public String[] getPropertyIds() {
		return (String[]) properties.keySet().toArray(new String[properties.size()]);
	}

	public Object getPropertyValue(String propertyName) {
		if (properties.containsKey(propertyName))
			return properties.get(propertyName);
		return parent == null ? null : parent.getPropertyValue(propertyName);
	}

	public boolean setPropertyValue(String propertyName, Object value) {
		properties.put(propertyName, value);
		return true;
	}

	public Object getSource() {
		return source;
	}

	public Object getTarget() {
		return target;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public Object getTargetContainer() {
		return targetContainer;
	}

	public AbstractTransform getTransform() {
		return transform;
	}

	public void setTransform(AbstractTransform transform) {
		this.transform = transform;
	}

	public boolean isSilent() {
		return silent;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}
}

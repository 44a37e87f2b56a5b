// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: the context a transformation runs in, a set of named properties with a source and a
// target, nested in its parent transformation's context.
package com.ibm.xtools.transform.core;

public interface ITransformContext {
	ITransformContext getParentContext();

	String[] getPropertyIds();

	Object getPropertyValue(String propertyName);

	boolean setPropertyValue(String propertyName, Object value);

	Object getSource();

	Object getTarget();

	Object getTargetContainer();

	AbstractTransform getTransform();

	boolean isSilent();
}

// Stand-in for org.eclipse.wst.ws.internal.datamodel.BasicProperty (Eclipse Web Tools' web service
// framework, not served): a name and any value.
package org.eclipse.wst.ws.internal.datamodel;

public class BasicProperty implements Property {
	private final String name;
	private Object value;

	public BasicProperty(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}

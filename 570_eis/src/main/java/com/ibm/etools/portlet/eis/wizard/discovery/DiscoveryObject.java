package com.ibm.etools.portlet.eis.wizard.discovery;

/**
 * A node of the EIS discovery tree (business object, field, input or output list) built by the
 * discovery agents: a name, a type string such as "busObj" or "discovery.field", its parent node,
 * its children once discovered (null until then), whether the field is required and whether it
 * may be written on create or update (true unless the agent says otherwise).
 */
public class DiscoveryObject {

	private String name;

	private String type;

	private DiscoveryObject parent;

	private DiscoveryObject[] children;

	private boolean required;

	private boolean validForCreateOrUpdate = true;

	public DiscoveryObject() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public DiscoveryObject getParent() {
		return parent;
	}

	public void setParent(DiscoveryObject parent) {
		this.parent = parent;
	}

	public DiscoveryObject[] getChildren() {
		return children;
	}

	public void setChildren(DiscoveryObject[] children) {
		this.children = children;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isValidForCreateOrUpdate() {
		return validForCreateOrUpdate;
	}

	public void setValidForCreateOrUpdate(boolean validForCreateOrUpdate) {
		this.validForCreateOrUpdate = validForCreateOrUpdate;
	}

	public String toString() {
		return name;
	}
}

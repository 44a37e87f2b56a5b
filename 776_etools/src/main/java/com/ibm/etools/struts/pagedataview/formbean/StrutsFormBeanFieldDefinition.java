package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.webtools.pagedataview.javabean.FieldDefinition;

/**
 * Adds a field for use in Struts FormBean introspection that
 * can tell whether or not a field is read-write, read only, or
 * write only
 */
public class StrutsFormBeanFieldDefinition 
extends FieldDefinition {
	
	/**
	 * Null until set; set from the accessor prefix, and merged to READ_WRITE when both kinds are
	 * found.
	 */
	private FormBeanPropertyPageDataNode.ReadWritePermissions permissions;
	
	public StrutsFormBeanFieldDefinition(String name, String type) {
		super(name, type);
	}
	
	public FormBeanPropertyPageDataNode.ReadWritePermissions getPermissions() {
		return permissions;
	}
	
	public void setPermissions(FormBeanPropertyPageDataNode.ReadWritePermissions newPermissions) {
		permissions = newPermissions;
	}
}

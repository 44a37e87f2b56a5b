/*
 * A property child of a form bean node that also records whether the property can be read, written
 * or both. The permission comes from the merged accessors, or is READ_WRITE for declared
 * properties, and stays changeable through setPermissions.
 */
package com.ibm.etools.struts.pagedataview.formbean;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public class FormBeanPropertyPageDataNode extends FormBeanPageDataNode {
	
	/**
	 * READ_WRITE results when both a getter and a setter are found for the same name and type.
	 */
	public static enum ReadWritePermissions {
		READ_ONLY, WRITE_ONLY, READ_WRITE
	}

	private ReadWritePermissions permissions;

	public FormBeanPropertyPageDataNode(IPageDataModel model, IPageDataNode parent, boolean isBean,
			ILink formBeanHandle, ReadWritePermissions permissions) {
		super(model, parent, isBean, formBeanHandle);
		this.permissions = permissions;
	}
	
	public FormBeanPropertyPageDataNode(IPageDataModel model, IPageDataNode parent, boolean isBean,
			ReadWritePermissions permissions) {
		super(model, parent, isBean);
		this.permissions = permissions;
	}
	
	public ReadWritePermissions getPermissions() {
		return permissions;
	}
	
	public boolean hasChildren() {
		return super.hasChildren();
	}
	
	public void setPermissions(ReadWritePermissions newPermissions) {
		permissions = newPermissions;
	}
}

/*
 * Association property built from a resource table and a join, both passed unchanged to the
 * superclass.
 */
package com.ibm.etools.portlet.personalization.internal.model;

public class NestedResourceProperty extends AssociationProperty {

	public NestedResourceProperty(IResourceTable resource,
			IJoin foreignKey) {
		super(resource, foreignKey);
	}
}

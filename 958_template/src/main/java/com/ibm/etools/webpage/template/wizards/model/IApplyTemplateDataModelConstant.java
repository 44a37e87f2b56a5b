/*
 * Containment flags compared by equals: 0 and 1 cannot, 2 and 3 can; 0 and 2 mean self, 1 and 3
 * children.
 */
package com.ibm.etools.webpage.template.wizards.model;

public interface IApplyTemplateDataModelConstant {
	
	final public static Integer CANNOT_CONTAIN_SELF = new Integer(0);
	final public static Integer CANNOT_CONTAIN_CHILDREN = new Integer(1);
	final public static Integer CANCONTAIN_SELF = new Integer(2);
	final public static Integer CANCONTAIN_CHILDREN = new Integer(3);
	
}

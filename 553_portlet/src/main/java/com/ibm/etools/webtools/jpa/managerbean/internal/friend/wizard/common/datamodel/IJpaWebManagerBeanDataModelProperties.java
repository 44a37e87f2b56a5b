/*
 * Written (in no part): the JPA manager bean wizard property names for web projects; 553 only
 * implements it and names the properties by their string values,
 * so it declares no names here.
 */
package com.ibm.etools.webtools.jpa.managerbean.internal.friend.wizard.common.datamodel;

public interface IJpaWebManagerBeanDataModelProperties {
}

/*
 * Stand-in for the maker's JPA manager bean wizard property names for web projects
 * (com.ibm.etools.webtools.jpa.managerbean, not part of this project), which no registry serves. The project
 * only implements it and names the properties by their string values, so it declares no names here.
 */
package com.ibm.etools.webtools.jpa.managerbean.internal.friend.wizard.common.datamodel;

public interface IJpaWebManagerBeanDataModelProperties {
}

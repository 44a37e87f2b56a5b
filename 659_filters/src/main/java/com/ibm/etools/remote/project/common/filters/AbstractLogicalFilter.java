/*
 * Empty abstract base for logical filters; it implements none of the interface's methods.
 */
package com.ibm.etools.remote.project.common.filters;

public abstract class AbstractLogicalFilter implements ILogicalFilter {

}

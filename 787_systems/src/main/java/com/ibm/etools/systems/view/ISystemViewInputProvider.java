package com.ibm.etools.systems.view;

/**
 * What the Remote Systems view shows at its root: the system registry is the view's input.
 */
public interface ISystemViewInputProvider {
}

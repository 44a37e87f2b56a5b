package com.ibm.etools.systems.view;

/**
 * The ids of the properties the Remote Systems view's property sheet shows.
 */
public interface ISystemPropertyConstants {
}

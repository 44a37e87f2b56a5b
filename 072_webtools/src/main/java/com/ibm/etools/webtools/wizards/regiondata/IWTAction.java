package com.ibm.etools.webtools.wizards.regiondata;

/**
 * An action (submit button) of a web region's page; the page data keeps them in order.
 */
public interface IWTAction {
}

package com.ibm.etools.webtools.wizards.util;

/**
 * Base of the view bean wizards' constant interfaces; the wizards that extend it add their own form ids.
 */
public interface IViewBeanConstants {
}

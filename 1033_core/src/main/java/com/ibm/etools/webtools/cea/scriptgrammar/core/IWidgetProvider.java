package com.ibm.etools.webtools.cea.scriptgrammar.core;

/**
 * Supplies the widget descriptions of a script library (see
 * provider.AbstractWidgetProvider, which reads them from XML descriptions).
 */
public interface IWidgetProvider {
}

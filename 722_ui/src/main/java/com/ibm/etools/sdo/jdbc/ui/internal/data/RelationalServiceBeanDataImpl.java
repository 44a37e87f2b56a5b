/*
 * Implements RelationalServiceBeanData and takes all its behavior from SDODataListData, adding
 * nothing.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

public class RelationalServiceBeanDataImpl extends SDODataListData implements RelationalServiceBeanData  {

}

/*
 * Marker interface that extends ISDOData and declares no members of its own.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.data.ISDOData;

public interface RelationalServiceBeanData extends ISDOData {

}

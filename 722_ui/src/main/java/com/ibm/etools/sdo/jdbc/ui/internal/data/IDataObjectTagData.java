/*
 * Marker interface adding nothing beyond what IRelationalTagData already declares.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

public interface IDataObjectTagData extends IRelationalTagData {
}

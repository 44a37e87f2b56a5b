/*
 * Declares one accessor returning a message string for filtered results.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

public interface ISelectionFilterHelper {
    public String getFilteredAllHitsMessage();
}

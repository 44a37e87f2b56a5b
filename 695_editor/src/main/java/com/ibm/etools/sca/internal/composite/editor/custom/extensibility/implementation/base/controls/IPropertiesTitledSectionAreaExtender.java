/*
 * Adds a title to the properties section area extender contract, which the implementing control
 * supplies for its section through getControlTitle.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.base.controls;

import com.ibm.etools.sca.internal.composite.editor.custom.extensibility.implementation.IPropertiesSectionAreaExtender;

public interface IPropertiesTitledSectionAreaExtender extends
        IPropertiesSectionAreaExtender {
    public String getControlTitle();
}

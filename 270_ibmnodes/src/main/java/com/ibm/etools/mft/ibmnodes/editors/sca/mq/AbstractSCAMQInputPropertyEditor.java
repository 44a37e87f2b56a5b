/*
 * Narrows the inherited binding information to MQ import details, returning null when no binding
 * is stored or it is of another kind.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca.mq;

import com.ibm.etools.mft.sca.scdlmodel.SCDLMQImportInformation;

public abstract class AbstractSCAMQInputPropertyEditor extends AbstractSCAMQBindingPropertyEditor {
    
    protected SCDLMQImportInformation getSCAMQImportInfo() {
        SCDLMQImportInformation mqII = null;
        if (this.scaBindingInfo != null && this.scaBindingInfo instanceof SCDLMQImportInformation) {
            mqII = (SCDLMQImportInformation) this.scaBindingInfo;            
        }
        return mqII;
    }

}

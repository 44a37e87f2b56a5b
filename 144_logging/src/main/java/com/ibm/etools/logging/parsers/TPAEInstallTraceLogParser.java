package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

/**
 * Parser for TPAE Install trace logs.
 */
public class TPAEInstallTraceLogParser extends TADDMTomcatLogParser {

    /**
     * Create Component Identification for Tpae Install trace logs.
     */
    public void createSourceComponet() {
        // Source Component Identification is unknown for Tpae Install
        ComponentIdentification srcComponent = messages[arrayIndex].getSourceComponentId();

        // Location is set only on a newly created component. A reused one keeps its own location.
        if (srcComponent == null) {
            srcComponent = eventFactory.createComponentIdentification();
            srcComponent.init();
            srcComponent.setLocation(localHostId);
            srcComponent.setLocationType(localHostIdFormat);
        }
        srcComponent.setComponent("IBM Tivoli Base Services");
        srcComponent.setComponentType("ProductName");
        srcComponent.setComponentIdType("ProductName");
        srcComponent.setSubComponent("Unknown");
        messages[arrayIndex].setSourceComponentId(srcComponent);
    }

    public String getName() {
        return "IBM Tivoli Base Services Install trace log";
    }

}

package com.ibm.etools.portlet.personalization.internal.resource.wizard;

/**
 * Interface that defines external properties supported by a nested model
 */
public interface INestedModelProperties {
    /** property that selects the protocol to show */
    String PROTOCOL = "INestedModelProperties.protocol";
}

/*
 * Component reference used within a component type; it adds nothing to ComponentReference.
 */
package com.ibm.etools.sca;

public interface ComponentTypeReference extends ComponentReference {

}

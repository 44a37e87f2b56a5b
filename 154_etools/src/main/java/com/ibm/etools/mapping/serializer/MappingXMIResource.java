/*
 * Marker type for mapping XMI resources that adds no members to XMIResource.
 */
package com.ibm.etools.mapping.serializer;

import org.eclipse.emf.ecore.xmi.XMIResource;

public interface MappingXMIResource extends XMIResource {
}

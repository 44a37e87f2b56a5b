/*
 * Stand-in for the resource and manager framework of the maker's Autonomic Computing toolkit
 * (com.ibm.autonomic), the maker's, which is not to be had. Only the members the project calls are
 * present.
 */
package com.ibm.autonomic.resource.component.properties;

import java.util.HashMap;

/** The properties of a resource, kept in memory. */
public class HashMapBackingStore extends HashMap {
    private static final long serialVersionUID = 1L;
}

package com.ibm.etools.jsf.attrview;

/**
 * Written for the build (in no part): base type of the JSF tag libraries' attributes view
 * specifications (ri, extended, composite, facelet), each of which holds its own folder and page
 * descriptors and its own static findFolder(Node). Its callers use nothing else of it.
 */
public class JsfAttributesViewSpecification {
}

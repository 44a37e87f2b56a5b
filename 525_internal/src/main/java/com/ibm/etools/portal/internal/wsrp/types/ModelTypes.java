package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 ModelTypes type, the schema elements of a producer's registration properties. */
public class ModelTypes extends Extension {
}

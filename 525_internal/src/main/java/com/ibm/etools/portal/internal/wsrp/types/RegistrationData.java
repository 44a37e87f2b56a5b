package com.ibm.etools.portal.internal.wsrp.types;

/** Written for the build (in no part): the WSRP 1.0 RegistrationData type (the consumer's registration request; its callers read no member of it). */
public class RegistrationData extends ExtensibleTypeImpl {
}

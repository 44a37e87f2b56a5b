package com.ibm.etools.websphere.tools.model;

/**
 * One problem that a server configuration validator found.
 */
public class ValidationError {
}

package com.ibm.etools.websphere.tools.v5.common.model;

/**
 * One problem that a WebSphere 5.x server configuration validator found.
 */
public class ValidationError {
}

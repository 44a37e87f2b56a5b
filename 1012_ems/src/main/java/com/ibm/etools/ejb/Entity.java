package com.ibm.etools.ejb;

/**
 * An entity bean of a deployment descriptor.
 */
public interface Entity extends EnterpriseBean {
}

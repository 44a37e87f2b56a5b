/*
 * Stand-in for IBM's z/OS resource layer (com.ibm.ftt.resource*), which no registry serves. There
 * is no z/OS host here: data sets exist only as registered with the "zos" physical resource finder.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.resources.core.factory;

/** Makes physical resources of one kind of system. */
public interface IPhysicalResourceFactory {
}

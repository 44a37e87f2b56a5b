package com.ibm.etools.webservice.rt.framework.abstraction;

import javax.xml.namespace.QName;

/**
 * Deployment Descriptors document in-memory representations of web service
 * components.
 *
 * @see Parameter
 */
public abstract class DeploymentDescriptor
{
  /**
   * DeploymentDescriptor constructor.  No arguments.
   */
  protected DeploymentDescriptor() {
  }

/**
 *
 * @return javax.xml.namespace.QName
 */
abstract public QName getQName();

/**
 *
 * @return java.lang.String[]
 */
abstract public String[] getMethodNames();

/**
 *
 * @return Object
 */
abstract public Object getNativeDeploymentDescriptor();
}

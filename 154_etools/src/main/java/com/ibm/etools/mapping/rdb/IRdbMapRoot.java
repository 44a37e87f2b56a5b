package com.ibm.etools.mapping.rdb;

import org.eclipse.emf.ecore.EObject;

/**
 * A discriminator interface for all statements that represent the root of a map language domain tree
 */
public interface IRdbMapRoot extends EObject {

  /**
   * @return the DSN name
   */
  public String getDsnName();

  /**
   * @param dsnName the DSN name
   */
  public void setDsnName(String dsnName);

}

package com.ibm.etools.webpage.template.selection.core;

/**
 * Interface that provides information about the Template family.
 */

public interface ITemplateFamilyDescriptor
{
  /**
   * Returns unique ID of template family.
   *
   * @return the ID of the family.
   */
  public String getId();
  /**
   * Returns the name of the template family.
   *
   * @return the family name.
   */
  public String getName();
  /**
   * Returns priority of the template family.
   *
   * @return priority of the template family.
   */
  public int getPriority();
}

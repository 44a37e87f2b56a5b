/*
 * Option naming a linkage as a plain String; it extends both EntryOption and ProcedureOption, so
 * one option type can appear wherever either of those is expected.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LinkageOption
  extends EntryOption, ProcedureOption
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public String getLinkage();

  public void setLinkage(String value);

}

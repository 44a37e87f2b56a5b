/*
 * Locate statement node that takes condition and label prefixes and holds four parts, each with a
 * getter and setter: a Reference to the based variable, a FileReferenceClause for the file, a
 * Reference for the set target and a KeyFromOption.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LocateStatement
  extends ConditionPrefixable, LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public Reference getBasedVariable();

  public void setBasedVariable(Reference value);

  public FileReferenceClause getFile();

  public void setFile(FileReferenceClause value);

  public Reference getSet();

  public void setSet(Reference value);

  public KeyFromOption getKeyFrom();

  public void setKeyFrom(KeyFromOption value);

}

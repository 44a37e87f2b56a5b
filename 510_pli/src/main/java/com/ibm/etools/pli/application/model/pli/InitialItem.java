/*
 * Declares a model node that wraps one item of content, itself any PLINode, through a getter and
 * setter; InitialItemList, InitialToAttribute and InitialValueAttribute each hold lists of these
 * items.
 */
package com.ibm.etools.pli.application.model.pli;

public interface InitialItem extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public PLINode getItemContent();

  public void setItemContent(PLINode value);

}

/*
 * Binary expression for the less-than comparison; it adds no members to BinaryExpression, so its
 * type alone tells this comparison apart.
 */
package com.ibm.etools.pli.application.model.pli;

public interface LessThanExpression extends BinaryExpression
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";
}

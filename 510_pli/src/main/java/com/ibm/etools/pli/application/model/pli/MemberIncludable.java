/*
 * Includable target naming a member by a plain String, unlike the Reference used for INSCAN file
 * names; it can fill the include lists of the INCLUDE and XINCLUDE statements.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MemberIncludable extends Includable {

  public static final String copyright =
    "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

  public String getMember();

  public void setMember(String value);

} // MemberIncludable

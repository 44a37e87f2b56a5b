package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>DD Name Includable</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.DDNameIncludable#getDdName <em>Dd Name</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.DDNameIncludable#getMember <em>Member</em>}</li>
 * </ul>
 * </p>
 */
public interface DDNameIncludable extends Includable {
  /**
   * Implicitly public static final; it hides the constant of the same name inherited from
   * Includable.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Dd Name</b></em>' attribute.
   * @return the value of the '<em>Dd Name</em>' attribute.
   * @see #setDdName(String)
   */
  String getDdName();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.DDNameIncludable#getDdName <em>Dd Name</em>}' attribute.
   * @param value the new value of the '<em>Dd Name</em>' attribute.
   * @see #getDdName()
   */
  void setDdName(String value);

  /**
   * Returns the value of the '<em><b>Member</b></em>' attribute.
   * @return the value of the '<em>Member</em>' attribute.
   * @see #setMember(String)
   */
  String getMember();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.DDNameIncludable#getMember <em>Member</em>}' attribute.
   * @param value the new value of the '<em>Member</em>' attribute.
   * @see #getMember()
   */
  void setMember(String value);

} // DDNameIncludable

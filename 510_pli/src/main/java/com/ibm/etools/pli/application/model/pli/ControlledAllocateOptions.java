package com.ibm.etools.pli.application.model.pli;

import java.util.List;

/**
 * A representation of the model object '<em><b>Controlled Allocate Options</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions#getLevel <em>Level</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions#getDimension <em>Dimension</em>}</li>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions#getAttributes <em>Attributes</em>}</li>
 * </ul>
 * </p>
 */
public interface ControlledAllocateOptions extends AllocateOptions {
  /**
   * Implicitly public static final; it hides the constant of the same name inherited from
   * AllocateOptions.
   */
  String copyright = "  Licensed Materials - Property of Example Corp.  \u00a9 Copyright Example Corp. 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Returns the value of the '<em><b>Level</b></em>' reference.
   * @return the value of the '<em>Level</em>' reference.
   * @see #setLevel(Level)
   */
  Level getLevel();

  /**
   * Sets the value of the '{@link com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions#getLevel <em>Level</em>}' reference.
   * @param value the new value of the '<em>Level</em>' reference.
   * @see #getLevel()
   */
  void setLevel(Level value);

  /**
   * Returns the value of the '<em><b>Dimension</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Bounds}.
   * @return the value of the '<em>Dimension</em>' reference list.
   */
  List<Bounds> getDimension();

  /**
   * Returns the value of the '<em><b>Attributes</b></em>' reference list.
   * The list contents are of type {@link com.ibm.etools.pli.application.model.pli.Attribute}.
   * @return the value of the '<em>Attributes</em>' reference list.
   */
  List<Attribute> getAttributes();

} // ControlledAllocateOptions

package com.ibm.etools.rad.model.visual.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.VisualPart;

/**
 * Implementation of a visual part that knows how to build a web appliance.
 */
public interface WebVisualPartGen extends VisualPart {
	/**
	 * Extends VisualPart, so the four inherited features come after Part Type in the feature id
	 * order.
	 */
	static final String copyright = "(c) Copyright IBM Corporation 2002.";

 public VisualPackage ePackageVisual();

 public EClass eClassWebVisualPart();

/**
 * Indicates the type of visual part. The accepted values are stylesheet and logo.
 */
  public Integer getPartType();

  /**
   * Part type as a primitive, STYLESHEET 0 or LOGO 1.
   */
  public int getValuePartType();

  public String getStringPartType();

  public EEnumLiteral getLiteralPartType();

  /**
   * All four setters declare EnumerationException, for values outside the two literals.
   */
  public void setPartType(EEnumLiteral value) throws EnumerationException;

  public void setPartType(Integer integerValue) throws EnumerationException;

  public void setPartType(int intValue) throws EnumerationException;

  public void setPartType(String stringValue) throws EnumerationException;

  public void unsetPartType();

  public boolean isSetPartType();

}

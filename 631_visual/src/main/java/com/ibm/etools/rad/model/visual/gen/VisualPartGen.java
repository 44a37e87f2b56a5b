package com.ibm.etools.rad.model.visual.gen;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.visual.VisualPackage;

/**
 * Abstract representation of a component something that knows how to build a visual appliance.
 */
public interface VisualPartGen extends RefObject {
	/**
	 * Each feature has a get, set, unset and isSet accessor, so a value set to null can still be
	 * told apart from one never set.
	 */
	static final String copyright = "(c) Copyright IBM Corporation 2002.";

 /**
  * Returns the package that this object's meta class belongs to.
  */
 public VisualPackage ePackageVisual();

 public EClass eClassVisualPart();

/**
 * Indicates the relative path to the part as defined in the workspace
 */
  public String getRelativePath();

  /**
   * Paired with unsetRelativePath and isSetRelativePath below.
   */
  public void setRelativePath(String value);

  public void unsetRelativePath();

  public boolean isSetRelativePath();

/**
 * The absolute path to the compressed or uncompressed visual part
 */
  public String getAbsolutePath();

  public void setAbsolutePath(String value);

  public void unsetAbsolutePath();

  public boolean isSetAbsolutePath();

/**
 * The description for this visual part
 */
  public String getName();

  public void setName(String value);

  public void unsetName();

  public boolean isSetName();

/**
 * A visual part may have an optional reference to a base feature. This is specially useful for
 * creating extensions for a base feature
 */
  public RADBase getRADBase();

  /**
   * The reference to RADBase is optional, so a part without a base feature leaves it unset.
   */
  public void setRADBase(RADBase value);

  public void unsetRADBase();

  public boolean isSetRADBase();

}

package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterString;

/**
 * A filter string represents an individual filter string within a filter.
 * This includes the actual filter string itself, and also some related
 * attributes describing the string.
 *
 *
 */
public interface SystemFilterStringGen extends RefObject
{

  /**
   * The String and Type attributes are plain String values, and their unset methods reset them to
   * the default. Default follows the Boolean accessor pattern. isDefault cannot tell unset from
   * false, getDefault returns null when unset, and isSetDefault reports whether a value was set.
   * Passing null to setDefault requires the (Boolean) cast to choose between the overloads.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilterString class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilterString
   */
  public MetaSystemFilterString metaSystemFilterString();

  /** 
   * getString returns the filter string.
   */
  public String getString();

  /** 
   * setString sets the filter string.
   */
  public void setString(String value);

  /**
   * unsetString resets the value of the '<em><b>String</b></em>' attribute to the default value.
   * May be used after calling setString in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetString() { setString(null); }
   */
  public void unsetString();

  /**
   * isSetString returns whether getString will return the value set by a call to setString, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetString();

  /** 
   * getType returns the type of the string.
   */
  public String getType();

  /** 
   * setType sets the type of the string.
   */
  public void setType(String value);

  /**
   * unsetType resets the value of the '<em><b>Type</b></em>' attribute to the default value.
   * May be used after calling setType in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetType() { setType(null); }
   */
  public void unsetType();

  /**
   * isSetType returns whether getType will return the value set by a call to setType, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetType();

	/**
	 * isDefault returns the value of the '<em><b>Default</b></em>' attribute.
	 *
	 * @see #setDefault
	 * @see #unsetDefault
	 * @see #isSetDefault
	 */
	public boolean isDefault();

	/**
	 * getDefault is a functionally equivalent alternative to isDefault().
	 * <p>Returns the value of the '<em><b>Default</b></em>' attribute.
	 * <p>Returns null, if the attribute has not been set or has been reset to its default value.
	 *
	 */
	public Boolean getDefault();

	/**
	 * setDefault sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterString <em><b>Default</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setDefault(Boolean value);

	/**
	 * setDefault sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterString <em><b>Default</b></em>}' attribute.
	 * <p>This accessor keeps the memory space in the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setDefault(boolean value);

	/**
	 * unsetDefault resets the value of the '<em><b>Default</b></em>' attribute to the default value.
	 * May be used after calling setDefault in case a class encourages delete events on unsets.
	 * If this is not the desired behavior, then override this method with public void unsetDefault() { setDefault((Boolean) null); }
	 */
	public void unsetDefault();

	/**
	 * isSetDefault returns whether getDefault will return the value set by a call to setDefault, or the default value.
	 * <p>Returns:
	 * <ul>
	 * <li>true, if a non-default value has been set</li>
	 * <li>false, if the value has not been set or has been reset to the default value.</li>
	 * </ul>
	 */
	public boolean isSetDefault();

}

package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPoolManager;

/**
 * A filter pool manager manages one or more collections of filters
 * for a given type of object. For example, the same manager may be used
 * to manage a collection of filters that apply to files, and another
 * collection of filters that apply to folders. The manager indicates
 * the type of objects the managed filter pools should contain.
 *
 *
 */
public interface SystemFilterPoolManagerGen extends RefObject
{

  /**
   * The manager extends RefObject directly rather than a referenced-object interface. Its flags
   * use the same Boolean and boolean accessor pattern as the pool and filter interfaces: getX
   * returns null when unset, isSetX tells unset apart from false, and a null passed to the Boolean
   * setter needs a cast. getPools returns the containment list of the pools that this manager
   * holds.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilterPoolManager class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilterPoolManager
   */
  public MetaSystemFilterPoolManager metaSystemFilterPoolManager();

  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <p>The name of this filter pool manager.
   */
  public java.lang.String getName();

  /**
   * Sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Name</b></em>}' attribute.
   */
  public void setName(java.lang.String value);

  /**
   * unsetName resets the value of the '<em><b>Name</b></em>' attribute to the default value.
   * May be used after calling setName in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetName() { setName(null); }
   */
  public void unsetName();

  /**
   * isSetName returns whether getName will return the value set by a call to setName, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetName();

	/**
	 * isSupportsNestedFilters returns the value of the '<em><b>Supports Nested Filters</b></em>' attribute.
	 *
	 * @see #setSupportsNestedFilters
	 * @see #unsetSupportsNestedFilters
	 * @see #isSetSupportsNestedFilters
	 */
	public boolean isSupportsNestedFilters();

	/**
	 * getSupportsNestedFilters is a functionally equivalent alternative to isSupportsNestedFilters().
	 * <p>Returns the value of the '<em><b>Supports Nested Filters</b></em>' attribute.
	 * <p>Returns null, if the attribute has not been set or has been reset to its default value.
	 * <p>Can a filter in a filter pool managed by this manager contain other filters?
	 *
	 */
	public Boolean getSupportsNestedFilters();

	/**
	 * setSupportsNestedFilters sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Supports Nested Filters</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setSupportsNestedFilters(Boolean value);

	/**
	 * setSupportsNestedFilters sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Supports Nested Filters</b></em>}' attribute.
	 * <p>This accessor keeps the memory space in the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setSupportsNestedFilters(boolean value);

	/**
	 * unsetSupportsNestedFilters resets the value of the '<em><b>Supports Nested Filters</b></em>' attribute to the default value.
	 * May be used after calling setSupportsNestedFilters in case a class encourages delete events on unsets.
	 * If this is not the desired behavior, then override this method with public void unsetSupportsNestedFilters() { setSupportsNestedFilters((Boolean) null); }
	 */
	public void unsetSupportsNestedFilters();

	/**
	 * isSetSupportsNestedFilters returns whether getSupportsNestedFilters will return the value set by a call to setSupportsNestedFilters, or the default value.
	 * <p>Returns:
	 * <ul>
	 * <li>true, if a non-default value has been set</li>
	 * <li>false, if the value has not been set or has been reset to the default value.</li>
	 * </ul>
	 */
	public boolean isSetSupportsNestedFilters();

  /**
   * isStringsCaseSensitive returns the value of the '<em><b>Strings Case Sensitive</b></em>' attribute.
   *
   * @see #setStringsCaseSensitive
   * @see #unsetStringsCaseSensitive
   * @see #isSetStringsCaseSensitive
   */
  public boolean isStringsCaseSensitive();

  /**
   * getStringsCaseSensitive is a functionally equivalent alternative to isStringsCaseSensitive().
   * <p>Returns the value of the '<em><b>Strings Case Sensitive</b></em>' attribute.
   * <p>Returns null, if the attribute has not been set or has been reset to its default value.
   *
   */
  public Boolean getStringsCaseSensitive();

  /**
   * setStringsCaseSensitive sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Strings Case Sensitive</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setStringsCaseSensitive(Boolean value);

  /**
   * setStringsCaseSensitive sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Strings Case Sensitive</b></em>}' attribute.
   * <p>This accessor keeps the memory space in the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setStringsCaseSensitive(boolean value);

  /**
   * unsetStringsCaseSensitive resets the value of the '<em><b>Strings Case Sensitive</b></em>' attribute to the default value.
   * May be used after calling setStringsCaseSensitive in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetStringsCaseSensitive() { setStringsCaseSensitive((Boolean) null); }
   */
  public void unsetStringsCaseSensitive();

  /**
   * isSetStringsCaseSensitive returns whether getStringsCaseSensitive will return the value set by a call to setStringsCaseSensitive, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetStringsCaseSensitive();

  /**
   * isSupportsDuplicateFilterStrings returns the value of the '<em><b>Supports Duplicate Filter Strings</b></em>' attribute.
   *
   * @see #setSupportsDuplicateFilterStrings
   * @see #unsetSupportsDuplicateFilterStrings
   * @see #isSetSupportsDuplicateFilterStrings
   */
  public boolean isSupportsDuplicateFilterStrings();

  /**
   * getSupportsDuplicateFilterStrings is a functionally equivalent alternative to isSupportsDuplicateFilterStrings().
   * <p>Returns the value of the '<em><b>Supports Duplicate Filter Strings</b></em>' attribute.
   * <p>Returns null, if the attribute has not been set or has been reset to its default value.
   *
   */
  public Boolean getSupportsDuplicateFilterStrings();

  /**
   * setSupportsDuplicateFilterStrings sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Supports Duplicate Filter Strings</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setSupportsDuplicateFilterStrings(Boolean value);

  /**
   * setSupportsDuplicateFilterStrings sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPoolManager <em><b>Supports Duplicate Filter Strings</b></em>}' attribute.
   * <p>This accessor keeps the memory space in the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setSupportsDuplicateFilterStrings(boolean value);

  /**
   * unsetSupportsDuplicateFilterStrings resets the value of the '<em><b>Supports Duplicate Filter Strings</b></em>' attribute to the default value.
   * May be used after calling setSupportsDuplicateFilterStrings in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetSupportsDuplicateFilterStrings() { setSupportsDuplicateFilterStrings((Boolean) null); }
   */
  public void unsetSupportsDuplicateFilterStrings();

  /**
   * isSetSupportsDuplicateFilterStrings returns whether getSupportsDuplicateFilterStrings will return the value set by a call to setSupportsDuplicateFilterStrings, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetSupportsDuplicateFilterStrings();

  /**
   * getPools returns the value of the '<em><b>Pools</b></em>' containment reference list.
   * <p>The list of pools managed by this filter pool manager.
   * @see com.ibm.etools.systems.filters.SystemFilterPool
   */
  public EList getPools();

}

package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.meta.MetaSystemFilterPool;
import com.ibm.etools.systems.references.SystemPersistableReferencedObject;

/**
 * SystemFilterPool represents a collection of filters. Filter pool is used to
 * group sets of filters based on a set of common attributes that apply to all
 * filters with in a pool. These attributes could include selection criteria, like
 * all filters in this pool can be changed by the user, etc
 *
 *
 */
public interface SystemFilterPoolGen
        extends SystemPersistableReferencedObject, SystemFilterContainer
{

  /**
   * The pool follows the same accessor pattern as SystemFilterGen. isX cannot tell unset from
   * false, getX returns null when unset, and isSetX reports whether a value was set. The Boolean
   * setter overload needs a cast when it is passed null. Deletable here reads positively, where
   * true allows deletion, which is the opposite sense of the filter's NonDeletable flag. Unlike
   * SystemFilterGen, this interface extends SystemPersistableReferencedObject. Type names the kind
   * of object that the contained filters apply to. getFilters returns the containment list of the
   * pool's filters.
   */
  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilterPool class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilterPool
   */
  public MetaSystemFilterPool metaSystemFilterPool();

  /**
   * getName returns the name of the filter pool
   */
  public java.lang.String getName();

  /**
   * setName sets the name of the filter pool
   * @param value the name of the filter pool
   */
  public void setName(String value);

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
   * getType returns the type of objects that this filter pool
   * contains filters for
   */
  public String getType();

  /**
   * setType sets the type of objects that this filter pool should
   * contain filters for.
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
   *
   */
  public Boolean getSupportsNestedFilters();

  /**
   * setSupportsNestedFilters sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Supports Nested Filters</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setSupportsNestedFilters(Boolean value);

  /**
   * setSupportsNestedFilters sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Supports Nested Filters</b></em>}' attribute.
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
   * isDeletable returns the value of the '<em><b>Deletable</b></em>' attribute.
   *
   * @see #setDeletable
   * @see #unsetDeletable
   * @see #isSetDeletable
   */
  public boolean isDeletable();

  /**
   * getDeletable is a functionally equivalent alternative to isDeletable().
   * <p>Returns the value of the '<em><b>Deletable</b></em>' attribute.
   * <p>Returns null, if the attribute has not been set or has been reset to its default value.
   *
   */
  public Boolean getDeletable();

  /**
   * setDeletable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Deletable</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setDeletable(Boolean value);

  /**
   * setDeletable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Deletable</b></em>}' attribute.
   * <p>This accessor keeps the memory space in the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setDeletable(boolean value);

  /**
   * unsetDeletable resets the value of the '<em><b>Deletable</b></em>' attribute to the default value.
   * May be used after calling setDeletable in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetDeletable() { setDeletable((Boolean) null); }
   */
  public void unsetDeletable();

  /**
   * isSetDeletable returns whether getDeletable will return the value set by a call to setDeletable, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetDeletable();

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
   * setDefault sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Default</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setDefault(Boolean value);

  /**
   * setDefault sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Default</b></em>}' attribute.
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
	 * setStringsCaseSensitive sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Strings Case Sensitive</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setStringsCaseSensitive(Boolean value);

	/**
	 * setStringsCaseSensitive sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Strings Case Sensitive</b></em>}' attribute.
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
	 * <p>Should this pool allow duplicate filter strings?
	 *
	 */
	public Boolean getSupportsDuplicateFilterStrings();

	/**
	 * setSupportsDuplicateFilterStrings sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Supports Duplicate Filter Strings</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setSupportsDuplicateFilterStrings(Boolean value);

	/**
	 * setSupportsDuplicateFilterStrings sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilterPool <em><b>Supports Duplicate Filter Strings</b></em>}' attribute.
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
   * getFilters returns the value of the '<em><b>Filters</b></em>' containment reference list.
   * <p>The list of filters in this pool.
   * @see com.ibm.etools.systems.filters.SystemFilter
   */
  public EList getFilters();

}

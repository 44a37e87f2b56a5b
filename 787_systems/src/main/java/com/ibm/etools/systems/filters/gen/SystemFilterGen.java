package com.ibm.etools.systems.filters.gen;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.meta.MetaSystemFilter;
import com.ibm.etools.systems.references.SystemReferencedObject;

/** 
 * A filter is typically used to filter events based on the filter strings
 * contained in the filter. This could be any type of data.
 *
 * Resource names, file name filters are some common examples of how to
 * use the filter strings. The filter strings could be simple resource names
 * of files, or could be generic patterns such as * or ? This is how a
 * file name filter are created.
 *
 * Filters can be arranged in a hierarchical manner by nesting filters, if the
 * supportsnestedfilters flag is true for the filter. This creates a logical
 * grouping of filters based on some parameters. This is turn can be used to
 * apply different filters on different levels of a hierarchy of
 * objects/resource types.
 *
 * In addition to being nestable, filters can also be referenced by other objects.
 * To use a filter, an object has to create a reference to the filter. This
 * keeps the filter free from dependencies with objects and provides a means to
 * refer to one and the same filter from multiple objects.
 *
 */
public interface SystemFilterGen
        extends SystemReferencedObject, SystemFilterContainer
{

  public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  /** 
   * The MetaSystemFilter class is used to retrieve the meta implementation of the model.
   *
   * @see MetaSystemFilter
   */
  public MetaSystemFilter metaSystemFilter();

  /**
   * getName returns the name of this filter
   * @return java.lang.String
   */
  public java.lang.String getName();

  /**
   * setName sets the name of this filter
   * @param name the name of this filter
   */
  public void setName(java.lang.String name);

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
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   */
  public String getType();

  /**
   * Sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Type</b></em>}' attribute.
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
   * setSupportsNestedFilters sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Supports Nested Filters</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setSupportsNestedFilters(Boolean value);

  /**
   * setSupportsNestedFilters sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Supports Nested Filters</b></em>}' attribute.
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
   * getValueRelativeOrder returns the position of this filter in the list.
   * @return int
   */
  public int getValueRelativeOrder();

  /**
   * getRelativeOrder is a functionally equivalent alternative to getValueRelativeOrder().
   * <p>Returns the value of the '<em><b>Relative Order</b></em>' attribute.
   * <p>Returns null, if the attribute has not been set or has been reset to its default value.
   *
   */
  public Integer getRelativeOrder();

  /**
   * setRelativeOrder sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Relative Order</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setRelativeOrder(Integer value);

  /**
   * setRelativeOrder sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Relative Order</b></em>}' attribute.
   * <p>This accessor keeps the memory space in the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setRelativeOrder(int value);

  /**
   * unsetRelativeOrder resets the value of the '<em><b>Relative Order</b></em>' attribute to the default value.
   * May be used after calling setRelativeOrder in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetRelativeOrder() { setRelativeOrder((Integer) null); }
   */
  public void unsetRelativeOrder();

  /**
   * isSetRelativeOrder returns whether getRelativeOrder will return the value set by a call to setRelativeOrder, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetRelativeOrder();


	
	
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
	 * setDefault sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Default</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setDefault(Boolean value);

	/**
	 * setDefault sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Default</b></em>}' attribute.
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
   * setStringsCaseSensitive sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Strings Case Sensitive</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setStringsCaseSensitive(Boolean value);

  /**
   * setStringsCaseSensitive sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Strings Case Sensitive</b></em>}' attribute.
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
   * isPromptable returns the value of the '<em><b>Promptable</b></em>' attribute.
   *
   * @see #setPromptable
   * @see #unsetPromptable
   * @see #isSetPromptable
   */
  public boolean isPromptable();

  /**
   * getPromptable is a functionally equivalent alternative to isPromptable().
   * <p>Returns the value of the '<em><b>Promptable</b></em>' attribute.
   * <p>Returns null, if the attribute has not been set or has been reset to its default value.
   *
   */
  public Boolean getPromptable();

  /**
   * setPromptable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Promptable</b></em>}' attribute.
   * <p>This accessor reclaims the memory space for the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setPromptable(Boolean value);

  /**
   * setPromptable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Promptable</b></em>}' attribute.
   * <p>This accessor keeps the memory space in the wrapping object.
   * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
   *
   */
  public void setPromptable(boolean value);

  /**
   * unsetPromptable resets the value of the '<em><b>Promptable</b></em>' attribute to the default value.
   * May be used after calling setPromptable in case a class encourages delete events on unsets.
   * If this is not the desired behavior, then override this method with public void unsetPromptable() { setPromptable((Boolean) null); }
   */
  public void unsetPromptable();

  /**
   * isSetPromptable returns whether getPromptable will return the value set by a call to setPromptable, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetPromptable();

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
	 * <p>Should this filter allow duplicate filter strings?
	 *
	 */
	public Boolean getSupportsDuplicateFilterStrings();

	/**
	 * setSupportsDuplicateFilterStrings sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Supports Duplicate Filter Strings</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setSupportsDuplicateFilterStrings(Boolean value);

	/**
	 * setSupportsDuplicateFilterStrings sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Supports Duplicate Filter Strings</b></em>}' attribute.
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
	 * isNonDeletable returns the value of the '<em><b>Non Deletable</b></em>' attribute.
	 *
	 * @see #setNonDeletable
	 * @see #unsetNonDeletable
	 * @see #isSetNonDeletable
	 */
	public boolean isNonDeletable();

	/**
	 * getNonDeletable is a functionally equivalent alternative to isNonDeletable().
	 * <p>Returns the value of the '<em><b>Non Deletable</b></em>' attribute.
	 * <p>Returns null, if the attribute has not been set or has been reset to its default value.
	 *
	 */
	public Boolean getNonDeletable();

	/**
	 * setNonDeletable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Non Deletable</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setNonDeletable(Boolean value);

	/**
	 * setNonDeletable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Non Deletable</b></em>}' attribute.
	 * <p>This accessor keeps the memory space in the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setNonDeletable(boolean value);

	/**
	 * unsetNonDeletable resets the value of the '<em><b>Non Deletable</b></em>' attribute to the default value.
	 * May be used after calling setNonDeletable in case a class encourages delete events on unsets.
	 * If this is not the desired behavior, then override this method with public void unsetNonDeletable() { setNonDeletable((Boolean) null); }
	 */
	public void unsetNonDeletable();

	/**
	 * isSetNonDeletable returns whether getNonDeletable will return the value set by a call to setNonDeletable, or the default value.
	 * <p>Returns:
	 * <ul>
	 * <li>true, if a non-default value has been set</li>
	 * <li>false, if the value has not been set or has been reset to the default value.</li>
	 * </ul>
	 */
	public boolean isSetNonDeletable();

	/**
	 * isNonRenamable returns the value of the '<em><b>Non Renamable</b></em>' attribute.
	 *
	 * @see #setNonRenamable
	 * @see #unsetNonRenamable
	 * @see #isSetNonRenamable
	 */
	public boolean isNonRenamable();

	/**
	 * getNonRenamable is a functionally equivalent alternative to isNonRenamable().
	 * <p>Returns the value of the '<em><b>Non Renamable</b></em>' attribute.
	 * <p>Returns null, if the attribute has not been set or has been reset to its default value.
	 *
	 */
	public Boolean getNonRenamable();

	/**
	 * setNonRenamable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Non Renamable</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setNonRenamable(Boolean value);

	/**
	 * setNonRenamable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Non Renamable</b></em>}' attribute.
	 * <p>This accessor keeps the memory space in the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setNonRenamable(boolean value);

	/**
	 * unsetNonRenamable resets the value of the '<em><b>Non Renamable</b></em>' attribute to the default value.
	 * May be used after calling setNonRenamable in case a class encourages delete events on unsets.
	 * If this is not the desired behavior, then override this method with public void unsetNonRenamable() { setNonRenamable((Boolean) null); }
	 */
	public void unsetNonRenamable();

	/**
	 * isSetNonRenamable returns whether getNonRenamable will return the value set by a call to setNonRenamable, or the default value.
	 * <p>Returns:
	 * <ul>
	 * <li>true, if a non-default value has been set</li>
	 * <li>false, if the value has not been set or has been reset to the default value.</li>
	 * </ul>
	 */
	public boolean isSetNonRenamable();

	/**
	 * isNonChangable returns the value of the '<em><b>Non Changable</b></em>' attribute.
	 *
	 * @see #setNonChangable
	 * @see #unsetNonChangable
	 * @see #isSetNonChangable
	 */
	public boolean isNonChangable();

	/**
	 * getNonChangable is a functionally equivalent alternative to isNonChangable().
	 * <p>Returns the value of the '<em><b>Non Changable</b></em>' attribute.
	 * <p>Returns null, if the attribute has not been set or has been reset to its default value.
	 *
	 */
	public Boolean getNonChangable();

	/**
	 * setNonChangable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Non Changable</b></em>}' attribute.
	 * <p>This accessor reclaims the memory space for the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setNonChangable(Boolean value);

	/**
	 * setNonChangable sets the value of the '{@link com.ibm.etools.systems.filters.SystemFilter <em><b>Non Changable</b></em>}' attribute.
	 * <p>This accessor keeps the memory space in the wrapping object.
	 * <p>Invoke using an instance of the Java equivalent of the MOF datatype - see the <i>MOF tag</i> for the appropriate Java datatype.
	 *
	 */
	public void setNonChangable(boolean value);

	/**
	 * unsetNonChangable resets the value of the '<em><b>Non Changable</b></em>' attribute to the default value.
	 * May be used after calling setNonChangable in case a class encourages delete events on unsets.
	 * If this is not the desired behavior, then override this method with public void unsetNonChangable() { setNonChangable((Boolean) null); }
	 */
	public void unsetNonChangable();

	/**
	 * isSetNonChangable returns whether getNonChangable will return the value set by a call to setNonChangable, or the default value.
	 * <p>Returns:
	 * <ul>
	 * <li>true, if a non-default value has been set</li>
	 * <li>false, if the value has not been set or has been reset to the default value.</li>
	 * </ul>
	 */
	public boolean isSetNonChangable();

	/**
	 * getParentFilter returns the value of the '<em><b>Parent Filter</b></em>' reference.
	 * @see com.ibm.etools.systems.filters.SystemFilter#getNestedFilters
	 */
	public SystemFilter getParentFilter();

	/**
	 * setParentFilter is the single-valued reference accessor method for the '<em><b>Parent Filter</b></em>' reference.
	 * <p>It is recommended that setParentFilter not be used directly on the container
	 * if it is maintained by another relationship, such as 'nestedfilters'.  
	 * Instead, the other relationship should be used to manage the containment.
	 * @param value - legal values are instances of SystemFilter
	 * @see com.ibm.etools.systems.filters.SystemFilter#getNestedFilters
	 */
	public void setParentFilter(SystemFilter value);

  /**
   * unsetParentFilter resets the feature information on the '<em><b>Parent Filter</b></em>' reference to its factory settings.
   * May be used after calling setParentFilter in case a class encourages delete events on unsets.
   */
  public void unsetParentFilter();

  /**
   * isSetParentFilter returns whether getParentFilter will return the value set by a call to setParentFilter, or the default value.
   * <p>Returns:
   * <ul>
   * <li>true, if a non-default value has been set</li>
   * <li>false, if the value has not been set or has been reset to the default value.</li>
   * </ul>
   */
  public boolean isSetParentFilter();

  /**
   * getNestedFilters returns the value of the '<em><b>Nested Filters</b></em>' containment reference list.
   * <p>The filters nested within this filter.
   * @see com.ibm.etools.systems.filters.SystemFilter
   */
  public EList getNestedFilters();

  /**
   * getStrings returns the value of the '<em><b>Strings</b></em>' containment reference list.
   * <p>The filter strings to be used for filtering.
   * @see com.ibm.etools.systems.filters.SystemFilterString
   */
  public EList getStrings();

}

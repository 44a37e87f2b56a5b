package com.ibm.etools.webpage.template.selection.core;

/**
 * contains static fields that are defined for page type
 */
public interface IPageTypeConstants
{
	  /**
	   * Static page type
	   */
	  public static final String STATIC_PAGE_TYPE = "STATIC";
    /**
     * Dynamic page type
     */
		 public static final String DYNAMIC_PAGE_TYPE = "DYNAMIC";
}

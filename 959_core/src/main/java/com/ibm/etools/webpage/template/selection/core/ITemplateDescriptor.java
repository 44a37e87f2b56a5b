package com.ibm.etools.webpage.template.selection.core;

import java.net.URL;

import org.eclipse.core.runtime.IPath;

/**
 * Interface that provides information about the Page Template.
 */


public interface ITemplateDescriptor
{
  
  /**
   * Category value used for the Basic templates
   */
  public static final int BASIC_CATEGORY = 0;
  /**
   * Category value used for the Sample templates
   */
  public static final int SAMPLE_CATEGORY = 1;
  /**
   * Category value used for custom templates
   */
  public static final int MY_TEMPLATE_CATEGORY = 2;  
  
  /**
   * Returns the category of this template.
   *
   * @return the current category
   */
  public int getCategory();
  /**
   * Returns the page type of the template. Static web projects only
   * accept templates of the static page type.
   * 
   * Possible values:  "STATIC", "DYNAMIC" 
   * 
   * Should use IPageTypeConstants when registering the template.
   * 
   * @return Returns the page type of template.
   */
  public String getPageType();
  
  /**
   * Returns the name of the template.
   *
   * @return the name of the template.
   */
  public String getName();

  /**
   * Returns the unique ID of the template.
   *
   * @return a unique ID of the template.
   */
  public String getID();

  /**
   * Indicates that this template descriptor describes a template that
   * uses Tiles mappings.
   * @return true if the template uses Tiles mappings.
   */
  public boolean isTiles();  
  /**
   * Returns an object associated with this object for the given adapter.
   *
   * @param adapter the adapter to look up
   * @return the adapted object
   */

  public Object getAdapter(Object adapter);
  /**
   * Returns the family this template belongs to, as an ITemplateFamilyDescriptor with its own ID,
   * name and priority.
   */
  public ITemplateFamilyDescriptor getFamily();

  /**
   * Returns the workspace path of the template content. Nothing in this interface states whether
   * the path is absolute or relative.
   */
  public IPath getContentPath(); 
  
  /**
   * Returns the unique ID of the content-type of the template.
   * 
   * @return the unique ID of the content-type of the template.
   */
  public String getContentTypeId();

  /**
   * Returns a URL for an icon specific to this template. A template is not required to supply one,
   * so callers should allow for null.
   */
  public URL getCustomIconURL();
  /**
   * returns description of the template
   * @return template description as a plain string
   */
  public String getDescription();

}

/*
 * Shared names and sizes for the site wizard: element and attribute names in layout and style
 * files, the tag and attribute names for site variables, the logo tag, and dimensions for wizard
 * widgets.
 */
package com.ibm.etools.siteedit.wizard.main;

public interface ISiteWizardConstants {
  /* The short names of each parts of the layout/style file */
  public final static String WSW_DTD_LAYOUT_ELEM = "vct:layout";
  /**
   * The layout and style elements use the same attribute name, "site".
   */
  public final static String WSW_DTD_LAYOUT_ATTR = "site";
  public final static String WSW_DTD_STYLE_ELEM = "vct:style";
  public final static String WSW_DTD_STYLE_ATTR = "site";
  public final static String WSW_DTD_LAYOUT_AREAPART = "areapart";
  public final static String WSW_DTD_LAYOUT_CONTENT = "content";
  public final static String WSW_DTD_DESCRIPTION = "description";
  
  /* The parameters of these variable */  
  public final static String WSW_VAR_OPTION_TAG_NAME = "c:set";
  /**
   * Attribute names on the c:set tag; the four wsw_ constants below are variable names.
   */
  public final static String WSW_VAR_OPTION_ATTR_VAR = "var";
  public final static String WSW_VAR_OPTION_ATTR_VALUE = "value";
  public final static String WSW_VAR_OPTION_SITE_NAME = "wsw_Site_Name";
  public final static String WSW_VAR_OPTION_SITE_ADDR = "wsw_Site_Address";
  public final static String WSW_VAR_OPTION_SITE_TEL = "wsw_Site_Telephone";
  public final static String WSW_VAR_OPTION_SITE_MAIL = "wsw_Site_Email";
  
  public final static String WSW_LOGO_TAG_NAME = "logosrc";
  /**
   * The logo element keeps its image location in the src attribute.
   */
  public final static String WSW_LOGO_ATTR_SRC = "src";

  /* GUI Management. */
  public final static int WSW_GUI_ThumbnailTable_HEIGHT = 170;
  /**
   * Widget dimensions come in width and height pairs where both are given, for example a thumbnail
   * table of 430 by 170.
   */
  public final static int WSW_GUI_ThumbnailTable_WIDTH = 430;
  /**
   * Layout and style thumbnails each get one size value, 100 and 135.
   */
  public final static int WSW_GUI_LayoutThumbnail_SIZE = 100;
  public final static int WSW_GUI_StyleThumbnail_SIZE = 135;
  public final static int WSW_GUI_SiteTypeList_HEIGHT = 50;
  public final static int WSW_GUI_SitePartTable_WIDTH = 150;
  public final static int WSW_GUI_SitePartTable_HEIGHT = 80;
  public final static int WSW_GUI_SiteTypeDesc_WIDTH = 205;
  
  /**
   * The site part preview is square, 300 by 300.
   */
  public final static int WSW_GUI_SitePartPreview_WIDTH = 300;
  public final static int WSW_GUI_SitePartPreview_HEIGHT = 300;
  
  public final static int WSW_GUI_SitePartDesc_HEIGHT = 50;
  
  public final static int WSW_GUI_EditSiteInfoAddress_HEIGHT = 50;
  public final static int WSW_GUI_EditSiteInfoDesc_HEIGHT = 40;
  
  public final static int WSW_GUI_TabDesc_HEIGHT = 50;
  public final static int WSW_GUI_TabDesc_WIDTH = 200; 

  public final static int WSW_GUI_AbsSelectThumbnail_Desc_HEIGHT = 40;
  public final static int WSW_GUI_AbsSelectThumbnail_Desc_WIDTH = 200;   
}

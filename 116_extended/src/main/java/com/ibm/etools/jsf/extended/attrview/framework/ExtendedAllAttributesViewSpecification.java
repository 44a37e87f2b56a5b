/*
 * Picks which "All attributes" folder descriptor to show for a page element, based on the
 * element's JSF tag name. Each page descriptor names a page class, a title and a help ID. Each
 * page is wrapped alone in a folder descriptor whose folder class is ExtendedAllFolder. All
 * descriptors are built once, when the class is initialized, and shared by every caller.
 * findAllFolder reads the tag name through JsfAttributesViewUtil and compares it with a chain of
 * string literals and ExtendedTags constants. A tag that matches nothing is handed on to the base
 * specification's findAllFolder.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * findAllFolder here is static, as the base class's is, so it hides the base method rather than
 * overriding it. A call goes to this version only when it is made through this class name. Calls
 * made through JsfAllAttributesViewSpecification still reach the base logic. Callers must pick
 * this class explicitly to get the extended tags.
 */
public class ExtendedAllAttributesViewSpecification
  extends JsfAllAttributesViewSpecification {

  /**
   * Taken from the class object instead of a literal, so renaming or moving ExtendedAllFolder
   * keeps this value right without edits. Every folder descriptor below passes this same value, so
   * all of them share one folder implementation and differ only in title and page.
   */
  private static final String EXTENDEDALLFOLDER =
    ExtendedAllFolder.class.getName();

  /**
   * The page class is given as a fully qualified string, so the compiler does not check it.
   * Renaming or moving that class needs a matching edit here. Unlike the pages below, its title is
   * the literal "All" rather than a ResourceHandler lookup, so it is not localized through the
   * extended bundle.
   */
  public static final HTMLPageDescriptor JSFALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.attrview.pages.JsfAllPage", //$NON-NLS-1$
      "All",
      "com.ibm.etools.jsf.helpID");

  /**
   * Returned for the tags in the first branch of findAllFolder, which get the plain JSF page
   * instead of an extended one. It must stay below JSFALLPAGE: a static initializer may not read a
   * static field declared after it by simple name. The same ordering rule binds every page and
   * folder pair in this class.
   */
  public static final HTMLFolderDescriptor JSFALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      "All",
      new HTMLPageDescriptor[] { JSFALLPAGE });

  /// Extended Players

  public static final HTMLPageDescriptor GENERICPLAYERALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.GenericPlayerAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  /**
   * From here on each tag family gets a page and a folder with the same localized title. That
   * title comes from the key "ExtendedAllAttributesViewSpecification.All_2". The lookup runs twice
   * per pair and only once per JVM, at class initialization, so a locale change after loading does
   * not relabel these descriptors.
   */
  public static final HTMLFolderDescriptor GENERICPLAYERALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { GENERICPLAYERALLPAGE });

  /**
   * As with the other pages, only the string class name, the shared help ID and the localized
   * title set this page apart.
   */
  public static final HTMLPageDescriptor FLASHALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.FlashAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor FLASHALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { FLASHALLPAGE });

  /**
   * Chosen by findAllFolder for the "playerMediaPlayer" tag through MEDIAALLFOLDER.
   */
  public static final HTMLPageDescriptor MEDIAALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.MediaPlayerAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor MEDIAALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { MEDIAALLPAGE });

  /**
   * Reached from the "playerRealPlayer" tag through REALAUDIOALLFOLDER, although the page class
   * carries an audio name.
   */
  public static final HTMLPageDescriptor REALAUDIOALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.RealAudioAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor REALAUDIOALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { REALAUDIOALLPAGE });

  public static final HTMLPageDescriptor SHOCKWAVEALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.ShockwaveAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor SHOCKWAVEALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { SHOCKWAVEALLPAGE });

  /**
   * This page class sits in the pages package, not pages.allpage like most others here. Moving it
   * there would need this string changed too.
   */
  public static final HTMLPageDescriptor IAHELPERALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.IAHelperAllAttrsPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor IAHELPERALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { IAHELPERALLPAGE });

  /**
   * Used for the "outputSeparator" tag through SEPARATORALLFOLDER.
   */
  public static final HTMLPageDescriptor SEPARATORALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.SeparatorAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor SEPARATORALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { SEPARATORALLPAGE });

  /**
   * Like IAHELPERALLPAGE, this page class is named in the pages package rather than pages.allpage.
   */
  public static final HTMLPageDescriptor SPINNERALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.SpinnerAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor SPINNERALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { SPINNERALLPAGE });

  public static final HTMLPageDescriptor SLIDERALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.SliderAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor SLIDERALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { SLIDERALLPAGE });
  /**
   * Backs the "inputHelperDatePicker" tag through DATEPICKERALLFOLDER.
   */
  public static final HTMLPageDescriptor DATEPICKERALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.DatePickerAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor DATEPICKERALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { DATEPICKERALLPAGE });
      
  public static final HTMLPageDescriptor OUTPUTLINKEXALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputLinkExAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor OUTPUTLINKEXALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { OUTPUTLINKEXALLPAGE });      
    /**
     * Pairs with PANELACTIONBARALLFOLDER for the "panelActionbar" tag.
     */
    public static final HTMLPageDescriptor PANELACTIONBARALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelActionbarAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor PANELACTIONBARALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { PANELACTIONBARALLPAGE });
      
  /**
   * One page serves both the "panelBox" and "panelLayout" tags, so a change to it affects both.
   */
  public static final HTMLPageDescriptor PANELBOXLAYOUTALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.PanelBoxLayoutAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor PANELBOXLAYOUTALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { PANELBOXLAYOUTALLPAGE });
      
  /**
   * One page serves three row-level tags: "panelRowCategory", "commandExRowAction" and
   * "inputRowSelect". Splitting them would need new descriptors and a change to the grouped test
   * in findAllFolder.
   */
  public static final HTMLPageDescriptor DATATABLESUBTAGSALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.DataTableSubTagsAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor DATATABLESUBTAGSALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { DATATABLESUBTAGSALLPAGE });
  /**
   * Reached only from the "graphicImageEx" tag.
   */
  public static final HTMLPageDescriptor GRAPHICIMAGEEXALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.GraphicImageExAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor GRAPHICIMAGEEXALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { GRAPHICIMAGEEXALLPAGE });
      

      
  /**
   * Reached only from the "commandExButton" tag.
   */
  public static final HTMLPageDescriptor COMMANDBUTTONEXALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.CommandButtonExAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor COMMANDBUTTONEXALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { COMMANDBUTTONEXALLPAGE });
      
  /**
   * Used for "pagerWeb". "pagerDeluxe" and "pagerGoto" have their own pages, while "pagerSimple"
   * falls into the plain JSF group.
   */
  public static final HTMLPageDescriptor PAGERWEBALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerWebAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor PAGERWEBALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { PAGERWEBALLPAGE });
      
  public static final HTMLPageDescriptor PAGERDELUXEALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.PagerDeluxeAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor PAGERDELUXEALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { PAGERDELUXEALLPAGE });
      
  /**
   * Matched by the exact, case-sensitive tag "outputSelecticons" with a lowercase i. A tag spelled
   * "outputSelectIcons" would miss this branch and be passed to the base specification.
   */
  public static final HTMLPageDescriptor OUTPUTSELECTICONSALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputSelectIconsAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor OUTPUTSELECTICONSALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { OUTPUTSELECTICONSALLPAGE });
  public static final HTMLPageDescriptor OUTPUTSELECTMENUALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.OutputSelectMenuAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor OUTPUTSELECTMENUALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { OUTPUTSELECTMENUALLPAGE });

      
  /**
   * Matched by the tag "inputHelperKeybind", with a lowercase b, as written in findAllFolder.
   */
  public static final HTMLPageDescriptor INPUTHELPERKEYBINDALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.allpage.InputHelperKeyBindAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor INPUTHELPERKEYBINDALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { INPUTHELPERKEYBINDALLPAGE });
  /**
   * Like the spinner and assist pages, this page class is named in the pages package, not
   * pages.allpage.
   */
  public static final HTMLPageDescriptor PAGERGOTOALLPAGE =
    new HTMLPageDescriptor(
      "com.ibm.etools.jsf.extended.attrview.pages.PagerGotoAllPage",
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      "com.ibm.etools.jsf.helpID");

  		

  public static final HTMLFolderDescriptor PAGERGOTOALLFOLDER =
    new HTMLFolderDescriptor(
      EXTENDEDALLFOLDER,
      ResourceHandler.getString("ExtendedAllAttributesViewSpecification.All_2"), //$NON-NLS-1$
      new HTMLPageDescriptor[] { PAGERGOTOALLPAGE });

  /**
   * Returns one of the shared folder instances, so repeated calls for the same tag give the same
   * object. The tag name comes from JsfAttributesViewUtil.getTagName. Tests run top to bottom and
   * the first match wins. Tags known to this class resolve here; anything else goes to the base
   * class. Example: a "panelLayout" element fails every earlier test and matches at the
   * panelBox/panelLayout branch, returning PANELBOXLAYOUTALLFOLDER.
   */
  public static HTMLFolderDescriptor findAllFolder(Node element) {
    // The raw tag name drives every decision below. Nothing here inspects the element's attributes
    // or namespace.
    String tag = JsfAttributesViewUtil.getTagName(element);
    // Without this guard, the first tag.equals call below would throw NullPointerException. With
    // it, an element whose tag name cannot be found gives null, and the base specification is
    // never consulted.
    if (tag == null)
      return null;

    // These eleven tags share the plain JSF "All" page rather than an extended one. Two of them
    // come from ExtendedTags constants, the rest are literals. Since the first matching branch
    // wins, adding a tag that an earlier test already catches has no effect in its new spot.
    if (tag.equals("fileProp")
      || tag.equals("convertMask")
      || tag.equals("inputHelperSetFocus")
      || tag.equals(ExtendedTags.VALIDATE_CONSTRAINT)
      || tag.equals(ExtendedTags.VALIDATE_DATE_RANGE)
      || tag.equals("commandExRowEdit")
      || tag.equals("outputStatistics")
      || tag.equals("pagerSimple")
      || tag.equals("scriptCollector")
      || tag.equals("jspPanel")
      || tag.equals("fileupload")) {
      return JSFALLFOLDER; /* Not using a tabbed descriptor; returns the plain JSF folder descriptor */
    } else if (tag.equals("playerGenericPlayer")) {
      return GENERICPLAYERALLFOLDER;
    } else if (tag.equals("playerFlash")) {
      return FLASHALLFOLDER;
    } else if (tag.equals("playerMediaPlayer")) {
      return MEDIAALLFOLDER;
    } else if (tag.equals("playerRealPlayer")) {
      return REALAUDIOALLFOLDER;
    } else if (tag.equals("playerShockwave")) {
      return SHOCKWAVEALLFOLDER;
    } else if (tag.equals("inputHelperAssist")) {
      return IAHELPERALLFOLDER;
    } else if (tag.equals("outputSeparator")) {
      return SEPARATORALLFOLDER;
    } else if (tag.equals("inputHelperSpinner")) {
      return SPINNERALLFOLDER;
    } else if (tag.equals("inputHelperSlider")) {
      return SLIDERALLFOLDER;
    } else if (tag.equals("inputHelperDatePicker")) {
      return DATEPICKERALLFOLDER;
    } else if (tag.equals("outputLinkEx")) {
      return OUTPUTLINKEXALLFOLDER;
    } else if (tag.equals("panelActionbar")) {
      return PANELACTIONBARALLFOLDER;
    } else if (
      tag.equals("panelBox")
        || tag.equals("panelLayout")) {
      return PANELBOXLAYOUTALLFOLDER;
    } else if (tag.equals("panelRowCategory")
      || tag.equals("commandExRowAction")
      || tag.equals("inputRowSelect")) {
      return DATATABLESUBTAGSALLFOLDER;
    } else if (tag.equals("graphicImageEx")) {
      return GRAPHICIMAGEEXALLFOLDER;
    } else if (tag.equals("commandExButton")) {
      return COMMANDBUTTONEXALLFOLDER;
    } else if (tag.equals("pagerWeb")) {
      return PAGERWEBALLFOLDER;
    } else if (tag.equals("pagerDeluxe")) {
      return PAGERDELUXEALLFOLDER;
    } else if (tag.equals("outputSelecticons")) {
      return OUTPUTSELECTICONSALLFOLDER;
    } else if (tag.equals("outputSelectmenu")) {
      return OUTPUTSELECTMENUALLFOLDER;
    } else if (tag.equals("inputHelperKeybind")) {
      return INPUTHELPERKEYBINDALLFOLDER;
    } else if (tag.equals("pagerGoto")) {
      return PAGERGOTOALLFOLDER;
    } else {
      // Called through the base class name so the base class's static method runs here, not this
      // one. Example: a tag such as "outputText", which matches none of the tests above, gets
      // whatever descriptor the base specification gives for it.
      return JsfAllAttributesViewSpecification.findAllFolder(element);
    }
  }



}

/*
 * Holds the string keys shared by the Struts reference providers: reference types, reference
 * parameter names, link type identifiers and link parameter names. The resolver compares reference
 * types with these using equals, stores and reads reference parameters under the REFPARAM keys,
 * and searches the link index by the link type ids. Changing a value here therefore changes which
 * existing references and links match.
 */
package com.ibm.etools.references.web.struts.internal;

public class StrutsRefConstants {

  static public final String CONTEXT_RELATIVE = "struts.param.contextrelative";

  /**
   * When a source link has this parameter, the action resolver uses the action name as given and
   * does not strip the project and module prefix from it.
   */
  static public final String PARAM_MODULE = "param.struts.module";

  /**
   * Forward and exception links are kept only when their value for this parameter equals the
   * source link's action name, or "global" when the source has none.
   */
  static public final String PARAM_SCOPE = "struts.paramScope";

  static public final String PREFIX_CONFIG = "config";

  // Reference parameter identifiers
  static public final String REFPARAM_ACTION_NAME = "actionName.id";

  static public final String REFPARAM_EXCEPTION_NAME = "strutsexception.id";

  static public final String REFPARAM_FORMBEAN_NAME = "strutsformbean.id";

  static public final String REFPARAM_FORWARD_NAME = "strutsforward.id";

  static public final String REFPARAM_MODULE = "module";

  static public final String REFPARAM_STRUTSTARGET = "strutsconfigtarget";

  /**
   * References of this type go to the parent web link resolver instead of the Struts lookups.
   */
  static public final String REFTYPE_CONFIGFILE = "struts.configfile.ref";

  // Reference types
  static public final String REFTYPE_STRUTS_ACTION_REF = "struts.action.ref";

  /**
   * Declared as Object, but resolveReference compares it with equals against the reference type,
   * so it matches the same string as a String constant would.
   */
  static public final Object REFTYPE_STRUTS_EXCEPTION_REF = "struts.exception.ref";

  static public final String REFTYPE_STRUTS_FORMBEAN_REF = "struts.formbean.ref";

  static public final String REFTYPE_STRUTS_FORWARD_REF = "struts.forward.ref";

  /**
   * Action extends links, like JSP form and action links, may name an action that needs no
   * depatterning.
   */
  public static final String STRUTS_ACTION_EXTENDS_LINK = "struts.actionextends.link";

  public static final String STRUTS_ACTION_FORMBEAN_LINK = "struts.actionformbean.link";

  /**
   * Link type searched to collect action mappings; a rename whose target has this type stores the
   * action name.
   */
  public static final String STRUTS_ACTION_LINK = "struts.action.link";

  /**
   * Returned as the model instance id and attached to each broken result from the Struts resolver.
   */
  public static final String STRUTS_CONFIG_FILE = "struts.config.file";

  public static final String STRUTS_CONFIG_NODE_ID = "struts.config.nodeid";

  public static final String STRUTS_EXCEPTION_LINK = "struts.exception.link";

  public static final String STRUTS_EXCEPTIONPATH_LINK = "struts.exceptionpath.link";

  public static final String STRUTS_FORM_PROPERTY_LINK = "struts.form.property.link";

  public static final String STRUTS_FORMBEAN_LINK = "struts.formbean.link";

  public static final String STRUTS_FORWARD_EXTENDS_LINK = "struts.forwardextends.link";

  public static final String STRUTS_FORWARD_LINK = "struts.forward.link";

  public static final String STRUTS_INCLUDE_LINK = "struts.include.link";

  public static final String STRUTS_INPUT_LINK = "struts.actioninput.link";

  public static final String STRUTS_JAVATYPE_LINK = "struts.javatype.link";

  public static final String STRUTS_JSP_ACTION_LINK = "struts.jsp.action.link";

  public static final String STRUTS_JSP_BUNDLE_LINK = "struts.jsp.bundle.link";

  public static final String STRUTS_JSP_FORM_LINK = "struts.jsp.form.link";

  public static final String STRUTS_JSP_FORMBEAN_LINK = "struts.jsp.formbean.link";

  public static final String STRUTS_JSP_FORWARD_LINK = "struts.jsp.forward.link";

  public static final String STRUTS_JSP_HREF_LINK = "struts.jsp.href.link";

  public static final String STRUTS_JSP_HTMLLINK = "struts.jsp.htmlink.link";

  public static final String STRUTS_JSP_LOWSRC_LINK = "struts.jsp.lowsrc.link";

  public static final String STRUTS_JSP_NAME_LINK = "struts.jsp.name.link";

  public static final String STRUTS_JSP_PAGE_LINK = "struts.jsp.page.link";

  public static final String STRUTS_JSP_SRC_LINK = "struts.jsp.src.link";

  // Link identifiers
  public static final String STRUTS_MESSAGERESOURCE_LINK = "struts.messageresources.link";

  public static final String STRUTS_PROPERTIESTYPE_LINK = "struts.javaproperties";

  /**
   * For a JSP html link, the value "action" under this key lets the action resolver accept an
   * action string that depatterning does not change.
   */
  public static final String ATTRIBUTE_PARAM = "attributeParam";

  public static final String ATTRIBUTE_PARAM_CLASSNAME = "className";

  public static final String ATTRIBUTE_PARAM_EXTENDS = "extends";

  public static final String ATTRIBUTE_PARAM_FORWARD = "forward";

  public static final String ATTRIBUTE_PARAM_HANDLER = "handler";

  public static final String ATTRIBUTE_PARAM_INCLUDE = "include";

  public static final String ATTRIBUTE_PARAM_TYPE = "type";

  static public final String PARAM_LIKELY_MODULE = "param.struts.likely.module";

  static public final String PARAM_LINK_SUBTYPE = "struts.link.subtype";

}

/*
 * Turns a parsed widget description XML document into an in-memory model and answers queries about
 * it for editing tools. A parser constructs the object, may call setLocation, and then calls
 * populateFrom. populateFrom walks the root element's children and fills the attribute map, icon
 * URLs, content text, requirement and category lists and property descriptions, which the getters
 * then read. Each property becomes a PropertyDescription map that also acts as a content-model
 * attribute declaration. Its lazily built data type answers type, default and enumerated-value
 * questions from that same map. Two static name lists, filled by reflection on first construction,
 * decide which root children count as widget attributes and which names are read for each
 * property.
 */
package com.ibm.etools.webtools.cea.scriptgrammar.core.provider;

import com.ibm.etools.webtools.cea.scriptgrammar.core.internal.Logger;
import com.ibm.etools.webtools.cea.scriptgrammar.core.internal.MarkupTagInfoProvider;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetCategory;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetDescription;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetProperty;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class to hold and deal with a parsed Widget Descritption document
 */
public class WidgetDescription implements IWidgetDescription {



  //WIDGET_ATTRIBUTES
  public final static String ATTR_IS_MOBILE = "isMobile"; //$NON-NLS-1$
  //DESCRIPTION TAGS
  private static final String ATTR_SRC = "src"; //$NON-NLS-1$
  private static final String ELEMENT_CONTENT = "content"; //$NON-NLS-1$

  private static final String ELEMENT_ICON = "icon"; //$NON-NLS-1$

  private static final String ELEMENT_ICONS = "icons"; //$NON-NLS-1$

  private static final String ELEMENT_PROPERTIES = "properties"; //$NON-NLS-1$
  private static final String ELEMENT_EXTENDED_PROPERTIES = "childProperties"; //$NON-NLS-1$

  private static final String ELEMENT_PROPERTY = "property"; //$NON-NLS-1$

  private static final String ELEMENT_REQUIRE = "require"; //$NON-NLS-1$

  private static final String ELEMENT_REQUIRES = "requires"; //$NON-NLS-1$

  private static final String ELEMENT_CATEGORIES = "categories"; //$NON-NLS-1$

  private static final String ELEMENT_CATEGORY = "category"; //$NON-NLS-1$

  /**
   * Values of the PATTR_ constants declared in IWidgetProperty, filled by the constructor and
   * shared by all instances. createPropertyDescription looks up each name both as an attribute and
   * as a child element of a property element.
   */
  static List PATTRNAMES = null;

  /**
   * Values of the WATTR_ constants declared in IWidgetDescription. populateFrom stores the text of
   * any root child element with one of these names as a widget attribute.
   */
  static List WATTRNAMES = null;

  //NON-STANDARD
  public static final String SMALL_ICON = "value"; //$NON-NLS-1$

  public static final String UI_DOCUMENTATION = "documentation"; // a documentation string that may or may not be separate from XML documentation //$NON-NLS-1$

  private static final String EMPTY_STRING = ""; //$NON-NLS-1$

  /**
   * get the text associated with a DOM node
   * 
   * @param parent
   *            to get text for
   * @return encoded containedText
   */
  static String getContainedText(Node parent)
  {
    // Collects the text of a node's Text and CDATA children and keeps entity references in source
    // form. For example, the children " a ", a reference named amp with no value, and " b "
    // produce "a&amp;b", because each piece is trimmed and the pieces are joined without spaces.
    // With no children the loop is skipped and an empty string results.
    NodeList children = parent.getChildNodes();

    // Optimize in case of a single Text child
    if (children.getLength() == 1)
    {
      // With exactly one child, its value is returned untrimmed. A single non-text child, such as
      // an element, yields an empty string rather than its nested text.
      Node child = children.item(0);
      short nodeType = child.getNodeType();
      if (nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE)
      {
        return child.getNodeValue();
      }
      return EMPTY_STRING;
    }

    StringBuffer s = new StringBuffer();
    for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
    {
      short nodeType = child.getNodeType();
      if (nodeType == Node.ENTITY_REFERENCE_NODE)
      {
        String reference = ((EntityReference) child).getNodeValue();
        // An entity reference that has no value is written back as its source form, for example
        // &nbsp; for a reference named nbsp.
        if (reference == null && child.getNodeName() != null)
        {
          reference = "&" + child.getNodeName() + ";";
        }
        if (reference != null)
        {
          s.append(reference.trim());
        }
      }
      else if (nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE)
      {
        s.append(getValue(child));
      }
    }
    return s.toString().trim();
  }

  /**
   * get the text in a DOM node
   * 
   * @param n
   *            to get text for
   * @return trimmed text
   */
  private static String getValue(Node n)
  {
    // A null node and a null node value both map to an empty string, so callers can append without
    // checks.
    if (n == null)
    {
      return EMPTY_STRING;
    }
    String value = n.getNodeValue();
    if (value == null)
    {
      return EMPTY_STRING;
    }
    return value.trim();
  }

  /**
   * Holds an IPath of the description file in the workspace or a URL of it, and populateFrom
   * resolves icon src values against it. Any other value, including null, leaves every icon
   * unresolved, so this must be set before populateFrom.
   */
  Object fLocation;
  /**
   * Top-level properties. This stays null until populateFrom runs, so getters that search or
   * return it rely on that call having happened.
   */
  PropertyDescription[] fPropertyDescriptions = null;
  PropertyDescription[] fExtendedPropertyDescriptions = null;
  /**
   * Root element attributes, plus the text of WATTR-named child elements. Those texts are stored
   * later and so overwrite a root attribute of the same name.
   */
  Map fWidgetAttributes = new HashMap();
  /**
   * Empty until an icons element is parsed. Its first URL also answers getProperty("value") and is
   * copied into each top-level property as small-icon.
   */
  URL[] fIcons = new URL[0];
  /**
   * Created by populateFrom. getRequirements and toString need it to be non-null.
   */
  private List fRequirements;
  private List fCategories;
  private String fContent;

  /**
   * constructor intended to be called by a parser
   */
  WidgetDescription() {
    // The lists are static, so this reflection scan runs only while either list is still null,
    // normally on the first construction.
    if (PATTRNAMES == null | WATTRNAMES == null) {
      WATTRNAMES = new ArrayList();
      // The declared fields of an interface are its static constants, so the argument passed to
      // get is ignored and the constant's value is added.
      Field[] fields = IWidgetDescription.class.getDeclaredFields();
      for (int i = 0; i < fields.length; i++) {
        String fieldName = fields[i].getName();
        try {

          if (fieldName.startsWith("WATTR_")) {//$NON-NLS-1$
            WATTRNAMES.add(fields[i].get(IWidgetDescription.class));
          }

        } catch (IllegalArgumentException e) {
          // A failing field is logged and skipped, and the list is still built from the remaining
          // fields.
          Logger.logException(e);
        } catch (IllegalAccessException e) {
          Logger.logException(e);
        }
      }
      PATTRNAMES = new ArrayList();
      fields = IWidgetProperty.class.getDeclaredFields();
      for (int i = 0; i < fields.length; i++) {
        String fieldName = fields[i].getName();
        try {

          if (fieldName.startsWith("PATTR_")) { //$NON-NLS-1$
            PATTRNAMES.add(fields[i].get(IWidgetProperty.class));
          }

        } catch (IllegalArgumentException e) {
          Logger.logException(e);
        } catch (IllegalAccessException e) {
          Logger.logException(e);
        }
      }


    }


  }

  /**
   * get the PropertyDescription for a given property name
   * 
   * @param element
   * @return new property description
   */
  private PropertyDescription createPropertyDescription(Element element) {

    // The constructor puts shouldIgnoreCase as TRUE, and that entry is overwritten below.
    PropertyDescription propertyDescription = new PropertyDescription();

    Object[] attrNames = PATTRNAMES.toArray();

    for (int i = 0; i < attrNames.length; i++) {
      // DOM getAttribute returns an empty string for a missing attribute, so every name gets an
      // entry, which is empty when the element lacks it.
      String attributeValue = element.getAttribute(attrNames[i].toString());
      if (attributeValue != null) {
        propertyDescription.put(attrNames[i], attributeValue);
      }
      // A child element beats the attribute of the same name. getElementsByTagName searches all
      // descendants in document order, and only the first match is used, and only when it has
      // child nodes, so an empty child element keeps the attribute value. Example: attribute
      // default="1" plus child <default>2</default> gives "2".
      NodeList attributeElements = element.getElementsByTagName(attrNames[i].toString());
      if (attributeElements.getLength() > 0) {
        if (attributeElements.item(0).hasChildNodes()) {
          propertyDescription.put(attrNames[i], getContainedText(attributeElements.item(0)));
        }
      }


    }

    // Parsed properties report case-sensitive matching through this map entry, unlike a freshly
    // constructed PropertyDescription.
    propertyDescription.put("shouldIgnoreCase", Boolean.FALSE);//$NON-NLS-1$

    return propertyDescription;
  }

  /**
   * get the Attribute for a given name
   * 
   * @param widgetAttribute
   * @return String attributeValue
   */
  public String getAttribute(String widgetAttribute) {
    // Delegates to getProperty, so the "value" key is answered by the first icon whenever icons
    // resolved.
    return getProperty(widgetAttribute);
  }


  /**
   * get attribute declarations
   * 
   * @return CMNode
   */
  public CMNode getAttributeDeclaration(String name) {

    // Searches only the top-level properties; childProperties entries are reached through
    // getExtendedAttributeDeclaration.
    return getAttributeDeclaration(name, fPropertyDescriptions);
  }

  /**
   * get attribute declaration
   * 
   * @param name
   * @param propertyDescriptions
   * @return CMNode declaration
   */
  public CMNode getAttributeDeclaration(String name, PropertyDescription[] propertyDescriptions) {
    CMAttributeDeclaration decl = null;

    // Linear search that stops at the first description whose name equals the argument. With
    // duplicate names the earlier one wins, and null is returned when none match. The array must
    // be non-null.
    for (int i = 0; i < propertyDescriptions.length && decl == null; i++) {
      if (propertyDescriptions[i].getNodeName().equals(name)) {
        decl = propertyDescriptions[i];
      }
    }

    return decl;
  }

  /**
   * get the attribute declarations
   * 
   * @return property descriptions
   */
  public CMNode[] getAttributeDeclarations() {
    return fPropertyDescriptions;
  }

  /**
   * get the categories
   * 
   * @return WidgetCategory
   */
  public IWidgetCategory[] getCategories() {
    // fCategories is built by populateFrom, and each call returns a new array.
    return (IWidgetCategory[]) fCategories.toArray(new IWidgetCategory[fCategories.size()]);
  }

  /**
   * get the content
   * 
   * @return String content
   */
  public String getContent() {
    return fContent;
  }

  /**
   * get the extended attribute declaration
   * 
   * @param name
   * @return CMNode property declaration
   */
  public CMNode getExtendedAttributeDeclaration(String name) {
    return getAttributeDeclaration(name, fExtendedPropertyDescriptions);
  }

  /**
   * get extended property descriptions
   * 
   * @return property descriptions
   */
  public CMNode[] getExtendedAttributeDeclarations() {
    return fExtendedPropertyDescriptions;
  }

  /**
   * get the name
   * 
   * @return String name
   */
  public String getName() {
    // The name comes from the widget attributes, either the root attribute or a WATTR child
    // element.
    return getAttribute("name");//$NON-NLS-1$
  }

  /**
   * get properties for this attribute
   * 
   * @return IWidgetProperty[]
   */
  public IWidgetProperty[] getProperties() {
    return getPropertyDescriptions();
  }

  /**
   * get the property value
   * 
   * @param widgetProperty
   * @return String Property
   */
  public String getProperty(String widgetProperty) {
    // For "value", returns the first icon URL as a string while any icon resolved. Otherwise it
    // returns the attribute map entry, which is null when absent.
    if ("value".equals(widgetProperty) && fIcons.length > 0) //$NON-NLS-1$
    {
      return fIcons[0].toString();
    }
    return (String) fWidgetAttributes.get(widgetProperty);
  }

  /**
   * get all PropertyDescriptions for thsi property
   * 
   * @return PropertyDescriptions
   */
  public PropertyDescription[] getPropertyDescriptions() {
    return fPropertyDescriptions;
  }

  /**
   * Gives the widget dependencies (that is the external scripts that are
   * needed by the widget)
   * 
   * @return the requirements read from the description
   */
  public IWidgetRequirements[] getRequirements() {
    return (IWidgetRequirements[]) fRequirements.toArray(new IWidgetRequirements[fRequirements.size()]);
  }


  /**
   * populate this description from a DOM Document
   * 
   * @param parsed
   *            description
   */
  void populateFrom(Document parsed) {
    // Root attributes are copied first, so WATTR child elements handled in the loop below replace
    // those with the same name.
    Element widget = parsed.getDocumentElement();

    NamedNodeMap attributes = widget.getAttributes();
    int attributeCount = attributes.getLength();
    for (int i = 0; i < attributeCount; i++) {
      Node attribute = attributes.item(i);
      fWidgetAttributes.put(attribute.getNodeName(), attribute.getNodeValue());
    }
    // The lists are created fresh here, so a second call discards earlier requirements and
    // categories, while root attributes keep accumulating in the map.
    fRequirements = new ArrayList();
    fCategories = new ArrayList();
    List properties = new ArrayList();
    List extendedProperties = new ArrayList();

    // Only direct element children of the root are examined. Text, comments and unrecognized
    // element names are ignored.
    for (Node childOfWidget = widget.getFirstChild(); childOfWidget != null; childOfWidget = childOfWidget.getNextSibling()) {
      short childOfWidgetType = childOfWidget.getNodeType();
      if (childOfWidgetType == Node.ELEMENT_NODE) {
        String childOfWidgetName = childOfWidget.getNodeName();
        if (childOfWidgetName.equals(ELEMENT_PROPERTIES) || ELEMENT_EXTENDED_PROPERTIES.equals(childOfWidgetName)) {
          boolean isExtendedProperty = ELEMENT_EXTENDED_PROPERTIES.equals(childOfWidgetName);
          // Only direct property children are read. properties and childProperties may each appear
          // several times, and their entries are appended in document order.
          for (Node propertyNode = childOfWidget.getFirstChild(); propertyNode != null; propertyNode = propertyNode.getNextSibling()) {
            if (propertyNode.getNodeType() == Node.ELEMENT_NODE && ELEMENT_PROPERTY.equals(propertyNode.getNodeName())) {
              PropertyDescription propertyDescription = createPropertyDescription((Element) propertyNode);
              if (propertyDescription != null) {
                if (isExtendedProperty) {
                  extendedProperties.add(propertyDescription);
                } else {
                  properties.add(propertyDescription);
                }
              }
            }
          }
        } else if (ELEMENT_ICONS.equals(childOfWidgetName)) {
          // Each icons element replaces fIcons entirely, so when there are several, only the last
          // one counts.
          List iconSrcs = new ArrayList();
          for (Node iconNode = childOfWidget.getFirstChild(); iconNode != null; iconNode = iconNode.getNextSibling()) {
            if (iconNode.getNodeType() == Node.ELEMENT_NODE && ELEMENT_ICON.equals(iconNode.getNodeName())) {
              String src = ((Element) iconNode).getAttribute(ATTR_SRC);
              // DOM returns an empty src for a missing attribute, and such icons are skipped.
              if (src != null && src.length() > 0) {
                try {
                  if (fLocation instanceof IPath) {
                    // For a workspace path, the file name segment is dropped and src is appended.
                    // For example, /proj/widgets/w.xml with src img/a.png becomes
                    // platform:/resource/proj/widgets/img/a.png.
                    URL o = new URL("platform:/resource"+((IPath)fLocation).removeLastSegments(1).append(src)); //$NON-NLS-1$
                    iconSrcs.add(o);
                  } else if (fLocation instanceof URL) {
                    // Resolves src relative to the description URL, so file:/a/b/w.xml with
                    // img/a.png gives file:/a/b/img/a.png. A malformed result is logged and that
                    // icon is left out.
                    URL o = new URL((URL) fLocation, src);
                    iconSrcs.add(o);
                  }
                } catch (MalformedURLException e) {
                  Logger.logException(e);
                }

              }

            }
          }

          fIcons = (URL[]) iconSrcs.toArray(new URL[iconSrcs.size()]);
        } else if (ELEMENT_CONTENT.equals(childOfWidgetName)) {
          // Each content element overwrites fContent, so the last one wins.
          fContent = getContainedText(childOfWidget);
        } else if (ELEMENT_REQUIRES.equals(childOfWidgetName)) {
          // getElementsByTagName matches require elements at any depth below requires, not only
          // direct children, in document order.
          NodeList requires = ((Element) childOfWidget).getElementsByTagName(ELEMENT_REQUIRE);
          for (int i = 0; i < requires.getLength(); i++) {
            fRequirements.add(new Requirement((Element) requires.item(i)));
          }

        } else if (WATTRNAMES.contains(childOfWidgetName)) {
          // Stored as trimmed contained text, replacing any root attribute of the same name.
          fWidgetAttributes.put(childOfWidgetName, getContainedText(childOfWidget));

        } else if (ELEMENT_CATEGORIES.equals(childOfWidgetName)) {

          // As with requires, category elements are matched at any depth below categories.
          NodeList categories = ((Element) childOfWidget).getElementsByTagName(ELEMENT_CATEGORY);
          for (int i = 0; i < categories.getLength(); i++) {
            fCategories.add(new Category((Element) categories.item(i)));
          }
        }
      }
    }

    // After populateFrom, both arrays are non-null, and they are empty when no property elements
    // were found.
    fPropertyDescriptions = (PropertyDescription[]) properties.toArray(new PropertyDescription[properties.size()]);
    fExtendedPropertyDescriptions = (PropertyDescription[])extendedProperties.toArray(new PropertyDescription[extendedProperties.size()]);
    // Only top-level properties get small-icon; extended properties are left without it.
    if (fIcons.length > 0) {
      for (int i = 0; i < fPropertyDescriptions.length; i++) {
        fPropertyDescriptions[i].put("small-icon", fIcons[0].toString()); //$NON-NLS-1$
      }

    }

  }

  /**
   * set the location
   * 
   * @param fileLocation
   */
  public void setLocation(Object fileLocation) {
    fLocation = fileLocation;

  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // Builds the name and version, then a " name=minVersion" part for each requirement. For
    // example, name clock, version 2 and one requirement base with version 1 give "clock 2
    // base=1". An absent widget attribute appears as "null".
    String string = getName() + " " + getAttribute("version"); //$NON-NLS-1$ //$NON-NLS-2$
    IWidgetRequirements[] requirements = getRequirements();
    for (int i = 0; i < requirements.length; i++) {
      string = string + " " + requirements[i].getName() + "=" + requirements[i].getMinVersion();//$NON-NLS-1$ //$NON-NLS-2$
    }
    if (string != null) {
      return string;
    }
    return super.toString();
  }

  /**
   * Hold category info
   */
  public static class Category implements IWidgetCategory 
  {
    private final String id;
    private final String label;
    
    /**
     * @param categoryElement
     */
    public Category(Element categoryElement) {
      // The id comes from the name attribute, which is empty when missing, and the label is the
      // element's contained text.
      this.id = categoryElement.getAttribute("name");//$NON-NLS-1$
      this.label = getContainedText(categoryElement);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetCategory#getId()
     */
    public String getId() {
      return id;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetCategory#getLabel()
     */
    public String getLabel() {
      return label;
    }

  }

  /**
   * Holds a propery description
   */
  public static class PropertyDescription extends HashMap implements CMAttributeDeclaration, IWidgetProperty {


    private static final long serialVersionUID = 1;
    /**
     * Built once by getAttrType and reused after that.
     */
    private CMDataType fDataType = null;

    /**
     * Constructor
     */
    public PropertyDescription() {
      // Default for a bare description; createPropertyDescription replaces it with FALSE.
      put("shouldIgnoreCase", Boolean.TRUE);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetProperty#getAttribute(java.lang.String)
     */
    public String getAttribute(String propertyName) {
      return (String) get(propertyName);
    }


    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration#getAttrName()
     */
    public String getAttrName() {
      return getNodeName();

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration#getAttrType()
     */
    public CMDataType getAttrType() {
      // Built once and cached. The anonymous type reads this map on every call, so entries added
      // later, such as small-icon, are seen.
      if (fDataType == null) {
        fDataType = new CMDataType() {

          public String generateInstanceValue() {
            return getImpliedValue();
          }

          public String getDataTypeName() {
            // Case-insensitive mapping, so "List" gives ENUM, "Number" gives NUMBER and "hidden"
            // gives ID. Any other value, such as "string", is returned as written, and null is
            // returned when datatype is absent.
            Object type = get("datatype");//$NON-NLS-1$
            if (type != null) {
              String typeString = type.toString().toLowerCase(Locale.US);
              if ("enum".equals(typeString) || "list".equals(typeString)) {//$NON-NLS-1$ //$NON-NLS-2$
                return CMDataType.ENUM;
              } else if ("number".equals(typeString)) {//$NON-NLS-1$
                return CMDataType.NUMBER;
              } else if ("hidden".equals(typeString)) {//$NON-NLS-1$
                return CMDataType.ID;
              }
            }
            return (String) type;
          }

          public String[] getEnumeratedValues() {

            // A boolean type offers the two literal values. An enum or list type splits the entry
            // under the SMALL_ICON key with StringUtils.unpack. Every other case, including no
            // datatype, gives an empty array.
            String type = (String) get("datatype");//$NON-NLS-1$
            if (type != null) {
              String typeString = type.toString().toLowerCase(Locale.US);
              if ("boolean".equals(typeString)) //$NON-NLS-1$
              {
                return new String[] {"true", "false"};//$NON-NLS-1$ //$NON-NLS-2$
              } else if ("enum".equals(typeString) || "list".equals(typeString)) { //$NON-NLS-1$ //$NON-NLS-2$
                String value = (String) get(SMALL_ICON);
                if (value != null) {
                  String[] values = StringUtils.unpack(value);
                  return values;
                }
              }
            }
            return new String[0];
          }

          public String getImpliedValue() {
            // A non-empty default wins. Otherwise a typed fallback applies: the first enumerated
            // value for enum or list, "0" for number and "false" for boolean. For example,
            // datatype number with default "" gives "0", and an enum with neither values nor a
            // default falls through to an empty string.
            String impliedValue = (String) get("default");//$NON-NLS-1$

            if ((impliedValue == null || impliedValue.length() == 0)) {
              Object type = get("datatype");//$NON-NLS-1$
              if (type != null) {
                String typeString = type.toString().toLowerCase(Locale.US);
                if ("enum".equals(typeString) || "list".equals(typeString)) {//$NON-NLS-1$ //$NON-NLS-2$
                  String[] enumeratedValues = getEnumeratedValues();
                  if (enumeratedValues.length > 0) {
                    return enumeratedValues[0];
                  }
                } else if ("number".equals(typeString)) {//$NON-NLS-1$

                  return "0";
                } else if ("boolean".equals(typeString)) {//$NON-NLS-1$

                  return "false";
                }

              }
            }
            if (impliedValue == null) {
              impliedValue = "";
            }
            return impliedValue;
          }

          public int getImpliedValueKind() {
            // Returns 3 when the map has any default entry, even an empty string, and 1 otherwise.
            if (get("default") != null) {
              return 3;
            }
            return 1;
          }

          public String getNodeName() {
            // String.valueOf turns a missing datatype into the text "null".
            return String.valueOf(get("datatype"));//$NON-NLS-1$
          }

          public int getNodeType() {
            return CMNode.DATA_TYPE;
          }

          public Object getProperty(String propertyName) {
            // documentation is answered with the mapped type name, and shouldIgnoreCase is always
            // TRUE here regardless of the map entry. Every other name is delegated to the
            // enclosing property.
            if (UI_DOCUMENTATION.equals(propertyName)) {
              return getDataTypeName();
            }
            if ("shouldIgnoreCase".equals(propertyName)) {//$NON-NLS-1$
              return Boolean.TRUE;
            }

            return PropertyDescription.this.getProperty(propertyName);
          }

          public boolean supports(String propertyName) {

            // The same keys as the enclosing property are supported, plus documentation.
            if (UI_DOCUMENTATION.equals(propertyName) || PropertyDescription.this.supports(propertyName)) {
              return true;
            }
            return false;
          }

        };
      }
      return fDataType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration#getDefaultValue()
     */
    public String getDefaultValue() {

      // The default is the data type's implied value, so it is never null and follows the typed
      // fallbacks.
      return getAttrType().getImpliedValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration#getEnumAttr()
     */
    public Enumeration getEnumAttr() {
      // Wraps the enumerated values, which are empty unless the datatype is boolean, enum or list.
      return new StringEnumeration(getAttrType().getEnumeratedValues());
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMNode#getNodeName()
     */
    public String getNodeName() {
      // The name entry, which getAttributeDeclaration matches against and toString returns.
      return (String) get("name");//$NON-NLS-1$
    }

    public int getNodeType() {
      return CMNode.ATTRIBUTE_DECLARATION;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMNodeDeclaration#getProperty(java.lang.String)
     */
    public Object getProperty(String propertyName) {
      Object propertyValue = null;
      // documentation returns the raw description entry, while description builds its text through
      // MarkupTagInfoProvider from this declaration, so the two can differ.
      if (UI_DOCUMENTATION.equals(propertyName)) {
        propertyValue = get("description");//$NON-NLS-1$
      } else if ("description".equals(propertyName)) //$NON-NLS-1$
      {

        MarkupTagInfoProvider provider = new MarkupTagInfoProvider();
        propertyValue = provider.getInfo(this);
      } else {
        propertyValue = get(propertyName);
      }
      return propertyValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration#getUsage()
     */
    public int getUsage() {
      // For example, required="TRUE" or required="Required" gives REQUIRED, and required="yes"
      // gives OPTIONAL. A property named "required" whose default is true is REQUIRED as well.
      // Boolean.valueOf accepts only "true", ignoring case, and treats null as false.
      boolean required = Boolean.valueOf((String) get("required")).booleanValue() || "required".equalsIgnoreCase((String) get("required")) || ("required".equalsIgnoreCase((String) get("name")) && Boolean.valueOf(getDefaultValue()).booleanValue());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      if (required) {
        return CMAttributeDeclaration.REQUIRED;
      }
      return CMAttributeDeclaration.OPTIONAL;
    }

    /**
     * @param propertyName
     * @return <code>true</code> if the property is supported, <code>false</code> otherwise.
     */
    public boolean supports(String propertyName) {

      // True for any key present, even one whose value is null or empty, and for documentation.
      if (UI_DOCUMENTATION.equals(propertyName) || keySet().contains(propertyName)) {
        return true;
      }
      return false;
    }



    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
      // Returns the name entry, which is null when no name was read.
      return getNodeName();
    }
  }

  /**
   * Dependency associated file
   */
  public static class Requirement implements IWidgetRequirements {
    private final String fType;

    private final String fName;

    private final String fMinVersion;

    private final String[] fPreloads;

    private final String fSrc;

    public Requirement(Element requireElement) {
      // Missing attributes become empty strings under DOM getAttribute.
      fType = requireElement.getAttribute("type");//$NON-NLS-1$
      fName = requireElement.getAttribute("name");//$NON-NLS-1$
      fMinVersion = requireElement.getAttribute("version");//$NON-NLS-1$
      fSrc = requireElement.getAttribute("src");//$NON-NLS-1$
      // preload elements are found at any depth below require, in document order, and each
      // contributes its contained text.
      NodeList preload = requireElement.getElementsByTagName("preload");//$NON-NLS-1$
      List preloads = new ArrayList(preload.getLength());
      for (int i = 0; i < preload.getLength(); i++) {
        preloads.add(getContainedText(preload.item(i)));
      }
      fPreloads = (String[]) preloads.toArray(new String[preloads.size()]);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements#getMinVersion()
     */
    public String getMinVersion() {
      return fMinVersion;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements#getName()
     */
    public String getName() {
      return fName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements#getPreloads()
     */
    public String[] getPreloads() {
      return fPreloads;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements#getSource()
     */
    public String getSource() {
      return fSrc;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetRequirements#getType()
     */
    public String getType() {
      return fType;
    }

  }

  /**
   * Enumeration over an array of objects
   */
  static class StringEnumeration implements Enumeration {
    int cursor = 0;

    private final Object[] fObjects;

    /**
     * @param objects
     */
    StringEnumeration(Object[] objects) {
      // The given array is held directly; the cursor walks it from index 0.
      fObjects = objects;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Enumeration#hasMoreElements()
     */
    public boolean hasMoreElements() {
      if (cursor < fObjects.length) {
        return true;
      }
      return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.Enumeration#nextElement()
     */
    public Object nextElement() {
      // Returns null once every element has been returned.
      if (cursor < fObjects.length) {
        return fObjects[cursor++];
      }
      return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
      // For example, {"a","b"} gives "[a,b]" and an empty array gives "[]".
      StringBuffer contents = new StringBuffer("[");//$NON-NLS-1$
      for (int i = 0; i < fObjects.length; i++) {
        contents.append(fObjects[i]);
        if (i < fObjects.length - 1) {
          contents.append(',');
        }
      }
      contents.append(']');
      return contents.toString();
    }
  }
}

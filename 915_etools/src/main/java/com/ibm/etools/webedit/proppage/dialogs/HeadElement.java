/*
 * Models the head-area elements an editor inserts or edits (TITLE, H1, BASE, META, HTML and
 * several JSP directives and actions) as IInsertElement values that can be compared, built and
 * written back to a DOM. The createInstance overloads dispatch on the case-insensitive tag name to
 * factories. These copy either the listed SupportedAttributes or the first text child, taken from
 * another IInsertElement or from a DOM Element. The JSP include and useBean factories also convert
 * selected children. Mutators record changes in the update flag, createElement turns a model into
 * a new DOM Element, and setAttributes syncs the attribute list onto an existing one.
 */
package com.ibm.etools.webedit.proppage.dialogs;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPIncludeNodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.JSPUseBeanNodeListPicker;
import com.ibm.etools.webedit.editor.internal.proppage.PropertyDataUtil;
import com.ibm.etools.webedit.utils.IInsertElement;
import com.ibm.etools.webedit.utils.SupportedAttributes;
import com.ibm.etools.webedit.utils.internal.XMLGeneratorUtilImpl;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HeadElement implements IInsertElement {
  /**
   * Tag name as given to the constructor; it is matched case-insensitively throughout, so 'meta'
   * and 'META' select the same factory.
   */
  private String name;
  /**
   * Text content for TITLE and H1 models; it stays null for attribute-only elements.
   */
  private String string;
  /**
   * AttributeValue entries in insertion order, created lazily by pushAttribute and null until the
   * first attribute is added.
   */
  private Vector attributeList;
  /**
   * Converted child models; null when no children were set, which compare treats differently from
   * an empty list.
   */
  private Vector childList;
  /**
   * DOM node this model was read from, if any; getData returns it.
   */
  private Element element;
  /**
   * Set to true by pushAttribute, setString and setChildList when they run; only setUpdate clears
   * it.
   */
  private boolean update;

  public HeadElement(String name) {
    this.name = name;
  }

  /**
   * Structural equality: names and text must match via StringUtil.compare, then every attribute
   * that SupportedAttributes lists for ie1's name, then the children pairwise and recursively.
   * Attributes not in that list are ignored, and when getAttributes returns null no attribute is
   * compared at all.
   */
  public static boolean compare(IInsertElement ie1, IInsertElement ie2) {
    if (!StringUtil.compare(ie1.getName(), ie2.getName()))
      return false;
    if (!StringUtil.compare(ie1.getString(), ie2.getString()))
      return false;

    String[] attributes = SupportedAttributes.getAttributes(ie1.getName());
    if (attributes != null) {
      for (int i = 0; i < attributes.length; i++) {
        if (!StringUtil.compare(ie1.getAttribute(attributes[i]), ie2.getAttribute(attributes[i])))
          return false;
      }
    }

    Iterator children1 = ie1.getChildList();
    Iterator children2 = ie2.getChildList();

    if ((children1 != null) && (children2 != null)) {
      while (children1.hasNext() && children2.hasNext()) {
        IInsertElement child1 = (IInsertElement) children1.next();
        IInsertElement child2 = (IInsertElement) children2.next();
        if (!compare(child1, child2))
          return false;
      }
      // Unequal lengths fail: with children [a] and [a, b] the loop stops after a, children2 still
      // has b, so the result is false.
      if (children1.hasNext() || children2.hasNext())
        return false;
    }
    else if ((children1 != null) || (children2 != null))
      return false;

    return true;
  }

  /**
   * Element-wise comparison of two lists of IInsertElement; two nulls are equal, a single null is
   * not, and a size difference fails before any element is compared.
   */
  public static boolean compare(Vector v1, Vector v2) {
    if ((v1 != null) && (v2 != null)) {
      if (v1.size() != v2.size())
        return false;

      for (int i = 0; i < v1.size(); i++) {
        if (!compare((IInsertElement) v1.get(i), (IInsertElement) v2.get(i)))
          return false;
      }
    }
    else if ((v1 != null) || (v2 != null))
      return false;

    return true;
  }

  /**
   * Shared factory for attribute-only models. It returns null for a null input or a name other
   * than the expected one, keeps the source's DOM Element when getData supplies one, and copies
   * each listed attribute whose value is non-null.
   */
  private static HeadElement createAttributesElement(IInsertElement ie, String name, String[] attrNames) {
    if ((ie == null) || (!ie.getName().equalsIgnoreCase(name)))
      return null;

    HeadElement he = new HeadElement(name);
    he.setElement((ie.getData() instanceof Element) ? (Element) ie.getData() : null);
    // The flag is cleared before copying, but each pushAttribute below sets it again, so the
    // result reports update as true whenever at least one attribute was copied.
    he.setUpdate(false);

    for (int i = 0; i < attrNames.length; i++) {
      String value = ie.getAttribute(attrNames[i]);
      if (value != null)
        he.pushAttribute(attrNames[i], value);
    }

    return he;
  }

  /**
   * DOM counterpart of the overload above, reading values through PropertyDataUtil instead of the
   * IInsertElement accessors.
   */
  private static HeadElement createAttributesElement(Element element, String name, String[] attrNames) {
    if ((element == null) || (!element.getNodeName().equalsIgnoreCase(name)))
      return null;

    HeadElement he = new HeadElement(name);
    he.setElement(element);
    he.setUpdate(false);

    for (int i = 0; i < attrNames.length; i++) {
      String value = PropertyDataUtil.getAttributeValue(element, attrNames[i]);
      if (value != null)
        he.pushAttribute(attrNames[i], value);
    }

    return he;
  }

  public static HeadElement createBaseElement(IInsertElement ie) {
    return createAttributesElement(ie, "BASE", SupportedAttributes.BASE); //$NON-NLS-1$
  }

  public static HeadElement createBaseElement(Element element) {
    return createAttributesElement(element, "BASE", SupportedAttributes.BASE); //$NON-NLS-1$
  }

  /**
   * Builds a new element in doc: the six JSP names go to XMLGeneratorUtilImpl, which receives this
   * model, and any other name becomes a plain element given this model's attributes through
   * setAttributes. Returns null without a document.
   */
  public Element createElement(Document doc) {
    if (doc == null)
      return null;

    XMLGeneratorUtilImpl util = new XMLGeneratorUtilImpl(doc);
    String name = getName();
    if (name.equalsIgnoreCase("jsp:directive.include")) //$NON-NLS-1$
      return util.createJSPIncludeDirectiveElement(this);
    else if (name.equalsIgnoreCase("jsp:directive.page")) //$NON-NLS-1$
      return util.createJSPPageDirectiveElement(this);
    else if (name.equalsIgnoreCase("jsp:directive.taglib")) //$NON-NLS-1$
      return util.createJSPTaglibDirectiveElement(this);
    else if (name.equalsIgnoreCase("jsp:include")) //$NON-NLS-1$
      return util.createJSPIncludeElement(this);
    else if (name.equalsIgnoreCase("jsp:setProperty")) //$NON-NLS-1$
      return util.createJSPSetPropertyElement(this);
    else if (name.equalsIgnoreCase("jsp:useBean")) //$NON-NLS-1$
      return util.createJSPBeanElement(this);
    else {
      Element element = doc.createElement(name);
      setAttributes(element);
      return element;
    }
  }

  /**
   * Chooses a factory by the case-insensitive name; a null input or any unlisted name yields null.
   * HTML is recognized only by the Element overload below.
   */
  public static HeadElement createInstance(IInsertElement ie) {
    if (ie != null) {
      String name = ie.getName();
      if (name.equalsIgnoreCase("TITLE")) //$NON-NLS-1$
        return createTextElement(ie, name);
      else if (name.equalsIgnoreCase("H1")) //$NON-NLS-1$
        return createTextElement(ie, name);
      else if (name.equalsIgnoreCase("BASE")) //$NON-NLS-1$
        return createBaseElement(ie);
      else if (name.equalsIgnoreCase("META")) //$NON-NLS-1$
        return createMetaElement(ie);
      else if (name.equalsIgnoreCase("jsp:directive.include")) //$NON-NLS-1$
        return createJSPDirectiveIncludeElement(ie);
      else if (name.equalsIgnoreCase("jsp:directive.page")) //$NON-NLS-1$
        return createJSPDirectivePageElement(ie);
      else if (name.equalsIgnoreCase("jsp:directive.taglib")) //$NON-NLS-1$
        return createJSPDirectiveTaglibElement(ie);
      else if (name.equalsIgnoreCase("jsp:include")) //$NON-NLS-1$
        return createJSPIncludeElement(ie);
      else if (name.equalsIgnoreCase("jsp:setProperty")) //$NON-NLS-1$
        return createJSPSetPropertyElement(ie);
      else if (name.equalsIgnoreCase("jsp:useBean")) //$NON-NLS-1$
        return createJSPUseBeanElement(ie);
    }
    return null;
  }

  /**
   * Same dispatch for DOM nodes, plus HTML, with text, attribute and child values read from the
   * node itself.
   */
  public static HeadElement createInstance(Element element) {
    if (element != null) {
      String name = element.getNodeName();
      if (name.equalsIgnoreCase("TITLE")) //$NON-NLS-1$
        return createTextElement(element, name);
      else if (name.equalsIgnoreCase("H1")) //$NON-NLS-1$
        return createTextElement(element, name);
      else if (name.equalsIgnoreCase("BASE")) //$NON-NLS-1$
        return createBaseElement(element);
      else if (name.equalsIgnoreCase("META")) //$NON-NLS-1$
        return createMetaElement(element);
      else if (name.equalsIgnoreCase("HTML")) //$NON-NLS-1$
        return createHtmlElement(element);
      else if (name.equalsIgnoreCase("jsp:directive.include")) //$NON-NLS-1$
        return createJSPDirectiveIncludeElement(element);
      else if (name.equalsIgnoreCase("jsp:directive.page")) //$NON-NLS-1$
        return createJSPDirectivePageElement(element);
      else if (name.equalsIgnoreCase("jsp:directive.taglib")) //$NON-NLS-1$
        return createJSPDirectiveTaglibElement(element);
      else if (name.equalsIgnoreCase("jsp:include")) //$NON-NLS-1$
        return createJSPIncludeElement(element);
      else if (name.equalsIgnoreCase("jsp:setProperty")) //$NON-NLS-1$
        return createJSPSetPropertyElement(element);
      else if (name.equalsIgnoreCase("jsp:useBean")) //$NON-NLS-1$
        return createJSPUseBeanElement(element);
    }
    return null;
  }

  /**
   * Returns a HeadElement unchanged except that its direct children which are not HeadElement are
   * converted with createInstance. Children already of that type are kept as they are and not
   * descended into. Any other IInsertElement is converted through createInstance.
   */
  public static HeadElement createInstanceIfNeeded(IInsertElement element) {
    if (element instanceof HeadElement) {
      HeadElement he = (HeadElement) element;
      Iterator childList = he.getChildList();
      if (childList != null) {
        Vector v = new Vector();
        boolean replace = false;
        while (childList.hasNext()) {
          IInsertElement ie = (IInsertElement) childList.next();
          if (ie instanceof HeadElement) {
            v.add(ie);
          }
          else {
            v.add(createInstanceIfNeeded(ie));
            replace = true;
          }
        }
        // The list is replaced only when something was converted, because setChildList sets update
        // even if no child changed.
        if (replace)
          he.setChildList(v.iterator());
      }

      return he;
    }
    else {
      return createInstance(element);
    }
  }

  public static HeadElement createJSPDirectiveIncludeElement(IInsertElement ie) {
    return createAttributesElement(ie, "jsp:directive.include", SupportedAttributes.JSP_DIRECTIVE_INCLUDE); //$NON-NLS-1$
  }

  public static HeadElement createJSPDirectiveIncludeElement(Element element) {
    return createAttributesElement(element, "jsp:directive.include", SupportedAttributes.JSP_DIRECTIVE_INCLUDE); //$NON-NLS-1$
  }

  public static HeadElement createJSPDirectivePageElement(IInsertElement ie) {
    return createAttributesElement(ie, "jsp:directive.page", SupportedAttributes.JSP_DIRECTIVE_PAGE); //$NON-NLS-1$
  }

  public static HeadElement createJSPDirectivePageElement(Element element) {
    return createAttributesElement(element, "jsp:directive.page", SupportedAttributes.JSP_DIRECTIVE_PAGE); //$NON-NLS-1$
  }

  public static HeadElement createJSPDirectiveTaglibElement(IInsertElement ie) {
    return createAttributesElement(ie, "jsp:directive.taglib", SupportedAttributes.JSP_DIRECTIVE_TAGLIB); //$NON-NLS-1$
  }

  public static HeadElement createJSPDirectiveTaglibElement(Element element) {
    return createAttributesElement(element, "jsp:directive.taglib", SupportedAttributes.JSP_DIRECTIVE_TAGLIB); //$NON-NLS-1$
  }

  /**
   * Copies the jsp:include attributes, then keeps only jsp:param children, each converted, and
   * drops all other children. Precondition: ie is a non-null jsp:include, since the children are
   * read from ie and attached to the model the attribute factory returns.
   */
  public static HeadElement createJSPIncludeElement(IInsertElement ie) {
    HeadElement he = createAttributesElement(ie, "jsp:include", SupportedAttributes.JSP_INCLUDE); //$NON-NLS-1$

    Iterator children = ie.getChildList();
    if (children != null) {
      Vector v = new Vector();
      while (children.hasNext()) {
        IInsertElement child = (IInsertElement) children.next();

        HeadElement childElement = null;
        String childName = child.getName();
        // Children without a name are skipped before any name test.
        if (childName == null)
          continue;
        if (childName.equalsIgnoreCase("jsp:param")) //$NON-NLS-1$
          childElement = createJSPParamElement(child);
        if (childElement != null)
          v.add(childElement);
      }
      // With no jsp:param child the list stays null, not empty, which matters to compare.
      if (v.size() > 0)
        he.setChildList(v.iterator());
    }

    return he;
  }

  public static HeadElement createJSPIncludeElement(Element element) {
    HeadElement he = createAttributesElement(element, "jsp:include", SupportedAttributes.JSP_INCLUDE); //$NON-NLS-1$

    // The picker supplies the candidate param nodes; only element nodes named jsp:param are
    // converted.
    NodeList children = JSPIncludeNodeListPicker.findJSPParamNodeList(element);
    if (children != null) {
      Vector v = new Vector();
      for (int i = 0; i < children.getLength(); i++) {
        Node child = children.item(i);
        if (child.getNodeType() != Node.ELEMENT_NODE)
          continue;

        HeadElement childElement = null;
        String childName = child.getNodeName();
        if (childName.equalsIgnoreCase("jsp:param")) //$NON-NLS-1$
          childElement = createJSPParamElement((Element) child);
        if (childElement != null)
          v.add(childElement);
      }
      if (v.size() > 0)
        he.setChildList(v.iterator());
    }

    return he;
  }

  public static HeadElement createJSPParamElement(IInsertElement ie) {
    return createAttributesElement(ie, "jsp:param", SupportedAttributes.JSP_PARAM); //$NON-NLS-1$
  }

  public static HeadElement createJSPParamElement(Element element) {
    return createAttributesElement(element, "jsp:param", SupportedAttributes.JSP_PARAM); //$NON-NLS-1$
  }

  public static HeadElement createJSPSetPropertyElement(IInsertElement ie) {
    return createAttributesElement(ie, "jsp:setProperty", SupportedAttributes.JSP_SETPROPERTY); //$NON-NLS-1$
  }

  public static HeadElement createJSPSetPropertyElement(Element element) {
    return createAttributesElement(element, "jsp:setProperty", SupportedAttributes.JSP_SETPROPERTY); //$NON-NLS-1$
  }

  /**
   * Returns null unless ie is a jsp:useBean. Otherwise it keeps the jsp:setProperty, jsp:include
   * and jsp:directive.include children, converted in their original order, and drops the rest.
   */
  public static HeadElement createJSPUseBeanElement(IInsertElement ie) {
    HeadElement he = createAttributesElement(ie, "jsp:useBean", SupportedAttributes.JSP_USEBEAN); //$NON-NLS-1$
    if (he == null)
      return null;

    Iterator children = ie.getChildList();
    if (children != null) {
      Vector v = new Vector();
      while (children.hasNext()) {
        IInsertElement child = (IInsertElement) children.next();

        HeadElement childElement = null;
        String childName = child.getName();
        if (childName.equalsIgnoreCase("jsp:setProperty")) //$NON-NLS-1$
          childElement = createJSPSetPropertyElement(child);
        else if (childName.equalsIgnoreCase("jsp:include")) //$NON-NLS-1$
          childElement = createJSPIncludeElement(child);
        else if (childName.equalsIgnoreCase("jsp:directive.include")) //$NON-NLS-1$
          childElement = createJSPDirectiveIncludeElement(child);
        if (childElement != null)
          v.add(childElement);
      }
      if (v.size() > 0)
        he.setChildList(v.iterator());
    }

    return he;
  }

  public static HeadElement createJSPUseBeanElement(Element element) {
    HeadElement he = createAttributesElement(element, "jsp:useBean", SupportedAttributes.JSP_USEBEAN); //$NON-NLS-1$
    if (he == null)
      return null;

    Vector v = new Vector();

    // Children are gathered by kind, so every include precedes every setProperty whatever their
    // order in the document.
    NodeList includes = JSPUseBeanNodeListPicker.findJSPIncludeNodeList(element);
    if (includes != null) {
      for (int i = 0; i < includes.getLength(); i++) {
        Node include = includes.item(i);
        HeadElement includeElement = null;
        // Any include node not named jsp:include goes to the jsp:directive.include factory.
        if (include.getNodeName().equalsIgnoreCase("jsp:include")) //$NON-NLS-1$
          includeElement = createJSPIncludeElement((Element) include);
        else
          includeElement = createJSPDirectiveIncludeElement((Element) include);
        v.add(includeElement);
      }
    }

    NodeList setProperties = JSPUseBeanNodeListPicker.findJSPSetPropertyNodeList(element);
    if (setProperties != null) {
      for (int i = 0; i < setProperties.getLength(); i++)
        v.add(createJSPSetPropertyElement((Element) setProperties.item(i)));
    }

    if (v.size() > 0)
      he.setChildList(v.iterator());

    return he;
  }

  public static HeadElement createMetaElement(IInsertElement ie) {
    return createAttributesElement(ie, "META", SupportedAttributes.META); //$NON-NLS-1$
  }

  public static HeadElement createMetaElement(Element element) {
    return createAttributesElement(element, "META", SupportedAttributes.META); //$NON-NLS-1$
  }

  public static HeadElement createHtmlElement(Element element) {
    return createAttributesElement(element, "HTML", SupportedAttributes.HTML); //$NON-NLS-1$
  }

  /**
   * Text models copy the name, the backing Element from getData and the string. Update is cleared
   * last, so a fresh text model reports no change.
   */
  private static HeadElement createTextElement(IInsertElement ie, String name) {
    if ((ie == null) || (!ie.getName().equalsIgnoreCase(name)))
      return null;

    HeadElement he = new HeadElement(name);
    he.setElement((ie.getData() instanceof Element) ? (Element) ie.getData() : null);
    he.setString(ie.getString());
    he.setUpdate(false);

    return he;
  }

  /**
   * Reads the value from the first TEXT_NODE child only. For TITLE children [comment, text A, text
   * B] the string is A's value, and with no text child it stays null.
   */
  private static HeadElement createTextElement(Element element, String name) {
    if ((element == null) || (!element.getNodeName().equalsIgnoreCase(name)))
      return null;

    String value = null;
    NodeList nodeList = element.getChildNodes();
    for (int i = 0; i < nodeList.getLength(); i++) {
      Node node = nodeList.item(i);
      if (node.getNodeType() == Node.TEXT_NODE) {
        value = PropertyDataUtil.getTextValue(node);
        break;
      }
    }

    HeadElement he = new HeadElement(name);
    he.setElement(element);
    he.setString(value);
    he.setUpdate(false);
    return he;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webedit.utils.IInsertElement#getAttribute(java.lang.String)
   */
  public String getAttribute(String attr) {
    AttributeValue av = getAttributeValue(attr);
    if (av != null)
      return av.getValue();
    return null;
  }

  /**
   * Linear, case-insensitive search that returns the first entry whose name matches. It returns
   * null when nothing matches or when no attribute was ever added.
   */
  public AttributeValue getAttributeValue(String name) {
    if (attributeList != null) {
      for (int i = 0; i < attributeList.size(); i++) {
        AttributeValue av = (AttributeValue) attributeList.get(i);
        if (av.getAttribute().equalsIgnoreCase(name))
          return av;
      }
    }
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webedit.utils.IInsertElement#getChildList()
   */
  public Iterator getChildList() {
    // Each call returns a fresh iterator over the stored vector, so callers can traverse it
    // repeatedly; null when no child list was set.
    return (childList != null) ? childList.iterator() : null;
  }

  public Element getElement() {
    return element;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webedit.utils.IInsertElement#getName()
   */
  public String getName() {
    return name;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webedit.utils.IInsertElement#getString()
   */
  public String getString() {
    return string;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.webedit.utils.IInsertElement#getData()
   */
  public Object getData() {
    return getElement();
  }

  public boolean isUpdate() {
    return update;
  }

  /**
   * Adds or updates one attribute. Matching is case-insensitive, so pushing 'href' onto an
   * existing 'HREF' entry changes its value but keeps the stored name.
   */
  void pushAttribute(String name, String value) {
    AttributeValue av = getAttributeValue(name);
    if (av != null) {
      // An equal value, or null on both sides, is a no-op and leaves update untouched.
      if (((value == null) && (av.getValue() == null)) || ((value != null) && (av.getValue() != null) && value.equals(av.getValue())))
        return;
      av.setValue(value);
      update = true;
    }
    else {
      if (attributeList == null)
        attributeList = new Vector();
      // New entries go to the end, so attribute order follows first insertion.
      attributeList.add(new AttributeValue(name, value, false));
      update = true;
    }
  }

  /**
   * Removes the first case-insensitive match; unlike pushAttribute it does not set update.
   */
  void removeAttribute(String name) {
    AttributeValue av = getAttributeValue(name);
    if (av != null)
      attributeList.remove(av);
  }

  /**
   * Writes the model's attributes onto element: a null value removes the attribute, and any other
   * value is written only when the attribute is absent or different. Attributes on the element
   * that the model does not list are left as they are.
   */
  public void setAttributes(Element element) {
    if ((element == null) || (attributeList == null))
      return;

    for (int i = 0; i < attributeList.size(); i++) {
      AttributeValue av = (AttributeValue) attributeList.get(i);
      Attr attr = element.getAttributeNode(av.getAttribute());
      if (av.getValue() == null) {
        if (attr != null)
          element.removeAttribute(av.getAttribute());
      }
      else if ((attr == null) || !StringUtil.compare(av.getValue(), NodeDataAccessor.getAttribute(attr))) {
        // Equal values skip this call, so an unchanged attribute causes no DOM write.
        NodeDataAccessor.setAttribute(element, av.getAttribute(), av.getValue());
      }
    }
  }

  /**
   * Drains the iterator into a new vector, replacing any previous children, and marks the model
   * updated; the iterator is exhausted afterwards.
   */
  void setChildList(Iterator iterator) {
    childList = new Vector();
    while (iterator.hasNext())
      childList.add(iterator.next());
    update = true;
  }

  void setElement(Element element) {
    this.element = element;
  }

  /**
   * Any call, even with the same text, sets update.
   */
  void setString(String string) {
    this.string = string;
    update = true;
  }

  /**
   * The factories call this to clear the flag after building a model.
   */
  void setUpdate(boolean update) {
    this.update = update;
  }
}

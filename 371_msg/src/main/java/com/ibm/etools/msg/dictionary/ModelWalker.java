/*
 * Walks an MRM message set and reports each model object it finds to the registered ModelListener
 * instances. walk() reports the set, then for each message collection reports the collection and
 * its messages. It then reports the global elements, types, groups, attributes and attribute
 * groups of the collection's XSD schema and of chameleon schemas included into it, descending into
 * anonymous types, local declarations and nested model groups. The current collection and schema
 * sit in fields while one collection is walked, so the private walk methods and reportContent work
 * only inside walk().
 */
package com.ibm.etools.msg.dictionary;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;

public class ModelWalker {
  public static final String copyright =
      "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

  private MRMessageSet _msgSet;
  private MSGMessageSetHelper _msgSetHelper;
  /**
   * Listeners are called in registration order for every event, and an exception thrown by any
   * listener stops the walk at that point.
   */
  private List _listeners = new ArrayList();

  // active object references

  private MRMsgCollection _msgCollection;
  private XSDSchema _xsdSchema;
  /**
   * Holds keys made of target namespace, schema location and a kind suffix such as "Elements" or
   * "Types". The set is never cleared, so its keys carry over to later collections and to later
   * calls of walk().
   */
  private HashSet _chameleonSchemaSet = new HashSet();

  public ModelWalker(MRMessageSet msgSet, MSGMessageSetHelper msgSetHelper) {
    _msgSet = msgSet;
    _msgSetHelper = msgSetHelper;
  }

  /*
   * Adds a listener that is told about every object the walk visits.
   */

  public void register(ModelListener listener) {
    _listeners.add(listener);
  }

  /**
   * Listeners see the message set once, then for each collection the collection, its messages,
   * elements, types, groups, attributes and attribute-group contents, and finally complete() once
   * after all collections. If a listener throws InterruptedException, the reset at the end of the
   * loop is skipped and _msgCollection and _xsdSchema stay set.
   */
  public void walk()
    throws DictionaryException,
    InterruptedException {

    for (Iterator i = _listeners.iterator(); i.hasNext();) {
      ModelListener listener = (ModelListener) i.next();
      listener.report(_msgSet, _msgSetHelper);
    }

    Iterator i = _msgSetHelper.getMessageSetMRMesageCollections(null).iterator();

    /*
     * Called only for its side effect of loading the XSI schema instance;
     * the result is not used.
     */

    XSDSchemaImpl.getSchemaInstance("http://www.w3.org/2001/XMLSchema-instance");

    while (i.hasNext()) {
      _msgCollection = (MRMsgCollection) i.next();

      _xsdSchema = _msgCollection.getXSDSchema();

      for (Iterator j = _listeners.iterator(); j.hasNext();) {
        ModelListener listener = (ModelListener) j.next();
        listener.report(_msgCollection);
      }

      /*
       * The XSDHelper gives us a clean way to cycle through all chamaeleons
       * that are included into the current schema...
       */

      List chameleons = XSDHelper.getSchemaHelper().getChameleonIncludedSchemas(_xsdSchema);

      // Messages are reported before any schema object of the collection; the passes that follow
      // all read the same _xsdSchema and chameleon list.
      walkMessages();

      walkElements(chameleons);
      walkTypes(chameleons);
      walkGroups(chameleons);
      walkAttributes(chameleons);
      walkAttributeGroups(chameleons);

      // Cleared so that the next collection starts without this one's objects; the chameleon key
      // set is not reset.
      _msgCollection = null;
      _xsdSchema = null;
    }

    for (Iterator j = _listeners.iterator(); j.hasNext();) {
      ModelListener listener = (ModelListener) j.next();
      listener.complete();
    }
  }

  private void walkMessages()
    throws DictionaryException,
    InterruptedException {

    for (Iterator i = _msgCollection.getMRMessage().iterator(); i.hasNext();) {
      MRMessage msg = (MRMessage) i.next();

      for (Iterator j = _listeners.iterator(); j.hasNext();) {
        ModelListener listener = (ModelListener) j.next();
        listener.report(msg);
      }
    }
  }

  private void walkElements(List chameleons)
    throws DictionaryException,
    InterruptedException {

    List elements = XSDHelper.getSchemaHelper().getGlobalElements(_xsdSchema);

    /*
     * We add on all of the global Elements from the Chameleon Schemas...
     */

    for (Iterator i = chameleons.iterator(); i.hasNext();) {
      XSDSchemaImpl chameleon = (XSDSchemaImpl) i.next();

      // Example: namespace "urn:a" and location "common.xsd" give "urn:acommon.xsdElements". A
      // null target namespace is concatenated as the text "null". A later collection with the same
      // namespace that includes the same chameleon finds the key and adds none of its elements
      // again.
      String key = _xsdSchema.getTargetNamespace() + chameleon.getSchemaLocation() + "Elements";

      if (!_chameleonSchemaSet.contains(key)) {
        elements.addAll(XSDHelper.getSchemaHelper().getSchemaContents(
          chameleon,
          XSDElementDeclaration.class));

        _chameleonSchemaSet.add(key);
      }
    }

    // Every candidate, from the schema or a chameleon, is filtered by reportContent; a reported
    // element goes out with isGlobal true and then has its anonymous type walked.
    for (Iterator i = elements.iterator(); i.hasNext();) {
      XSDElementDeclaration element = (XSDElementDeclaration) i.next();

      if (reportContent(element)) {
        for (Iterator j = _listeners.iterator(); j.hasNext();) {
          ModelListener listener = (ModelListener) j.next();
          listener.report(element, true);
        }
        walkElement(element);
      }
    }
  }

  private void walkTypes(List chameleons)
    throws DictionaryException,
    InterruptedException {

    // Types are reported in this order: the schema's complex types, its simple types, then for
    // each new chameleon its complex types and then its simple types.
    List types = XSDHelper.getSchemaHelper().getGlobalComplexTypes(_xsdSchema);
    types.addAll(XSDHelper.getSchemaHelper().getGlobalSimpleTypes(_xsdSchema));

    /*
     * We add in all of the global Types from the Chameleon Schemas...
     */

    for (Iterator i = chameleons.iterator(); i.hasNext();) {
      XSDSchemaImpl chameleon = (XSDSchemaImpl) i.next();

      String key = _xsdSchema.getTargetNamespace() + chameleon.getSchemaLocation() + "Types";

      // One "Types" key gates both the complex and the simple types of a chameleon.
      if (!_chameleonSchemaSet.contains(key)) {
        types.addAll(XSDHelper.getSchemaHelper().getSchemaContents(
          chameleon,
          XSDComplexTypeDefinition.class));
        types.addAll(XSDHelper.getSchemaHelper().getSchemaContents(
          chameleon,
          XSDSimpleTypeDefinition.class));

        _chameleonSchemaSet.add(key);
      }
    }

    for (Iterator i = types.iterator(); i.hasNext();) {
      XSDTypeDefinition type = (XSDTypeDefinition) i.next();

      if (reportContent(type)) {
        for (Iterator j = _listeners.iterator(); j.hasNext();) {
          ModelListener listener = (ModelListener) j.next();
          listener.report(type);
        }
        walkType(type);
      }
    }
  }

  private void walkGroups(List chameleons)
    throws DictionaryException,
    InterruptedException {

    List groups = XSDHelper.getSchemaHelper().getGlobalGroups(_xsdSchema);

    /*
     * We add in all of the global Groups from the Chameleon Schemas...
     */

    for (Iterator i = chameleons.iterator(); i.hasNext();) {
      XSDSchemaImpl chameleon = (XSDSchemaImpl) i.next();

      String key = _xsdSchema.getTargetNamespace() + chameleon.getSchemaLocation() + "Groups";

      if (!_chameleonSchemaSet.contains(key)) {
        groups.addAll(XSDHelper.getSchemaHelper().getSchemaContents(
          chameleon,
          XSDModelGroupDefinition.class));

        _chameleonSchemaSet.add(key);
      }
    }

    for (Iterator i = groups.iterator(); i.hasNext();) {
      XSDModelGroupDefinition group = (XSDModelGroupDefinition) i.next();
      XSDModelGroup modelGroup = group.getModelGroup();

      if (reportContent(group)) {
        for (Iterator j = _listeners.iterator(); j.hasNext();) {
          ModelListener listener = (ModelListener) j.next();
          listener.report(group);
        }
        // The definition is reported, but the descent goes straight to its particles, so the top
        // model group itself produces no event.
        walkModelGroup(modelGroup);
      }
    }
  }

  private void walkAttributes(List chameleons)
    throws DictionaryException,
    InterruptedException {

    List attributes = XSDHelper.getSchemaHelper().getGlobalAttributes(_xsdSchema);

    /*
     * We add in all of the global Attributes from the Chameleon Schemas...
     */

    for (Iterator i = chameleons.iterator(); i.hasNext();) {
      XSDSchemaImpl chameleon = (XSDSchemaImpl) i.next();

      String key = _xsdSchema.getTargetNamespace() + chameleon.getSchemaLocation() + "Attributes";

      if (!_chameleonSchemaSet.contains(key)) {
        attributes.addAll(XSDHelper.getSchemaHelper().getSchemaContents(
          chameleon,
          XSDAttributeDeclaration.class));

        _chameleonSchemaSet.add(key);
      }
    }

    for (Iterator i = attributes.iterator(); i.hasNext();) {
      XSDAttributeDeclaration attribute = (XSDAttributeDeclaration) i.next();

      if (reportContent(attribute)) {
        for (Iterator j = _listeners.iterator(); j.hasNext();) {
          ModelListener listener = (ModelListener) j.next();
          listener.report(attribute, true);
        }

        // Only an anonymous simple type is walked; an attribute with a named type adds nothing
        // further here.
        XSDSimpleTypeDefinition type = attribute.getAnonymousTypeDefinition();
        if (type != null) {
          walkSimpleType(type);
        }
      }
    }
  }

  private void walkAttributeGroups(List chameleons)
    throws DictionaryException,
    InterruptedException {

    List attributeGroups = XSDHelper.getSchemaHelper().getGlobalAttributeGroups(_xsdSchema);

    /*
     * We add in all of the global Attribute Groups from the Chameleon Schemas...
     */

    for (Iterator i = chameleons.iterator(); i.hasNext();) {
      XSDSchemaImpl chameleon = (XSDSchemaImpl) i.next();

      String key = _xsdSchema.getTargetNamespace() + chameleon.getSchemaLocation() + "AttributeGroups";

      if (!_chameleonSchemaSet.contains(key)) {
        attributeGroups.addAll(XSDHelper.getSchemaHelper().getSchemaContents(
          chameleon,
          XSDAttributeGroupDefinition.class));

        _chameleonSchemaSet.add(key);
      }
    }

    for (Iterator i = attributeGroups.iterator(); i.hasNext();) {
      XSDAttributeGroupDefinition group = (XSDAttributeGroupDefinition) i.next();

      // The attribute group itself is not passed to listeners; only the local attribute
      // declarations inside it are reported.
      if (reportContent(group)) {
        walkAttributeContents(group.getContents());
      }
    }
  }

  private void walkAttributeContents(List attributeContents)
    throws DictionaryException,
    InterruptedException {
    for (Iterator i = attributeContents.iterator(); i.hasNext();) {
      XSDAttributeGroupContent content = (XSDAttributeGroupContent) i.next();

      // Only attribute uses are handled; any other content in the list is passed over.
      if (content instanceof XSDAttributeUse) {
        XSDAttributeUse use = (XSDAttributeUse) content;
        XSDAttributeDeclaration attribute = use.getContent();

        // Attribute references are skipped; only locally declared attributes are reported, with
        // isGlobal false, and their anonymous simple type walked.
        if (!attribute.isAttributeDeclarationReference()) {
          for (Iterator j = _listeners.iterator(); j.hasNext();) {
            ModelListener listener = (ModelListener) j.next();
            listener.report(attribute, false);
          }

          XSDSimpleTypeDefinition type = attribute.getAnonymousTypeDefinition();
          if (type != null) {
            walkSimpleType(type);
          }
        }
      }
    }
  }

  private void walkType(XSDTypeDefinition type)
    throws DictionaryException,
    InterruptedException {

    if (type instanceof XSDComplexTypeDefinition) {

      XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;

      // The content model is walked only when DictionaryHelper finds no MRM base element for the
      // type; the attributes below are walked in either case.
      if (DictionaryHelper.getInstance().getMRMBaseElement(complexType) == null) {
        XSDComplexTypeContent content = complexType.getContent();

        // Only a particle that holds a model group is descended into; any other content leads to
        // no descent.
        if (content instanceof XSDParticle) {
          XSDParticle particle = (XSDParticle) content;
          XSDParticleContent particleContent = particle.getContent();

          if (particleContent instanceof XSDModelGroup) {
            walkModelGroup((XSDModelGroup) particleContent);
          }
        }
      }

      walkAttributeContents(complexType.getAttributeContents());
    }
    else if (type instanceof XSDSimpleTypeDefinition) {
      XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) type;

      // The simple type itself is not reported here, since walkTypes and walkElement report it
      // before calling; only the simple types it contains are reported, each through
      // walkSimpleType.
      List simpleTypes = simpleType.getContents();

      for (Iterator i = simpleTypes.iterator(); i.hasNext();) {
        simpleType = (XSDSimpleTypeDefinition) i.next();
        walkSimpleType(simpleType);
      }
    }
  }

  private void walkSimpleType(XSDSimpleTypeDefinition s)
    throws DictionaryException,
    InterruptedException {

    // The type is reported before its contained simple types are recursed into, so a parent always
    // comes before its children, depth first.
    for (Iterator j = _listeners.iterator(); j.hasNext();) {
      ModelListener listener = (ModelListener) j.next();
      listener.report(s);
    }
    List contents = s.getContents();
    for (Iterator i = contents.iterator(); i.hasNext();) {
      XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) i.next();
      walkSimpleType(st);
    }
  }

  private void walkModelGroup(XSDModelGroup modelGroup)
    throws DictionaryException,
    InterruptedException {
    List content = modelGroup.getContents();

    for (Iterator i = content.iterator(); i.hasNext();) {
      XSDParticle particle = (XSDParticle) i.next();
      walkParticle(particle);
    }
  }

  private void walkParticle(XSDParticle particle)
    throws DictionaryException,
    InterruptedException {

    XSDParticleContent content = particle.getContent();

    if (content instanceof XSDElementDeclaration) {
      XSDElementDeclaration ref = (XSDElementDeclaration) content;

      // Embedded MRM simple types and element references produce no event and no descent; only
      // local element declarations are reported, with isGlobal false, and their anonymous type
      // walked.
      if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(ref)) {
      }
      else if (ref.isElementDeclarationReference()) {
      }
      else {
        for (Iterator j = _listeners.iterator(); j.hasNext();) {
          ModelListener listener = (ModelListener) j.next();
          listener.report(ref, false);
        }
        walkElement(ref);
      }
    }
    else if (content instanceof XSDModelGroup) {
      XSDModelGroup group = (XSDModelGroup) content;

      // A nested anonymous model group is reported before its particles are walked, so listeners
      // see the group and then its contents.
      for (Iterator j = _listeners.iterator(); j.hasNext();) {
        ModelListener listener = (ModelListener) j.next();
        listener.report(group);
      }
      walkModelGroup(group);
    }
    else if (content instanceof XSDModelGroupDefinition) {
      XSDModelGroupDefinition group = (XSDModelGroupDefinition) content;
    }
  }

  private void walkElement(XSDElementDeclaration element)
    throws DictionaryException,
    InterruptedException {

    // Only an anonymous type is reported and walked here; an element that uses a named type
    // produces no further event.
    XSDTypeDefinition type = element.getAnonymousTypeDefinition();
    if (type != null) {
      for (Iterator j = _listeners.iterator(); j.hasNext();) {
        ModelListener listener = (ModelListener) j.next();
        listener.report(type);
      }
      walkType(type);
    }
  }

  /*
   * Reports objects that belong to the current schema, and objects whose
   * original schema has a target namespace other than the current schema's.
   */

  private boolean reportContent(XSDSchemaContent sc)
    throws DictionaryException,
    InterruptedException {

    // Example for a current schema with namespace "urn:a": its own content gives true; content
    // whose original schema has no namespace gives true, because "urn:a" does not equal null;
    // content whose original schema is also "urn:a" gives false. If the current schema has no
    // target namespace, only its own content is reported.
    XSDSchema scSchema = sc.getSchema();
    boolean retValStatus = false;
    if (_xsdSchema.equals(scSchema)) {
      retValStatus = true;
    }
    else {
      XSDSchema originalSchema = (scSchema).getOriginalVersion();
      String targetName = (_xsdSchema).getTargetNamespace();
      if ((targetName != null) && !targetName.equals(originalSchema.getTargetNamespace())) {
        retValStatus = true;
      }
    }
    return (retValStatus);
  }
}

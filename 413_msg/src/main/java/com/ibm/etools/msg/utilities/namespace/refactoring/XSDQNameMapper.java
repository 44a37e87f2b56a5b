/*
 * Holds a static lookup table built on first use. Its keys are XML Schema element local names,
 * without prefix, and its values are sets of attribute names whose values are QNames.
 * PrefixRenamer reads it to decide which attributes to rewrite when a prefix changes.
 */
package com.ibm.etools.msg.utilities.namespace.refactoring;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Maps XML Schema element names to the names of their attributes that hold QName values.
 */
public class XSDQNameMapper {

       public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

       /**
        * Fills the map with nine entries, one per element name. Each block builds its own set, so
        * no set is shared between keys. It may only run after QNamesStore has been created.
        */
       private static void initializeQNamesStore() {
              {
                     HashSet attributes = new HashSet();
                     attributes.add("ref");
                     attributes.add("type");
                     QNamesStore.put("attribute", attributes);
              }
              {
                     HashSet elements = new HashSet();
                     elements.add("ref");
                     elements.add("substitutionGroup");
                     elements.add("type");
                     QNamesStore.put("element", elements);
              }
              {
                     HashSet restrictions = new HashSet();
                     restrictions.add("base");
                     QNamesStore.put("restriction", restrictions);
              }
              {
                     HashSet extensions = new HashSet();
                     extensions.add("base");
                     QNamesStore.put("extension", extensions);
              }
              {
                     HashSet attributeGroups = new HashSet();
                     attributeGroups.add("ref");
                     QNamesStore.put("attributeGroup", attributeGroups);
              }
              {
                     HashSet keyrefs = new HashSet();
                     keyrefs.add("refer");
                     QNamesStore.put("keyref", keyrefs);
              }
              {
                     HashSet lists = new HashSet();
                     lists.add("itemType");
                     QNamesStore.put("list", lists);
              }
              {
                     HashSet unions = new HashSet();
                     unions.add("memberTypes");
                     QNamesStore.put("union", unions);
              }
              {
                     HashSet groups = new HashSet();
                     groups.add("ref");
                     QNamesStore.put("group", groups);
              }
       }

       /**
        * Builds the map on the first call and returns the same mutable instance on every later
        * call, so changes made by one caller are seen by all later callers.
        */
       public static Map getQNames() {
              if (QNamesStore == null) {
                     QNamesStore = new HashMap();
                     initializeQNamesStore();
              }
              return QNamesStore;
       }

       /**
        * Stays null until getQNames is first called.
        */
       private static Map QNamesStore;
}

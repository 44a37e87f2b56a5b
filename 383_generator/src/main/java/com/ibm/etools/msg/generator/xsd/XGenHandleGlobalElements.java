package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.validation.XMLUtilityValidation;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Class that handles changes to all the global elements in a xml 
 * message set
 */

public class XGenHandleGlobalElements extends XGenHandleBase {
  /************************************************************************************
   * Constructor
   * @param targetMessageFile
   * @param theMsgCol
   * @param mset
   ************************************************************************************/

  public XGenHandleGlobalElements(XGenMessageFile targetMessageFile, MRMsgCollection theMsgCol, MRXMLMessageSetRep mset) {
    super(targetMessageFile, theMsgCol, mset);
  }

  public XGenHandleGlobalElements(XGenMessageFile targetMessageFile, MRMsgCollection theMsgCol, MRXMLMessageSetRep mset, boolean allFilesSet) {
    super(targetMessageFile, theMsgCol, mset, allFilesSet);
  }

  /*
  * Overrule the global element handler to replace an anonymous type definition by a named one
  * before the default handling
  */
  public Object handleGlobalElement(XSDElementDeclaration decl, MRGlobalElement globElement) {
    // The anonymous type is promoted first so the default handling sees the element with a named
    // type definition.
    evaluateGlobalElement(decl, globElement);
    return super.handleGlobalElement(decl, globElement);
  }

  /**
   * In case the global element has an anomymous complexType definition, replace by a named complex type definition
   * @param elementDecl
   * @param globElement
   */
  public void evaluateGlobalElement(XSDElementDeclaration elementDecl, MRGlobalElement globElement) {
    // Elements that already reference a named type, or have no anonymous type, are left untouched.
    XSDTypeDefinition ctd = elementDecl.getAnonymousTypeDefinition();
    if (ctd == null)
      return;
    String newTypeName = generateTypeName(elementDecl.getName());
    ctd.setName(newTypeName);
    // The type must be added to the schema contents before its QName is read for the report and
    // before the element points at it as a global type.
    elementDecl.getSchema().getContents().add(ctd);
    getReport().addInfoObject("GENERATOR_SCHEMA_REPORT_CREATE_GLOBAL_COMPLEX_TYPE", elementDecl.getQName(), ctd.getQName());
    //replace anonymous by complexTypeDefinition
    elementDecl.setAnonymousTypeDefinition(null);
    // Clearing the anonymous slot before setting the type keeps the same definition from being
    // owned by both the element and the schema.
    elementDecl.setTypeDefinition(ctd);
    elementDecl.getSchema().updateElement();
  }

  /**
   * Generates a typeName based on the global element name and unique within the schema
   * @param elementName
   */
  public String generateTypeName(String elementName) {
    String typeName;
    if (xmlRep == null) {
      // Without an XML representation the name is the element name with a leading underscore, so
      // "Order" becomes "_Order".
      typeName = "_" + elementName;
    }
    else {
      // With a representation named "Rep1", element "Order" becomes "_XML_Rep1_Order".
      typeName = "_XML_" + xmlRep.getName() + "_" + elementName;
    }

    //exchange invalid characters by underscore
    typeName = makeValidNCName(typeName);

    //make type name schema wide unique
    typeName = makeUniqueInSchema(typeName);
    return typeName;
  }

  /**
   * Make the type name a valid NCName
   * @param typeName
   */
  public String makeValidNCName(String typeName) {
    Character UNDERSCORE = new Character('_');
    //make valid
    if (XMLUtilityValidation.getInstance().isValidNCName(typeName))
      return typeName;
    // An empty name yields a single underscore, which is a valid NCName.
    if (typeName.length() == 0)
      return UNDERSCORE.toString();
    // Only spaces and colons are replaced; other invalid characters pass through unchanged.
    typeName = typeName.replace(' ', UNDERSCORE.charValue());
    typeName = typeName.replace(':', UNDERSCORE.charValue());
    //need to start with a letter or an underscore
    if (typeName.charAt(0) != UNDERSCORE.charValue() && !Character.isLetter(typeName.charAt(0))) {
      StringBuffer buf = new StringBuffer();
      buf.append(UNDERSCORE).append(typeName);
      typeName = buf.toString();
    }
    return typeName;
  }

  /**
   * Make type name unique within the schema
   * @param typeName
   */
  public String makeUniqueInSchema(String typeName) {
    //make unique
    String newTypeName = typeName;
    // Suffixes accumulate rather than replace, so "T" tried in turn becomes "T1", then "T12", then
    // "T123".
    while (doesComplexTypeExist(newTypeName)) {
      for (int i = 1; i < Integer.MAX_VALUE; i++) {
        newTypeName = newTypeName + i;
        if (!doesComplexTypeExist(newTypeName)) {
          return newTypeName;
        }
      }
      // Reached only if every numeric suffix was taken; the "g" changes the stem before the
      // counting restarts.
      newTypeName = newTypeName + "g";
    }
    return newTypeName;
  }

  /**
   * Does a typeDefinition already exist in the schema with the name provided?
   */
  public boolean doesComplexTypeExist(String typeName) {
    // Simple and complex type definitions both count, so a clash with a simple type name also
    // forces a new name.
    Iterator iter = fRootMsgCollection.getXSDSchema().getTypeDefinitions().iterator();
    while (iter.hasNext()) {
      XSDTypeDefinition currentDef = (XSDTypeDefinition)iter.next();
      if (typeName.equals(currentDef.getName()))
        return true;
    }
    return false;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.generator.XGenHandleBase#update()
   */
  public void update() {
    //walk through global elements
    MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
    walker.register(this);
    walker.walkGlobalElements();
  }

}

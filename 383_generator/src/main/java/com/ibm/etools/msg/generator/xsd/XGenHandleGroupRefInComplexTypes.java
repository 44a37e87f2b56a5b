package com.ibm.etools.msg.generator.xsd;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * This class is responsible for promoting element decls inside a group ref
 * into the complex type of a global element decl
 */
public class XGenHandleGroupRefInComplexTypes extends XGenHandleBase {

  /************************************************************************************
   * Constructor
   * @param targetMessageFile
   * @param theMsgCol
   * @param mset
   ************************************************************************************/

  public XGenHandleGroupRefInComplexTypes(XGenMessageFile targetMessageFile, MRMsgCollection theMsgCol, MRXMLMessageSetRep mset) {
    super(targetMessageFile, theMsgCol, mset);
  }

  //-------------------------------------------------------------------------------------------------------------------

  /*
   * Update the include and import lists and, if an XML representation is set, walk the global complex types
   * @see com.ibm.etools.msg.generator.XGenHandleBase#update()
   */

  public void update() {
    // The include and import lists are refreshed even when no XML representation is set and the
    // walk is skipped.
    this.updateIncludeFilesList();
    this.updateImportFilesList();
    if (xmlRep == null)
      return;
    MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
    //register current GroupDef handler
    walker.register(this);
    // Each group reference met while walking the global complex types is passed to handleGroupRef.
    walker.walkGlobalComplexTypes();
  }


  /**
   * This method handles the group Ref in the complex type and promotes the subelements into the ComplexType
   * @param groupDef
   * @param groupRef
   * @return null
   */
  public Object handleGroupRef(XSDModelGroupDefinition groupDef, MRGroupRef groupRef) {
    debug(" handleGroupRef    group Ref  : " + groupDef + " tns =" + groupDef.getTargetNamespace());
    debug("    container  : " + groupDef.eContainer());
    // The complex type that holds the group reference receives any promoted attributes.
    XSDComplexTypeDefinition ctd = XSDHelper.getXSDGeneralUtil().getParentComplexType(groupDef);
    debug("    complexType : " + ctd.getName());
    //promote groupRef decls into complexType
    XSDModelGroup curGroupDef = groupDef.getResolvedModelGroupDefinition().getModelGroup();
    List groupDecls = XSDHelper.getModelGroupHelper().getAllElementDeclarations(curGroupDef);
    List movableGroupDecls = new ArrayList();
    //get the payloads to be moved
    for (Iterator iter = groupDecls.iterator(); iter.hasNext();) {
      XSDElementDeclaration curDecl = (XSDElementDeclaration)iter.next();
      //find out if a local element or a global element
      XSDSchema resolvedSchema = getResolvedSchema(curDecl.getSchema());
      //find the MR to know if a CA
      MRMsgCollection msgColOfResolvedSchema = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(resolvedSchema).getMRMsgCollection();
      String uri = EcoreUtil.getURI(curDecl).toString();
      String fragment = EcoreUtil.getURI(curDecl).fragment();
      // The element is looked up by its URI fragment in the resolved schema's resource to reach
      // the instance the MR mapping knows.
      XSDElementDeclaration elemDeclInResolvedSchema = (XSDElementDeclaration)resolvedSchema.getSchema().eResource().getEObject(fragment);
      // A declaration that cannot be located in the resolved schema stops generation with a
      // NullPointerException.
      if (elemDeclInResolvedSchema == null)
        throw new NullPointerException();
      debug(" ElementDecl in Resolved Schema : " + elemDeclInResolvedSchema.getName());

      MRBase baseMR = new MRMapperHelper(msgColOfResolvedSchema).getMRObject(elemDeclInResolvedSchema);
      String xmlRenderType =  xmlPhysRepHelper.getMRXMLInclusionRepHelper((MRBaseInclude)baseMR, xmlRep).getStringRender(elemDeclInResolvedSchema);
      debug("elemDeclInResolvedSchema :  " +elemDeclInResolvedSchema.getName() + " render : " + xmlRenderType);
      // Only elements rendered as XML attributes are promoted; they are copied into the complex
      // type as attributes and queued for removal from the group.
      if (xmlRenderType.equals("XMLAttribute")) {
        createAndAddAttributeDefFromElemDef(ctd, curDecl);
        XGenMessageFileList.getInstance().getElementsToBeDeletedFromGroup().add(curDecl);
      }
    }

    return null;
  }


}

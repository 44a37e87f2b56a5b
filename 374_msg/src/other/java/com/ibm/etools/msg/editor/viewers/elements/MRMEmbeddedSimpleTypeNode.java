/*
 * Tree node for an element declaration with an embedded simple type, labelled by the name of its
 * type definition. The node's data is the XSDElementDeclaration, its particle is that
 * declaration's container, and its MRLocalElement is created once and cached.
 * createPropertiesPages adds logical, physical and documentation pages only when the declaration's
 * schema is not external. In that case the physical page gets one named child for each CWF, XML
 * and TDS message set rep.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.LocalElementTDSElementRepPage;
import com.ibm.etools.msg.editor.properties.MRMEmbeddedSimpleTypeParticlePage;
import com.ibm.etools.msg.editor.properties.MRMEmbeddedXMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

public class MRMEmbeddedSimpleTypeNode extends ParticleNode {

  public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
          + //$NON-NLS-1$
          "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
          + //$NON-NLS-1$
          "US Government Users Restricted Rights - Use,duplication or "
          + //$NON-NLS-1$
          "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  // data
  private MRLocalElement fMRLocalElement; // cache

  // constructor
  public MRMEmbeddedSimpleTypeNode(DomainModel domainModel, XSDSchema baseSchema) {
    super(domainModel, baseSchema);
  }

  public int getNodeID() {

    return 11;
  }

  /**
   * Created on the first call through the mapper helper for the declaration's own schema. Later
   * calls return the cached object without asking the mapper again.
   */
  public MRLocalElement getMRLocalElement() {

    if (fMRLocalElement == null) {
      fMRLocalElement = getMRMapperHelper(((XSDConcreteComponent) getElementDeclaration()).getSchema())
          .getOrCreateAndAddMRLocalElement(getElementDeclaration());
    }

    return fMRLocalElement;
  }

  public XSDElementDeclaration getElementDeclaration() {
    return (XSDElementDeclaration) getData();
  }

  /**
   * Returns the name of the type definition, not of the element. If getTypeDefinition returns
   * null, this throws a NullPointerException.
   */
  public String getText() { return ((XSDNamedComponent) getElementDeclaration().getTypeDefinition()).getName(); }

  public BaseCommandWrapper createDeleteCommand() {
    return getDeleteCommandHelper().createDeleteElementCommand(getElementDeclaration());
  }

  protected Image getImageDelegate() {

    return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/embedded_simpletypedefinition_obj.gif"); //$NON-NLS-1$
  }

  protected String getTableNameText() { return getText(); }

  /**
   * Assumes the declaration is directly contained by an XSDParticle; any other container causes a
   * ClassCastException.
   */
  public XSDParticle getParticle() {
    return (XSDParticle) ((RefBaseObject) getElementDeclaration()).refContainer();
  }

  public void createPropertiesPages(PropertiesPage firstPage) {
    XSDElementDeclaration xsdElementDeclaration = getElementDeclaration();
    MRLocalElement mrLocalElement = getMRLocalElement();

    String grpLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Node.EmbeddedSimpleType");
    // Computed once and shared by the CWF and TDS pages built below.
    List allIntegerElements = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(getParticle());
    // When the schema is external, no branch below runs and firstPage gets no children from this
    // node.
    boolean shouldPageExist = !isExternalXSD(((XSDConcreteComponent) xsdElementDeclaration).getSchema());

    PropertiesPage physicalPage;
    PropertiesPage logicalPage;

    if (shouldPageExist) {
      logicalPage = createLogicalPage();

      logicalPage.addChild(new MRMEmbeddedSimpleTypeParticlePage(this, xsdElementDeclaration));

      firstPage.addChild(logicalPage);

      physicalPage = createMXSDPhysicalPropertiesPage();

      // CWF
      PropertiesPage cwfPage;
      // Reused as the collection page in the XML and TDS loops.
      PropertiesPage page;
      List messageSetRepList = getMRCWFMessageSetRep();
      MRCWFMessageSetRep cwfMessageSetRep;

      // One collection page per CWF rep, named after the rep, each holding a factory-built
      // inclusion page titled with grpLabel.
      Iterator iter = messageSetRepList.iterator();
      while (iter.hasNext()) {
        cwfMessageSetRep = (MRCWFMessageSetRep) iter.next();

        cwfPage = createNotApplicableCollectionPage(((ENamedElement) cwfMessageSetRep).getName());
        page = PropertiesTypePageFactory.getCWFInclusionRepPage(this, allIntegerElements, xsdElementDeclaration, mrLocalElement, cwfMessageSetRep);
        page.setTitle(grpLabel);
        page.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_CWFInclusionRepPage"); //$NON-NLS-1$
        cwfPage.addChild(page);

        physicalPage.addChild(cwfPage);

      }

      XSDTypeDefinition xsdTypeDef = xsdElementDeclaration.getTypeDefinition();
      // True when the type is MRM binary or MRM date-time. For example, a string type makes both
      // negations true, so the ternary yields false, and each XML rep then gets a not-available
      // page instead of an inclusion page.
      boolean canCreateXMLPage = ((!MRSimpleTypeMapper.getInstance().isMRMBinary(xsdTypeDef)) && (!MRSimpleTypeMapper.getInstance().isMRMDateTime(xsdTypeDef))) ? false : true;

      // XML
      PropertiesPage xmlPage;
      List xmlMessageSetRepList = getMRXMLMessageSetRep();
      MRXMLMessageSetRep xmlMessageSetRep;

      iter = xmlMessageSetRepList.iterator();
      while (iter.hasNext()) {
        xmlMessageSetRep = (MRXMLMessageSetRep) iter.next();

        page = createNotApplicableCollectionPage(((ENamedElement) xmlMessageSetRep).getName());

        // Every XML rep still gets its named page; only its child depends on the type.
        if (canCreateXMLPage) {
          xmlPage = new MRMEmbeddedXMLInclusionRepPage(this, xsdElementDeclaration, mrLocalElement, xmlMessageSetRep);

          page.addChild(xmlPage);
        } else
          page.addChild(createNotAvailableCollectionPage(grpLabel));

        physicalPage.addChild(page);
      }

      // TDS
      PropertiesPage tdsPage;
      List tdsMessageSetRepList = getMRTDSMessageSetRep();
      MRTDSMessageSetRep tdsMessageSetRep;

      iter = tdsMessageSetRepList.iterator();
      while (iter.hasNext()) {
        tdsMessageSetRep = (MRTDSMessageSetRep) iter.next();

        page = createNotApplicableCollectionPage(((ENamedElement) tdsMessageSetRep).getName());
        // The same MRLocalElement is passed as both the second and the fifth constructor argument.
        tdsPage = new LocalElementTDSElementRepPage(this, mrLocalElement, xsdElementDeclaration, allIntegerElements, mrLocalElement, tdsMessageSetRep);
        tdsPage.setTitle(grpLabel);
        tdsPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_TDSElementRepPage"); //$NON-NLS-1$
        page.addChild(tdsPage);

        physicalPage.addChild(page);
      }

      // firstPage receives its children in this order: logical, physical, documentation.
      firstPage.addChild(physicalPage);

      PropertiesPage docPage = createDocumentationPage();
      docPage.addChild(new XSDDocumentationPage(getDomainModel(), xsdElementDeclaration, grpLabel));
      firstPage.addChild(docPage);
    }
  }
}

/*
 * Tree node for an XSD complex type that is held as the node's data. It supplies the node's label,
 * children, property pages and edit commands. getComplexType casts the data, and every other
 * method starts from it. getMRComplexType pairs the type with an MRComplexType from the mapper
 * helper of the type's own schema and caches it in fMRComplexType. createPropertiesPages adds the
 * logical, physical and documentation page groups to the given root in that order, and only for
 * types whose schema is not external. Drop and paste requests go to inherited or helper command
 * builders, with the complex type as the target.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.command.DNDCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.ComplexTypePage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.TDSStructureRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

import java.util.Collection;
import java.util.List;

/**
 * Base node for an XSDComplexTypeDefinition.
 */
public abstract class BaseComplexTypeNode extends MXSDElementImpl {
	
	public static final String copyright =
			"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

	/**
	 * Filled on the first call to getMRComplexType; nothing in this class clears or refreshes it
	 * once it is set.
	 */
	protected MRComplexType fMRComplexType;

	public BaseComplexTypeNode(DomainModel model, XSDSchema s) {
		super(model, s);
	}

	/**
	 * Anonymous types have no name of their own, so their label is the helper's display name
	 * computed against the root schema; named types show their XSD name.
	 */
	public String getText() {
		XSDComplexTypeDefinition defn = getComplexType();
		if (XSDHelper.getComplexTypeDefinitionHelper().isAnonymousType(defn)) {
			return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(getRootSchema(), defn, true);
		}
		return ((XSDNamedComponent) defn).getName();
	}

	/**
	 * The table shows the same label as the tree.
	 */
	protected String getTableNameText() {
		return getText();
	}

	/**
	 * Return a List of the MOF children of this node.
	 */
	public List getMOFChildren(boolean resolve) {
		// The inherited overload gathers the children from the complex type definition; resolve is
		// passed through unchanged.
		return getMOFChildren(getComplexType(), resolve);
	}

/**
 * Create the Property Pages that this node is responsible for.
 */
public void createPropertiesPages(PropertiesPage pPoot) {
	PropertiesPage logical, nodePage, physical, cwfNotApplicablePage, cwfPage, xmlNotApplicablePage,
						 xmlPage, tdsNotApplicablePage, tdsPage, doc, xsdDocPage;
	// Localized label passed to each not-available page, TDS structure page and documentation page
	// built below.
	String div = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType"); //$NON-NLS-1$
	// Fetched before the external check, so the MR object is looked up or created even when no
	// pages end up being added.
	MRComplexType mrComplexType = getMRComplexType();
	XSDComplexTypeDefinition ctDefn = getComplexType();
	// Non-null when the type's content is a reference to a model group; this decides which model
	// object backs the TDS pages.
	XSDModelGroupDefinition mgDefn = XSDHelper.getComplexTypeDefinitionHelper().getGroupRef(ctDefn);
	
	// Types from an external schema get no pages at all, and pPoot is left unchanged.
	if (!isExternalXSD(((XSDConcreteComponent)ctDefn).getSchema())){		
			//logical page
			logical = createLogicalPage();
			nodePage = new ComplexTypePage(this, mrComplexType, ctDefn);
			nodePage.setHelpContextID("com.ibm.etools.msg.editor.ComplexTypePage");	 //$NON-NLS-1$
			logical.addChild(nodePage);
			pPoot.addChild(logical);
			
			
			//physical pages
			physical = createMXSDPhysicalPropertiesPage();
			// CWF and XML physical properties do not apply to a complex type here. Each message
			// set representation gets a collection page named after it that holds only a
			// not-available page.
			List cwfMessageSetRepList = getMRCWFMessageSetRep();
			for (int i = 0; i < cwfMessageSetRepList.size(); i++) {
				MRCWFMessageSetRep activeRep = (MRCWFMessageSetRep) cwfMessageSetRepList.get(i);
				cwfNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
				cwfPage = createNotAvailableCollectionPage(div);
				cwfNotApplicablePage.addChild(cwfPage);
				physical.addChild(cwfNotApplicablePage);
	
			}
			List xmlMessageSetRepList = getMRXMLMessageSetRep();
			for (int i = 0; i < xmlMessageSetRepList.size(); i++) {
				MRXMLMessageSetRep activeRep = (MRXMLMessageSetRep) xmlMessageSetRepList.get(i);
				xmlNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
				xmlPage = createNotAvailableCollectionPage(div);
				xmlNotApplicablePage.addChild(xmlPage);
				physical.addChild(xmlNotApplicablePage);
			}
			// With a group reference, TDS structure properties are kept on the referenced global
			// group rather than on the complex type.
			if (mgDefn != null) {
				List tdsMessageSetRepList = getMRTDSMessageSetRep();
				for (int i = 0; i < tdsMessageSetRepList.size(); i++) {
					MRTDSMessageSetRep activeRep = (MRTDSMessageSetRep) tdsMessageSetRepList.get(i);
					tdsNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
					// An MRGlobalGroup is obtained from the mapper helper only if the resolved
					// group sits in a schema and that schema is not external. Otherwise this
					// representation shows a not-available page instead.
					if (((XSDConcreteComponent)mgDefn.getResolvedModelGroupDefinition()).getSchema() != null && !isExternalXSD(((XSDConcreteComponent)mgDefn.getResolvedModelGroupDefinition()).getSchema())) {
					XSDModelGroupDefinition activeMGRef = mgDefn.getResolvedModelGroupDefinition();
					MRGlobalGroup mrGlobalGroup = getMRMapperHelper(((XSDConcreteComponent)activeMGRef).getSchema()).getOrCreateAndAddMRGlobalGroup(activeMGRef);
					tdsPage = new TDSStructureRepPage(this, mrGlobalGroup, activeRep, div);
					tdsPage.setHelpContextID("com.ibm.etools.msg.editor.ComplexType_TDSStructureRepPage"); //$NON-NLS-1$
					}
					else{
						tdsPage = createNotAvailableCollectionPage(div);
					}
					tdsNotApplicablePage.addChild(tdsPage);
					physical.addChild(tdsNotApplicablePage);
				}
			} else {
				// Without a group reference, every TDS representation edits the MRComplexType
				// directly.
				List tdsMessageSetRepList = getMRTDSMessageSetRep();
				for (int i = 0; i < tdsMessageSetRepList.size(); i++) {
					MRTDSMessageSetRep activeRep = (MRTDSMessageSetRep) tdsMessageSetRepList.get(i);
					tdsNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
					tdsPage = new TDSStructureRepPage(this, mrComplexType, activeRep, div);
					tdsPage.setHelpContextID("com.ibm.etools.msg.editor.ComplexType_TDSStructureRepPage"); //$NON-NLS-1$
					tdsNotApplicablePage.addChild(tdsPage);
					physical.addChild(tdsNotApplicablePage);
				}	
			}	
			// The physical group is attached after all representation loops, so it comes after the
			// logical group and before the documentation group.
			pPoot.addChild(physical);
				//end of physical colection page
	
			//Documentation page
			doc = createDocumentationPage();
			// Documentation is edited on the XSD definition itself, not on its MR counterpart.
			xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), ctDefn, div);
			xsdDocPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
			doc.addChild(xsdDocPage);
			pPoot.addChild(doc);
		}
	}

	/**
	 * Return the MRComplexType associated with this node.
	 */
	public MRComplexType getMRComplexType() {
		// The lookup is keyed on the complex type and uses the mapper helper for the schema that
		// contains the type.
		if (fMRComplexType == null) {
		 	fMRComplexType = getMRMapperHelper(((XSDConcreteComponent)getComplexType()).getSchema()).getOrCreateAndAddMRComplexType(getComplexType());
		}
		return fMRComplexType;
	}

	/**
	 * Return the XSDComplexTypeDefinition associated with this node.
	 */
	public XSDComplexTypeDefinition getComplexType() {
		// Throws ClassCastException if the node's data is not a complex type definition.
		return (XSDComplexTypeDefinition) getData();
	}
	
	/**
	 * Return a Collection of Commands that should be created when node has 'add'
	 * executed
	 */
	public Collection createAddCommands() {
		return createAddCommands(getComplexType());
	}

	public DNDCommandWrapper createDropOnCommand(MSGElementImpl sourceNode) {
		// The wrapper is built up front but is returned only for source nodes that are neither
		// particles nor attribute group contents; nothing is added to it here.
		DNDCommandWrapper w = new DNDCommandWrapper(getDomainModel());
		// Particles and attribute group contents are dropped into this complex type through the
		// superclass overloads.
		if (sourceNode instanceof ParticleNode)
			return super.createDropOnCommand((ParticleNode) sourceNode, this.getComplexType());
		else if (sourceNode instanceof AttributeGroupContentNode)
			return super.createDropOnCommand((AttributeGroupContentNode) sourceNode, this.getComplexType());
		else
			return w;
	}

	/**
	* Return a BaseCommandWrapper that has all the BaseCommands necessary to do the paste
	* operation for this Node.
	* 
	* @return a BaseCommandWrapper.
	*/
	public BaseCommandWrapper createPasteCommand() {
		// The paste target is the complex type definition, and the helper builds the whole command
		// set.
		return getPasteCommandHelper().createComplexTypeDefinitionPasteCommand(this.getComplexType());
	}
}

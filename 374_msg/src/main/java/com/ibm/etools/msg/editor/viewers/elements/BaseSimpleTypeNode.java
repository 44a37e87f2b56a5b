/*
 * Tree node for an XSD simple type that is held as the node's data. It supplies the node's label,
 * children and property pages. getSimpleType casts the data and is the starting point of every
 * other method. The label names the type and its base, with a separate form for anonymous types.
 * Pages are built only when the type's schema is not external: a logical group with the general
 * and facet pages, a physical group where each CWF, XML and TDS representation shows only a
 * not-available page, and a documentation group.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.SimpleTypeFacetPage;
import com.ibm.etools.msg.editor.properties.mxsd.SimpleTypePage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Base node for an XSDSimpleTypeDefinition.
 */
public abstract class BaseSimpleTypeNode extends MXSDElementImpl {
	
	public static final String copyright =
				"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

	public BaseSimpleTypeNode(DomainModel model, XSDSchema s) {
		super(model, s);
	}

	/**
	 * Return the XSDSimpleTypeDefinition associated with this node.
	 */
	protected final XSDSimpleTypeDefinition getSimpleType() {
		// Throws ClassCastException if the data is not a simple type definition; the method is
		// final, so subclasses cannot redirect it.
		return (XSDSimpleTypeDefinition) getData();
	}
	
	/**
 	* Create the Property Pages that this node is responsible for.
 		*/
	public void createPropertiesPages(PropertiesPage pPoot) {
		XSDSimpleTypeDefinition simpleType = getSimpleType();
		PropertiesPage logical, nodePage, facetPage, physical, cwfNotApplicablePage, cwfPage, xmlNotApplicablePage, xmlPage,
							 tdsNotApplicablePage, tdsPage, doc, xsdDocPage;
		// Localized label handed to every not-available page and to the documentation page.
		String div = MSGEditorPlugin.getMSGString("Messages.Prop.Node.SimpleType"); //$NON-NLS-1$
		
		// External types leave pPoot untouched.
		if(!isExternalXSD(((XSDConcreteComponent)simpleType).getSchema()))// don't create the page if it is not in the domain
		{
			// create the pages
						// logical pages
			logical = createLogicalPage();				
			nodePage = new SimpleTypePage(this, simpleType);
			nodePage.setHelpContextID("com.ibm.etools.msg.editor.SimpleTypePage"); //$NON-NLS-1$
			logical.addChild(nodePage);
			// The facet page follows the general page inside the same logical group.
			facetPage = new SimpleTypeFacetPage(this, simpleType);
			facetPage.setHelpContextID("com.ibm.etools.msg.editor.SimpleTypeFacetPage"); //$NON-NLS-1$
			logical.addChild(facetPage);
			pPoot.addChild(logical);
			//physical pages
			physical = createMXSDPhysicalPropertiesPage();
			// Each representation loop adds one collection page per message set representation,
			// named after it and holding only a not-available page.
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
			// TDS representations are treated the same as CWF and XML, with no structure page for
			// simple types.
			List tdsMessageSetRepList = getMRTDSMessageSetRep();
			for (int i = 0; i < tdsMessageSetRepList.size(); i++) {
				MRTDSMessageSetRep activeRep = (MRTDSMessageSetRep) tdsMessageSetRepList.get(i);
				tdsNotApplicablePage = createNotApplicableCollectionPage(activeRep.getName());
				tdsPage = createNotAvailableCollectionPage(div);
				tdsNotApplicablePage.addChild(tdsPage);
				physical.addChild(tdsNotApplicablePage);
			}
			
			pPoot.addChild(physical);	
	
	
					//end of physical colection page
							
							//Documentation page
			doc = createDocumentationPage ();
			xsdDocPage = new XSDDocumentationPage(this.getDomainModel(), simpleType, div);
			xsdDocPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage"); //$NON-NLS-1$
			doc.addChild(xsdDocPage);
			pPoot.addChild(doc);
		}
	}
	
	public String getText() {
		StringBuffer text = new StringBuffer();
		XSDSimpleTypeDefinition simpleType = getSimpleType();
		
		// Anonymous types show their base type instead of a name. A missing base, anySimpleType or
		// anyType gives the generic anonymous label. Any other base gives its QName relative to
		// the root schema followed by " -", so a base with QName xsd:string yields "xsd:string -".
		if(XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(simpleType)){
			XSDSimpleTypeDefinition baseTypeDefn = simpleType.getBaseTypeDefinition();
			if (baseTypeDefn == null || XSDHelper.getSchemaHelper().isAnySimpleType(baseTypeDefn)
					|| XSDHelper.getSchemaHelper().isAnyType(baseTypeDefn)) {
					text.append(MSGUtilitiesPlugin.getMSGString("MSGModel.Name.AnonymousType")); //$NON-NLS-1$	
				}
			else{
				text.append(((XSDNamedComponent)baseTypeDefn).getQName(getRootSchema()) + " -");//$NON-NLS-1$
				}		
		} else {
			// Named types show their name, plus the base in brackets when it has one. Type myCode
			// restricting a base with QName xsd:string gives "myCode ( xsd:string -) ", including
			// the trailing space.
			text.append(((XSDNamedComponent)simpleType).getName());
			String simpleTypeDef = getSimpleBaseTypeDisplayName();
			// An empty string is how getSimpleBaseTypeDisplayName signals that there is no named
			// base.
			if (!simpleTypeDef.equals("")) { //$NON-NLS-1$
				text.append(" ( " + simpleTypeDef + " -) ");//$NON-NLS-1$ //$NON-NLS-1$
			}
		}	

		
		return text.toString();
	}
	

	/**
	 * Return a List of the XSD children of this node.
	 */
	public List getMOFChildren(boolean resolve) {
		// Contents are copied into a new list, so changing the result does not touch the model's
		// list; resolve is ignored.
		List result = new ArrayList();
		result.addAll(getSimpleType().getContents());
		return result;
	}

	protected String getTableNameText() {
		return getText();
	}
	/**
	 * Return the SimpleTypeDisplayName
		*/
		private String getSimpleBaseTypeDisplayName() {
			// Stays empty when there is no base type or the base has no name. Otherwise it becomes
			// the base QName relative to the root schema.
			String typeText = ""; //$NON-NLS-1$
			XSDSimpleTypeDefinition xsdSTDef = getSimpleType();
			XSDNamedComponent typeInfo = xsdSTDef.getBaseTypeDefinition();
			if (typeInfo != null && typeInfo.getName() != null) {
				typeText = typeInfo.getQName(getRootSchema());
			}
			return typeText;
	}
}

/*
 * Shows a local element declaration as a tree node. Its displayed type comes from a "dummy"
 * element returned by a helper, and its children come from the model group of a group reference.
 * The label is the element name plus that dummy element's type. The MR local element is created on
 * first use and cached in a field. Property pages are built in a fixed order: a logical page, then
 * one collection per CWF, XML and TDS message-set representation under a physical page, then
 * documentation pages for the element and for its anonymous complex type.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.BaseCommandWrapper;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.LocalElementTDSElementRepPage;
import com.ibm.etools.msg.editor.properties.LocalElementWithMRMBaseComplexTypePage;
import com.ibm.etools.msg.editor.properties.LocalElementWithMRMBaseTypePage;
import com.ibm.etools.msg.editor.properties.LocalElementWithMRMBaseXMLInclusionRep;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.SimpleTypeFacetPage;
import com.ibm.etools.msg.editor.properties.TDSStructureRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.ModifiedTextCellEditor;
import com.ibm.etools.msg.editor.viewers.XSDNamedComponentNCNameValidator;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * Represents a local element in a tree. This element is of a mrm complextype.
 * <p>
 * 
 * 
 */
public class LocalElementWithMRMBaseTypeNode extends LocalAndElementRefAbstractNode {

	public final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Null until getMRLocalElement first runs. After that it holds the instance returned by the
	 * mapper helper, and later calls reuse it.
	 */
	protected MRLocalElement fMRLocalElement;

	public LocalElementWithMRMBaseTypeNode(DomainModel domainModel, XSDSchema schema) {
		super(domainModel, schema);
	}

	public int getNodeID() {
		// Fixed node identifier for this kind of node; LocalGroupNode returns 18.
		return 24;
	}

	public boolean canModifyTreeItemName() {
		// Renaming in the tree is allowed only when the element's schema is not external.
		return !isExternalXSD();
	}

	public Object getCellEditorNameValue() {
		XSDElementDeclaration ed = (XSDElementDeclaration) getElementDeclaration();
		return ((XSDNamedComponent) ed).getName();
	}

	/**
	 * The editor validates typed text with an NCName validator, so only values it accepts reach
	 * modifyTableNameValue.
	 */
	public CellEditor getNameCellEditor(Composite parent) {
		return new ModifiedTextCellEditor(parent, new XSDNamedComponentNCNameValidator());
	}

	public void modifyTableNameValue(Object value) {
		XSDElementDeclaration ed = (XSDElementDeclaration) getData();
		modifyXSDNamedComponent(ed, value);
	}

	public BaseCommandWrapper createCopyCommand() {
		// No copy command exists for this node, so callers receive null and must handle that.
		return null;
	}

	public Collection createAddCommands() {
		List commands = new ArrayList();
		// Returns an empty list when there is no group reference, or when the resolved group
		// definition has no model group. Otherwise it returns the inherited add commands built for
		// that model group.
		XSDModelGroupDefinition groupdef = getGroupRef();
		if (groupdef != null) {
			XSDModelGroupDefinition resolvedGroupDef = groupdef.getResolvedModelGroupDefinition();
			XSDModelGroup modelGroup = resolvedGroupDef.getModelGroup();
			if (modelGroup != null) {
				commands.addAll(super.createAddCommands(modelGroup));
			}
		}

		return commands;
	}

	public BaseCommandWrapper createPasteCommand() {
		// element can only be added/moved or deleted. Paste (copy) is out of
		// the equation.
		return null;
	}

	public String getText() {
		return getText(true);
	}

	public String getText(boolean appendType) {
		XSDElementDeclaration ed = (XSDElementDeclaration) getElementDeclaration();
		String name = ((XSDNamedComponent) ed).getName();
		StringBuffer result = new StringBuffer();
		// An unnamed declaration is shown with a localized placeholder label instead of a null
		// name.
		if (name == null) {
			result.append(MSGEditorPlugin.getMSGString("Messages.AbsentName.Label")); //$NON-NLS-1$
		}
		else {
			result.append(name);
		}
		if (appendType) {
			// The type suffix is read from the dummy element, not from the declaration itself. If
			// there is no dummy element, only the name is shown.
			XSDElementDeclaration element = getDummyElement();
			if (element != null) {
				XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) element.getTypeDefinition();
				// For an anonymous simple type, the base type's QName relative to the root schema
				// is shown with a trailing dash, e.g. "Amount (xsd:decimal -)". The suffix is
				// dropped when the base is anySimpleType or anyType. A named type gives e.g.
				// "Amount (MyType)". The cast above assumes the dummy element's type is simple.
				if (XSDHelper.getSimpleTypeDefinitionHelper().isAnonymousType(type)) {
					XSDSimpleTypeDefinition baseType = type.getBaseTypeDefinition();
					if ((baseType != null) && !XSDHelper.getSchemaHelper().isAnySimpleType(baseType)) {
						if (!XSDHelper.getSchemaHelper().isAnyType(baseType)) {
							result.append(" (" + baseType.getQName(getRootSchema()) + " -)"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				else {
					result.append(" (" + ((XSDNamedComponent) element.getTypeDefinition()).getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}

			}
		}

		return result.toString();
	}

	public MRLocalElement getMRLocalElement() {
		// Looked up or created through the mapper helper of the declaration's own schema, so the
		// MR object is registered with that schema.
		if (fMRLocalElement == null) {
			fMRLocalElement = this.getMRMapperHelper(((XSDConcreteComponent) getElementDeclaration()).getSchema()).getOrCreateAndAddMRLocalElement(getElementDeclaration());
		}
		return fMRLocalElement;
	}

	public XSDElementDeclaration getDummyElement() {
		WMQI21Helper helper = WMQI21Helper.getInstance();
		return helper.getMRMBaseTypeUnderElementWithMRMBaseType(getElementDeclaration());
	}

	public MRComplexType getMRComplexTypeForAnonymousType() {
		// Unlike getMRLocalElement, this result is not cached. Each call goes back through
		// getOrCreateAndAddMRComplexType.
		MRComplexType result = this.getMRMapperHelper(((XSDConcreteComponent) getElementDeclaration()).getSchema()).getOrCreateAndAddMRComplexType(getAnonymousType());
		return result;
	}

	public XSDComplexTypeDefinition getAnonymousType() {
		// Assumes the declaration's anonymous type is a complex type; any other kind fails the
		// cast.
		return (XSDComplexTypeDefinition) getElementDeclaration().getAnonymousTypeDefinition();
	}

	public XSDModelGroupDefinition getGroupRef() {
		WMQI21Helper helper = WMQI21Helper.getInstance();
		return helper.getGroupRefUnderElementWithMRMBaseType(getElementDeclaration());
	}

	public void createPropertiesPages(PropertiesPage parentPage) {
		XSDElementDeclaration ed = getElementDeclaration();
		MRLocalElement mrEd = getMRLocalElement();
		XSDElementDeclaration dummyEd = this.getDummyElement();
		// The dummy element's MR counterpart is fetched or created in the dummy element's own
		// schema. The representation pages below edit it rather than the outer element's MR
		// object.
		MRLocalElement dummyMREd = getMRMapperHelper(((XSDConcreteComponent) dummyEd).getSchema()).getOrCreateAndAddMRLocalElement(dummyEd);
		String nestingTabName = MSGEditorPlugin.getMSGString("Messages.Prop.Node.CompoundElement"); //$NON-NLS-1$

		// Integer elements above and in the same scope as this particle; these are passed to the
		// CWF and TDS pages.
		List intElements = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(this.getParticle());

		/* Links for Nesting Reps whose MXSD Type is the ModelGroup */

		XSDModelGroupDefinition modelGroupDef = (getGroupRef()).getResolvedModelGroupDefinition();
		String nesterModelGroupTxt = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ComplexType"); //$NON-NLS-1$

		MRGlobalGroup globalModelGroup = null;

		// A global MR group is obtained only when the resolved definition belongs to a schema. If
		// it stays null, each TDS collection gets a not-available nesting page instead of a
		// structure page.
		if (((XSDConcreteComponent) modelGroupDef).getSchema() != null) {
			globalModelGroup = getMRMapperHelper(((XSDConcreteComponent) modelGroupDef).getSchema()).getOrCreateAndAddMRGlobalGroup(modelGroupDef);
		}

		this.getDomainModel().getMessageSetHelper();
		boolean simpleTypeAnonymous = false;
		// An anonymous type on the dummy element is the only trigger for adding the facet page
		// further down.
		if (dummyEd.getAnonymousTypeDefinition() != null) {
			simpleTypeAnonymous = true;
		}
		
		// For an external schema no pages are added. The MR lookups above have already run by this
		// point.
		if (isExternalXSD(ed.getSchema())) {
			return;
		}
		
		PropertiesPage mXSDPage;
		// The logical page always gets the base-type page and the complex-type page. The facet
		// page is added only for an anonymous simple type.
		PropertiesPage logicalMNCPage = createLogicalPage();
		logicalMNCPage.addChild(new LocalElementWithMRMBaseTypePage(this));
		logicalMNCPage.addChild(new LocalElementWithMRMBaseComplexTypePage(this));
		// this simple type can be a reference to a definitional simple type or
		// it can be an anonymous simple type.
		if (simpleTypeAnonymous) { // this simple type is an anonymous simple
			// type, let the user edit the facet properties.
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) dummyEd.getAnonymousTypeDefinition();
			logicalMNCPage.addChild(new SimpleTypeFacetPage(this, simpleType));
		}
		parentPage.addChild(logicalMNCPage);

		mXSDPage = this.createMXSDPhysicalPropertiesPage();

		List cwfrep = this.getMRCWFMessageSetRep();
		PropertiesPage cwfRepCollPage = null;
		PropertiesPage repPage;
		// Each CWF representation gets its own collection, titled with the representation's name.
		// It holds an inclusion page for the dummy element and a not-available nesting page.
		for (Iterator iter = cwfrep.iterator(); iter.hasNext();) {
			MRCWFMessageSetRep map = (MRCWFMessageSetRep) iter.next();
			cwfRepCollPage = this.createNotApplicableCollectionPage(((ENamedElement) map).getName());

			repPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this, intElements, dummyEd, dummyMREd, map);
			repPage.setTitle(nestingTabName);
			repPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_CWFInclusionRepPage"); //$NON-NLS-1$
			cwfRepCollPage.addChild(repPage);

			// add a page for Nesting Representation.
			PropertiesPage nesterRep = this.createNotAvailableCollectionPage(nesterModelGroupTxt);
			cwfRepCollPage.addChild(nesterRep);

			mXSDPage.addChild(cwfRepCollPage);
		}

		List xmlrep = this.getMRXMLMessageSetRep();
		PropertiesPage XMLRepCollPage = null;
		// Each XML representation gets an inclusion page built from the dummy element and its
		// type, followed by a not-available nesting page.
		for (Iterator iter = xmlrep.iterator(); iter.hasNext();) {
			MRXMLMessageSetRep map = (MRXMLMessageSetRep) iter.next();
			XMLRepCollPage = this.createNotApplicableCollectionPage(((ENamedElement) map).getName());

			LocalElementWithMRMBaseXMLInclusionRep xmlInclusionPage = new LocalElementWithMRMBaseXMLInclusionRep(this, dummyEd, dummyEd
					.getTypeDefinition(), dummyMREd, map);
			xmlInclusionPage.setTitle(nestingTabName);
			xmlInclusionPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_XMLInclusionRepPage"); //$NON-NLS-1$
			XMLRepCollPage.addChild(xmlInclusionPage);

			// add a page for Nesting Representation.
			PropertiesPage nesterRep = this.createNotAvailableCollectionPage(nesterModelGroupTxt);
			XMLRepCollPage.addChild(nesterRep);
			mXSDPage.addChild(XMLRepCollPage);
		}

		List tdsrep = this.getMRTDSMessageSetRep();
		PropertiesPage tdsRepCollPage = null;
		LocalElementTDSElementRepPage tdsElementPage = null;
		// Each TDS representation gets an element page that receives both the dummy MR element and
		// this element's MR element. A structure page for the global group follows when that group
		// exists.
		for (Iterator iter = tdsrep.iterator(); iter.hasNext();) {
			MRTDSMessageSetRep map = (MRTDSMessageSetRep) iter.next();
			tdsRepCollPage = this.createNotApplicableCollectionPage(((ENamedElement) map).getName());

			tdsElementPage = new LocalElementTDSElementRepPage(this, dummyMREd, dummyEd, intElements, mrEd, map);

			tdsElementPage.setTitle(nestingTabName);
			tdsElementPage.setHelpContextID("com.ibm.etools.msg.editor.LocalElement_TDSElementRepPage"); //$NON-NLS-1$
			tdsRepCollPage.addChild(tdsElementPage);
			if (globalModelGroup != null) {
				TDSStructureRepPage struct = new TDSStructureRepPage(this, globalModelGroup, map, nesterModelGroupTxt);
				tdsRepCollPage.addChild(struct);
			}
			else {
				// add a page for Nesting Representation.
				PropertiesPage nestRep = this.createNotAvailableCollectionPage(nesterModelGroupTxt);
				tdsRepCollPage.addChild(nestRep);
			}
			mXSDPage.addChild(tdsRepCollPage);
		}
		parentPage.addChild(mXSDPage);

		// Two documentation pages: one for the declaration itself, titled with the
		// compound-element label, and one for its anonymous complex type, titled with the
		// complex-type label.
		PropertiesPage docCollPage = this.createDocumentationPage();
		XSDDocumentationPage dPage = new XSDDocumentationPage(this.getDomainModel(), ed, nestingTabName);
		docCollPage.addChild(dPage);
		dPage = new XSDDocumentationPage(this.getDomainModel(), getAnonymousType(), nesterModelGroupTxt);
		docCollPage.addChild(dPage);
		parentPage.addChild(docCollPage);
	}

	protected Image getImageDelegate() {
		return ((MSGAbstractPlugin) MSGEditorPlugin.getPlugin()).getImage("icons/full/obj16/simplebasetype_obj.gif"); //$NON-NLS-1$
	}

	protected String getTableNameText() {
		// The table column shows only the name, without the type suffix that getText() appends.
		return getText(false);
	}

	public List getMOFChildren(boolean ignoreFilter) {
		List result = new ArrayList();
		// Children are collected only when ignoreFilter is true; otherwise the list is empty. A
		// missing group reference also gives an empty list.
		if (ignoreFilter) {
			XSDModelGroupDefinition groupDef = getGroupRef();
			if (groupDef != null) {
				XSDModelGroup group = groupDef.getResolvedModelGroupDefinition().getModelGroup();
				result.addAll(getMOFChildren(group));
			}
		}
		return result;
	}
}

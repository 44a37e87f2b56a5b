/*
 * Represents an element reference in the message-definition tree and table, tying the referencing
 * XSD element declaration to the message-model objects that carry its extra properties. Most
 * lookups go through the resolved global declaration, so children, the name cell value and the
 * global-element mapping follow whatever the reference currently points at. The MRElementRef is
 * created once on demand and cached, while the cached MRGlobalElement is checked on every call
 * against the currently resolved declaration. Editing the name in the table retargets the
 * reference through the editing domain's command stack rather than renaming anything.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.ElementRefPage;
import com.ibm.etools.msg.editor.properties.PropertiesPage;
import com.ibm.etools.msg.editor.properties.PropertiesTypePageFactory;
import com.ibm.etools.msg.editor.properties.mxsd.TDSInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XMLInclusionRepPage;
import com.ibm.etools.msg.editor.properties.XSDDocumentationPage;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.editor.viewers.ElementRefCellEditor;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelRuntimeException;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public class ElementRefNode extends LocalAndElementRefAbstractNode {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Cached mapping for the resolved global element; getMRGlobalElement replaces it when the
	 * reference target changes and clears it when the target has no schema or lies in an external
	 * schema.
	 */
	protected MRGlobalElement fMRGlobalElement = null;
	/**
	 * Filled on the first getMRElementRef call and never reset in this class.
	 */
	protected MRElementRef fMRElementRef = null;

	public ElementRefNode(DomainModel dm, XSDSchema schema) {
		super(dm, schema);

	}

	public int getNodeID() {
		return 22;
	}

	public String getText() {
		return getText(true);
	}

	public List getMOFChildren(boolean removeInternals) {
		List children = new ArrayList();
		// Children are those of the referenced global declaration, and only when internals are to
		// be removed; a call with false returns an empty list.
		if (removeInternals) {
			children.addAll(getMOFChildren(getResolvedElementDeclaration(), removeInternals));
		}
		return children;
	}

	public MRElementRef getMRElementRef() {
		if (fMRElementRef == null) {
			// The helper is taken from the schema that holds the reference itself, not from the
			// referenced declaration, and because it is a get-or-create call the first call may
			// add a new object to the model.
			fMRElementRef = getMRMapperHelper(((XSDConcreteComponent) getElementDeclaration()).getSchema())
					.getOrCreateAndAddMRElementRef(getElementDeclaration());
		}
		return fMRElementRef;
	}

	public final XSDElementDeclaration getResolvedElementDeclaration() {
		XSDElementDeclaration xsdElem = getElementDeclaration();
		XSDElementDeclaration resolvedDecl = xsdElem.getResolvedElementDeclaration();
		return resolvedDecl;
	}

	/**
	 * Store a reference to the MRGlobalElement we map to. If the element ref
	 * now resolves to a different global element, a new MRGlobalElement is
	 * looked up. We can tell if the GlobalElement has changed because we check
	 * the XSDElementDecl registered for the stored MRGlobalElement.
	 */
	public MRGlobalElement getMRGlobalElement() {
		XSDElementDeclaration xsdElemDecl = getResolvedElementDeclaration();
		MRGlobalElement reference = null;

		XSDSchema schema = ((XSDConcreteComponent) xsdElemDecl).getSchema();
		// A target with no schema, or one from an external schema, gets no mapping, and the cached
		// value is dropped so a stale one is not returned later.
		if (schema == null || isExternalXSD(schema)) {
			// If the schema is null or if we're external
			// we won't create a reference.
			fMRGlobalElement = null;
		}
		else if (fMRGlobalElement == null) {
			// Haven't created a reference before, make one now.
			reference = getMRMapperHelper(schema).getOrCreateAndAddMRGlobalElement(xsdElemDecl);
			fMRGlobalElement = reference;
		}
		else {
			// Check to see that it's the same keeper
			MRBaseHelper helper = (MRBaseHelper) getMRMapperHelper(schema);
			Object registeredElementDecl = helper.getElementDeclaration(fMRGlobalElement);
			// Identity comparison: if the cached mapping was registered for a different
			// declaration, for example after the reference was pointed at another global element,
			// a mapping for the new target is fetched or created and cached.
			if (registeredElementDecl != xsdElemDecl) {
				reference = getMRMapperHelper(schema).getOrCreateAndAddMRGlobalElement(xsdElemDecl);
				fMRGlobalElement = reference;
			}
		}
		return fMRGlobalElement;
	}

	/**
	 * This is the UI for all properties
	 */
	public void createPropertiesPages(PropertiesPage parentPage) {

		XSDElementDeclaration elementDeclaration = this.getElementDeclaration();
		XSDElementDeclaration typeElementDeclaration = getResolvedElementDeclaration();
		MRElementRef mrElementRef = getMRElementRef();
		// Computed before the external-schema check, although only the CWF and TDS pages below use
		// it.
		List allIntegerSubEntities = LabelValuePairHelper.getAllIntegerElementsAboveAndInTheSameScope(this.getParticle());
		String name = MSGEditorPlugin.getMSGString("Messages.Prop.Node.ElementRef");
		XSDSchema schema = ((XSDConcreteComponent) elementDeclaration).getSchema();
		// properties of external schemas are not shown here
		if (!isExternalXSD(schema)) {
			// Child pages are attached to the parent in a fixed order: logical, then physical,
			// then documentation.
			PropertiesPage logical = createLogicalPage();
			PropertiesPage logicalPropertiesPage = new ElementRefPage(this, elementDeclaration, mrElementRef);
			logicalPropertiesPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRefPage");
			logical.addChild(logicalPropertiesPage);
			parentPage.addChild(logical);

			PropertiesPage physical = createMXSDPhysicalPropertiesPage();
			// One physical sub-page is added per CWF representation of the message set, each
			// titled by the representation's name and holding the inclusion page for this
			// reference.
			Iterator messageSetRepIterator = this.getMRCWFMessageSetRep().iterator();
			while (messageSetRepIterator.hasNext()) {
				MRCWFMessageSetRep messageSetRep = (MRCWFMessageSetRep) messageSetRepIterator.next();
				PropertiesPage cwfPage = createNotApplicableCollectionPage(messageSetRep.getName());

				PropertiesPage messageRepresentationPage = PropertiesTypePageFactory.getCWFInclusionRepPage(this, allIntegerSubEntities, typeElementDeclaration, mrElementRef, messageSetRep);
				messageRepresentationPage.setTitle(name);
				messageRepresentationPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRef_CWFInclusionRepPage");
				cwfPage.addChild(messageRepresentationPage);
				physical.addChild(cwfPage);
			}

		
			messageSetRepIterator = this.getMRXMLMessageSetRep().iterator();
			while (messageSetRepIterator.hasNext()) {
				MRXMLMessageSetRep messageSetRep = (MRXMLMessageSetRep) messageSetRepIterator.next();
				PropertiesPage xmlPage = createNotApplicableCollectionPage(messageSetRep.getName());
				// The XML page receives the resolved declaration and its type, so it reflects the
				// referenced global element rather than the reference.
				PropertiesPage messageRepresentationPage = new XMLInclusionRepPage(this, typeElementDeclaration, typeElementDeclaration.getTypeDefinition(), mrElementRef, messageSetRep);
				messageRepresentationPage.setTitle(name);
				messageRepresentationPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRef_XMLInclusionRepPage");
				xmlPage.addChild(messageRepresentationPage);
				physical.addChild(xmlPage);
			}
			messageSetRepIterator = this.getMRTDSMessageSetRep().iterator();
			while (messageSetRepIterator.hasNext()) {
				MRTDSMessageSetRep messageSetRep = (MRTDSMessageSetRep) messageSetRepIterator.next();
				PropertiesPage tdsPage = createNotApplicableCollectionPage(messageSetRep.getName());

				// Unlike the CWF and XML pages, the TDS page is given neither declaration, only
				// this node, the integer entities, the reference mapping and the representation.
				PropertiesPage messageRepresentationPage = new TDSInclusionRepPage(this, allIntegerSubEntities, mrElementRef, messageSetRep);
				messageRepresentationPage.setTitle(name);
				messageRepresentationPage.setHelpContextID("com.ibm.etools.msg.editor.ElementRef_TDSInclusionRepPage");
				tdsPage.addChild(messageRepresentationPage);
				physical.addChild(tdsPage);
			}
			parentPage.addChild(physical);

			PropertiesPage documentation = createDocumentationPage();
			XSDDocumentationPage xsdDocumentationPage = new XSDDocumentationPage(this.getDomainModel(), elementDeclaration, name);
			xsdDocumentationPage.setHelpContextID("com.ibm.etools.msg.editor.XSDDocumentationPage");
			documentation.addChild(xsdDocumentationPage);
			parentPage.addChild(documentation);

		}

	}

	public Object getCellEditorNameValue() {
		// The resolved declaration is the editing value, matching modifyTableNameValue, which
		// treats that same object as no change.
		return getResolvedElementDeclaration();
	}

	public CellEditor getNameCellEditor(Composite parent) {
		return new ElementRefCellEditor(parent, this.getDomainModel(), getElementDeclaration());
	}

	public boolean canModifyTreeItemName() {
		// Tree renaming is disabled; the target is changed only through the table cell editor.
		return false;
	}


	/**
	 * Overriden to return the Multipart Message icon if this is a multipart message
	 * @return Image
	 */
	protected Image getImageDelegate() {
		// Any non-null result from the multipart check switches to the message icon; otherwise the
		// inherited icon is used.
		if (MRMessageHelper.getInstance().isMultiPartMessage(getElementDeclaration())!=null) {
			MSGAbstractPlugin plugin = (MSGAbstractPlugin) MSGEditorPlugin.getPlugin();
			String imageLocation = "icons/full/obj16/message_obj.gif"; //$NON-NLS-1$
			Image image = plugin.getImage(imageLocation);
			return image;
		}
		else {
			return super.getImageDelegate();
		}
	}

	public void modifyTableNameValue(Object newValue) {
		XSDElementDeclaration elementDecl = (XSDElementDeclaration) getData();
		MRBaseInclude mrElementRef = this.getMRElementRef();
		XSDElementDeclaration currentRefElementDecl = this.getResolvedElementDeclaration();
		// Identity check: choosing the current target again builds no command.
		if (newValue == currentRefElementDecl) {
			// No changes
		}
		else if (newValue instanceof XSDElementDeclaration) {
			MSGCompoundCommand compoundCommand = new MSGCompoundCommand(getEditingDomain());
			// Both changes go into one compound command, so retargeting and removing the old
			// inclusion representations run together on the command stack; the removal is added
			// only when representations exist.
			compoundCommand.appendSetCmd(elementDecl, fXSDPackage.getXSDElementDeclaration_ResolvedElementDeclaration(), newValue);
			List allInclusionRep = (List) mrElementRef.getMRInclusionRep();
			if (!allInclusionRep.isEmpty()) {
				compoundCommand.appendRemoveCmd(mrElementRef, fMSGModelPackage.getMRBaseInclude_MRInclusionRep(), mrElementRef.getMRInclusionRep());
			}
			getEditingDomain().getCommandStack().execute(compoundCommand);

		}
		else {
			String exceptionMessageTitle = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title");
			Object[] arr = new Object[1];
			arr[0] = this.getClass().getName() + ".modifyTableNameValue";
			// Any value that is not an element declaration, null included, ends in this runtime
			// exception naming this method.
			throw new MSGModelRuntimeException(exceptionMessageTitle, 114, null, arr);
		}
	}
}

/*
 * Supplies accessibility names and values for the edit parts of a WSDL interface editor.
 * initializeFeatureNameMap gives readable labels to WSDL and XSD model features. getNameProperty
 * describes the whole form by its interface name and operation count, or labels a message part as
 * input, output or fault, and as a name or a type. getValueProperty reports the text of name
 * fields and type fields. Anything these methods do not match goes to the superclass.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import com.ibm.etools.msg.wsdl.ui.commom.QName;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.NameEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.XSDTypeDefinitionEditPart;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.wbit.visual.editor.common.CommonWrapper;
import com.ibm.wbit.visual.editor.common.Form;
import com.ibm.wbit.visual.editor.common.FormEditPart;
import com.ibm.wbit.visual.editor.directedit.AccessibleAdapter;
import com.ibm.wbit.visual.editor.section.Section;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.util.XSDConstants;

public class InterfaceEditorAccessibleAdapter extends AccessibleAdapter {

	public static final String copyright = "Licensed Material - Property of Example Vendor  " + //$NON-NLS-1$
			"5724-I66 (C) Copyright Example Vendor 2005, 2012 - All Rights Reserved. " + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor."
					.intern();

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wbit.visual.editor.directedit.AccessibleAdapter#initializeFeatureNameMap()
	 */
	protected void initializeFeatureNameMap() {
		// The base entries are registered first, and the WSDL and XSD features are then added on
		// top of them.
		super.initializeFeatureNameMap();
		addFeatureName(WSDLPackage.eINSTANCE.getPortType_QName(), "Interface Name "); //$NON-NLS-1$

		addFeatureName(WSDLPackage.eINSTANCE.getOperation_Name(), "Operation Name"); //$NON-NLS-1$

		addFeatureName(WSDLPackage.eINSTANCE.getFault().getEStructuralFeature(3), "Fault Name"); //$NON-NLS-1$

		addFeatureName(WSDLPackage.eINSTANCE.getPart_Name(), "Variable Name"); //$NON-NLS-1$

		// Element declarations, element names and type definitions all share the "Variable Type"
		// label, so parts read the same whichever way they are typed.
		addFeatureName(WSDLPackage.eINSTANCE.getPart_ElementDeclaration(), "Variable Type"); //$NON-NLS-1$

		addFeatureName(WSDLPackage.eINSTANCE.getPart_ElementName(), "Variable Type"); //$NON-NLS-1$

		addFeatureName(XSDPackage.eINSTANCE.getXSDNamedComponent_Name(), "Variable Name"); //$NON-NLS-1$

		addFeatureName(XSDPackage.eINSTANCE.getXSDElementDeclaration_ResolvedElementDeclaration(), "Variable Type"); //$NON-NLS-1$

		addFeatureName(XSDPackage.eINSTANCE.getXSDElementDeclaration_TypeDefinition(), "Variable Type"); //$NON-NLS-1$
	}

	protected Object getNameProperty(EditPart part) {
		if (part instanceof FormEditPart) {
			Object model = ((FormEditPart) part).getModel();
			if (model instanceof Form) {
				Form wSDLForm = (Form) model;
				List sections = wSDLForm.getSections();
				// Only the first section is examined, and the detailed text is produced only when
				// its content is a PortType.
				if (sections.size() > 0) {
					Object sectionsContent = ((Section) sections.get(0)).getContent();
					if (sectionsContent instanceof PortType) {
						EList operations = ((PortType) sectionsContent).getEOperations();
						if (operations.size() == 0) {
							// For interface "Foo" with no operations, the text ends in "0
							// operations - Use the context menu to add operations". With two
							// operations, it ends in "2 operations.".
							return "Interface Editor- Interface Name=" + ((PortType) sectionsContent).getQName().getLocalPart() + " " + operations.size() + " operations - Use the context menu to add operations"; //$NON-NLS-1$ //$NON-NLS-2$
						} else {
							return "Interface Editor- Interface Name=" + ((PortType) sectionsContent).getQName().getLocalPart() + " " + operations.size() + " operations."; //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
			}
			// A form part that does not match still gets this fixed text and never reaches the
			// superclass.
			return "Interface Editor"; //$NON-NLS-1$
		} else {
			// Section or type editor
			Operation op = (Operation) part.getAdapter(Operation.class);
			Part p = (Part) part.getAdapter(Part.class);
			Message q = null;
			Fault flt = (Fault) part.getAdapter(Fault.class);
			if (p != null) {
				// The part's container is treated as a Message, so it can be matched by identity
				// against the operation's input, output and fault messages.
				q = (Message) p.eContainer();
			}
			if (op != null && q != null) {
				// The checks run in order: input, then output, then fault. A message that is both
				// input and output is therefore reported as input.
				if (op.getEInput() != null && op.getEInput().getEMessage() == q) {
					// Type edit parts get a "Type" label, and every other part gets a "Name"
					// label.
					boolean chk = part instanceof XSDTypeDefinitionEditPart;
					return chk ? "Input Type" : "Input Name"; //$NON-NLS-1$ //$NON-NLS-2$
				} else if (op.getEOutput() != null && op.getEOutput().getEMessage() == q) {
					boolean chk = part instanceof XSDTypeDefinitionEditPart;
					return chk ? "Output Type" : "Output Name"; //$NON-NLS-1$ //$NON-NLS-2$
				} else if (flt != null && flt.getEMessage() == q) {
					boolean chk = part instanceof XSDTypeDefinitionEditPart;
					return chk ? "Fault Type" : "Fault Name"; //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		return super.getNameProperty(part);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wbit.visual.editor.directedit.AccessibleAdapter#getValueProperty(org.eclipse.gef.EditPart)
	 */
	protected Object getValueProperty(EditPart part) {
		if (part instanceof NameEditPart) {
			Object model = ((NameEditPart) part).getModel();
			if (model instanceof CommonWrapper) {
				CommonWrapper wrapper = (CommonWrapper) model;
				return wrapper.getValue();
			}
		} else if (part instanceof XSDTypeDefinitionEditPart) {
			Object model = ((XSDTypeDefinitionEditPart) part).getModel();
			if (model instanceof XSDTypeDefinitionWrapper) {
				XSDTypeDefinitionWrapper wrapper = (XSDTypeDefinitionWrapper) model;
				Object wobject = wrapper.getValue();
				if (wobject == null) {
					return null;
				} else if (wobject instanceof QName) {
					// Built-in schema types are reported by local name alone, such as "string".
					// Other types append their namespace, so local name "Order" in "urn:x" reads
					// "Order TargetNameSpace urn:x".
					if (XSDConstants.isSchemaForSchemaNamespace(((QName) wobject).getNamespace())) {
						return ((QName) wobject).getLocalName();
					} else {
						return ((QName) wobject).getLocalName() + " TargetNameSpace " + ((QName) wobject).getNamespace(); //$NON-NLS-1$
					}
				} else {
					// Values that are neither null nor a QName are reported through their own
					// toString.
					return wobject.toString();
				}
			}
		}
		return super.getValueProperty(part);
	}
}

/*
 * Table-cell editing for a parameter's type, which is chosen through an
 * EditParameterTypeDialogCellEditor and is editable only while
 * model.is_MB_Authored_DecisionService() is true. setValue ignores String values. For any other
 * value it records the edited row in existingParameter, then getClonedParameterWithNewTypeInfo
 * turns a MessageHandle or XSD simple type into a new type QName. That QName goes to a
 * ChangeParameterTypeCommand executed on the model's command stack. Any other kind of object
 * yields no QName, so nothing changes.
 */
package com.ibm.etools.mft.decision.service.ui.editor;

import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.commands.ChangeParameterTypeCommand;
import com.ibm.etools.mft.decision.service.ui.utils.ILOGHelper;
import com.ibm.etools.mft.map.assembly.MessageHandle;
import com.ibm.wmb.rulesmodel.Parameter;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnViewer;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class ParameterTypeEditingSupport extends EditingSupport {

	private EditParameterTypeDialogCellEditor dialogCellEditor;
	
	private EditorModel model = null;
	/**
	 * Set by setValue immediately before getClonedParameterWithNewTypeInfo reads it, so that
	 * method depends on this call order.
	 */
	private Parameter existingParameter = null;
	private ColumnViewer fViewer = null;
	
	public ParameterTypeEditingSupport(ColumnViewer viewer, EditorModel model) {
		super(viewer);
		this.model = model;
		this.existingParameter = existingParameter;
		
		Composite parent = (Composite)viewer.getControl();
		this.dialogCellEditor = new EditParameterTypeDialogCellEditor(parent, model);
		fViewer = viewer;
	}

	public CellEditor getEditor() {
		return dialogCellEditor;
	}

	protected CellEditor getCellEditor(final Object element) {
		return dialogCellEditor;	
	}

	protected boolean canEdit(final Object element) {
		boolean canEdit = true;
		
		boolean mb_authored = model.is_MB_Authored_DecisionService();
		if(! mb_authored) {
			return false;
		}

		return canEdit;
	}

	/**
	 * Example: a type QName with namespace "ns" and local part "Order" becomes "Order {ns}"; an
	 * empty namespace gives "Order {}".
	 */
	protected Object getValue(final Object element) {
		if (element instanceof Parameter) {
			QName qn = ((Parameter)element).getType();
			
			String localName = qn.getLocalPart();
			String nsUri = qn.getNamespaceURI();

			// shown as "localName {namespace}"
			StringBuilder sb = new StringBuilder();
			sb.append(localName);
			sb.append(" {");
			sb.append(nsUri);
			sb.append("}");
			
			return sb.toString();
		}
		
		return null;
	}
	
	/**
	 * Copies name, verbalization, locale and kind from existingParameter into a new Parameter
	 * whose type is the derived QName. Returns null for null input or for anything other than a
	 * MessageHandle or XSDSimpleTypeDefinition, because localName then stays null.
	 */
	private Parameter getClonedParameterWithNewTypeInfo(Object objectOrString) {
		
		Parameter paramToPassInWithTypeInfoUpdated = null;
		
		if(objectOrString != null) {
			// localName; targetNS;
			String localName = null;
			String targetNS  = null;
			
			if(objectOrString instanceof MessageHandle) {

				MessageHandle handle = (MessageHandle)objectOrString;
				localName = handle.getSimpleName();
				targetNS = handle.getNamespaceName();
				XSDNamedComponent obj = (XSDNamedComponent)handle.getXsdComponent();
				
				// For an element declaration, the type's name replaces the handle's simple name
				// only when it is non-blank, but the type's target namespace always replaces the
				// handle's. Example: element "Order" of named type "OrderType" gives local name
				// "OrderType", while an anonymous type keeps "Order" and still takes the type's
				// namespace.
				if(obj  != null  &&  obj instanceof XSDElementDeclaration) {
					XSDElementDeclaration elemDecl = (XSDElementDeclaration)obj;
				
					XSDTypeDefinition typeDef = elemDecl.getType();
					if(typeDef  != null) {
						String typeDefName = typeDef.getName();
						if(typeDefName != null  &&  (! typeDefName.trim().equals(ILOGHelper.EMPTY_STRING))) {
							localName = typeDefName;
						}
						targetNS  = typeDef.getTargetNamespace();
					}
				}
				
			} else if(objectOrString instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition simpleTypeDefinition = (XSDSimpleTypeDefinition)objectOrString;
				localName = simpleTypeDefinition.getName();
				targetNS  = simpleTypeDefinition.getTargetNamespace();
				
			}

			// A type with no target namespace gets ILOGHelper.EMPTY_STRING, so the QName is built
			// with that value and never with null.
			if(targetNS == null) {
				targetNS = ILOGHelper.EMPTY_STRING;
			}
			
			if(localName != null  &&  targetNS != null) {
				paramToPassInWithTypeInfoUpdated = new Parameter();
				
				paramToPassInWithTypeInfoUpdated.setName(existingParameter.getName());
				paramToPassInWithTypeInfoUpdated.setVerbalization(existingParameter.getVerbalization());
				paramToPassInWithTypeInfoUpdated.setLocale(existingParameter.getLocale());
				paramToPassInWithTypeInfoUpdated.setKind(existingParameter.getKind());
				
				// === NEW === TYPE INFO ===
				QName qname = new QName(targetNS, localName);
				paramToPassInWithTypeInfoUpdated.setType(qname);
				
			}
			
		}
		
		return paramToPassInWithTypeInfoUpdated;
	}
	
	/**
	 * Only the derived QName reaches the command, together with the original element; the cloned
	 * Parameter is just a carrier and is dropped afterwards.
	 */
	protected void setValue(final Object element, final Object value) {

		if (element instanceof Parameter) {
			
			// Value cannot be null, and it cannot be the old value in string format
			if(value != null  &&  (! (value instanceof String))) {
			
				Object objectOrString = value;
				this.existingParameter = (Parameter)element;
				Parameter paramToPassInWithTypeInfoUpdated = getClonedParameterWithNewTypeInfo(objectOrString);
				
				if(paramToPassInWithTypeInfoUpdated != null  &&  paramToPassInWithTypeInfoUpdated.getType() != null ) {
					// param type is not null
					
					QName param_type = paramToPassInWithTypeInfoUpdated.getType();

					ChangeParameterTypeCommand cmd = new ChangeParameterTypeCommand(Messages.DSE_ChangeParameterType, this.existingParameter, param_type, fViewer, model);
					model.getCommandStack().execute(cmd);
				}

			}
			
		}
		
	}
	
}

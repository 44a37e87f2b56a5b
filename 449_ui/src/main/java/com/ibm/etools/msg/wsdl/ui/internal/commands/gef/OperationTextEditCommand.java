/*
 * Renames a WSDL operation from an edited label, as a buffered edit command over a text wrapper
 * that holds the operation. The constructor records the label's current text as the old value.
 * updateModel checks the new name and may refuse it. If accepted, it renames the operation along
 * with the binding definition given to the constructor, then notifies the port type. getResources
 * and getModifiedResources list the files such a rename touches; once the operation has left its
 * port type, they report none.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.editparts.BufferedEditCommand;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.NameUtils;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.visual.editor.common.CommonTextWrapper;
import com.ibm.wbit.visual.utils.editmodel.IEditModelCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The command used for editing operation name from label.
 */
public class OperationTextEditCommand extends BufferedEditCommand implements IEditModelCommand {
	
	
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	private String oldValue;
	private Definition bindingDefinition;

	/**
	 * Constructor for OperationTextEditCommand.
	 * 
	 * @param wrapper
	 *            Text wrapper of the operation being renamed.
	 * @param newName
	 *            Replacement for old name.
	 * @param bindingDefinition
	 *            Definition holding the binding of the operation, may be null.
	 */
	public OperationTextEditCommand(CommonTextWrapper wrapper, String newName, Definition bindingDefinition) {
		super(IEMessages.OperationTextEditCommand_name, wrapper,
				wrapper.getText(), newName);		
		oldValue = wrapper.getText();
		this.bindingDefinition = bindingDefinition;
	}

	/**
	 * Accepts either a text wrapper, whose wrapped object is cast to an operation, or an operation
	 * as the model; any other model yields null.
	 */
	public Operation getOperation() {
		
		Object obj = getModel();
		
		if(obj instanceof CommonTextWrapper)
			return (Operation) ((CommonTextWrapper) obj).getEObject();
		
		if(obj instanceof Operation)
			return (Operation) obj;
		
		return null;
		
	}
	
	
	public String getOldValue() {
		return this.oldValue;
	}

	/**
	 * Each failed check returns with no change: a null model, a null or empty name, or a name
	 * NameUtils rejects. The model is cast to a text wrapper here, so unlike getOperation this
	 * method does not take a bare operation.
	 */
	protected void updateModel(Object model, String newValue) {
		// validate it first
		if (model == null)
			return;

		if (newValue == null || newValue.length() <= 0)
			return;

		IStatus status = NameUtils.validateArtifactName(newValue);
		if(!status.isOK()) {
			return;
		}
		
		Operation operation = (Operation) ((CommonTextWrapper) model).getEObject();
		// Don't allow the name of a doc/lit wrapped op to be set to be the
		// same as another op.
		if (WSDLUtils.isDocLitWrapped(operation)!=WSDLUtils.NO) {
			 // we are doing wrapped ..
			 PortType portType = (PortType) operation.eContainer();
			 if (portType == null) return;
			 
			 for (Object current : portType.getOperations()) {
				 Operation op = (Operation) current;
				 if (newValue.equals(op.getName()) && WSDLUtils.isDocLitWrapped(op)!=WSDLUtils.NO) {
					 // got a match
					 return;
				 }
			 }
		}
		IEUtil.renameOperation(this.bindingDefinition, operation, newValue);
		
		// A SET notification from the operation is sent to its port type so listeners there see
		// the new name; the old value is passed as null.
		operation.eContainer().eNotify(new ENotificationImpl((EObjectImpl)operation, Notification.SET, 
				4, null, newValue) );
	}

	public Resource[] getResources() {
		
		if ( getOperation().eContainer()==null) {
			//operation removed
			return new Resource[0];
		}

		List<Resource> resources = new ArrayList<Resource>();

		// The list holds three kinds of files: the file of the wrapped operation, the file of the
		// element declaration behind the first input part, and the binding definition's file when
		// there is one. Entries are not de-duplicated, so one resource can appear more than once.
		resources.add(this.getWrapper().getEObject().eResource());

		Input input = this.getOperation().getEInput();
		if (input != null) {
			Message msg = input.getEMessage();
			if (msg != null) {
				EList parts = msg.getEParts();
				if(parts != null && !parts.isEmpty()) {
					Part part = (Part) parts.get(0);
					XSDElementDeclaration decl = part.getElementDeclaration();
					if ( decl!= null) {
						resources.add(decl.eResource());
					}
				}
			}
		}

		if(this.bindingDefinition != null) {
			resources.add(this.bindingDefinition.eResource());
		}
		
		return resources.toArray(new Resource[resources.size()]);	
	}

	/**
	 * Reports exactly the getResources set, so every resource listed there counts as modified.
	 */
	public Resource[] getModifiedResources() {
		return getResources();
	}

	private CommonTextWrapper getWrapper() {
		return (CommonTextWrapper) this.getModel();
	}
}

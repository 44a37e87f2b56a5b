/*
 * Replaces the documentation of an XSD element or attribute declaration through XSDUtils as an
 * undoable edit-model command. execute remembers the current documentation before writing the new
 * text, and undo writes the remembered text back. Both steps notify the declaration only when an
 * enclosing WSDL definition is found.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDFeature;

public class UpdateXSDElementDocumentationCommand extends
		AbstractEditModelCommand {

	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();

	protected XSDFeature element;

	protected String oldDocumentation;

	protected String newDocumentation;

	protected Map docAttributes;

	public UpdateXSDElementDocumentationCommand(String newDoc,
			XSDFeature element) {
		super(IEMessages.commands_updateDocument);
		this.newDocumentation = newDoc;
		this.element = element;
	}

	/**
	 * @see com.ibm.wbit.visual.utils.editmodel.IEditModelCommand#getResources()
	 */
	public Resource[] getResources() {
		return new Resource[] { element.eResource() };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wbit.visual.utils.editmodel.AbstractEditModelCommand#canExecute()
	 */
	public boolean canExecute() {
		// Executable whenever there is a declaration to edit; the new text itself is not checked.
		if (element != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		super.execute();
		if (element != null) {
			// Captured at execute time, not in the constructor, so undo returns to what was
			// present just before this run; missing documentation becomes empty.
			oldDocumentation = XSDUtils.getDocumentation(element);
			if (oldDocumentation == null)
				oldDocumentation = "";

			XSDUtils.addDocumentation(element, newDocumentation);

			Definition def = WSDLUtils.getEnclosingDefinition(element);			
			// A declaration outside any WSDL definition is updated without a notification.
			if (def != null) {
				element.eNotify(new ENotificationImpl(
						(EObjectImpl) element,
						Notification.SET,
						10,
						null,
						def));
			}
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		super.undo();
		if (element != null) {
			// Undo uses the same addDocumentation call, so it writes the old text rather than
			// removing documentation.
			XSDUtils.addDocumentation(element, oldDocumentation);

			Definition def = WSDLUtils.getEnclosingDefinition(element);			
			if (def != null) {
				element.eNotify(new ENotificationImpl(
						(EObjectImpl) element,
						Notification.SET,
						10,
						null,
						def));
			}
		}
	}

}

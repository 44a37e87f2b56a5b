/*
 * Value object that groups an interface editor, a port type and its WSDL file as one model object,
 * which InterfaceConfigurationEditPart reads to fill its table.
 */
package com.ibm.etools.msg.wsdl.ui.internal.editparts.interfaceSection;

import com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.PortType;

/**
 * A value object to bring together a wsdl file, port type and interface editor.
 *
 */
public class InterfaceConfiguration extends EObjectImpl {
	
	private PortType portType;
	private IFile wsdlFile;
	private InterfaceEditor interfaceEditor;
	
	public InterfaceConfiguration(InterfaceEditor editor, PortType portType, IFile wsdlFile) {
		this.interfaceEditor = editor;
		this.portType = portType;
		this.wsdlFile = wsdlFile;
	}
	
	public IFile getWsdlFile () {
		return this.wsdlFile;
	}
	
	public InterfaceEditor getInterfaceEditor() {
		return interfaceEditor;
	}
	
	public PortType getPortType() {
		return portType;
	}
	
	/**
	 * True when the port type has at least one operation; requires portType to be non-null.
	 */
	public boolean hasOperation() {
		if(portType.getOperations().size() > 0)
			return true;
		else
			return false;
	}
}

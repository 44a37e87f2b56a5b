/*
 * Turns one terminal screen into WSDL definitions. visit accepts either a ready MacroScreen or a
 * ScreenDescription, which createMacroScreen first converts into a MacroScreen model holding its
 * action groups, next-screen links and position references. visit then builds the input, output
 * and fault messages and an operation, which it adds to the dialog visitor's port type. It also
 * attaches the macro screen to that operation as documentation through the WSDL generator. Every
 * WSDL object comes from the definition held by the ScreenDialogVisitor given to the constructor,
 * and createBindings binds the operation left in a field by the last visit, so visit must run
 * first.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.Appinfo;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;
import com.ibm.etools.terminal.utilities.wsdl.WSDLGenerator;

import java.util.Enumeration;

import javax.wsdl.BindingInput;
import javax.wsdl.BindingOperation;
import javax.wsdl.BindingOutput;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.OperationType;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class ScreenVisitor {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ScreenDescription screenDescription;
	private ScreenDialogVisitor dialogVisitor;
	/**
	 * Set by visit and read afterwards by createBindings and createNewDocumentation, so it always
	 * refers to the most recently visited screen.
	 */
	private Operation operation;
	private BindingOperation bindingOperation;


	/**
	 * Replaced on each successful visit; getInputMessage returns the one from the last screen
	 * visited.
	 */
	private Message inputMessage;
	private Message outputMessage;
	/**
	 * Assigned only when the screen has an XSD type definition, so it may still hold the value
	 * from an earlier visit.
	 */
	private Message faultMessage;


	/**
	 * The dialog visitor supplies the WSDL definition, binding, port type and screen lookup used
	 * by every other method here.
	 */
	public ScreenVisitor(ScreenDialogVisitor dialogVisitor) {
		super();
		this.dialogVisitor = dialogVisitor;
	}


	/**
	 * Creates a binding operation for the operation built by the preceding visit, names it after
	 * the screen action, and gives its binding input and output the names of the supplied input
	 * and output; it returns true on every path that does not throw.
	 */
	public boolean createBindings(ScreenActions screenAction,
			Input input, Output output) throws CoreException {


		bindingOperation = dialogVisitor.getDefinition().createBindingOperation();
		bindingOperation.setOperation(operation);
		String operationName = screenAction.getName();
		bindingOperation.setName(operationName);
		// The binding operation is registered on the dialog's binding before its input and output
		// are attached, so the binding holds the same object that is completed below.
		dialogVisitor.getBinding().addBindingOperation(bindingOperation);


		BindingInput bindingInput = dialogVisitor.getDefinition().createBindingInput();
		bindingOperation.setBindingInput(bindingInput);
		bindingInput.setName(input.getName());


		BindingOutput bindingOutput = dialogVisitor.getDefinition().createBindingOutput();
		bindingOperation.setBindingOutput(bindingOutput);
		bindingOutput.setName(output.getName());


		return true;
	}


	public javax.wsdl.Message getInputMessage() {
		return inputMessage;
	}


	public javax.wsdl.Message getOutputMessage() {
		return outputMessage;
	}


	/**
	 * Returns false, without touching any WSDL, when obj is neither a MacroScreen nor a
	 * ScreenDescription.
	 */
	public boolean visit(Object obj) throws CoreException {
		String namespace_prefix = null;
		MacroScreen macroScreen = null;


		// Either a MacroScreen is passed in directly, or one is built
		// from the given ScreenDescription
		if (obj instanceof MacroScreen) {
			macroScreen = (MacroScreen) obj;
		} else if (obj instanceof ScreenDescription) {
			ScreenDescription screenDescription = (ScreenDescription) obj;
			// When the description carries no screen descriptor, the built macro screen has no
			// uuid, so the lookup below finds no entry.
			macroScreen = (MacroScreen) this.createMacroScreen(screenDescription);
		} else {
			return false;
		}	


		// Precondition: the macro screen's uuid must be a key in the dialog's screen map, because
		// the result is dereferenced straight away.
		TerminalScreenDesc screenDescriptor = 
			(TerminalScreenDesc) dialogVisitor.getDialog().getAllscreens().
				get(macroScreen.getUuid());


		// The namespace prefix is the screen's namespace joined to the screen name by "_"
		xmlScreen screenObj = screenDescriptor.getScreen();

		String LEVEL_NamespacePrefix = screenObj.getNamespace();
		// For example, namespace "ns1" and screen name "Logon" give the prefix "ns1_Logon", which
		// names both the input message and the input.
		namespace_prefix = LEVEL_NamespacePrefix + "_" + screenDescriptor.GetName();

		
		XSDTypeDefinition xsdTypeDefn = 
				dialogVisitor.createXSDType(macroScreen, screenDescriptor);


		String operationName = screenDescriptor.getFullScreenName();
		Input input = dialogVisitor.getDefinition().createInput();
		Fault fault = dialogVisitor.getDefinition().createFault();


		inputMessage = createScreenMessage(namespace_prefix, screenDescriptor.getMessage());

		// Registers the screen's namespace with the definition after the input message has been
		// created from the screen's element declaration.
		dialogVisitor.addNamespace(screenDescriptor, true);


		// Create a name attribute	 
		input.setName(namespace_prefix);
		input.setMessage(inputMessage);


		Message newMessageOutput = dialogVisitor.getDefinition().createMessage();
		// The response name is the lower-cased full screen name plus "Response", so an operation
		// named "Logon" yields "logonResponse" for both the message QName and the output.
		String newDataOut = operationName.toLowerCase() + "Response";


		Output output = dialogVisitor.getDefinition().createOutput();         
		newMessageOutput.setQName(new QName(dialogVisitor.getDefinition().getTargetNamespace(), newDataOut));
		dialogVisitor.getDefinition().addMessage(newMessageOutput);
		output.setName(newDataOut); 
		output.setMessage(newMessageOutput);		


		// The fault message exists only when a type definition was produced, and is named like
		// "Logon_Faults" for an operation named "Logon".
		if (xsdTypeDefn != null) {
			String operationFullName = operationName + "_Faults";
			faultMessage = createScreenMessage(operationFullName, xsdTypeDefn);
			fault.setName(operationFullName);
			fault.setMessage(faultMessage);
		}


		operation = dialogVisitor.getDefinition().createOperation();
		operation.setName(operationName);
		operation.setUndefined(false);		
		operation.setInput(input);
		operation.setOutput(output);
		operation.addFault(fault);
		
		// With both input and output set just above, this selects REQUEST_RESPONSE; the other
		// styles apply only when those are missing.
		if(operation.getInput() != null ){
			if (operation.getOutput() != null)
				operation.setStyle(OperationType.REQUEST_RESPONSE);
			else
				operation.setStyle(OperationType.ONE_WAY);
		}
		else 
			operation.setStyle(OperationType.NOTIFICATION);
						
		// Add the macro screen as documentation to the operation element.
		createNewDocumentation(macroScreen);

		// The operation is documented before it is added to the port type.
		dialogVisitor.getPortType().getOperations().add(operation);
		return true;
	
	}


	
	/**
	 * Creates a message named in the definition's target namespace and registers it at once; a
	 * part called "Screen" that refers to the element declaration is added only when that
	 * declaration is non-null, otherwise the message has no parts.
	 */
	public Message createScreenMessage(String messageName, XSDElementDeclaration xsdElement) {
		Message message = dialogVisitor.getDefinition().createMessage();
		Part part = null;
		

		message.setUndefined(false);
		message.setQName(new QName(dialogVisitor.getDefinition().getTargetNamespace(), messageName));
		dialogVisitor.getDefinition().addMessage(message);
		if (xsdElement != null) {
			part = dialogVisitor.getDefinition().createPart();
			((com.ibm.etools.wsdl.Part) part).setElementDeclaration(xsdElement);
			part.setName("Screen");
			message.addPart(part);
		}
		return message;
	}




	/**
	 * Same as the element form, but the "Screen" part refers to an XSD type definition instead of
	 * an element declaration.
	 */
	public Message createScreenMessage(String messageName, XSDTypeDefinition xsdType) {
		
		Message message = dialogVisitor.getDefinition().createMessage();
		Part part = null;


		message.setUndefined(false);
		message.setQName(new QName(dialogVisitor.getDefinition().getTargetNamespace(), messageName));
		dialogVisitor.getDefinition().addMessage(message);
		
		if (xsdType != null) {
			part = dialogVisitor.getDefinition().createPart();
			((com.ibm.etools.wsdl.Part) part).setTypeDefinition(xsdType);
			part.setName("Screen");
			message.addPart(part);
		}
		return message;
	}




	/**
	 * Builds a MacroScreen from the description: one MacroActions per ScreenActions, each
	 * optionally linked to a stub next screen that carries only a name and uuid, and holding
	 * prompt, static input and extract entries plus at most one aid-key input.
	 */
	private MacroScreen createMacroScreen(ScreenDescription screenDescription) {
		MacroScreen macroScreen;
		IBMTerminalFactory terminalFactory = new IBMTerminalFactoryImpl();


		macroScreen = terminalFactory.createMacroScreen();

		TerminalScreenDesc screenDescriptor = (TerminalScreenDesc) screenDescription.getDescription();
		if (screenDescriptor!= null) {
			macroScreen.setUuid(screenDescriptor.getUUID());
			macroScreen.setName(screenDescriptor.getFullScreenName());
		}
		


		screenDescription.getScreenActions();


		Enumeration screenActionsEum = screenDescription.getScreenActions().elements();
		while (screenActionsEum.hasMoreElements()) {
			ScreenActions screenActions = (ScreenActions) screenActionsEum.nextElement();
			MacroActions macroActions = terminalFactory.createMacroActions();
			macroScreen.getMacroActions().add(macroActions);


			macroActions.setName(screenActions.getName());
			// The action group's count is stored as its unsolicited value.
			macroActions.setUnsolicited(new Integer(screenActions.getCount()));


			// From here on, screenDescriptor refers to the next screen, so field references built
			// later in this loop and in later groups take that screen's namespace.
			if (screenActions.getNextScreen() != null) {
				screenDescriptor =
					(TerminalScreenDesc) screenActions.getNextScreen().getScreenDescriptor();


				MacroScreen nextScreen = (MacroScreen) terminalFactory.createMacroScreen();
				nextScreen.setName(screenDescriptor.getFullScreenName());
				nextScreen.setUuid(screenDescriptor.getUUID());
				macroActions.setNextScreen(nextScreen);
				// The same stub is both the group's next screen and an entry in the screen's
				// next-screen list.
				macroScreen.getNextScreen().add(nextScreen);
			}


			EList macroActionList = macroActions.getMacroAction();


			Enumeration macroActionsEum = screenActions.actions();
			while (macroActionsEum.hasMoreElements()) {
				MacroAction action = (MacroAction) macroActionsEum.nextElement();
				FieldReference fieldReference = null;
				PresentationReference presentationReference = null;
				// Actions bound to a named field are located by a field reference, and all other
				// actions by row and column.
				if (action instanceof IScreenAction && ((IScreenAction) action).getField() != null) {
					fieldReference = terminalFactory.createFieldReference();
					xmlScreen screen = screenDescriptor.getScreen();	
					// For example, namespace "ns1" and field "userid" give the reference
					// "ns1:userid".
					fieldReference.setRef(screen.getNamespace() + ":" + ((IScreenAction) action).getField().getName());
					fieldReference.setPattern("");
				} else {
					presentationReference = terminalFactory.createPresentationReference();
					if (action instanceof MacroActionInput) {
						presentationReference.setRow(new Integer(((MacroActionInput) action).getRow()));
						presentationReference.setCol(new Integer(((MacroActionInput) action).getCol()));
					} else if (action instanceof MacroActionExtract) {


						ScreenDimension dimension = dialogVisitor.getDialog().getScreenDimension();


						presentationReference.setRow(new Integer(((MacroActionExtract) action).getSRow()));
						presentationReference.setCol(new Integer(((MacroActionExtract) action).getSCol()));




						// The length is the end position minus the start position as computed by
						// the screen dimension; for instance positions 85 and 95 give a length of
						// 10.
						int startIndex = dimension.getPosition(presentationReference.getRow(), presentationReference.getCol());
						int endIndex = dimension.getPosition(((MacroActionExtract) action).getERow(), ((MacroActionExtract) action).getECol());


						presentationReference.setLength(new Integer(endIndex - startIndex));
					} else if (action instanceof MacroActionPrompt) {
						presentationReference.setRow(new Integer(((MacroActionPrompt) action).getRow()));
						presentationReference.setCol(new Integer(((MacroActionPrompt) action).getColumn()));
						presentationReference.setLength(new Integer(((MacroActionPrompt) action).getLength()));
					}
				}
				PositionReference positionReference = null;
				if (fieldReference != null) {
					positionReference = fieldReference;
				} else if (presentationReference != null) {
					positionReference = presentationReference;
				}

				// Tested before the plain input case, so an aid-key action sets the group's single
				// aid-key input instead of being appended to the action list; a later aid key
				// replaces an earlier one.
				if (action instanceof ScreenActionAidKey) {
					MacroAidkeyInput aid = terminalFactory.createMacroAidkeyInput();
					aid.setValue(((MacroActionInput) action).getText());
					aid.setPositionReference(positionReference);
					macroActions.setMacroAidkeyInput(aid);
				} else if (action instanceof MacroActionPrompt) {
					MacroPrompt prompt = terminalFactory.createMacroPrompt();


					prompt.setName(((MacroActionPrompt) action).getName());


					// A missing default leaves the prompt value unset; a present one is stored
					// trimmed.
					if (((MacroActionPrompt) action).getDefault() != null) {
						prompt.setValue(((MacroActionPrompt) action).getDefault().trim());
					}


					prompt.setEncrypted(new Boolean(((MacroActionPrompt) action).isEncrypted()));


					prompt.setPositionReference(positionReference);
					macroActionList.add(prompt);






				} else if (action instanceof MacroActionInput) {
					MacroStaticInput input = terminalFactory.createMacroStaticInput();


					// Text is trimmed before storing, and null text leaves the value unset.
					if (((MacroActionInput) action).getText() != null) {
						input.setValue(((MacroActionInput) action).getText().trim());
					}
					input.setEncrypted(new Boolean(((MacroActionInput) action).isEncrypted()));


					input.setPositionReference(positionReference);
					macroActionList.add(input);
				} else if (action instanceof MacroActionExtract) {
					MacroExtract extract = terminalFactory.createMacroExtract();


					extract.setName(((MacroActionExtract) action).getName());
					extract.setPositionReference(positionReference);
					macroActionList.add(extract);
				}
			}
		}


		return macroScreen;
	}
	
	
	/**
	 * Wraps the macro screen in a Documentation section and hands it to the
	 * WSDL generator together with the current operation.
	 */
	private Documentation createNewDocumentation(MacroScreen macroScreen) {
		IBMTerminalFactory factory = new IBMTerminalFactoryImpl();


		Documentation documentation = factory.createDocumentation();


		Appinfo appinfo = factory.createAppinfo();
		// The appinfo source is a fixed marker string, and the macro screen is nested inside the
		// appinfo.
		appinfo.setSource("WMQI_DOCUMENTATION");
		documentation.setAppinfo(appinfo);
		appinfo.setMacroScreen(macroScreen);
		// Relies on the operation field already holding the operation just created by visit.
		WSDLGenerator.invokeWSDLGenerator(dialogVisitor.getDefinition(), operation, documentation);
		return documentation;
	}
	
}

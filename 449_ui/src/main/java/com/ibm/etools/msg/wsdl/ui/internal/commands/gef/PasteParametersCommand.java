/*
 * Pastes copied parameters and faults into a target operation within a change-recording command on
 * the operation's enclosing definition. executeRecording picks a path by the operation's doc/lit
 * wrapped style. The wrapped path copies XSD element declarations into the model groups of the
 * input and output wrapper elements; the other path copies WSDL parts into the input and output
 * messages. Both paths gather existing names, classify each source entry with getPartClass, pick a
 * free name with getNewName, add the copy and notify the port type.
 */
package com.ibm.etools.msg.wsdl.ui.internal.commands.gef;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.internal.model.NameWrapper;
import com.ibm.etools.msg.wsdl.ui.internal.model.XSDTypeDefinitionWrapper;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;
import com.ibm.wbit.visual.editor.common.ChangeRecorderCommand;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Message;
import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.wsdl.Fault;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;

public class PasteParametersCommand extends ChangeRecorderCommand {

	private static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2008, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern();
	protected NameWrapper[] fSourceParameters;
	protected Operation fTargetOperation;

	public PasteParametersCommand(NameWrapper[] sourceParameters, Operation targetOperation) {
		super(IEMessages.commands_pasteParts, targetOperation.getEnclosingDefinition());
		fSourceParameters = sourceParameters;
		fTargetOperation = targetOperation;
	}

	protected void executeRecording() {

		// Only an exact YES takes the wrapped path; NO and any other result go to the non-wrapped
		// path. The cast boxes the result so equals can be called.
		if(((Object) WSDLUtils.isDocLitWrapped(fTargetOperation)).equals(WSDLUtils.YES)) {
			executeDocLitWrapped();
		}
		else
			executeNonDocLitWrapped();

	}

	protected void executeDocLitWrapped() {
		HashSet inputNames = new HashSet();

		XSDModelGroup inputElementPart = null;
		if(fTargetOperation.getInput() != null && fTargetOperation.getInput().getMessage() != null) {
			// The first part of the input message is taken as the wrapper element; its complex
			// type's model group supplies the existing child names and receives the pasted
			// elements.
			Part part = (Part) fTargetOperation.getInput().getMessage().getParts().values().toArray()[0];
			inputElementPart = getModelGroup(part);
			populateNames(inputElementPart, inputNames);
		}

		HashSet outputNames = new HashSet();
		XSDModelGroup outputElementPart = null;
		if(fTargetOperation.getOutput() != null && fTargetOperation.getOutput().getMessage() != null) {
			Part part = (Part) fTargetOperation.getOutput().getMessage().getParts().values().toArray()[0];
			outputElementPart = getModelGroup(part);
			populateNames(outputElementPart, outputNames);
		}

		HashSet faultNames = new HashSet();
		Map faultMap = fTargetOperation.getFaults();
		for(Iterator iter = faultMap.keySet().iterator(); iter.hasNext();)
			faultNames.add((String) iter.next());
		

		int size = fSourceParameters.length;
		for (int i = 0; i < size; i++) {
			NameWrapper paramWrapper = fSourceParameters[i];
			// getPartClass inspects the source wrapper's own operation, not the target, and
			// returns null for faults, which is why faults are matched by instanceof before the
			// Output check.
			Class clazz = getPartClass(paramWrapper);
			EObject eobj = paramWrapper.getEObject();
			if (clazz == Input.class) {
				String name = ((XSDElementDeclaration) paramWrapper.getEObject()).getName();
				name = getNewName(name, inputNames);
				// The source declaration is deep-copied, added to the model group and only then
				// given its free name.
				XSDElementDeclaration decl = (XSDElementDeclaration) EcoreUtil.copy(eobj);
				addXSDChildElement(inputElementPart, decl);
				decl.setName(name);
			}
			else if(eobj instanceof Fault) {
				String name = ((Fault) eobj).getName();
				name = getNewName(name, faultNames);
				Fault sourceFault = (Fault) eobj;
				copyFault(fTargetOperation, sourceFault, name);
			}
			else if (clazz == Output.class) {
				// Output elements are pasted only when the wrapper's value is a String; other
				// output entries are skipped.
				if(paramWrapper.getValue() instanceof String) {
					String name = ((XSDElementDeclaration) paramWrapper.getEObject()).getName();
					name = getNewName(name, outputNames);
					XSDElementDeclaration decl = (XSDElementDeclaration) EcoreUtil.copy(eobj);
					addXSDChildElement(outputElementPart, decl);
					decl.setName(name);
				}
			}
		}
		
		PortType pt = (PortType) fTargetOperation.eContainer();
		// Old and new values are both pt.isUndefined(), so the event carries no real change and
		// serves to make the port type's listeners refresh.
		pt.eNotify(new ENotificationImpl((EObjectImpl) pt, 1, 4, pt.isUndefined(), pt.isUndefined()));
	}

	private void copyFault(Operation targetOperation, Fault sourceFault, String name) {
		// The new fault shares the source fault's message instead of copying it.
		Fault fault = WSDLFactory.eINSTANCE.createFault();
		fault.setEnclosingDefinition(targetOperation.getEnclosingDefinition());
		fault.setMessage(sourceFault.getMessage());
		fault.setName(name);
		targetOperation.addFault(fault);
	}

	/**
	 * A model group holds particles, so the declaration is wrapped in a new particle first.
	 */
	protected void addXSDChildElement(XSDModelGroup modelGroup, XSDElementDeclaration decl) {
		XSDParticle particle = XSDFactory.eINSTANCE.createXSDParticle();
		particle.setContent(decl);
		modelGroup.getContents().add(particle);
	}

	/**
	 * Only particles whose content is an element declaration add names; other contents are
	 * ignored.
	 */
	private void populateNames(XSDModelGroup modelGroup, HashSet nameSet) {
		Iterator iterator = modelGroup.getContents().iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			if (object instanceof XSDParticle) {
				XSDParticleContent content = ((XSDParticle) object).getContent();
				if (content instanceof XSDElementDeclaration)
					nameSet.add(((XSDElementDeclaration) content).getName());
			}
		}
	}

	protected XSDModelGroup getModelGroup(Part part) {
		// Resolves an element reference to its declaration, then expects a complex type whose
		// content is a model group; any other shape fails the cast.
		XSDElementDeclaration elementDecl = part.getElementDeclaration().getResolvedElementDeclaration();

		return (XSDModelGroup) elementDecl.getTypeDefinition().getComplexType().getContent();
	}

	protected void executeNonDocLitWrapped() {
		HashSet inputNames = new HashSet();
		// On this path the existing names are part names, taken from the keys of each message's
		// part map.
		if(fTargetOperation.getInput() != null && fTargetOperation.getInput().getMessage() != null) {
			for (Iterator iter = fTargetOperation.getInput().getMessage().getParts().keySet().iterator(); iter.hasNext();)
				inputNames.add((String) iter.next());
		}

		HashSet outputNames = new HashSet();
		if(fTargetOperation.getOutput() != null && fTargetOperation.getOutput().getMessage() != null) {
			for (Iterator iter = fTargetOperation.getOutput().getMessage().getParts().keySet().iterator(); iter.hasNext();)
				outputNames.add((String) iter.next());
		}

		HashSet faultNames = new HashSet();
		Map faultMap = fTargetOperation.getFaults();
		for(Iterator iter = faultMap.keySet().iterator(); iter.hasNext();)
			faultNames.add((String) iter.next());

		int size = fSourceParameters.length;
		for (int i = 0; i < size; i++) {
			NameWrapper paramWrapper = fSourceParameters[i];
			Class clazz = getPartClass(paramWrapper);
			EObject eobj = paramWrapper.getEObject();
			if (clazz == Input.class) {
				// Input and output parts go into the target's own input and output messages, which
				// must exist when an entry of that kind is pasted.
				String name = ((Part) eobj).getName();
				name = getNewName(name, inputNames);
				Part sourcePart = (Part) eobj;
				copyPart(fTargetOperation.getInput().getMessage(), sourcePart, name);
			}
			else if(eobj instanceof Fault) {
				String name = ((Fault) eobj).getName();
				name = getNewName(name, faultNames);
				Fault sourceFault = (Fault) eobj;
				copyFault(fTargetOperation, sourceFault, name);
			}
			else if (clazz == Output.class) {
				String name = ((Part) eobj).getName();
				name = getNewName(name, outputNames);
				Part sourcePart = (Part) eobj;
				copyPart(fTargetOperation.getOutput().getMessage(), sourcePart, name);
			}
		}
		
		PortType pt = (PortType) fTargetOperation.eContainer();
		pt.eNotify(new ENotificationImpl((EObjectImpl) pt, 1, 4, pt.isUndefined(), pt.isUndefined()));
	}

	private void copyPart(Message message, Part sourcePart, String name) {
		// The copy refers to the same type definition and element declaration as the source and
		// takes every extension attribute, so only its name differs.
		Part part = WSDLFactory.eINSTANCE.createPart();
		part.setName(name);
		part.setEnclosingDefinition(fTargetOperation.getEnclosingDefinition());
		part.setTypeDefinition(sourcePart.getTypeDefinition());
		part.setTypeName(sourcePart.getTypeName());
		part.setElementDeclaration(sourcePart.getElementDeclaration());
		part.setElementName(sourcePart.getElementName());
		for(Iterator iter = sourcePart.getExtensionAttributes().keySet().iterator(); iter.hasNext(); ) {
			QName qname = (QName) iter.next();
			part.setExtensionAttribute(qname, sourcePart.getExtensionAttribute(qname));
		}
		message.addPart(part);
	}

	protected void addOutputPart(Operation targetOperation, Part part) {
		// Does nothing when the output or its message is missing.
		if(targetOperation.getOutput() != null && targetOperation.getOutput().getMessage() != null)
			targetOperation.getOutput().getMessage().addPart(part);
	}

	/**
	 * Does nothing when the input or its message is missing.
	 */
	protected void addInputPart(Operation targetOperation, Part part) {
		if(targetOperation.getInput() != null && targetOperation.getInput().getMessage() != null)
			targetOperation.getInput().getMessage().addPart(part);

	}

	/**
	 * Returns the name unchanged when free, otherwise appends 1, 2 and so on: with "p" and the set
	 * {p, p1}, "p" and "p1" are taken, so "p2" is returned.
	 */
	protected String getNewName(String name, HashSet nameSet) {

		String newName = name;
		int i = 1;
		while (nameSet.contains(newName))
			newName = name + i++;

		return newName;
	}

	@Override
	protected void recordingUndone() {
		super.recordingUndone();
		// Same refresh notification as after a paste, sent once the superclass has rolled back the
		// recorded changes.
		PortType pt = (PortType) fTargetOperation.eContainer();
		pt.eNotify(new ENotificationImpl((EObjectImpl) pt, 1, 4, pt.isUndefined(), pt.isUndefined()));
	}

	public static Class getPartClass(NameWrapper element) {
		// Finds the part behind the wrapper: for an element declaration, the part of its sibling
		// type wrapper; for a part, itself; for anything else, null. The part is then matched by
		// identity, first against the input message's parts and then the output's, giving
		// Input.class, Output.class or null.
		Operation op = element.getOperation();

		Part part = null;
		if (element.getEObject() instanceof XSDElementDeclaration)
			part = ((XSDTypeDefinitionWrapper) element.getSiblingTypeWrapper()).getPart();
		else if (element.getEObject() instanceof Part)
			part = (Part) element.getEObject();
		else
			return null;

		if (op.getInput() != null && op.getInput().getMessage() != null) {
			Map inputParts = op.getInput().getMessage().getParts();
			for (Iterator i = inputParts.values().iterator(); i.hasNext();) {
				if (i.next() == part)
					return Input.class;
			}
		}

		if (op.getOutput() != null && op.getOutput().getMessage() != null) {
			Map outputParts = op.getOutput().getMessage().getParts();
			for (Iterator i = outputParts.values().iterator(); i.hasNext();) {
				if (i.next() == part)
					return Output.class;
			}
		}

		return null;
	}

}

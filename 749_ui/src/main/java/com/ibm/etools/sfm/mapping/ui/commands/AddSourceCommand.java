/*
 * Undoable editor command that adds a message as a new input of a mapping. The constructor
 * resolves the message's XSD element declaration to a model object within the given package. When
 * no parent designator was given, execute first adds a root input designator for the package to
 * the mapping root. It then adds a designator for the resolved object to the current mapping's
 * inputs, parented under that new root or under the given parent. Undo removes the created
 * designators from both input lists, and redo adds the same instances back.
 */
package com.ibm.etools.sfm.mapping.ui.commands;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingFactory;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.xsd.XSDElementDeclaration;

public class AddSourceCommand extends Command {
	public static final String copyright = 
		"Licensed Materials - Property of IBM " //$NON-NLS-1$
			+ "AIMCSFM00 5724T07 " //$NON-NLS-1$
			+ "(C) Copyright IBM Corp. 2008 " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$

	protected MappingRoot mappingRoot;
	protected Mapping currentMapping;
	protected MappingDesignator parentDesignator;
	protected MRMessage message;
	protected EObject designatorObject;
	protected EPackage ePackage;
	protected MappingDesignator newRootDesignator;
	protected MappingDesignator newMappingDesignator;

	/**
	 * The lookup runs here so that canExecute can reject a message whose declaration has no model
	 * object in ePackage before anything is changed.
	 */
	public AddSourceCommand(MappingRoot mappingRoot, Mapping currentMapping, MappingDesignator parentDesignator, EPackage ePackage,MRMessage message) {
		this.mappingRoot = mappingRoot;
		this.currentMapping = currentMapping;
		this.parentDesignator = parentDesignator;
		this.message = message;
		this.ePackage = ePackage;
		XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
		setLabel(MsgsPlugin.getString("AddSourceCommand.LABEL")); //$NON-NLS-1$
	}

	/**
	 * Needs a mapping root, a resolved object, and either a parent designator or a package from
	 * which a root designator can be built.
	 */
	public boolean canExecute() {
		if (mappingRoot != null){
			if (parentDesignator != null || ePackage != null){
				if (designatorObject != null) {
					return true;
				}
			}
		}
		return false;
	}

	public void execute() {
		// The root must exist first, because createNewMappingDesignator uses it as the parent when
		// no parent designator was given.
		if (parentDesignator == null){
			createNewRootDesignator();
		}	
		createNewMappingDesignator();
	}

	/**
	 * Reuses the instances kept from execute, so the objects and parents set then still hold; a
	 * null root means a parent designator was supplied and nothing was added to the mapping root.
	 */
	public void redo() {
		if (newRootDesignator != null) {
			mappingRoot.getInputs().add(newRootDesignator);
		}
		if (newMappingDesignator != null) {
			currentMapping.getInputs().add(newMappingDesignator);
		}
	}

	public void undo() {
		if (newRootDesignator != null){
			mappingRoot.getInputs().remove(newRootDesignator);
		}
		if (newMappingDesignator != null) {
			currentMapping.getInputs().remove(newMappingDesignator);
		}
	}

	private void createNewMappingDesignator() {
		// The null guard keeps a second execute from adding another designator to the inputs.
		if (newMappingDesignator == null) {
			newMappingDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			currentMapping.getInputs().add(newMappingDesignator);
			newMappingDesignator.setObject(designatorObject);
			if (parentDesignator == null){
				newMappingDesignator.setParent(newRootDesignator);
			}
			else{
				newMappingDesignator.setParent(parentDesignator);
			}
		}
	}

	private void createNewRootDesignator() {
		if (newRootDesignator == null) {
			newRootDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			mappingRoot.getInputs().add(newRootDesignator);
			newRootDesignator.setObject(ePackage);
		}
	}
}

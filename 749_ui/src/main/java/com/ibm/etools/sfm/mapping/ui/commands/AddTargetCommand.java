/*
 * Undoable editor command that adds a message as a new output of a mapping, working on the outputs
 * lists where the source command works on inputs. At construction, the message's XSD element
 * declaration is resolved to a model object in the given package. If no parent designator was
 * given, execute creates a root output designator on the mapping root that points at the package.
 * It then creates an output designator on the current mapping for the resolved object, whose
 * parent is that root or the given parent. Undo and redo remove and re-add the same designator
 * instances.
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

public class AddTargetCommand extends Command{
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
	 * designatorObject stays null when the declaration has no match in ePackage, and that makes
	 * canExecute return false.
	 */
	public AddTargetCommand(MappingRoot mappingRoot, Mapping currentMapping, MappingDesignator parentDesignator, EPackage ePackage, MRMessage message){
		this.mappingRoot = mappingRoot;
		this.currentMapping = currentMapping;
		this.parentDesignator = parentDesignator;
		this.message = message;
		this.ePackage = ePackage;
		XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		designatorObject = XSDEcoreUtils.getModelObject(decl, ePackage);
		setLabel(MsgsPlugin.getString("AddTargetCommand.LABEL")); //$NON-NLS-1$
	}
	
	/**
	 * True only with a mapping root, a resolved object, and either a parent designator or a
	 * package for a new root designator.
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

	public void execute(){
		// Order matters: the output designator takes newRootDesignator as its parent, so the root
		// has to be created before it.
		if (parentDesignator == null){
			createNewRootDesignator();
		}
		createNewMappingDesignator();
	}

	public void redo(){
		if (newRootDesignator != null) {
			mappingRoot.getOutputs().add(newRootDesignator);
		}
		if (newMappingDesignator != null) {
			currentMapping.getOutputs().add(newMappingDesignator);
		}
	}

	/**
	 * newRootDesignator is null when a parent designator was supplied, so in that case only the
	 * mapping's own output designator is removed.
	 */
	public void undo(){
		if (newRootDesignator != null){
			mappingRoot.getOutputs().remove(newRootDesignator);
		}
		if (newMappingDesignator != null) {
			currentMapping.getOutputs().remove(newMappingDesignator);
		}
	}
	
	private void createNewMappingDesignator(){
		if (newMappingDesignator == null){
			newMappingDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			currentMapping.getOutputs().add(newMappingDesignator);
			newMappingDesignator.setObject(designatorObject);
			if (parentDesignator == null){
				newMappingDesignator.setParent(newRootDesignator);
			}
			else{
				newMappingDesignator.setParent(parentDesignator);
			}
		}
	}

	private void createNewRootDesignator(){
		// Guarded so that repeated execute calls reuse one root instead of adding duplicates to
		// the outputs.
		if (newRootDesignator == null){
			newRootDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			mappingRoot.getOutputs().add(newRootDesignator);
			newRootDesignator.setObject(ePackage);
		}
	}
}

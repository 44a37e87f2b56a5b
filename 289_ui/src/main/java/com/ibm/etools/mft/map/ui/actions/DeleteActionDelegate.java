/*
 * Delete action for the mapping editor that adds product-specific rules to the inherited delete.
 * getCommand first scans the selected IO edit parts and returns a command that cannot execute when
 * a selected cast comes from a fixed schema resource; otherwise it defers to the inherited
 * command. Deleting a mapping declaration designator can attach an Environment removal and a
 * main-map attribute update. For other deletes, the casts and user-defined nodes to delete are
 * widened with matching Environment casts from other declarations, a search that the
 * deletingMappingDeclaration flag switches off.
 */
package com.ibm.etools.mft.map.ui.actions;

import com.ibm.etools.mft.map.node.MBEnvironmentDataContentNode;
import com.ibm.etools.mft.map.ui.commands.RemoveEnvironmentMappingCommand;
import com.ibm.etools.mft.map.util.MBDesignatorSwitchUtil;
import com.ibm.etools.mft.map.util.MessageAssemblyUtil;
import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.CastTypeType;
import com.ibm.msl.mapping.DeclarationDesignator;
import com.ibm.msl.mapping.MappingDeclaration;
import com.ibm.msl.mapping.MappingDesignator;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.internal.ui.editpart.MappingIOEditPart;
import com.ibm.msl.mapping.internal.ui.model.MappingIOType;
import com.ibm.msl.mapping.node.EObjectNode;
import com.ibm.msl.mapping.rdb.util.RDBXMLSwitchUtil;
import com.ibm.msl.mapping.util.ModelUtils;
import com.ibm.msl.mapping.xml.node.CastContentNode;
import com.ibm.msl.mapping.xml.node.UserDefinedContentNode;
import com.ibm.msl.mapping.xml.ui.commands.SetMainMapAttributeCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

public class DeleteActionDelegate extends com.ibm.msl.mapping.rdb.ui.actions.DeleteActionDelegate {
	
	 /**
	  * True only while getDeleteMappingDeclarationDesignatorCommand builds its command;
	  * addCastsToDelete and addUserDefinedDeleteCommands read it to skip their cross-declaration
	  * search.
	  */
	 private boolean deletingMappingDeclaration = false; 
	
 	 /**
 	  * A cast blocks the delete only when it has an object, a cast designator and a derivedFrom
 	  * value, and its object's resource URI passes the schema check below; the loop stops at the
 	  * first such cast.
 	  */
 	 protected Command getCommand() {
				 
		 Command resultCommand = null; 
		 ISelection selection = getSelection();
		 if (selection instanceof StructuredSelection){ 
			 for (Object selObj : (StructuredSelection)selection) { 
				 if ( selObj instanceof MappingIOEditPart) { 	
				 	 MappingDesignator designator = ((MappingIOType) ((MappingIOEditPart)selObj).getModel()).getDesignator();
					 if (designator!=null && designator.getObject() instanceof CastContentNode) {
						 CastContentNode castNode = (CastContentNode)designator.getObject();
						 if (castNode != null && castNode.getObject()!=null && castNode.getCastDesignator()!=null 
								 	&& castNode.getCastDesignator().getDerivedFrom()!=null) {
							 String nsURI = castNode.getObject().eResource().getURI().toString();
							 // The fixed location string must end with nsURI, so the URI matches
							 // when it equals the location or a tail of it, for example
							 // "com/ibm/etools/mft/map/xsds/predefined/JsonDomainMsg.xsd".
							 if ("jar:file://!com/ibm/etools/mft/map/xsds/predefined/JsonDomainMsg.xsd".endsWith(nsURI)) {
								 // The returned command's canExecute is always false, so the whole
								 // selection is left undeleted even when other parts could be
								 // removed.
								 resultCommand = new UnableToExecuteCommand();
								 //Need to prevent the execution of the command
								 break;
							 }
						 }
					 }	
				 }
			 }			 
		 }
		
		 if (resultCommand == null) { //no selected cast blocks the delete
			resultCommand = super.getCommand();
		 }
		 
		 return resultCommand;
	}
	
	@Override
	protected Command getDeleteMappingDeclarationDesignatorCommand(Object selObj) {
		// The flag stays set across the super call and the additions below and is cleared just
		// before returning.
		deletingMappingDeclaration = true;
		Command resultCmd = super.getDeleteMappingDeclarationDesignatorCommand(selObj);
		if (selObj instanceof MappingIOEditPart){
			MappingDesignator designator = ((MappingIOType) ((MappingIOEditPart)selObj).getModel()).getDesignator();
		    // The Environment removal is added only when a delete command exists and the editor is
		    // a MappingEditor, because the removal command is given the editor cast to that type.
		    if (resultCmd!=null && designator != null && getEditor() instanceof MappingEditor && designator != null) {
		    	if (designator.getObject() instanceof MBEnvironmentDataContentNode) {
			          RemoveEnvironmentMappingCommand envCmd = new RemoveEnvironmentMappingCommand((MappingEditor) getEditor(), designator);
			          // The compound keeps the original label and runs the declaration delete
			          // before the Environment removal.
			          CompoundCommand compCmd = new CompoundCommand(resultCmd.getLabel());
			          compCmd.add(resultCmd);
			          compCmd.add(envCmd);
			          resultCmd = compCmd;
		    	}
		    }
		    if (resultCmd!=null && designator instanceof DeclarationDesignator) { //check main map attribute
		    	MappingDeclaration mappingDeclaration = ModelUtils.getMappingDeclaration(designator);
		    	// Starts true, so a declaration with no other inputs or outputs stays a main map;
		    	// both loops stop at the first failing designator, and the one being deleted is
		    	// skipped by identity.
		    	boolean mainMap = true;
		    	//The map stays a main map only if every other input and output is an RDB designator
		    	//or an assembly designator in the top map
		    	for (Iterator iter = mappingDeclaration.getInputs().iterator(); (mainMap && iter.hasNext()); ) {
		    		MappingDesignator inputDesignator = (MappingDesignator)iter.next();
		    		if( inputDesignator != designator ) {
		    			if( !RDBXMLSwitchUtil.isRdbDesignator(inputDesignator) && 
		    				!MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(inputDesignator) ) {		
		    				mainMap = false;
		    			}
		    		}
		    	}
		    	for (Iterator iter = mappingDeclaration.getOutputs().iterator(); (mainMap && iter.hasNext()); ) {
		    		MappingDesignator outputDesignator = (MappingDesignator)iter.next();
		    		if( outputDesignator != designator ) {
		    			if( !RDBXMLSwitchUtil.isRdbDesignator(outputDesignator) && 
		    				!MBDesignatorSwitchUtil.isAssemblyDesignatorInTopMap(outputDesignator) ) {		   
		    				mainMap = false;
		    			}
		    		}
		    	}
		    	// The attribute update is attached only when resultCmd is a CompoundCommand, as it
		    	// is after the Environment branch above or when the inherited command already was
		    	// one.
		    	if (resultCmd instanceof CompoundCommand) {
		          ((CompoundCommand) resultCmd).add(new SetMainMapAttributeCommand(ModelUtils.getMappingRoot(mappingDeclaration), mainMap));
		    	}
			}
		}
		deletingMappingDeclaration = false;
		return resultCmd;
	}

    /**
     * Override the super implementation to also delete matching Environment type casts in other mapping declarations
     */
    protected List<CastContentNode> addCastsToDelete(List<CastContentNode> castNodes) {
    	// During a declaration delete the given casts are returned as they are, with no search of
    	// other declarations.
    	if (deletingMappingDeclaration) {
    		return castNodes;
    	}
	    // The unchecked cast holds because the helper returns either the input list or a new list
	    // built from CastContentNode elements.
	    return (List<CastContentNode>)addCastsToDelete(castNodes, CastTypeType.TYPE_CAST);
    }
    

    /**
     * Returns a copy of castNodes extended with casts of compareType found in other declaration
     * designators whose reference matches, and whose cast object equals that of an Environment
     * cast in the input; casts outside the Environment are kept but never searched from.
     */
    private List<? extends CastContentNode> addCastsToDelete(List<? extends CastContentNode> castNodes, CastTypeType compareType) {
    	// An empty input is returned as is, without scanning the model.
    	if (castNodes.isEmpty()) return castNodes;
    	// The result starts with every input cast, so the duplicate check below also skips casts
    	// already selected for deletion.
    	List<CastContentNode> additionalNodes = new ArrayList<CastContentNode>(castNodes);
    	// Every input and output of every mapping declaration in the editor's root is collected
    	// once, before the per-cast loop.
    	List<MappingDesignator> allDesignators = new ArrayList<MappingDesignator>();
    	for (MappingDeclaration declaration : (List<MappingDeclaration>) (List) ModelUtils.getMappingDeclarations(getEditor().getMappingRoot())) {
    		allDesignators.addAll(declaration.getInputs());
    		allDesignators.addAll(declaration.getOutputs());
    	}
    	for (CastContentNode castNode : castNodes) {
    		if (MessageAssemblyUtil.isUnderEnvironment(castNode)) { //only process Environment casts
    			CastDesignator castDesignator = castNode.getCastDesignator();
    			//Find the declaration of the cast (this will be the declaration that the source designator originally existed in)
    	    	MappingDesignator mappingDesignator = ModelUtils.getMappingDeclarationDesignator(castDesignator);
    	    	// Both references are compared without their leading variable segment, so
    	    	// "$source/a/b" is matched as "a/b".
    	    	String sourceValue = getReferenceWithoutVariable( castDesignator.getRefName() );
    	    	EObject castObject = ((EObjectNode) castDesignator.getCastObject()).getObject();
    	    	for(MappingDesignator otherDesignator : allDesignators){
    	    		//Iterate over all mapping declarations looking for other casts
    	    		if (otherDesignator instanceof DeclarationDesignator && otherDesignator != mappingDesignator) {
    	    			for (Iterator iter = ((DeclarationDesignator)otherDesignator).getCasts().iterator(); iter.hasNext(); ) {
    	    				CastDesignator cd2 = (CastDesignator)iter.next();
    					    if (castDesignator != cd2 && cd2.getCastType() == compareType) {
    					    	String s2 = getReferenceWithoutVariable( cd2.getRefName() );						    	
    					    	//if cd2 is the type of cast we are looking for, and points to the same reference as castDesignator then check the object
    					    	if (s2!=null && s2.endsWith(sourceValue) && cd2.getCastObject() instanceof EObjectNode) {
    								    	EObjectNode eObjectNode2 = (EObjectNode) cd2.getCastObject();
    								    	if (eObjectNode2 != null && eObjectNode2.getObject().equals(castObject)) {
    								    		if (!additionalNodes.contains(eObjectNode2)) { //don't add a cast twice
    								    			additionalNodes.add((CastContentNode) eObjectNode2);
    								    		}
    								    	}
    	    					    	}
    	    					    }
    	    				}
    	    			}
    	    		}
    		}
    		
    	}
	    return additionalNodes;
    }
    
    /**
     * Overrides the super implementation to check for User Defined element casts in the Environment
     */
    protected Command addUserDefinedDeleteCommands(CompoundCommand deleteCommand, List<UserDefinedContentNode> userDefinedNodes) {
    	// With no user-defined nodes the delete command is returned unchanged and the inherited
    	// implementation is not called.
    	if (userDefinedNodes.isEmpty()) return deleteCommand;  
	    	if (deletingMappingDeclaration) {
	    		return super.addUserDefinedDeleteCommands(deleteCommand, userDefinedNodes);
	    	}
	    	// Otherwise the user-defined nodes go through the same cast search with USER_DEFINED
	    	// as the type to match; the raw List casts bridge the node list and the helper's
	    	// CastContentNode-typed list.
	    	return super.addUserDefinedDeleteCommands(deleteCommand, (List) addCastsToDelete((List) userDefinedNodes, CastTypeType.USER_DEFINED));
    }
    
    /**
     * A reference starting with $ loses everything up to and including its first /, so
     * "$source/a/b" becomes "a/b"; "$source" with no /, references without $ and null come back
     * unchanged.
     */
    private String getReferenceWithoutVariable(String reference) {
    	String refStr = reference;
    	if (refStr!=null && refStr.startsWith("$")) {
    		int sepLoc = refStr.indexOf("/");
    		if (sepLoc>-1) {
    			refStr = refStr.substring(sepLoc+1);
    		}
    	}
    	return refStr; 
    }
 
 
    
    /**
     * Compound command whose canExecute always returns false, returned by getCommand to block a
     * delete that involves a cast from the schema checked there.
     */
    private class UnableToExecuteCommand extends CompoundCommand { 

		public UnableToExecuteCommand() {
		}

		@Override
		public boolean canExecute() {
			return false;
		}
    	
    }

	
	
}

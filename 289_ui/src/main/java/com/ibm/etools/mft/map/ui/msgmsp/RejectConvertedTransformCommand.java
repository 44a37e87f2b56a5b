/*
 * Replaces a mapping's primary semantic refinement with an error-typed task refinement, rewrites
 * its documentation to record the rejection, and for submaps prunes imports and namespaces from
 * the root. execute saves the removed refinement, the old documentation text and the pruned sets
 * in fields. undo puts them back, and redo reapplies the change from those same fields without
 * looking the refinement up again. execute must run before undo or redo, since both depend on what
 * it saved.
 */
package com.ibm.etools.mft.map.ui.msgmsp;

import com.ibm.etools.mft.map.ui.MapUIPluginMessages;
import com.ibm.msl.mapping.EnhDocumentation;
import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingFactory;
import com.ibm.msl.mapping.MappingImport;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.Namespace;
import com.ibm.msl.mapping.SemanticRefinement;
import com.ibm.msl.mapping.TaskRefinement;
import com.ibm.msl.mapping.TypeType;
import com.ibm.msl.mapping.ui.commands.CommandData;
import com.ibm.msl.mapping.ui.utils.MappingEnvironmentUIUtils;
import com.ibm.msl.mapping.util.MappingImportUtils;
import com.ibm.msl.mapping.util.ModelUtils;

import java.util.Set;

import org.eclipse.gef.commands.Command;
import org.eclipse.osgi.util.NLS;

/**
 * Command to turn a converted transform into a reject (semantic refinement will be removed, task refinement added)
 */
public class RejectConvertedTransformCommand extends Command {

	private Mapping fMapping = null;
	private CommandData fCommandData = null;
	/**
	 * Set by execute; it stays null when the mapping had no primary refinement, which makes
	 * canUndo false.
	 */
	private SemanticRefinement fPreviousTransform=null;
	private String fPreviousDocDescription=null;
	private String fPreviousDocValue=null;
	private TaskRefinement fTaskTransform;
	/**
	 * Left null unless execute ran on a submap; undo and redo skip all import work while it is
	 * null.
	 */
	private Set<MappingImport> fDeletedImports;
	private Set<Namespace> fDeletedNamespaces;
	public RejectConvertedTransformCommand(Mapping mapping,CommandData commandData) {
		fMapping = mapping;
		fCommandData = commandData;
		if (fCommandData.getDomainUI()!=null)
		{
			MappingEnvironmentUIUtils.getUIMessageProvider(fCommandData.getMappingRoot());
		}
	}
	
	
	@Override
	public boolean canExecute() {
		if (fMapping!=null) return true;
		return false;
	}

	@Override
	public void execute() {
		fPreviousTransform = ModelUtils.getPrimaryRefinement(fMapping);
		if (fPreviousTransform==null) {
			//No transform; can't do anything
			return;
		}
		// Kept in a field so redo can reinsert this same object rather than a new one.
		fTaskTransform = MappingFactory.eINSTANCE.createTaskRefinement();
		fTaskTransform.setType(TypeType.ERROR);
		
		fMapping.getRefinements().remove(fPreviousTransform);
		fMapping.getRefinements().add(0,fTaskTransform);
		
		EnhDocumentation documentation = fMapping.getEnhDocumentation();
		if (documentation!=null) {
			// The old description and value are saved before being overwritten, and the old value
			// is passed to NLS.bind as the argument of the rejection message.
			fPreviousDocDescription = documentation.getDescription();
			fPreviousDocValue = documentation.getValue();
			
			documentation.setDescription(MapUIPluginMessages.RejectedConversion_Doc_Description);
			documentation.setValue(NLS.bind(MapUIPluginMessages.RejectedConversion_Doc_Value, fPreviousDocValue));
		}
		
		//Only clean imports if this is a submap
		if (ModelUtils.getSubmap(fMapping)!=null)
		{
			MappingRoot root = ModelUtils.getMappingRoot(fMapping);
			// Both returned sets are kept so undo can add them back to the root and redo can
			// remove them again.
			this.fDeletedImports= MappingImportUtils.cleanImports(root);
			this.fDeletedNamespaces = MappingImportUtils.cleanNamespaces(fDeletedImports,root);
		}
		
	}

	@Override
	public boolean canUndo() {
		if (fPreviousTransform!=null) return true;
		return false;
	}

	@Override
	public void undo() {
		// Reverses execute: the error refinement is taken out and the saved refinement goes back
		// to index 0.
		fMapping.getRefinements().remove(fTaskTransform);
		fMapping.getRefinements().add(0,fPreviousTransform);
		
		
		EnhDocumentation documentation = fMapping.getEnhDocumentation();
		if (documentation!=null) {
			documentation.setDescription(fPreviousDocDescription);
			documentation.setValue(fPreviousDocValue);
		}
		
		MappingRoot root = ModelUtils.getMappingRoot(fMapping);
		if (fDeletedImports!=null)
		{
			root.getMappingImports().addAll(fDeletedImports);
			//Then add back the prefixes
			if (fDeletedNamespaces!=null)
			{
				for(Namespace ns : fDeletedNamespaces){
					// Each saved namespace is registered on the root again under its old prefix
					// and URI.
					root.setPrefix(ns.getPrefix(), ns.getUri());
				}
			}
		}
		
		// Synchronize the editor with the parent mapping
		fCommandData.getMappingEditor().setCurrentMap(ModelUtils.getParentMapping(fMapping));
	}

	@Override
	public void redo() {
		fMapping.getRefinements().remove(fPreviousTransform);
		fMapping.getRefinements().add(0,fTaskTransform);
	
		EnhDocumentation documentation = fMapping.getEnhDocumentation();
		if (documentation!=null) {
			documentation.setDescription(MapUIPluginMessages.RejectedConversion_Doc_Description);
			// Reuses the documentation value saved by execute, so redo produces the same text as
			// the first run.
			documentation.setValue(NLS.bind(MapUIPluginMessages.RejectedConversion_Doc_Value, fPreviousDocValue));
		}
		
		MappingRoot root = ModelUtils.getMappingRoot(fMapping);
		if (fDeletedImports!=null)
		{
			root.getMappingImports().removeAll(fDeletedImports);
			//Then remove the prefixes again
			if (fDeletedNamespaces!=null)
			{
				// The namespace cleanup is run again against the root instead of reusing the saved
				// set, and its result is not stored.
				MappingImportUtils.cleanNamespaces(fDeletedImports,root);
			}
		}
		
		// Synchronize the editor with the parent mapping
		fCommandData.getMappingEditor().setCurrentMap(ModelUtils.getParentMapping(fMapping));
	}

	
}

package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;

import java.util.Map;
import java.util.Set;

import lpg.runtime.IAst;

/**
 * Interface specification for the structure used to hold translation
 * information during ast->model translation.
 * 
 */
public interface TranslationInformation {

	/**
	 * The mapping of ast node to their corresponding model object. This is the
	 * ast node->model object mapping.
	 * 
	 * @return The mapping
	 */
	public Map<ASTNode, PLINode> getModelMapping();

	/**
	 * The mapping of unresolved references to their original ast node. This is
	 * the model->ast node mapping. The resolver will use this to set the actual
	 * declarations for each reference.
	 * 
	 * @return The mapping
	 */
	public Map<Reference, IAst> getUnresolvedReferenceMapping();

	/**
	 * Get the set of all ast nodes that were defined in macro procedures. This
	 * will allow the ast to determine if a statement is macro or not
	 * 
	 * @return The set of all macro ast nodes
	 */
	public Set<ASTNode> getMacroStatementSet();

}

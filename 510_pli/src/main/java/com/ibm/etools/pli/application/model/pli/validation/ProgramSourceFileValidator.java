package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.MacroProgramStructureNode;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcessDirective;
import com.ibm.etools.pli.application.model.pli.ProgramStructureNode;

import java.util.List;

/**
 * Validator for ProgramSourceFile.
 *
 * @see ProgramSourceFile
 */
public interface ProgramSourceFileValidator {

	/**
	 * Validate that ProgramSourceFile's 'processDirectives' is within range.
	 *
	 * @param processDirectives
	 * @return
	 */
	public boolean validateProcessDirectives(List<ProcessDirective> processDirectives);

	/**
	 * Validate that ProgramSourceFile's 'statements' is within range.
	 *
	 * @param statements
	 * @return
	 */
	public boolean validateStatements(List<PLINode> statements);

	/**
	 * Validate that ProgramSourceFile's 'macroStructure' is within range.
	 *
	 * @param macroStructure
	 * @return
	 */
	public boolean validateMacroStructure(MacroProgramStructureNode macroStructure);

	/**
	 * Validate that ProgramSourceFile's 'pliStructure' is within range.
	 *
	 * @param pliStructure
	 * @return
	 */
	public boolean validatePliStructure(ProgramStructureNode pliStructure);

	/**
	 * Validate that ProgramSourceFile's 'resolvedIncludeStatements' is within range.
	 *
	 * @param resolvedIncludeStatements
	 * @return
	 */
	public boolean validateResolvedIncludeStatements(List<PLINode> resolvedIncludeStatements);

	/**
	 * Validate ProgramSourceFile.
	 *
	 * @return true if valid, false otherwise
	 */
	public boolean validate();

}

/*
 * Supplies the parser with one assembler for each step of building the model, from whole lines
 * (record, field, key, join, select/omit, help, position) down to keyword parameters and
 * parentheses. Paired getters, pre and post for parentheses and parameter expressions, let the
 * parser act both on entering and on leaving a nested group.
 */
package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.parse.Assembler;

/**
 * The assemblers the DDS parser uses, one of each kind, all building with the same DOM factory.
 */
public interface IDdsAssemblerFactory {

	Assembler getKeywordLinesAssembler();

	Assembler getEndOfKeywordLinesAssembler();

	Assembler getKeywordAssembler();

	Assembler getConditionAssembler();

	Assembler getImplicitDFTAssembler();

	Assembler getParameterAssembler();

	Assembler getParmExprPreAssembler();

	Assembler getParmExprPostAssembler();

	Assembler getNamedFieldLineAssembler();

	Assembler getConstantFieldLineAssembler();

	Assembler getRecordLineAssembler();

	Assembler getJoinLineAssembler();

	Assembler getKeyLineAssembler();

	Assembler getSelectOmitLineAssembler();

	Assembler getFieldAssembler();

	Assembler getHelpSpecLineAssembler();

	Assembler getFieldPositionLineAssembler();

	Assembler getEndOfFileCommentsAssembler();

	Assembler getRecordSpecAssembler();

	Assembler getAddParmToContainerAssembler();

	Assembler getAddToPathParmAssembler();

	Assembler getCreateParmAssembler();

	Assembler getParenPreAssembler();

	Assembler getParenPostAssembler();

	Assembler getStatementAssembler();

	Assembler getRecordAssembler();

}


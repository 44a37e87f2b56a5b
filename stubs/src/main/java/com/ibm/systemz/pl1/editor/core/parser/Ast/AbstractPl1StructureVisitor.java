/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a Visitor of the PL/I structure tree whose
 * visits each report to unimplementedVisitor and walk on. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public abstract class AbstractPl1StructureVisitor extends AbstractVisitor {
}

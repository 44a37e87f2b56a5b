package com.ibm.etools.model.gplang;

/**
 * A statement that a statement visitor can visit.
 */
public interface IVisitableGpStatement {

	void accept(IGpStatementVisitor visitor);
}

/*
 * Extends the general map statement visitor with one visit overload for each RDB statement kind,
 * and also covers column statements, which the root visitor interface does not list.
 */
package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.IMapStatementVisitor;

public interface IRdbMapStatementVisitor extends IMapStatementVisitor {
    
    void visit(CallOperationStatement mapBlock);

    void visit(StoredProcedureStatement mapBlock);

    void visit(ColumnStatement mapBlock);
    
    void visit(DeleteStatement mapBlock);
    
    void visit(InsertStatement mapBlock);
    
    void visit(ParameterStatement mapBlock);
    
    void visit(UpdateStatement mapBlock);
}

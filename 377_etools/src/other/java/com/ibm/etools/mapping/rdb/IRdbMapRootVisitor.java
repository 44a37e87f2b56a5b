/*
 * Extends the general map root visitor with one visit overload for each RDB root kind: call
 * operation, stored procedure, delete, insert, parameter and update.
 */
package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.IMapRootVisitor;

public interface IRdbMapRootVisitor extends IMapRootVisitor {
    
    void visit(CallOperationStatement rdbMapRoot);

    void visit(StoredProcedureStatement rdbMapRoot);

    void visit(DeleteStatement rdbMapRoot);
    void visit(InsertStatement rdbMapRoot);
    void visit(ParameterStatement rdbMapRoot);
    void visit(UpdateStatement rdbMapRoot);
}

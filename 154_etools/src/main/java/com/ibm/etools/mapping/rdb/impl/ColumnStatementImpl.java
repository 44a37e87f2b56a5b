/*
 * Model object for a column mapping statement. It finds its map-from source by scanning its block
 * contents and accepts only RDB statement visitors.
 */
package com.ibm.etools.mapping.rdb.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Column Statement</b></em>'.
 */
public class ColumnStatementImpl extends NamedMapStructureStatementImpl
        implements ColumnStatement {

    protected ColumnStatementImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return RdbPackage.Literals.COLUMN_STATEMENT;
    }

    /**
     * Returns the first MapFromStatement in the block contents, or null if there is none.
     */
    @Override
    public MapFromStatement getMapFrom() {
        // Linear scan in block order: for contents [another statement, MapFrom A, MapFrom B] it
        // returns A, and later matches are ignored. An empty block, or one with no
        // MapFromStatement, yields null.
        for (Iterator it = getBlockContents().iterator(); it.hasNext();) {
            Object element = it.next();
            if (element instanceof MapFromStatement) {
                return (MapFromStatement)element;
            }
        }
        return null;
    }

    @Override
    public void accept(IGpStatementVisitor visitor) {
        // Any other visitor type is ignored without error.
        if (visitor instanceof IRdbMapStatementVisitor) {
            ((IRdbMapStatementVisitor)visitor).visit(this);
        }
    }

} //ColumnStatementImpl

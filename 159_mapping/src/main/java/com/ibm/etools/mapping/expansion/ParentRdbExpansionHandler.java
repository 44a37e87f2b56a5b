package com.ibm.etools.mapping.expansion;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.mapping.rdb.emf.MapRDBContentProvider;
import com.ibm.etools.mapping.rdb.emf.MapRDBHandler;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.maplang.StoredProcedureReturnValue;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mft.mapping.rdbwalker.RDBModelVisitor;

import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;

/**
 * The database handler is used to handle visiting database components
 * called by the visitor.  It is used to expand a node one level at a time.
 * 
 */
public class ParentRdbExpansionHandler extends MapRDBHandler {

    /**
     * The database handler is used to handle visiting database components
     * called by the visitor.  It is used to expand a node one level at a time.
     * @param editDomain
     * @param parentStatement
     * @param mappable
     */
    public ParentRdbExpansionHandler(EditDomain editDomain, MapStructureStatement parentStatement, EObject mappable) {
		super();
		this.editDomain = editDomain ;
		this.mappable = mappable;
		this.parentStatement  = parentStatement;
		
		Assert.isNotNull(editDomain);
		Assert.isNotNull(mappable);	
		Assert.isNotNull(parentStatement);
    }

    private final EditDomain editDomain;
    private final EObject mappable;
    private final MapStructureStatement parentStatement;
    
    /**
     * The analyzer is built before expanding so the changes made by the expansion can be recorded
     * on cmd as undo points.
     */
    public void expandChildren(AbstractMapStatementCommand cmd)
    {
    	// create the analyzer for the target statement
    	MapStructureExpansionAnalyzer analyzer = new MapStructureExpansionAnalyzer(parentStatement);
    	
    	// expand the children
    	expandChildren();
    	
    	// get the analyzer to calculate the changes caused by the expansion and add them to the command
    	analyzer.addUndoPointsForExpansion(cmd);    	
    }
    
    /**
     * This method is used to expand the children of the current node one level deep. 
     */
    public void expandChildren()
    {  	    
		if (mappable instanceof IRdbMapRoot)
		{
            // walk each of the children of the root
            MapRDBContentProvider provider = new MapRDBContentProvider(this.editDomain);
            // A root is not walked itself; each child the content provider returns for it is
            // visited in turn.
            List list = provider.getChildrenForRoot((IRdbMapRoot) mappable);

            RDBModelVisitor visitor = new RDBModelVisitor (this);

            for (Iterator iter = list.iterator(); iter.hasNext();)
            {
                visitor.visitEObject ((EObject) iter.next());
                
                // Stops visiting the remaining root children as soon as a visit sets the abort
                // flag.
                if (walker.getAbortFlag())
                    break;
            } 
		}
		else
		{
		    // continue walking the tree one level if not expanding the root
		    walker.setAbortFlag(false);
		    // A non-root node is walked one level after its abort flag is cleared, since a flag
		    // left from an earlier walk would end this one.
		    walker.walkEObject(mappable);
		}
    }
    

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.emf.MapRDBHandler#handleColumn(org.eclipse.datatools.modelbase.sql.tables.Column)
	 */
	public void handleColumn(Column column) {
	    // Columns are the only database component that produces child statements; databases,
	    // schemas and tables add nothing here.
	    new RdbColumnExpansion(column, mappable, parentStatement).expand();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.emf.MapRDBHandler#handleDatabase(org.eclipse.datatools.modelbase.sql.schema.Database)
	 */
	public void handleDatabase(Database database) {
	    // no Expansion Needed
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.emf.MapRDBHandler#handleSchema(org.eclipse.datatools.modelbase.sql.schema.Schema)
	 */
	public void handleSchema(Schema schema) {
	    // no Expansion Needed	    
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.emf.MapRDBHandler#handleTable(org.eclipse.datatools.modelbase.sql.tables.Table)
	 */
	public void handleTable(Table table) {
	    // no Expansion Needed
	}
    
	/**
	 * Stored procedures and their parameters, return values and result sets get no child
	 * statements here: as for databases, schemas and tables, only columns are expanded.
	 */
	public void handleStoredProcedure(StoredProcedureStatement procedure) {
	    // no Expansion Needed
	}

	public void handleStoredProcedureParameter(StoredProcedureParameterStatement parameter) {
	    // no Expansion Needed
	}

	public void handleStoredProcedureReturnValue(StoredProcedureReturnValue returnValue) {
	    // no Expansion Needed
	}

	public void handleStoredProcedureResultSet(StoredProcedureResultSet resultSet) {
	    // no Expansion Needed
	}

	public void handleStoredProcedureResultSetColumn(StoredProcedureResultSetColumn resultSetColumn) {
	    // no Expansion Needed
	}
}

package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Set;

import org.eclipse.emf.common.util.EList;

/**
 * This class is responsible for modifying source statements 
 * as needed to effect an accumulate operation.
 *
 */
class MsgAccumulateSchemaHandler implements ISchemaHandler {

    private final EditDomain editDomain;

    MsgAccumulateSchemaHandler(EditDomain editDomain) {
        this.editDomain = editDomain;
    }

    public void handleSchemaConstructs(AbstractMapStatementCommand command, 
                                       EList sources, 
                                       MapStructureStatement targetMapStatement)
    {
        // Each pass handles one level of source references, then moves to their containers until
        // none remain.
        Set sourceMappableRefs = SchemaHandlerUtil.getMessageMappableReferences(sources);
        
        SiblingStatementAnalyzer analyzer = new SiblingStatementAnalyzer(targetMapStatement);
        analyzer.analyze();
        Statement insertionPoint = analyzer.getFirstSiblingOfStatements();
        // Initially consider all sibling statements leading
        // to and including the targetMapStatement.
        int numInsertionSiblings = analyzer.getNumberOfSiblingStatements();

        // While more source references
		while (!sourceMappableRefs.isEmpty()) {
			// Substitute the source references into the statements
			// starting at the insertion point.
			StatementModifierForMsgSourceSubstitution msgSource = new StatementModifierForMsgSourceSubstitution(editDomain,
																												command, 
																												sourceMappableRefs, 
																												insertionPoint,
																												numInsertionSiblings);
			msgSource.handle();

			// strip off the maps that have been handled
			sourceMappableRefs = SchemaHandlerUtil.getUniqueContainerMappableReferences(this.editDomain, sourceMappableRefs);

			// If nothing was modified, the same insertion point and sibling count are reused on
			// the next pass.
			if (msgSource.isStatementModified()) {
                // For the next pass, new insertion point is where
                // the previous map from statement resides and the
                // number of sibling statements is one.
                insertionPoint = msgSource.getTargetInsertionPoint();
                // After a change, later passes work only from the statement just modified, one
                // sibling at a time.
                numInsertionSiblings = 1;
			}
		}
	}
}

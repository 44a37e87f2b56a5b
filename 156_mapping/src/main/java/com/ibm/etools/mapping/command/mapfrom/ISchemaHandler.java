package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.MapStructureStatement;

import org.eclipse.emf.common.util.EList;

/**
 * This interface defines the common behavior required 
 * for mapping from an instance source to an instance target.
 * Implementations of this interface should use the information
 * provided in order to create source and/or target statements
 * as needed for the given sources and target mapping statement.
 *
 */
interface ISchemaHandler {

  /**
   * Creates or modifies the statements needed so that the given
   * sources can be used by the target mapping statement.
   *
   * @param command
   * @param sources
   * @param targetMapStatement
   */
    public void handleSchemaConstructs(AbstractMapStatementCommand command,
                                       EList sources,
                                       MapStructureStatement targetMapStatement);

}

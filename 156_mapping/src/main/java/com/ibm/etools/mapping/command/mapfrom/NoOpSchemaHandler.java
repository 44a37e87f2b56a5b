package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.MapStructureStatement;

import org.eclipse.emf.common.util.EList;

/**
 * An ISchemaHandler that does nothing.
 */
public class NoOpSchemaHandler implements ISchemaHandler {

   /* (non-Javadoc)
    * @see com.ibm.etools.mapping.command.mapfrom.ISchemaHandler#handleSchemaConstructs(com.ibm.etools.mapping.commands.AbstractMapStatementCommand, org.eclipse.emf.common.util.EList, com.ibm.etools.mapping.maplang.MapStructureStatement)
    */
   public void handleSchemaConstructs(AbstractMapStatementCommand command, EList sourceMres, MapStructureStatement insertionPt) {
      // do nothing
   }

}

package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;

/**
 * Interface for a class that can validate statements
 */
public interface IStatementValidator {
    /**
     * Reports failure through a false result and getLastErrorMessage.
     */
    public boolean validateStatement(ArchdefStatement stmt);
    public String getLastErrorMessage();
}

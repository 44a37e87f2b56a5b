/*
 * Declares five boolean checks: validate() takes no argument, and the others each take one part:
 * the select and end statements as NodeReference values, the list of WhenCompoundStatement items,
 * and an OtherwiseCompoundStatement.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.NodeReference;
import com.ibm.etools.pli.application.model.pli.OtherwiseCompoundStatement;
import com.ibm.etools.pli.application.model.pli.WhenCompoundStatement;

import java.util.List;

public interface SelectGroupValidator {

    boolean validate();

    boolean validateSelectStatement(NodeReference selectStatement);

    boolean validateWhens(List<WhenCompoundStatement> whens);

    boolean validateOtherwise(OtherwiseCompoundStatement otherwise);

    boolean validateEndStatement(NodeReference endStatement);

}

/*
 * Declares three boolean checks: validate() with no argument, validateName on a PLIName, and
 * validateAttributes on a list of Attribute items.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.PLIName;

import java.util.List;

public interface XDefineAliasStatementValidator {

    boolean validate();
    
    boolean validateName(PLIName name);

    boolean validateAttributes(List<Attribute> attributes);
    
}

/*
 * Declares validate() along with validateSet for a Reference and validateKey for a SetKeyOption,
 * all returning booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.SetKeyOption;

public interface SetOptionValidator {

    boolean validate();

    boolean validateSet(Reference set);

    boolean validateKey(SetKeyOption key);

}

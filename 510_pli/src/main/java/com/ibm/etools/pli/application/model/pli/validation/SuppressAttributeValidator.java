/*
 * Declares validate() and validateOptions, which takes a list of SuppressOption items; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.SuppressOption;

import java.util.List;

public interface SuppressAttributeValidator {

    boolean validate();

    boolean validateOptions(List<SuppressOption> options);

}

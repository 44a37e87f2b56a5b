/*
 * Declares validate() and validateLineOption, which takes a StreamLineOption; both return
 * booleans.
 */
package com.ibm.etools.pli.application.model.pli.validation;

import com.ibm.etools.pli.application.model.pli.StreamLineOption;

public interface StreamPageOptionValidator {

    boolean validate();
    
    boolean validateLineOption(StreamLineOption lineOption);
    
}

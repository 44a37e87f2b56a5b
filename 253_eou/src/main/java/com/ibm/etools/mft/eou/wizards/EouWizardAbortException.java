/*
 * An unchecked exception for aborting a wizard; each constructor passes its message and cause
 * straight to RuntimeException.
 */
package com.ibm.etools.mft.eou.wizards;

/**
 * Extending RuntimeException means methods that throw it need no throws clause.
 */
public class EouWizardAbortException extends RuntimeException {
    public EouWizardAbortException() {
        super();
    }

    public EouWizardAbortException(String message) {
        super(message);
    }

    public EouWizardAbortException(String message, Throwable cause) {
        super(message, cause);
    }

    public EouWizardAbortException(Throwable cause) {
        super(cause);
    }

}

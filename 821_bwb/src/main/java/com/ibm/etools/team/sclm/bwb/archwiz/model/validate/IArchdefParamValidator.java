/*
 * Declares a parameter check: a pass or fail test, its message, and limits such as maximum length,
 * case and fixed values.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.model.validate;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;

/**
 * Interface for an archdef parameter validator
 */
public interface IArchdefParamValidator {
    public boolean validateParameter(String str);
    public boolean hasFixedValues();

    public String[] getValueSet(SclmProject project);
    public boolean isOnlyUppercase();
    public int getMaxLength();
    public String getErrorMessage();
}

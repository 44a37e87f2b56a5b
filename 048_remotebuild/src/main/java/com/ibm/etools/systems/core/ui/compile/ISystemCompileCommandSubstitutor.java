package com.ibm.etools.systems.core.ui.compile;

import com.ibm.etools.systems.model.SystemConnection;

/** Gives the value of a compile command variable (&L, &F, &M ...) for the object being compiled. */
public interface ISystemCompileCommandSubstitutor
{
    /** @return the value, or null when the variable is not known for that object */
    String getSubstitutionValue(String variable, Object provider);

    void setConnection(SystemConnection connection);
}

/*
 * Extends RADGenerator with preview settings: a temporary-location flag, a top model entity and an
 * initial URL to read back.
 */
package com.ibm.etools.rad.codegen;

import com.ibm.etools.emf.ref.RefObject;

public interface PreviewRADGenerator extends RADGenerator {

public void setTempLocation(boolean tempLocation);
public void setTopModelEntity(RefObject topModelEntity);

public String getInitialURL();

}

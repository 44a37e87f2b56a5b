// Written for the build: the 5.x studio EJB validator type (com.ibm.etools.validation.ejb), held by no part; callers only test validators against its type.
package com.ibm.etools.validation.ejb;

/**
 * The EJB validator type. The WebLogic EJB natures switch this validator off for their projects
 * by testing each registered validator against this type.
 */
public abstract class EJBValidator {
}

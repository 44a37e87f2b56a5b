/*
 * Stand-in for the WebFacing runtime's common library (com.ibm.as400ad.webfacing.common), the
 * maker's library, not fetched. Only the members the project calls are present.
 */
package com.ibm.as400ad.webfacing.common;

/** Implemented by an optional feature so that the runtime can tell whether it is installed. */
public interface IPluginDetector
{
    boolean isThere();
}

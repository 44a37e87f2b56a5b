/*
 * Stand-in for the WebFacing runtime's view library (com.ibm.as400ad.webfacing.runtime.view), the
 * maker's library, not fetched. Only the members the project calls are present.
 */
package com.ibm.as400ad.webfacing.runtime.view;

/** A record of a converted display file as the runtime holds it for one screen. */
public interface IDisplayRecord
{
    /** The current value of the named field of this record. */
    String getFieldValue(String fieldName);
}

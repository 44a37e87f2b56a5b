/*
 * Declares an unchecked exception with no message, fields or constructors of its own.
 */
package com.ibm.etools.portal.model;

public class PortletTypeFoundException extends RuntimeException
{
}

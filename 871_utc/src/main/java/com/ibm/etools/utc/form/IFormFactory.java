/*
 * Declares an empty interface with no members to implement.
 */
package com.ibm.etools.utc.form;

public interface IFormFactory {
}

/*
 * An interface that declares no members, so implementing it brings in no constants.
 */
package com.ibm.etools.siteedit.sitetags.model;

public interface NavTagAttributesConstants {
}

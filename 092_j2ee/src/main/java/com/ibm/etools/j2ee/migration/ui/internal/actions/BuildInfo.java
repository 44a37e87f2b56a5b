/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.ibm.etools.j2ee.migration.ui.internal.actions;

public class BuildInfo {
}

/*
 * Empty plugin class for the JSF validation bundle, inheriting all of its behaviour from Plugin.
 */
package com.ibm.etools.jsf.validation;

import org.eclipse.core.runtime.Plugin;

public class JsfValidationPlugin extends Plugin {
}

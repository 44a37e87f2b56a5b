/*
 * Re-exposes the commands-package validation provider contract under this package's name.
 */
package com.ibm.etools.webpage.template.wizards.applytpl;

public interface ITemplateValidationProvider extends com.ibm.etools.webpage.template.commands.ITemplateValidationProvider {
}

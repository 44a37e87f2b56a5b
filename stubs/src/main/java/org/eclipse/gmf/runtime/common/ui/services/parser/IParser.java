/*
 * Stand-in for GMF runtime common UI services (org.eclipse.gmf.runtime.common.ui.services.parser):
 * not served at the 4.26 platform's release. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;

/** Turns an element into the text its label shows. */
public interface IParser
{
    /** The text to show for the element the adaptable stands for, under the given ParserOptions flags. */
    String getPrintString(IAdaptable element, int flags);
}

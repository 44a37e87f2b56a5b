/*
 * A single accessor through which the editor reaches a parser's LpexLanguageHelp handler.
 */
package com.ibm.etools.systems.editor;

import com.ibm.lpex.alef.LpexLanguageHelp;

/** A parser's language-sensitive help. */
public interface ISystemTextEditorHelpContributor {

	public LpexLanguageHelp getLpexLanguageHelpHandler();
}

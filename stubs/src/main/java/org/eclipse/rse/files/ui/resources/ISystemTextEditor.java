/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.resources;

import org.eclipse.ui.texteditor.ITextEditor;

/** A text editor of remote files (RSE's contract with editors it opens remote files in). */
public interface ISystemTextEditor extends ITextEditor
{
}

/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: GMF's font field editor, here the JFace font
 * field editor (font data stored under the preference name). Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.ui.preferences;

import org.eclipse.swt.widgets.Composite;

public class FontFieldEditor extends org.eclipse.jface.preference.FontFieldEditor
{
    public FontFieldEditor(String name, String labelText, Composite parent)
    {
        super(name, labelText, parent);
    }
}

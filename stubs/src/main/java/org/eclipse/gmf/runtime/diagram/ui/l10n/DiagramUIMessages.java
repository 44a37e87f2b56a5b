/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform: the diagram UI's message strings (English).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.l10n;

public class DiagramUIMessages
{
    public static String DiagramsPreferencePage_globalGroup_label = "Global settings";
    public static String DiagramsPreferencePage_showConnectionHandles_label = "Show connection handles";
    public static String DiagramsPreferencePage_showPopupBars_label = "Show popup bars";
    public static String DiagramsPreferencePage_enableAnimatedLayout_label = "Enable animated layout";
    public static String DiagramsPreferencePage_enableAnimatedZoom_label = "Enable animated zoom";
    public static String DiagramsPreferencePage_enableAntiAlias_label = "Enable anti-aliasing";
}

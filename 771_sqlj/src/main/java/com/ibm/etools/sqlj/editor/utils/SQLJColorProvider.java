package com.ibm.etools.sqlj.editor.utils;

import org.eclipse.jdt.internal.ui.text.JavaColorManager;

/**
 * Colors of the SQLJ clause scanner: JDT's color manager, which makes each RGB's color once per
 * display, binds colors to preference keys (IColorManagerExtension) and frees them on dispose.
 */
public class SQLJColorProvider extends JavaColorManager {
}

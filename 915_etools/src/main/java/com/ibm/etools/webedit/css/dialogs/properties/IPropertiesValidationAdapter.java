package com.ibm.etools.webedit.css.dialogs.properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

/**
 * Asked before the style properties dialog closes with OK whether the properties may be saved
 * (relative to the base path of the style); false keeps the dialog open.
 */
public interface IPropertiesValidationAdapter {

	boolean performOK(Shell shell, ICSS2Properties properties, IPath basePath);
}

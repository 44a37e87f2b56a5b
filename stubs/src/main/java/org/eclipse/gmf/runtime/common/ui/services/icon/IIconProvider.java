/*
 * Stand-in for GMF runtime common UI services (org.eclipse.gmf.runtime.common.ui.services.icon):
 * not served at the 4.26 platform's release. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.ui.services.icon;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.swt.graphics.Image;

/** A provider of icons for model elements. */
public interface IIconProvider extends IProvider
{
    Image getIcon(IAdaptable hint, int flags);
}

package com.ibm.etools.rpe.palette;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * Written (in no part): decides whether a palette item contributed in plugin.xml is shown in an editor.
 * An item names its delegate in the "visibilityDelegate" attribute; the palette reader creates it as an
 * executable extension and asks it once per item.
 */
public interface VisibilityDelegate extends IExecutableExtension {
	/**
	 * @param editDomain the edit domain of the editor the palette is built for
	 * @param element the palette item's configuration element
	 * @return whether the item is shown
	 */
	boolean isVisible(HTMLEditDomain editDomain, IConfigurationElement element);
}

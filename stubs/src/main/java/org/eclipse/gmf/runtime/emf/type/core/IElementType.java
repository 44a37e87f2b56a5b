// Stand-in for GMF's element type (org.eclipse.gmf.runtime.emf.type.core.IElementType; GMF runtime
// is not served by any registry at this release): a kind of model element, by id, name and EClass.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;

public interface IElementType
{
    String getId();

    String getDisplayName();

    EClass getEClass();
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;

/** The control a named type's list of types is edited in. */
public interface ISystemUDTypeEditPaneTypesSelector
{
    void setDomain(int domain);

    void setTypes(String types);

    String getTypes();

    void clearTypes();

    void setEnabled(boolean enable);

    void setEditable(boolean editable, String vendor);

    Control getControl();

    SystemMessage validate();

    void addModifyListener(ModifyListener listener);

    void removeModifyListener(ModifyListener listener);
}

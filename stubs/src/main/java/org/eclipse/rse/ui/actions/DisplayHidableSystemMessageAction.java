/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/**
 * Shows a message that the user may choose not to see again: the boolean preference is the
 * "show it" switch; here the message is shown while the preference is true, and the switch is left as is.
 */
public class DisplayHidableSystemMessageAction extends DisplaySystemMessageAction
{
    private final IPreferenceStore store;
    private final String prefId;

    public DisplayHidableSystemMessageAction(SystemMessage message, IPreferenceStore store, String prefId, boolean showSync)
    {
        super(message);
        this.store = store;
        this.prefId = prefId;
    }

    public void run()
    {
        if (store == null || store.getBoolean(prefId))
            super.run();
    }
}

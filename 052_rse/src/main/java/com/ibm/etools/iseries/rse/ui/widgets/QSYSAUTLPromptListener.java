/*
 * Callback through which an authorization list prompt reports a name change together with the
 * validation message it produced.
 */
package com.ibm.etools.iseries.rse.ui.widgets;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

public interface QSYSAUTLPromptListener
{
    public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
    
    public void authorizationNameChanged(SystemMessage errorMessage);
}

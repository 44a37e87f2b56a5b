/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/** Lets only digits be typed into a text field. */
public class SystemNumericVerifyListener implements VerifyListener
{
    public void verifyText(VerifyEvent e)
    {
        for (int i = 0; i < e.text.length(); i++)
            if (!Character.isDigit(e.text.charAt(i)))
            {
                e.doit = false;
                return;
            }
    }
}

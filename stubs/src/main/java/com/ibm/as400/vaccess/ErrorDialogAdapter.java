/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Shows each error in a message dialog over the given component. */
public class ErrorDialogAdapter implements ErrorListener
{
    private final Component component;

    public ErrorDialogAdapter(Component component)
    {
        this.component = component;
    }

    public void errorOccurred(ErrorEvent event)
    {
        Exception e = event.getException();
        String text = e.getMessage() != null ? e.getMessage() : e.toString();
        JOptionPane.showMessageDialog(component, text, "Error", JOptionPane.ERROR_MESSAGE);
    }
}

/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.shells.ui.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.part.ViewPart;

/** The view listing the errors a remote build's output reports; its updates can be switched off. */
public class SystemBuildErrorViewPart extends ViewPart
{
    public static final String ID = "org.eclipse.rse.shells.ui.view.SystemBuildErrorView";

    private List _list;
    private boolean _enableUpdates = true;

    public void createPartControl(Composite parent)
    {
        _list = new List(parent, SWT.V_SCROLL | SWT.H_SCROLL);
    }

    public void setFocus()
    {
        if (_list != null)
            _list.setFocus();
    }

    /** Whether new error lines are still added. */
    public void setEnableUpdates(boolean enable)
    {
        _enableUpdates = enable;
    }

    public boolean getEnableUpdates()
    {
        return _enableUpdates;
    }

    private Object _input;
    private String _command;
    private int _offset;

    /** The shell whose output is scanned for errors, and the build command that runs in it. */
    public void setInput(org.eclipse.core.runtime.IAdaptable input, String command)
    {
        _input = input;
        _command = command;
        _enableUpdates = true;
    }

    public Object getInput()
    {
        return _input;
    }

    public String getCommand()
    {
        return _command;
    }

    /** Output is scanned again from its first line, and the errors shown so far are cleared. */
    public void resetOffset()
    {
        _offset = 0;
        if (_list != null && !_list.isDisposed())
            _list.removeAll();
    }

    /** The index of the next output line to scan. */
    public int getOffset()
    {
        return _offset;
    }

    /** Adds an error line while updates are on. */
    public void addError(String line)
    {
        _offset++;
        if (_enableUpdates && _list != null && !_list.isDisposed())
            _list.add(line);
    }
}

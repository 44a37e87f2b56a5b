/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.api.ui.compile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * The Compile cascading menu: the compile commands of the selected file's type (its extension),
 * registered with addCompileCommand; the last one used is checked.
 */
public class SystemCascadingCompileAction extends Action
{
    private static final Map<String, Map<String, String>> commands = new LinkedHashMap<String, Map<String, String>>();
    private static final Map<String, String> lastUsed = new LinkedHashMap<String, String>();

    private final Shell shell;
    private final boolean prompt;
    private final MenuManager subMenu = new MenuManager();
    private StructuredSelection selection;

    public SystemCascadingCompileAction(Shell shell, boolean prompt)
    {
        super("Compile", AS_DROP_DOWN_MENU); //$NON-NLS-1$
        this.shell = shell;
        this.prompt = prompt;
    }

    /** Registers a compile command (with ${file}) for files of a type. */
    public static synchronized void addCompileCommand(String type, String label, String command)
    {
        Map<String, String> forType = commands.get(type);
        if (forType == null)
            commands.put(type, forType = new LinkedHashMap<String, String>());
        forType.put(label, command);
        if (!lastUsed.containsKey(type))
            lastUsed.put(type, label);
    }

    public void setSelection(StructuredSelection selection)
    {
        this.selection = selection;
    }

    public IMenuManager getSubMenu()
    {
        return subMenu;
    }

    public Shell getShell()
    {
        return shell;
    }

    public boolean isPrompt()
    {
        return prompt;
    }

    /** Fills the menu with the commands of the selection's type. */
    public synchronized void menuAboutToShow(IMenuManager menu)
    {
        menu.removeAll();
        String type = type();
        Map<String, String> forType = type == null ? null : commands.get(type);
        if (forType == null)
            return;
        List<String> labels = new ArrayList<String>(forType.keySet());
        for (String label : labels)
        {
            SystemCompileAction action = new SystemCompileAction(label, forType.get(label));
            action.setSelection(selection);
            action.setChecked(label.equals(lastUsed.get(type)));
            menu.add(action);
        }
    }

    private String type()
    {
        Object o = selection == null ? null : selection.getFirstElement();
        String name = o instanceof IFile ? ((IFile) o).getName() : o instanceof java.io.File ? ((java.io.File) o).getName() : null;
        if (name == null || name.lastIndexOf('.') < 0)
            return null;
        return name.substring(name.lastIndexOf('.') + 1).toUpperCase();
    }
}

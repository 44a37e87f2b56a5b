/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.services.clientserver.NamePatternMatcher;
import org.eclipse.rse.services.clientserver.processes.HostProcessFilterImpl;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcess;
import org.eclipse.rse.subsystems.processes.core.subsystem.IRemoteProcessSubSystem;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.widgets.Table;

/**
 * A table of the objects a filter resolves to: for a process filter, the processes its subsystem
 * lists, named by their program names; view filters keep the rows whose name matches a pattern.
 */
public class SystemTableView extends TableViewer
{
    public SystemTableView(Table table, ISystemMessageLine messageLine)
    {
        super(table);
        setContentProvider(new ArrayContentProvider()
        {
            @Override
            public Object[] getElements(Object input)
            {
                return input instanceof ISystemFilter ? resolve((ISystemFilter) input) : super.getElements(input);
            }
        });
        setLabelProvider(new LabelProvider()
        {
            @Override
            public String getText(Object element)
            {
                return element instanceof IRemoteProcess ? ((IRemoteProcess) element).getName() : super.getText(element);
            }
        });
    }

    private static Object[] resolve(ISystemFilter filter)
    {
        List<Object> result = new ArrayList<Object>();
        if (filter.getSubSystem() instanceof IRemoteProcessSubSystem && filter.getFilterStrings() != null)
        {
            IRemoteProcessSubSystem ss = (IRemoteProcessSubSystem) filter.getSubSystem();
            for (String s : filter.getFilterStrings())
            {
                int bar = s.indexOf('|');
                HostProcessFilterImpl pf = new HostProcessFilterImpl(bar < 0 ? s : s.substring(0, bar));
                try
                {
                    for (IRemoteProcess p : ss.listAllProcesses(pf, null, null))
                        result.add(p);
                }
                catch (Exception e)
                {
                    // a subsystem that cannot list adds no rows
                }
            }
        }
        return result.toArray();
    }

    /** Keeps only the rows whose label matches one of the name patterns ('*' and '?'). */
    public void setViewFilters(final String[] patterns)
    {
        setFilters(new ViewerFilter[] { new ViewerFilter()
        {
            @Override
            public boolean select(Viewer viewer, Object parent, Object element)
            {
                if (patterns == null || patterns.length == 0)
                    return true;
                String label = ((LabelProvider) getLabelProvider()).getText(element);
                for (String p : patterns)
                    if (new NamePatternMatcher(p, true, false).matches(label))
                        return true;
                return false;
            }
        } });
    }
}

/*
 * Shows, in a four-column table, the workspace problem markers of the EventsFileParser marker type
 * whose events-file attribute names one of the events files registered through configure.
 * configure and remove edit the files map, keyed by an events file's full workspace path, and then
 * reload the whole marker list if the table already exists. createPartControl builds the table and
 * loads the same list, so a file configured before the view is created still shows. Each load
 * searches the whole workspace and then filters, rather than reading only the registered files.
 */
package com.ibm.etools.iseries.core.ui.view.errorlist;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.part.ViewPart;

import com.ibm.etools.iseries.core.evfparser.EventsFileParser;

/**
 * The error list: the problems that compiles reported in their events files (markers made by
 * EventsFileParser), per events file shown; the title names the last one configured.
 */
public class ISeriesErrorListViewPart extends ViewPart
{
    public static final String ID = "com.ibm.etools.iseries.core.ErrorListView"; //$NON-NLS-1$

    private static final String[] COLUMNS = { "Severity", "Message", "Resource", "Line" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Keys are events-file full paths as strings and values are titles. Only the keys are read
     * here; the content description shows just the title given to the latest configure call.
     */
    private final Map files = new LinkedHashMap();
    /**
     * Stays null until createPartControl runs, which is why configure and remove check it before
     * reloading.
     */
    private TableViewer viewer;

    public void createPartControl(Composite parent)
    {
        viewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.MULTI);
        Table table = viewer.getTable();
        table.setHeaderVisible(true);
        for (int i = 0; i < COLUMNS.length; i++)
        {
            TableColumn c = new TableColumn(table, SWT.LEFT);
            c.setText(COLUMNS[i]);
            // Column 1 (Message) is 400 pixels wide and the other columns are 100.
            c.setWidth(i == 1 ? 400 : 100);
        }
        // The input is the plain marker array from getMarkers, so each row is one IMarker, which
        // Labels casts back.
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        viewer.setLabelProvider(new Labels());
        viewer.setInput(getMarkers());
    }

    /** Shows the problems of the events file, under the given title. */
    public void configure(IFile eventsFile, String title)
    {
        // Configuring the same file again replaces its title. The key must match the marker's
        // EVENTS_FILE attribute string exactly for that file's markers to be picked up.
        files.put(eventsFile.getFullPath().toString(), title);
        // The description follows only the latest configure and stays the same after that file is
        // removed.
        setContentDescription(title);
        if (viewer != null)
            viewer.setInput(getMarkers());
    }

    /** Stops showing the problems of the events file. */
    public void remove(IFile eventsFile)
    {
        // Removing a file that was never configured changes nothing in the map, but the table
        // still reloads.
        files.remove(eventsFile.getFullPath().toString());
        if (viewer != null)
            viewer.setInput(getMarkers());
    }

    /** The problem markers of the events files shown. */
    public IMarker[] getMarkers()
    {
        List result = new ArrayList();
        // If findMarkers fails, the list stays empty and the table shows no rows instead of an
        // error.
        try
        {
            // The search takes markers of this type and its subtypes (true) at infinite depth,
            // then keeps those of registered files. For example, markers from three compiles with
            // one file configured yield only that file's markers.
            IMarker[] all = ResourcesPlugin.getWorkspace().getRoot().findMarkers(EventsFileParser.MARKER_TYPE, true, IResource.DEPTH_INFINITE);
            for (int i = 0; i < all.length; i++)
                if (files.containsKey(all[i].getAttribute(EventsFileParser.EVENTS_FILE, ""))) //$NON-NLS-1$
                    result.add(all[i]);
        }
        catch (CoreException e)
        {
            // none readable
        }
        return (IMarker[]) result.toArray(new IMarker[result.size()]);
    }

    public void setFocus()
    {
        // Assumes createPartControl has already run, because viewer is not checked for null here.
        viewer.getControl().setFocus();
    }

    private static class Labels extends LabelProvider implements ITableLabelProvider
    {
        public Image getColumnImage(Object element, int column)
        {
            return null;
        }

        public String getColumnText(Object element, int column)
        {
            IMarker m = (IMarker) element;
            switch (column)
            {
                case 0:
                    // A marker with no severity attribute is shown as Error.
                    int s = m.getAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
                    // Any value other than error or warning reads as Information.
                    return s == IMarker.SEVERITY_ERROR ? "Error" : s == IMarker.SEVERITY_WARNING ? "Warning" : "Information"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                case 1:
                    return m.getAttribute(IMarker.MESSAGE, ""); //$NON-NLS-1$
                case 2:
                    return m.getResource().getFullPath().toString();
                default:
                    // The default branch serves column 3. A value of -1 means the marker has no
                    // line number, and it is shown as an empty cell.
                    int line = m.getAttribute(IMarker.LINE_NUMBER, -1);
                    return line < 0 ? "" : String.valueOf(line); //$NON-NLS-1$
            }
        }
    }
}

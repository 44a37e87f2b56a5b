package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hotspots.FunctionEntry;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;

/**
 * Sorter for function entries based on column.
 *
 */
public class FunctionsViewerSorter extends ViewerComparator
{
    public static final String copyright = "(c) Copyright Example Vendor 2010."; //$NON-NLS-1$
    public final static int ASCEND = 1;
    public final static int DESCEND = -1;

    private FunctionsViewer _viewer;
    private TreeColumn _column;
    private int _sortOrder = DESCEND;

    public FunctionsViewerSorter(FunctionsViewer viewer, TreeColumn column)
    {
        _viewer = viewer;
        _column = column;
        registerSelectionListener(_column);
    }

    /**
     * Registers sorting listeners for the given column.
     *
     * @param column TreeColumn which requires sorting
     */
    private void registerSelectionListener(TreeColumn column)
    {
        column.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
                // Clicking a new column starts it descending; clicking the active column again
                // toggles between ascending and descending.
                if (_viewer.getComparator() != null)
                {
                    if (_viewer.getComparator() == FunctionsViewerSorter.this)
                    {
                        int previousOrder = _sortOrder;
                        if (previousOrder == ASCEND)
                        {
                            configSorter(DESCEND);

                        }
                        else if (previousOrder == DESCEND)
                        {
                            configSorter(ASCEND);
                        }
                    }
                    else
                    {
                        configSorter(DESCEND);
                    }
                }
                else
                {
                    configSorter(DESCEND);
                }
            }
        });
    }

    /**
     * Configures the sorter to use the provided sort order.
     *
     * @param newOrder an integer indicating ascending or descending sort order
     */
    public void configSorter(int newOrder)
    {
        Tree tree = _column.getParent();
        tree.setSortColumn(_column);
        _sortOrder = newOrder;

        if (newOrder == DESCEND)
        {
            tree.setSortDirection(SWT.DOWN);
        }
        else
        {
            tree.setSortDirection(SWT.UP);
        }

        // setComparator already refreshes the viewer, so refresh is called only when this
        // comparator is already installed.
        if (_viewer.getComparator() == this)
        {
            _viewer.refresh();
        }
        else
        {
            _viewer.setComparator(this);
        }
    }

    /**
     * Returns the current setting of the sort order.
     *
     * @return an integer indicating ascending or descending sort order
     */
    public int getSortOrder()
    {
        return _sortOrder;
    }

    /*
     * Overrides ViewerComparator.compare()
     */
    public int compare(Viewer viewer, Object e1, Object e2)
    {
        if (e1 instanceof FunctionEntry && e2 instanceof FunctionEntry)
        {
            // Extract the column id
            Object obj = _column.getData("column_id"); //$NON-NLS-1$
            // The id comes from the column's "column_id" data, which must be an Integer or the
            // cast below throws.
            if (obj == null)
            {
                //no column id, return as equal
                return 0;
            }
            
            int columnID = (Integer) obj;
            int result = 0;
            switch (columnID)
            {
                case 0: // Function name
                    String l1 = ((FunctionEntry) e1).getLabel();
                    String l2 = ((FunctionEntry) e2).getLabel();
                    /*
                     * Sort based on the full name of the function along with the signature.
                     * Hence sorting the entire label and not just the function name separately.
                     */
                    result = l1.compareToIgnoreCase(l2) * _sortOrder;
                    break;
                case 1: // Self Time
                    Double t1 = ((FunctionEntry) e1).getSelfTime();
                    Double t2 = ((FunctionEntry) e2).getSelfTime();
                    result = t1.compareTo(t2) * _sortOrder;
                    break;
                // Ids 2 and 5 both sort by percent self, matching the text column and the
                // color-coded column.
                case 2:
                case 5: // % Self Time
                    Float f1 = ((FunctionEntry) e1).getPercentTimeSelf().floatValue();
                    Float f2 = ((FunctionEntry) e2).getPercentTimeSelf().floatValue();
                    result = f1.compareTo(f2) * _sortOrder;
                    break;
                case 3: // Source Location Col
                    String s1 = ((FunctionEntry) e1).getFunctionSourceName();
                    String s2 = ((FunctionEntry) e2).getFunctionSourceName();
                    result = s1.compareToIgnoreCase(s2) * _sortOrder;
                    break;
                case 4: // Module
                    String m1 = ((FunctionEntry) e1).getModuleName();
                    String m2 = ((FunctionEntry) e2).getModuleName();
                    result = m1.compareToIgnoreCase(m2) * _sortOrder;
                    break;
                default:
                    return 0;
            }
            // Ties on any column but the name are broken by label in the same direction, giving a
            // stable visible order.
            if (result == 0 && columnID != 0)
            {
                String label1 = ((FunctionEntry) e1).getLabel();
                String label2 = ((FunctionEntry) e2).getLabel();
                return label1.compareToIgnoreCase(label2) * _sortOrder;
            }
            return result;
        }
        return 0;
    }
}

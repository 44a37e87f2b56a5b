/*
 * Shows an information dialog that lists whether a named component interface supports the Create,
 * Find and Get actions. The three flags are fixed by the constructor. createDialogArea lays out an
 * info icon, a message bound to the interface name and a two-column table. It then attaches a
 * TableViewer whose content provider always yields the three action labels, and whose label
 * provider puts each label in the first column and a supported or unsupported icon in the second.
 * Only an OK button is offered, so the dialog informs rather than asks.
 */
package com.ibm.etools.portlet.eis.peoplesoft.ui;

import com.ibm.etools.portlet.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.portlet.eis.peoplesoft.nls.UIResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class AvailableActionsConfirmation extends Dialog
{
    /**
     * The component interface name is substituted into the dialog message; the three flags below
     * pick the icon shown for each action.
     */
    private String ciName;
    private boolean canCreate;
    private boolean canFind;
    private boolean canGet;
    /**
     * These localized labels serve both as the row text and as the keys the label provider
     * compares rows against. If two labels were equal, both rows would get the icon of the first
     * matching branch.
     */
    private static final String ACTION_CREATE = UIResourceHandler.AvailableActionsConfirmation_UI_action_Create;
    private static final String ACTION_FIND = UIResourceHandler.AvailableActionsConfirmation_UI_action_Find;
    private static final String ACTION_GET = UIResourceHandler.AvailableActionsConfirmation_UI_action_Get;

    private class AvailableActionsContentProvider
        implements IStructuredContentProvider
    {
        public void dispose()
        {
        }

        public void inputChanged(Viewer v, Object oldInput, Object newInput)
        {
        }

        /**
         * Ignores the input and always returns the same three labels in the same order.
         */
        public Object[] getElements(Object inputElement)
        {
            return (new String[] { ACTION_CREATE, ACTION_FIND, ACTION_GET });
        }
    }

    private class AvailableActionsLabelProvider
        implements ITableLabelProvider
    {
        public Image getColumnImage(Object element, int columnIndex)
        {
            // Only column 1 carries an icon; column 0, and any element that is not one of the
            // three labels, gets null.
            if (columnIndex == 1)
            {
                if (element.equals(ACTION_CREATE))
                {
                    if (canCreate)
                    {
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actsupported"); //$NON-NLS-1$
                    } 
                    else
                    {
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actunsupported"); //$NON-NLS-1$
                    } 
                } 
                else if (element.equals(ACTION_FIND))
                {
                    if (canFind)
                    {
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actsupported"); //$NON-NLS-1$
                    } 
                    else
                    {
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actunsupported"); //$NON-NLS-1$
                    }                         
                }                    
                else if (element.equals(ACTION_GET))
                {
                    if (canGet)
                    {
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actsupported"); //$NON-NLS-1$
                    } 
                    else
                    {
                        return PeoplesoftPlugin.getDefault().getImage("obj16/actunsupported"); //$NON-NLS-1$
                    }                     
                }                    
            }
            return null;
        }

        public String getColumnText(Object element, int columnIndex)
        {
            // Column 0 shows the label itself, and column 1 stays blank so that only its icon is
            // visible.
            if (columnIndex == 0)
            {
                return (String)element;
            }
            else
            {
                return ""; //$NON-NLS-1$
            }                
        }

        public void addListener(ILabelProviderListener listener)
        {
        }

        public void dispose()
        {
        }

        /**
         * Returning false means no property change forces a relabel; the rows here never change.
         */
        public boolean isLabelProperty(Object element, String property)
        {
            return false;
        }

        public void removeListener(ILabelProviderListener listener)
        {
        }
    }

    public AvailableActionsConfirmation(Shell parent, String componentInterfaceName, boolean canCreate, boolean canFind, boolean canGet)
    {
        super(parent);
        ciName = componentInterfaceName;
        this.canCreate = canCreate;
        this.canFind = canFind;
        this.canGet = canGet;
    }

    protected Control createDialogArea(Composite parent)
    {
        // Builds on the area created by Dialog and replaces its layout with a two-column grid, so
        // the info icon and the message share the first row and the table can span both columns
        // below.
        Composite area = (Composite)super.createDialogArea(parent);
        
        GridLayout layout = new GridLayout(2, false);
        layout.verticalSpacing = 10;
        layout.marginHeight = 10;
        layout.marginWidth = 10;
        
        area.setLayout(layout);

        Label info = new Label(area, SWT.NONE);
        info.setImage(JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_INFO));
        
        GridData gdata = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        info.setLayoutData(gdata);

        Label label = new Label(area, SWT.WRAP);
        // NLS.bind fills the message placeholder with the component interface name.
        label.setText(NLS.bind(UIResourceHandler.AvailableActionsConfirmation_UI_msg, new String[] { ciName }));
        
        gdata = new GridData(GridData.GRAB_HORIZONTAL);
        // A 50-character width hint combined with SWT.WRAP makes a long message wrap instead of
        // widening the dialog.
        gdata.widthHint = this.convertWidthInCharsToPixels(50);
        
        label.setLayoutData(gdata);

        Table table = createTable(area);
        
        TableViewer viewer = new TableViewer(table);
        viewer.setUseHashlookup(true);
        viewer.setContentProvider(new AvailableActionsContentProvider());
        viewer.setLabelProvider(new AvailableActionsLabelProvider());
        // Any non-null input makes the viewer ask the content provider for rows; the object itself
        // is never read.
        viewer.setInput(new Object());

        getShell().setText(UIResourceHandler.AvailableActionsConfirmation_UI_title);

        return area;
    }

	private Table createTable(Composite area) {
		Table table = new Table(area, SWT.HIDE_SELECTION | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = 2;
        // Starts the table about 5 lines tall and 20 characters wide; FILL_BOTH with
        // grabExcessVerticalSpace lets it grow when the dialog is resized.
        gridData.heightHint = this.convertHeightInCharsToPixels(5);
        gridData.widthHint = this.convertWidthInCharsToPixels(20);
        table.setLayoutData(gridData);
        
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        TableLayout layout = new TableLayout();
        
        TableColumn column = new TableColumn(table, SWT.CENTER);
        column.setText(UIResourceHandler.AvailableActionsConfirmation_UI_header_Action);
        // Column weights 5 and 2 split the table width 5:2, so the action column gets about 71%
        // and the supported column about 29%; both columns are resizable.
        layout.addColumnData(new ColumnWeightData(5, true));
        
        column = new TableColumn(table, SWT.CENTER);
        column.setText(UIResourceHandler.AvailableActionsConfirmation_UI_header_Supported);
        layout.addColumnData(new ColumnWeightData(2, true));
        
        table.setLayout(layout);
		return table;
	}

    protected void createButtonsForButtonBar(Composite parent)
    {
        // Overrides the inherited OK and Cancel pair so that only OK, the default button, is
        // created.
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }
}

/*
 * Adds a checkbox list of markups to the supported-modes dialog, but only when
 * RuntimeExtensionUtil.isWPExtensionSupported accepts the deployment descriptor resource. When the
 * MIME type combo is typed into or picked from, handleMimeTypeChanged fills the list: three
 * markups for text/html, one for text/vnd.wap.wml, none for anything else. Before filling the
 * list, it checks any markups passed to setExistingWPSMarkup, so that call has to come before the
 * MIME type changes. When OK is pressed, the checked markups are copied into fSelectedMarkup, and
 * getSelectedMarkup returns them after the dialog closes.
 */
package com.ibm.etools.portlet.appedit.dialogs;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.util.RuntimeExtensionUtil;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * Create a dialog to select a mime-type for the supported mode and the
 * markups that support it.
 * 
 */
public class AddSupportedModesDialog extends SupportedModesDialog
{
	/**
	 * Create a new instance.
	 * @param parentShell
	 *            the parent shell
	 * @param title
	 *            the dialog's title
	 * @param resource
	 *            the deployment descriptor resource
	 * @param portletAPIType
	 *            the version of the portlet API
	 */
    public AddSupportedModesDialog(Shell parentShell, String title, Resource resource, String portletAPIType)
    {
        super(parentShell, title, resource,portletAPIType);
    }

    /**
     * A message label above a checkbox table. tableViewer stays null until createContents runs.
     * getResult and setInitialSelectionElements allow for that, but setInput and setEnabled assume
     * createContents has already run.
     */
    class MimeTypeSelectionWidget
    {
        private CheckboxTableViewer tableViewer;
        private String message;
        private Label msgLabel;
        private Label msgLabel_state;

        MimeTypeSelectionWidget(String message)
        {
            this.message = message;
        }

        public void setInput(Object input)
        {
            tableViewer.setInput(input);
        }

        public void setInitialSelectionElements(Object[] elements)
        {
            if (tableViewer != null)
            {
                tableViewer.setCheckedElements(elements);
            }
        }
        
        public void setEnabled(boolean enabled)
		{
        	msgLabel.setEnabled(enabled);
        	msgLabel_state.setEnabled(enabled);
        	Table table = tableViewer.getTable();
        	
        	tableViewer.setAllGrayed(!enabled);
        	
        	table.setEnabled(enabled);
		}

        public Object[] getResult()
        {
            // Returns null, not an empty array, when the table was never created, so callers must
            // tell "no widget" apart from "nothing checked".
            return tableViewer != null ? tableViewer.getCheckedElements() : null;
        }

        private Label createMessageArea(Composite composite)
        {
            msgLabel = new Label(composite, SWT.NONE);
            if (message != null)
            {
                msgLabel.setText(message);
            }
           
            return msgLabel;
        }

        /**
         * The inner composite has a single column and spans numColumns of the parent grid, so it
         * takes a whole row under the MIME type field. It asks for about 70 pixels of height.
         */
        protected Control createContents(Composite parent, int numColumns)
        {
            Composite composite = new Composite(parent, SWT.NONE);
            GridLayout layout = new GridLayout(1, false);
            layout.marginWidth = 0;
            layout.marginHeight = 0;
            composite.setLayout(layout);
            GridData gd = new GridData(GridData.FILL_HORIZONTAL);
            gd.horizontalSpan = numColumns;
            gd.heightHint = 70;
            composite.setLayoutData(gd);

            createMessageArea(composite);

            tableViewer = CheckboxTableViewer.newCheckList(composite, SWT.BORDER | SWT.TOP);
            GridData data = new GridData(GridData.FILL_BOTH);
            data.grabExcessHorizontalSpace = true;
            tableViewer.getTable().setLayoutData(data);

            // The plain LabelProvider shows each element's toString, so the String markup names
            // appear exactly as written. ArrayContentProvider expects the Object[] inputs used
            // below.
            tableViewer.setLabelProvider(new LabelProvider());

            tableViewer.setContentProvider(new ArrayContentProvider());

            tableViewer.addCheckStateListener(new ICheckStateListener()
            {
                public void checkStateChanged(CheckStateChangedEvent event)
                {
                    // do nothing.
                }
            });
            
            composite.layout();
            return composite;
        }
    }

    public class MarkupArrayContentProvider extends ArrayContentProvider
    {
        /**
         * Refreshes only when the new input is a different object from the old one, so setting the
         * same array again does nothing.
         */
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
            if (viewer != null && oldInput != newInput)
            {
                viewer.refresh();
            }
        }
    }

    /**
     * The markups offered for text/html. MARKUP_WML is the single markup offered for
     * text/vnd.wap.wml.
     */
    private final Object[] MARKUP_HTML = new String[]
    { "html", "chtml", "pda" };
    private final Object[] MARKUP_WML = new String[]
    { "wml" };

    /**
     * Stays null when the WP extension is unsupported. Every method that uses it checks for null
     * first.
     */
    private MimeTypeSelectionWidget fMarkupSelectionWidget;
    // The selected markup (if specific markup is set).
    private Object[] fSelectedMarkup;
    // The markups already specified for this mime-type.
    private Object[] fExistingMarkup;

    private void createMIMETypeSelectionTable(Composite group, int numColumns)
    {
        fMarkupSelectionWidget = new MimeTypeSelectionWidget(PortletAppEditUI._UI_SupportedModesDialog_Markup);
        fMarkupSelectionWidget.createContents(group, numColumns);
        // Starts with an empty array so the table shows nothing until a MIME type is chosen.
        fMarkupSelectionWidget.setInput(new Object[0]);
    }
    
    
    protected Control createMIMESelectionTypeField(Composite parent, int numColumns)
    {
        Control c = super.createMIMESelectionTypeField(parent, numColumns);
        if (RuntimeExtensionUtil.isWPExtensionSupported(getResource())) 
        {
	        // The cast relies on the parent's field being a Composite, so the markup table becomes
	        // a row inside it.
	        createMIMETypeSelectionTable((Composite) c, numColumns);
        } 
        
        return c;
    }

    protected void handleMimeTypeModified(Event e)
    {
        super.handleMimeTypeModified(e);
        // Typing and picking from the combo both end in the same refresh, so the markup list
        // follows either kind of change.
        handleMimeTypeChanged();
    }

    protected void handleMimeTypeSelectionChanged(SelectionEvent e)
    {
        super.handleMimeTypeSelectionChanged(e);
        handleMimeTypeChanged();
    }

    private void handleMimeTypeChanged()
    {
        if (fMarkupSelectionWidget == null) 
        {
            return;
        }
        
        String text = fMimeTypeCombo.getText();
        
        // Existing markups are checked before the new input is set. An empty or null array leaves
        // the check states alone.
        if (fExistingMarkup != null && fExistingMarkup.length > 0)
        {
            fMarkupSelectionWidget.setInitialSelectionElements(fExistingMarkup);
        }
      
        // The match is exact and case-sensitive. For example, "Text/HTML" falls through to the
        // empty list.
        if (text.equals("text/html")) { //$NON-NLS-1$
            fMarkupSelectionWidget.setInput(MARKUP_HTML);
        }
        else if (text.equals("text/vnd.wap.wml"))  //$NON-NLS-1$
        {
            fMarkupSelectionWidget.setInput(MARKUP_WML);
        }
        else
        {
            fMarkupSelectionWidget.setInput(new Object[0]);
        }
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    protected void okPressed()
    {
        if (fMarkupSelectionWidget != null)
        {
            // Read before super.okPressed, which closes the dialog. If the widget was never
            // created, fSelectedMarkup stays null.
            fSelectedMarkup = fMarkupSelectionWidget.getResult();
        }
        super.okPressed();
    }

    public Object[] getSelectedMarkup()
    {
        return fSelectedMarkup;
    }

    public void setExistingWPSMarkup(Object[] markup)
    { 
        fExistingMarkup = markup;
    }
}

package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.SetConfigTraceSpecificationCommand;
import com.ibm.etools.websphere.tools.command.SetEnableTraceServiceCommand;
import com.ibm.etools.websphere.tools.model.IConfigurationEditorPage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.EditorPart;

/**
 * Trace Editor Page
 */
public class ConfigurationTraceEditorPage extends EditorPart implements IConfigurationEditorPage {

    public static final String copyright = "(c) Copyright Example Company 2001.";

    protected ServerConfiguration config;
    protected ICommandManager commandManager;

    protected Button isEnableTraceCheckbox;
    protected Text traceSpecificationText;

    /**
     * Re-entrancy guard shared by the model listener and the widget listeners, so that
     * programmatic setText does not issue a command and a page's own command is not echoed back.
     */
    protected boolean updating;

    protected PropertyChangeListener listener;

    /**
     * Constructs a Configuration Trace editor page.
     */
    protected ConfigurationTraceEditorPage() {
        super();
    }

    /**
     * Adds change listener
     */
    protected void addChangeListener() {
        // Mirrors configuration changes, such as undo or redo, into the widgets. The property
        // names must match what the configuration fires.
        listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (updating)
                    return;
                updating = true;
                if ("isEnableTraceService".equals(event.getPropertyName())) {
                    // Assumes the new value is a non-null Boolean; otherwise this throws and
                    // updating stays true.
                    isEnableTraceCheckbox.setSelection(((Boolean) event.getNewValue()).booleanValue());
                    handleSetEnableTraceService();
                } else if ("traceSpecification".equals(event.getPropertyName())) {
                    traceSpecificationText.setText((String) event.getNewValue());
                }
                // Not reset in a finally block, so an exception above leaves all later events
                // ignored.
                updating = false;
            }
        };
        // Added after initialize, so loading the widget values does not pass through this
        // listener.
        config.addPropertyChangeListener(listener);
    }

    /**
     * Creates the SWT controls for this workbench part. 
     *
     * @param parent  the parent control
     */
    public void createPartControl(Composite parent) {
        ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
        Composite composite = new Composite(scrolledComposite, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.marginHeight = 7;        
        layout.marginWidth = 7;        
        layout.numColumns = 2;
        composite.setLayout(layout);
        GridData data= new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
        composite.setLayoutData(data);
        WorkbenchHelp.setHelp(composite, new String[]{"com.ibm.etools.websphere.tools.cetr0000"});

        isEnableTraceCheckbox = new Button(composite, SWT.CHECK);
        isEnableTraceCheckbox.setText(WebSpherePlugin.getResourceStr("L-EnableTrace")); //$NON-NLS-1$
        data= new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.horizontalSpan = 2;
        isEnableTraceCheckbox.setLayoutData(data);
        isEnableTraceCheckbox.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
				if (updating)
					return;
                updating = true;
                // Enablement changes before the command executes, so the text field already
                // matches when the model notifies.
                handleSetEnableTraceService();
                SetEnableTraceServiceCommand command = new SetEnableTraceServiceCommand(config, new Boolean(isEnableTraceCheckbox.getSelection()));
                // Without a command manager the change stays in the widget only.
                if (commandManager != null)
                    commandManager.executeCommand(command);
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(isEnableTraceCheckbox, new String[]{"com.ibm.etools.websphere.tools.cetr0001", "com.ibm.etools.websphere.tools.cetr0000"});

        Label label = new Label(composite, SWT.NONE);
        label.setText(WebSpherePlugin.getResourceStr("L-TraceString")); //$NON-NLS-1$
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING|GridData.HORIZONTAL_ALIGN_FILL);
        label.setLayoutData(data);

        traceSpecificationText = new Text(composite, SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
        data = new GridData(GridData.FILL_HORIZONTAL);
        // A fixed height hint of 150 pixels gives the multi-line field room. Width still comes
        // from the two-column grid.
        data.heightHint = 150;
        traceSpecificationText.setLayoutData(data);
        traceSpecificationText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                if (updating)
                    return;
                updating = true;
                // Every keystroke issues a separate command carrying the full text.
                SetConfigTraceSpecificationCommand command = new SetConfigTraceSpecificationCommand(config, traceSpecificationText.getText());
                if (commandManager != null)
                    commandManager.executeCommand(command);
                updating = false;
            }
        });
        WorkbenchHelp.setHelp(traceSpecificationText, new String[]{"com.ibm.etools.websphere.tools.cetr0002", "com.ibm.etools.websphere.tools.cetr0000"});

        // The minimum size equals the natural size of the form, so scroll bars appear only when
        // the editor is smaller than that.
        scrolledComposite.setContent(composite);
        Point size = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setMinWidth(size.x);
        scrolledComposite.setExpandVertical(true);
        scrolledComposite.setMinHeight(size.y);
    }

    /**
     * Disposes the SWT resources allocated in this page.
     */
    public void dispose() {
		// Guards against disposal before setConfiguration; the listener exists only once a
		// configuration is set.
		if(config != null)
        	config.removePropertyChangeListener(listener);
    }

    /**
     * Saves the contents of this part.
     */
    public void doSave(IProgressMonitor monitor) {
        // do nothing
    }
    
    /**
     * Saves the contents of this part to another object.
     */
    public void doSaveAs() {
        // do nothing
    }

    /**
     * Sets the cursor and selection state for this editor to the passage defined 
     * by the given marker.
     */
    public void gotoMarker(IMarker marker) {
        // do nothing
    }

    /**
     * Handles when Enable Trace checkbox is selected
     */
    final void handleSetEnableTraceService() {
        // Safe to call before createPartControl builds the widgets.
        if (isEnableTraceCheckbox != null) {
            if (traceSpecificationText != null)
                traceSpecificationText.setEnabled(isEnableTraceCheckbox.getSelection());
        }
    }

    /**
     * Initializes this editor with the given editor site and input.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        setInput(input);
    }

    /**
     * Initializes this pages UI with value from configuration
     */
    protected void initialize() {
        updating = true;
        Boolean isEnableTraceService = config.getIsEnabledTraceService();
        // A missing setting shows trace as disabled, which also disables the specification field.
        if (isEnableTraceService == null)
            isEnableTraceCheckbox.setSelection(false);
        else
            isEnableTraceCheckbox.setSelection(isEnableTraceService.booleanValue());
        handleSetEnableTraceService();
        String traceSpecification = config.getTraceSpecification();
        if (traceSpecification == null) {
            // A null specification is shown as empty text, because setText does not accept null.
            traceSpecification = ""; //$NON-NLS-1$
		}
        traceSpecificationText.setText(traceSpecification);
        updating = false;
    }

    /**
     * Returns whether the contents of this editor page has changed since the 
     * last save operation.  
     *
     * @return <code>true</code> if the contents have changed, and <code>false</code> 
     *          otherwise
     */
    public boolean isDirty() {
        return false;
    }

    /**
     * Returns whether the "save as" operation is supported by this editor page.
     *
     * @return <code>true</code> if "save as" is supported, and <code>false</code> 
     *              otherwise
     */
    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Sets the command manager to use for undo/redo
     */
    public void setCommandManager(ICommandManager commandManager) {
        this.commandManager = commandManager;
    }

    /**
     * Asks this editor page to take focus within the parent control.
     */
    public void setFocus() {
        // do nothing
    }

    /**
     * Sets the configuration for the editor page
     */
    public void setConfiguration(ServerConfiguration config) {
        this.config = config;
        // Requires createPartControl to have run, since initialize writes into the widgets without
        // null checks.
        initialize();
        addChangeListener();
    }

}

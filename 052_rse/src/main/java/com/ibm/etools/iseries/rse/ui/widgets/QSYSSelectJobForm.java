package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.QSYSRemoteJobMatcher;
import com.ibm.etools.iseries.rse.ui.view.QSYSSelectJobAPIProvider;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.SystemRemoteObjectMatcher;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.ui.view.SystemViewForm;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.ISystemMessages;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.IValidatorRemoteSelection;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.ISystemSelectRemoteObjectAPIProviderCaller;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is the job selection form
 */
public class QSYSSelectJobForm
       implements ISelectionChangedListener,
                  ISystemMessages, IQSYSSelectionTypes,
                  ISystemSelectRemoteObjectAPIProviderCaller
{
    public final static String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    // CONTROLS...
    protected Label  verbageLabel, spacer1, spacer2;
    protected Text nameEntryValue = null;

    protected SystemViewForm     tree = null;
    protected ISystemMessageLine msgLine = null;
    protected Composite          outerParent = null;
    protected Composite          ps_composite = null;

    // INPUT DATA...
    protected String    verbage = null;
    protected String    treeTip = null;
    protected int        selectionType;
    protected boolean    showJobListOnStartup = true;
    protected boolean        multipleSelectionMode = false;
    protected SystemRemoteObjectMatcher objectMatcher = null;
    protected Vector                    listeners = new Vector();
    protected IValidatorRemoteSelection selectionValidator;

    // OUTPUT DATA...
    protected Object[]   outputObjects       = null;
    protected IBMiConnection connection        = null;
    protected QSYSSelectJobAPIProvider inputProvider;
    protected ISystemFilter             preSelectFilter = null;
    protected String                    jobFilterString = null;

    protected ResourceBundle rb = null;

    // CALLER...
    protected boolean                         initDone;
    protected boolean                  contentsCreated;
    protected boolean                  callerInstanceOfWizardPage;
    protected boolean     callerInstanceOfSystemPromptDialog;
    protected Object                          caller;
    protected int                           autoExpandDepth = 0;

    /**
     * Constructor
     */
    public QSYSSelectJobForm(ISystemMessageLine msgLine, Object caller,
                                                                  IBMiConnection connection, int selectionType)
    {
        super();

        this.msgLine = msgLine;
        this.caller = caller;
        this.connection = connection;
        this.selectionType = selectionType;

        callerInstanceOfWizardPage = (caller instanceof WizardPage);
        callerInstanceOfSystemPromptDialog = (caller instanceof SystemPromptDialog);

        verbage = IBMiUIResources.RESID_SELECTJOB_VERBAGE;
        treeTip = IBMiUIResources.RESID_SELECTJOB_SELECT_LABEL;

        objectMatcher = QSYSRemoteJobMatcher.getJobTypeMatcher();
        // The connection is used at once, so a null connection fails here.
        inputProvider = new QSYSSelectJobAPIProvider(connection.getQSYSJobSubSystem());
        inputProvider.setCaller(this);
    }

    /**
     * Set the host/connection against which the selections are to be made.
     * This also turns off the new connection prompt.
     */
    public void setConnection(IBMiConnection connection)
    {
        // Only the provider's subsystem changes; the connection field keeps its earlier value, and
        // getConnection and validation still use it.
        inputProvider.setSubSystem(connection.getQSYSJobSubSystem());
        setShowNewConnectionPrompt(false);
    }

    /**
     * Call this to change whether jobs list shows at startup.
     * Default is true.
     * @param show True to show list of jobs on startup, false to not
     */
    public void setShowJobListOnStartup(boolean show) 
    {
        showJobListOnStartup = show;
    }

    /**
     * Set whether a new connection prompt is shown, or not.
     */
    public void setShowNewConnectionPrompt(boolean show)
    {
        inputProvider.setShowNewConnectionPrompt(show);
    }

    /**
     * Set the tool tip text for the selection tree the user picks from
     */
    public void setSelectionTreeToolTipText(String tip)
    {
        treeTip = tip;
        // Before createContents the tip is only stored, and is applied when the tree is built.
        if (tree != null)
          tree.setToolTipText(tip);
    }
    /**
     * Set the message text shown above the tree
     */
    public void setMessage(String message)
    {
        verbage = message;
        // Before createContents the text is only stored, and becomes the label text when the label
        // is built.
        if (verbageLabel != null)
          verbageLabel.setText(message);
    }

    public void setJobFilterString(String filterString)
    {
        this.jobFilterString = filterString;
        inputProvider.setJobFilterString(filterString);
    }

    public ISystemFilter createFilterByPrompting(ISystemFilter filterPrompt, org.eclipse.swt.widgets.Shell shell)
    {
        return null;
    }

    /**
     * Call this if you want to pre-select some object, programmatically.
     * @param connection the host in which to search and then select (not used)
     * @param libraryName the library containing the object (not used)
     * @param objectName the object to pre-select.
     */
    public void setPreSelection(IHost connection, String libraryName, String objectName)
    {
        // Only objectName is used; connection and libraryName are ignored.
        inputProvider.setPreSelectFilterChild(objectName);
    }

    /**
     * Enable/disable multiple selection mode
     */
    public void setMultipleSelectionMode(boolean multiple)
    {
        // Turning multiple selection on drops the job type matcher, and turning it off again does
        // not restore it.
        multipleSelectionMode = multiple;
        if (multiple)
          objectMatcher = null;
    }

    /**
     * Add a selection listener to the tree
     */
    public void addSelectionChangedListener(ISelectionChangedListener l)
    {
      // Before createContents has run there is no tree, so the listener is held in the vector and
      // attached when the tree is built; afterwards it goes straight to the tree.
      if (tree != null)
        tree.addSelectionChangedListener(l);
      else
        listeners.addElement(l);
    }
    /**
     * Remove a selection listener to the tree
     */
    public void removeSelectionChangedListener(ISelectionChangedListener l)
    {
      // Before the tree exists only the queued copy can be removed; a listener added after
      // creation must be removed after creation too.
      if (tree != null)
        tree.removeSelectionChangedListener(l);
      else
        listeners.removeElement(l);
    }

    /**
     * Set a selection validator, which is passed each newly selected object for validation
     */
    public void setSelectionValidator(IValidatorRemoteSelection selectionValidator)
    {
        this.selectionValidator = selectionValidator;
    }

    /**
     * Get the selected object
     */
    public Object getSelectedObject()
    {
      // Only the first selected object is checked; if it is not an IQSYSJob the result is null
      // even when later entries are jobs.
      if ((outputObjects==null) || (outputObjects.length < 1))
         return null;
      else
      if (outputObjects[0] instanceof IQSYSJob)
         return outputObjects[0];
      else
        return null;
    }
    /**
     * Get the selected object when in multiple selection mode
     */
    public Object[] getSelectedObjects()
    {
      Object[] outputs = (Object[])null;
      if (outputObjects != null)
      {
        // The result has the same length as the selection; entries that are not IQSYSJob stay null
        // in place, so callers must skip nulls. For a selection of a job, a filter and a job, the
        // result holds the job, null, the job.
        outputs = new Object[outputObjects.length];
        for (int idx=0; idx < outputObjects.length; idx++)
          if (outputObjects[idx] instanceof IQSYSJob)
            outputs[idx] = outputObjects[idx];
        return outputs;
      }
      else
        return outputs;
    }

    /**
     * Get the connection
     */
    public IBMiConnection getConnection()
    {
        return connection;
    }

    /**
     * Get the remote syste viewer form
     */
    public SystemViewForm getSystemViewForm()
    {
        return tree;
    }

    /**
     * Get multiple selection mode
     */
    public boolean getMultipleSelectionMode()
    {
        return multipleSelectionMode;
    }

    /**
     * Set the selection message line
     */
    public void setMessageLine(ISystemMessageLine msgLine)
    {
        this.msgLine = msgLine;
    }

    /* ----------------------------------------------- */
    /* COMMON CONTENTS/MODEL METHODS FOLLOW */
    /* ----------------------------------------------- */

    /**
     * Return initial focus control
     */
    public Control getInitialFocusControl()
    {
    	// Only valid after createContents has built the tree; earlier calls throw a
    	// NullPointerException.
    	return tree.getTreeControl();
    }
    /**
     * Create the entry field and tree
     */
    public Control createContents(Shell shell, Composite parent)
    {
        contentsCreated = true;
        outerParent = parent;
        int gridColumns=2;
        Composite composite_prompts = SystemWidgetHelpers.createFlushComposite(outerParent, gridColumns);

        verbageLabel = SystemWidgetHelpers.createLabel(composite_prompts, verbage, gridColumns);
        // empty spacer row
        SystemWidgetHelpers.createLabel(composite_prompts, "", gridColumns);

        Composite nameComposite = composite_prompts;
        int nameSpan = gridColumns;

        nameEntryValue = SystemWidgetHelpers.createReadonlyTextField(nameComposite);

        GridData data = (GridData)nameEntryValue.getLayoutData();
        data.horizontalSpan = nameSpan;
        tree = new SystemViewForm(shell, composite_prompts, SWT.NONE,
                                    inputProvider, !multipleSelectionMode, msgLine, 2, 1);
        if (treeTip != null)
      	  tree.setToolTipText(treeTip);
        // doInitializeFields runs setPageComplete, which reads the name field, so it must come
        // after nameEntryValue is created; initDone keeps a second createContents from repeating
        // it.
        if (!initDone) // only initialize fields once
            doInitializeFields();
        // Listeners added before the tree existed were queued in the listeners vector; they are
        // attached here, after this form's own listener, so this form has already updated the name
        // field and outputObjects by the time they run.
        tree.addSelectionChangedListener(this);
        if (listeners.size() > 0)
        {
          for (int idx=0; idx<listeners.size(); idx++)
            tree.addSelectionChangedListener( (ISelectionChangedListener)listeners.elementAt(idx));
        }
        // A non-zero depth resets the tree with the provider so the new auto expand level applies
        // to the reloaded contents.
        if (autoExpandDepth != 0)
        {
          tree.getSystemTree().setAutoExpandLevel(autoExpandDepth);
          tree.reset(inputProvider);
        }
        if (preSelectFilter != null)
        {
            // The filter is selected first so its children are loaded; only then can the
            // pre-selected child object be found and selected.
            tree.select(preSelectFilter, true);
            Object preSelectFilterChildObject = inputProvider.getPreSelectFilterChildObject();
            if (preSelectFilterChildObject != null)
              tree.select(preSelectFilterChildObject, false);
        }
        return composite_prompts;
    }


    /**
     * Handle ENTER (OK) press
     */
    public boolean verify()
    {
        // Always returns true; acceptance is checked when the selection changes, not at OK time.
        msgLine.clearErrorMessage(); // clear any previous message
        return true;
    }

    // -------------------------------------
    // INTERNAL WIDGET GET/SET METHODS...
    // -------------------------------------
    /**
     * Get the Connection
     */
    private IHost internalGetConnection()
    {
        // The tree's root parent is cast to IHost, so this relies on the tree being rooted at a
        // connection.
        return (IHost)tree.getSystemTree().getRootParent();
    }
    /**
     * Set the new name
     */
    private void setNameText(String text)
    {
        nameEntryValue.setText(text);
    }


    /**
     * Return the name value
     */
    private String getNameText()
    {
        return nameEntryValue.getText();
    }

    /**
     * Return the name control
     */
    private Control getNameControl()
    {
        return nameEntryValue;
    }
    /**
     * Initialize field values
     */
    private void doInitializeFields() {
        setPageComplete();
        initDone = true;
    }


    /**
     * Convert an outer selection object to an ISystemViewElementAdapter
     * Avoids repetitively coding the sequence of code fragments.
     */
    private ISystemViewElementAdapter getAdapter(Object o)
    {
        return SystemAdapterHelpers.getViewAdapter(o);
    }

    /**
     * Convert an outer selection object to an ISystemRemoteElementAdapter
     * Avoids repetitively coding the sequence of code fragments.
     */
    private ISystemRemoteElementAdapter getRemoteAdapter(Object o)
    {
        return SystemAdapterHelpers.getRemoteAdapter(o);
    }

    /**
     * Convert an outer selection object to an array of ISystemRemoteElementAdapter
     * Avoids repetitively coding the sequence of code fragments.
     */
    private ISystemRemoteElementAdapter[] getRemoteAdapters(ISelection selection)
    {
        Object[] selectedObjects = getSelections(selection);
        ISystemRemoteElementAdapter[] adapters = new ISystemRemoteElementAdapter[selectedObjects.length];
        for (int idx=0; idx<adapters.length; idx++)
            adapters[idx] = getRemoteAdapter(selectedObjects[idx]);
        return adapters;
    }

    /**
     * When import tree selection changes, update text field and perform any additional validation
     * by the caller.
     */
    public void selectionChanged(SelectionChangedEvent selectionChangeEvent)
    {
        ISelection selections = selectionChangeEvent.getSelection();
        // Each change starts from an empty name and no output, so a rejected or unmatched
        // selection leaves the page incomplete rather than keeping the previous choice.
        clearErrorMessage();
        setNameText("");
        // The name field is empty at this point, so the caller's page is marked incomplete until a
        // valid selection sets the name again.
        setPageComplete();
        outputObjects = null;
        Object selectedObject = getFirstSelection(selections);
        if (selectedObject != null)
        {
            ISystemRemoteElementAdapter remoteAdapter = getRemoteAdapter(selectedObject);
            // A null matcher accepts any object with a remote adapter; multiple selection mode
            // clears the matcher, so every selected element reaches the validator.
            if ((remoteAdapter != null) && ((objectMatcher==null) || objectMatcher.appliesTo(remoteAdapter, selectedObject)))
            {
                SystemMessage selectionMsg = null;
                if (selectionValidator != null)
                  selectionMsg = selectionValidator.isValid(connection.getHost(), getSelections(selections), getRemoteAdapters(selections));
                if (selectionMsg == null)
                  setNameTextFromSelection(selections, selectedObject, remoteAdapter);
                else
                  setErrorMessage(selectionMsg);
            }
        }
    }

    /**
     * Return first selected object
     */
    protected Object getFirstSelection(ISelection selection)
    {
        // The cast assumes the tree always reports a structured selection; any other ISelection
        // type throws here.
        IStructuredSelection sSelection = (IStructuredSelection)selection;
        if (sSelection != null)
        {
            Iterator selectionIterator = sSelection.iterator();
            if (selectionIterator.hasNext())
                return selectionIterator.next();
            else
                return null;
        }
        else
          return null;
    }

    /**
     * Return list of selected objects
     */
    protected Object[] getSelections(ISelection selection)
    {
        IStructuredSelection sSelection = (IStructuredSelection)selection;
        if (sSelection != null)
        {
            // The array is sized from size() and filled by the iterator, so the two must agree; a
            // null selection returns null, and getRemoteAdapters would then fail on its length.
            Object[] selectedObjects = new Object[sSelection.size()];
            Iterator selectionIterator = sSelection.iterator();
            int idx=0;
            while (selectionIterator.hasNext())
                selectedObjects[idx++] = selectionIterator.next();
            return selectedObjects;
        }
        else
          return null;
    }

    /**
     * Set the part of the text entry field to be the object's text
     */
    private void setNameTextFromSelection(ISelection selection, Object selectedObject, ISystemRemoteElementAdapter remoteAdapter)
    {
        setNameText( remoteAdapter.getName(selectedObject) );
        // outputObjects is set only after the selection passed the matcher and validator, so
        // getSelectedObject and getSelectedObjects return null while no accepted selection exists.
        outputObjects = getSelections(selection);
        setPageComplete();
    }

    /**
     * Return true if page is complete
     */
    public boolean isPageComplete()
    {
        // Completeness depends only on the name field, which is filled only for an accepted
        // selection, so an empty name always means incomplete.
        if (getNameText().length() > 0)
            return true;
        else
            return false;
    }
    /**
     * Set the page complete
     */
    public void setPageComplete()
    {
        // Only a WizardPage or SystemPromptDialog caller is told about completeness; with any
        // other caller this does nothing.
        if (callerInstanceOfWizardPage)
            ((WizardPage)caller).setPageComplete(isPageComplete());
        else if (callerInstanceOfSystemPromptDialog)
            ((SystemPromptDialog)caller).setPageComplete(isPageComplete());
    }
    protected void clearErrorMessage()
    {
        if (msgLine != null)
            msgLine.clearErrorMessage();
    }
    protected void setErrorMessage(SystemMessage msg)
    {
        // A null message line makes messages silent; a null message clears any error already
        // shown.
        if (msgLine != null)
        {
          if (msg != null)
            msgLine.setErrorMessage(msg);
          else
            msgLine.clearErrorMessage();
        }
    }

}

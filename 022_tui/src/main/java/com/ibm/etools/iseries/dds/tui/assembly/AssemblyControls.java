package com.ibm.etools.iseries.dds.tui.assembly;

import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapter;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.nls.Messages;
import com.ibm.etools.iseries.dds.tui.nls.Tooltips;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.util.ListboxUtil;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Controls for choosing between designing individual records and designing
 * assemblies, with a list of the assemblies and buttons to create and delete
 * them.
 */
public abstract class AssemblyControls extends Composite implements
        IAssemblyManagerAssemblyListener, ISelectionProvider, KeyListener,
        SelectionListener {

    public static final String copyright = 
        "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

    protected AssemblyManager _assemblyManager = null;

    protected boolean _bReadOnly = false;

    /**
     * _buttonDelete - the delete assembly button, deleting the selected assembly name.
     */
    protected Button _buttonDelete = null;
    /**
     * _buttonNew - the new assembly button, adds a new assembly name.
     */
    protected Button _buttonNew = null;

    /**
     * _listAssemblies - the list of assemblies by name
     */
    protected List _listAssemblies = null;
    /**
     * _radioDesignIndividualRecords - Design records radio group selection.
     */
    protected Button _radioDesignIndividualRecords = null;
    /**
     * _radioDesignAssemblies - Design assembly radio group selection.
     */
    protected Button _radioDesignAssemblies = null;
    
    protected RecordSequences _recordSequences = null;
    protected TabFolder _tabFolder = null;
    /**
     * _vectorSelectionListeners - the list of selection changed listeners
     */
    protected Vector<ISelectionChangedListener> _vectorSelectionListeners = new Vector<ISelectionChangedListener>();


    /**
     * Construct an assembly controls area.
     */
    public AssemblyControls(Composite compositeParent, int iStyle) {
        super(compositeParent, iStyle);
    }

    /**
     * Adapter selected - presentation model element 
     * was selected - could be assembly 
     * or one of its children.
     */
    public abstract void adapterSelected(DesignerAdapter adapter);

    /**
     * Add a selection changed listener to the receiver.
     */
    public void addSelectionChangedListener(
            ISelectionChangedListener listener) {
        // Duplicate registrations are ignored, so each listener is notified only once per change.
        if (!_vectorSelectionListeners.contains(listener)) {
            _vectorSelectionListeners.add(listener);
        }
    }

    /**
     * Check the name of the assembly for test mode.
     */
    protected abstract void checkForTestMode(String strNewName);

    /**
     * Create the composite for the assembly list part of the assembly controls.
     */
    protected Composite createAssemblyListArea() {
        Composite compositeAssemblyList = new Composite(this, SWT.NULL);
        GridData gridData = new GridData(GridData.FILL_VERTICAL);
        gridData.horizontalIndent = 8;
        compositeAssemblyList.setLayoutData(gridData);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        compositeAssemblyList.setLayout(gridLayout);

        // Create a new button...
        _buttonNew = new Button(compositeAssemblyList, SWT.PUSH);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        _buttonNew.setLayoutData(gridData);
        _buttonNew.setText(Messages.NL_New);

        // The assemblies list widget
        _listAssemblies = new org.eclipse.swt.widgets.List(
                compositeAssemblyList, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        gridData = new GridData(GridData.FILL_BOTH);
        // The list spans two rows, so the New button sits above the Delete button to its left, and
        // Delete aligns to the top of its row.
        gridData.verticalSpan = 2;
        gridData.widthHint = 120;
        _listAssemblies.setLayoutData(gridData);

        // Create the delete assembly button...
        _buttonDelete = new Button(compositeAssemblyList, SWT.PUSH);
        gridData = new GridData(GridData.FILL_HORIZONTAL
                | GridData.VERTICAL_ALIGN_BEGINNING);
        _buttonDelete.setLayoutData(gridData);
        _buttonDelete.setText(Messages.NL_Delete);

        // add listeners
        _listAssemblies.addKeyListener(this);
        _listAssemblies.addSelectionListener(this);
        _buttonNew.addSelectionListener(this);
        _buttonDelete.addSelectionListener(this);

        // Set mnemonics
        new Mnemonics().setMnemonics(compositeAssemblyList);

        return compositeAssemblyList;
    }

    /**
     * Create the controls - this is the initialization.
     */
    public void createControls() {
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        setLayout(gridLayout);

        // Create the separator label ...
        Label separatorLabel = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        separatorLabel.setLayoutData(gridData);

        // Create the design individual records radio...
        _radioDesignIndividualRecords = new Button(this, SWT.RADIO);
        gridData = new GridData();
        _radioDesignIndividualRecords.setLayoutData(gridData);
        _radioDesignIndividualRecords.setText(Messages.NL_Design_records);
        _radioDesignIndividualRecords
                .setToolTipText(Tooltips.NL_Design_individual_records);
        // Individual-records mode is the initial state. updateControls therefore starts with the
        // list and the New and Delete buttons disabled.
        _radioDesignIndividualRecords.setSelection(true);
        _radioDesignIndividualRecords.addSelectionListener(this);

        // Create the tab folder ...
        _tabFolder = new TabFolder(this, SWT.NONE);
        gridData = new GridData(GridData.FILL_BOTH);
        // Span three rows
        gridData.verticalSpan = 3;
        _tabFolder.setLayoutData(gridData);
        _tabFolder.addSelectionListener(this);

        // Create the design assemblies radio...
        _radioDesignAssemblies = new Button(this, SWT.RADIO);
        gridData = new GridData();
        _radioDesignAssemblies.setLayoutData(gridData);
        _radioDesignAssemblies.addSelectionListener(this);

        // Create the assembly list and associated buttons
        // The new, delete buttons & listbox of assembly
        // names
        Composite compositeAssemblyList = createAssemblyListArea();

        // Set the label text, tooltips, and help
        createControlsStringsAndHelp(_tabFolder, _buttonNew, _listAssemblies,
                _buttonDelete, _radioDesignAssemblies);

        // Now create the tab pages
        setRedraw(false);
        createPages();

        // Set default as second page
        _tabFolder.setSelection(1);
        // Set the tab order
        setTabList(new Control[] { compositeAssemblyList, _tabFolder });

        // Update the controls ...
        updateControls();

        // Allow redraw again
        setRedraw(true);
    }
    /**
     * Set the string values for the controls (labels, tooltips,
     * and help) of the assembly controls.
     */
    protected abstract void createControlsStringsAndHelp(TabFolder tabFolder,
            Button buttonNew, List listName, Button buttonDelete, Button buttonAssemblies);

    /**
     * Create the pages.
     */
    protected abstract void createPages();

    /**
     * Focus on the assembly name widget and select its contents (allow user to type).
     */
    protected abstract void focusOnScreenNameWidget();

    /**
     * Fire a selection change event for the selected object to all
     * selection changed listeners.
     */
    public void fireSelectionChange(Object objSelected) {
        if (objSelected == null)
            return;

        StructuredSelection structuredSelection = new StructuredSelection(
                objSelected);

        SelectionChangedEvent selectionChangedEvent = new SelectionChangedEvent(
                this, structuredSelection);
        Iterator<ISelectionChangedListener> iter = _vectorSelectionListeners.iterator();
        while (iter.hasNext()) {
            ISelectionChangedListener selectionChangedListener = (ISelectionChangedListener) iter
                    .next();
            selectionChangedListener
                    .selectionChanged(selectionChangedEvent);
        }
    }

    /**
     * Get record sequences.
     */
    public RecordSequences getRecordSequences() {
        return _recordSequences;
    }

    /**
     * Get the selected assembly index (zero relative).
     */
    public int getSelectedAssemblyIndex() {
       return _listAssemblies.getSelectionIndex();
    }

    /**
     * Get the selected assembly name.
     */
    public String getSelectedAssemblyName() {
        String strName = null;
        int iIndex = _listAssemblies.getSelectionIndex();
        if(iIndex >= 0) strName = _listAssemblies.getItem(iIndex);
        return strName;
    }

    /**
     * Get selection - null, by default.
     */
    public ISelection getSelection() {
        return null;
    }

    /**
     * Determine if design assemblies selected.
     */
    public boolean isDesignAssemblies() {
        return _radioDesignAssemblies.getSelection();
    }

    /**
     * Handle the key pressed event here.
     * 
     * @see KeyListener#keyPressed(KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Handle the key released event here.
     * 
     * @see KeyListener#keyReleased(KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
        // If the Del key is pressed while an assembly list item
        // is selected, then perform the Delete button action.
        if ((e.character == SWT.DEL) && !_bReadOnly
                && _listAssemblies.getSelectionIndex() >= 0) {
            performActionAssemblyRemove();
        }
    }

    /**
     * Perform new assembly action.
     */
    protected void performActionAssemblyNew() {
        // Create a new assembly...
        _assemblyManager.createAssembly(Messages.NL_Untitled);

        // The new assembly is taken to be the last one in the manager. For example, with 3
        // assemblies (index 0 being the default), the new one gets index 2. List rows are offset
        // by one from manager indexes.
        int iSelection = _assemblyManager.getAssemblies().length - 1;
        _assemblyManager.setActiveAssemblyIndex(iSelection, null);

        // Store the index on the list
        _listAssemblies.setData(new Integer(iSelection));

        // Enable the Delete button...
        _buttonDelete.setEnabled(iSelection > 0 && !_bReadOnly);

        // Update the content ...
        updateContent();

        // Focus on the assembly name widget and select its
        // contents (allow user to type).
        focusOnScreenNameWidget();
        
        performActionAssemblySelect();
    }

    /**
     * Perform assembly remove action.
     */
    protected void performActionAssemblyRemove() {
        // This assumes a row is selected. Both callers check for that, because removing index -1
        // would fail. List row i corresponds to manager assembly i+1.
        int iSelection = _listAssemblies.getSelectionIndex();
        // First remove the assembly from the assembly list ...
        _listAssemblies.remove(iSelection);
        // Second remove the assembly from the assembly manager ...
        _assemblyManager.removeAssembly(iSelection + 1);

        int iAssembly = _assemblyManager.getActiveAssemblyIndex();
        // Active index 0 means only the default assembly is left active, so the UI falls back to
        // individual-records mode.
        if (iAssembly == 0) {
            _radioDesignAssemblies.setSelection(false);
            _radioDesignIndividualRecords.setSelection(true);
            _tabFolder.setSelection(1);
        } else {
            // The list row is the manager index minus one; setData stores the manager index
            // itself.
            _listAssemblies.setSelection(iAssembly - 1);
            _listAssemblies.setData(new Integer(iAssembly));
        }

        // Update the content...
        updateContent();

        performActionAssemblySelect();

        // Update controls ...
        updateControls();
    }

    /**
     * Perform assembly select action.
     */
    protected abstract void performActionAssemblySelect();
    
    /**
     * Get notified when a record is added to an assembly.
     */
    public void recordAdded(DesignerAdapterRecord recordAdapter) {
        updateContent();
    }

    /**
     * Get notified when a record is moved in an assembly.
     */
    public void recordMoved(DesignerAdapterRecord recordAdapter) {
    }

    /**
     * Get notified when a record is removed from an assembly.
     */
    public void recordRemoved(int iIndex) {
        updateContent();
    }

    /**
     * Remove a selection changed listener from the receiver. Remove the argument
     * from the list of ISelectionChangedListeners.
     */
    public void removeSelectionChangedListener(
            ISelectionChangedListener listener) {
        if (_vectorSelectionListeners.contains(listener)) {
            _vectorSelectionListeners.remove(listener);
        }
    }

    /**
     * Set the assembly manager for the assembly controls.
     */
    public abstract void setAssemblyManager(AssemblyManager assemblyManager);

    /**
     * Set the assembly name.
     */
    public void setAssemblyName(Assembly assembly, String name) {
        // Set the name of the assembly and save the record sequences ...
        checkForTestMode(name);
        assembly.setName(name);
        _assemblyManager.getRecordSequences().save();
        // Update the list name also ...
        int iSelected = _listAssemblies.getSelectionIndex();
        // This assumes the renamed assembly is the selected list row. With no selection, the index
        // is -1 and setItem throws.
        _listAssemblies.setItem(iSelected, name);
    }

    /**
     * Set the assembly to read only.
     */
    public void setReadOnly(boolean bReadOnly) {
        _bReadOnly = bReadOnly;

        // The delete and new buttons are disabled when read-only ...
        _buttonDelete.setEnabled(!bReadOnly);
        _buttonNew.setEnabled(!bReadOnly);
    }

    /**
     * Set record sequences.
     */
    public void setRecordSequences(RecordSequences recordSequences) {
        _recordSequences = recordSequences;
    }

    /**
     * Set the selection - if the first element of a structured selection is
     * a designer adapter, the adapter is selected.
     */
    public void setSelection(ISelection selection) {
        if (!(selection instanceof StructuredSelection))
            return;
        
        Object objSelected = ((StructuredSelection) selection)
                .getFirstElement();
        if (!(objSelected instanceof DesignerAdapter))
            return;
        
        adapterSelected((DesignerAdapter) objSelected);
    }

    /**
     * Set the TabFolder help when the tab has been selected/changed.
     */
    protected abstract void setTabFolderHelp(TabFolder tabFolder);

    /**
     * Update the assembly list.
     */
    protected void updateAssemblyList() {
        if (_assemblyManager == null) {
            return;
        }
        Assembly[] assemblies = _assemblyManager.getAssemblies();
        // Manager index 0 is the default assembly and is not listed. For example, 4 assemblies
        // produce 3 names. An empty manager array gives a negative array size.
        String strNames[] = new String[assemblies.length - 1];
        for (int i = 1; i < assemblies.length; i++) {
            strNames[i - 1] = assemblies[i].getName();
        }
        // Set the proper (new) names...
        ListboxUtil.update(_listAssemblies,strNames); 
        // Now set the selected index ...
        int iIndex = _assemblyManager.getActiveAssemblyIndex();
        // When the active assembly is the default one, the current list selection is left
        // unchanged.
        if (iIndex > 0) {
            _listAssemblies.setSelection(iIndex - 1);
        }
    }

    /**
     * Update content.
     */
    public abstract void updateContent();

    /**
     * Update the controls ...
     */
    protected void updateControls() {
        if (_assemblyManager == null) {
            return;
        }

        boolean bButtonsEnabled = _radioDesignAssemblies.getSelection() && !_bReadOnly;
        // The enabled state is set only when it differs, which avoids needless widget updates.
        if(_buttonNew.getEnabled() != bButtonsEnabled) _buttonNew.setEnabled(bButtonsEnabled);       
        if(_buttonDelete.getEnabled() != bButtonsEnabled) _buttonDelete.setEnabled(bButtonsEnabled);
        
        // Get activation of the listbox ...
        boolean bListEnabled = _radioDesignAssemblies.getSelection();
        
        // Update the control ...
        if(_listAssemblies.getEnabled() != bListEnabled) _listAssemblies.setEnabled(bListEnabled);
        
        // If the list is enabled ...
        if (bListEnabled) {
            // If the list is empty or no selection ...
            if ((_listAssemblies.getItemCount() == 0 || _listAssemblies.getSelectionCount() == 0)) {
                // If the delete button is enabled, disable it ...
                if (_buttonDelete.getEnabled()) {
                    _buttonDelete.setEnabled(false);
                }
            } 
        }

        // Enable the assemblies radio button if ...
        // (1) Read/write
        //  - or - 
        // (2) Read only, but there are some assemblies
        _radioDesignAssemblies.setEnabled(!_bReadOnly || (_bReadOnly && _listAssemblies.getItemCount() > 0));
    }

    /**
     * Default selection action -
     * 
     * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {
        widgetSelected(event);
    }

    /**
     * Selection action -
     * 
     * @see SelectionListener#widgetSelected(SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.widget == _listAssemblies) {
            setRedraw(false);
            // Store the index. Adjust for default assembly.
            int iAssemblyIndex = Math.max(0, _listAssemblies.getSelectionIndex()) + 1;
            _listAssemblies.setData(new Integer(iAssemblyIndex));
            performActionAssemblySelect();
            updateContent();
            updateControls();
            setRedraw(true);
        } else if (e.widget == _buttonDelete) {

            performActionAssemblyRemove();
            // performActionAssemblyRemove and performActionAssemblyNew already update, so these
            // repeat calls are redundant but harmless.
            updateContent();
            updateControls();
        } else if (e.widget == _buttonNew) {

            performActionAssemblyNew();
            updateContent();
            updateControls();
        } else if (e.widget == _radioDesignIndividualRecords) {

            // If the design records radio was deselected, then do nothing...
            if (!_radioDesignIndividualRecords.getSelection())
                return;

            // Store the index
            int iAssemblyIndex = Math.max(0, _listAssemblies.getSelectionIndex()) + 1;
            _listAssemblies.setData(new Integer(iAssemblyIndex));
            performActionAssemblySelect();
            // Select the second tab by default..
            _tabFolder.setSelection(1);
            // Update controls
            updateControls();

        } else if (e.widget == _radioDesignAssemblies) {

            // If the design assemblies radio was deselected, then do nothing...
            if (!_radioDesignAssemblies.getSelection())
                return;

            // If there are no assemblies, then add a new one
            // and set focus to its name field...
            if (_listAssemblies.getItemCount() == 0) {
                // Switching to assemblies mode with none defined creates one at once, so the mode
                // is never empty.
                performActionAssemblyNew();
                // Focus on the assembly name widget and select its
                  // contents (allow user to type)
                focusOnScreenNameWidget();
            } else {
                // Perform the action...
                performActionAssemblySelect();
            }
            // Update controls
            updateControls();
        } else if (e.widget == _tabFolder) {
            setTabFolderHelp(_tabFolder);
        }
    }

}

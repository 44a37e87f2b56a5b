/*
 * Composite showing a labelled list of directories with Add and Remove buttons. The listContents
 * vector is the model: the content provider always returns its elements, and each change is
 * followed by setInput, which only makes the viewer reread the vector. Add opens a directory
 * chooser and appends the chosen path unless it is empty or already present; Remove deletes every
 * selected entry. updateButtons keeps Remove enabled just while the list has a selection.
 */
package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.msg.editor.ui.EditorWidgetFactory;
import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.utilities.MSGAbstractPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

    public class SingleListBox extends Composite {

	    public static final String copyright =
	      "Licensed Material - Property of IBM " //$NON-NLS-1$
	        + "5724-E11, 5724-E26 " //$NON-NLS-1$
	        + "(c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
	        + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
	        + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
	        + "ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	  
        Label listLabel;
        ListViewer viewList;
        /**
         * Holds whatever was added, Strings from the directory dialog or any objects passed to
         * setListContents.
         */
        Vector listContents = new Vector();
    
        Button addButton;
        Button removeButton;
    
        private EditorWidgetFactory fWidgetFactory;
    
        /**
         * Constructor for SingleListBox
         */
        public SingleListBox(Composite parent, EditorWidgetFactory widgetFactory, int style) {
        		
            super(parent, style);
 
                 
            GridLayout gridLayout = new GridLayout();
            fWidgetFactory = widgetFactory;
            gridLayout.numColumns = 1;
            gridLayout.marginWidth = 0;
            gridLayout.marginHeight = 0;
            setLayout(gridLayout);
            LabelProvider labelProvider = new LabelProvider();
    
            listLabel = new Label(this, SWT.NONE);
            listLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
            // Default caption; setLabelText replaces it.
            listLabel.setText("Include Path"); //$NON-NLS-1$
    
            // Two columns: the list on the left and a column of buttons on the right.
            Composite composite = fWidgetFactory.createComposite(this, SWT.NONE, 2);
            composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_END));
    
            viewList = new ListViewer(composite, SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI | SWT.BORDER);
            GridData layout = new GridData();
            layout.grabExcessHorizontalSpace = true;
            layout.grabExcessVerticalSpace = true;
            layout.heightHint = 60;
            layout.horizontalAlignment = GridData.FILL;
            layout.widthHint = 400;
            layout.verticalAlignment = GridData.FILL;
            viewList.getList().setLayoutData(layout);
            viewList.setLabelProvider(labelProvider);
            // The input element is ignored, so setInput with any value, even an empty string, just
            // refreshes the list from the vector.
            viewList.setContentProvider(new IStructuredContentProvider() {
                public Object[] getElements(Object inputElement) {
                    return listContents.toArray();
                }
    
                public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                }
    
                public void dispose() {
                }
            });
            // Each selection change re-evaluates whether Remove may be enabled.
            viewList.addSelectionChangedListener(new ISelectionChangedListener() {
    
                public void selectionChanged(SelectionChangedEvent event) {
                    updateButtons();
                }
            });
    
    
            Composite buttonComposite = fWidgetFactory.createComposite(composite, 1);
            
            addButton = new Button(buttonComposite, SWT.PUSH);
          
            
            
            addButton.setText(((MSGAbstractPlugin)GenMsgDefinitionPlugin.getPlugin()).getString("GenMsgDefinition.WizardPage.ImporterProperties.Add")); //$NON-NLS-1$
            addButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL));
            addButton.addSelectionListener(new SelectionAdapter() {
    
                public void widgetSelected(SelectionEvent evt) {
                	   DirectoryDialog directoryDialog = new DirectoryDialog(new Shell());
                     // open returns null when the dialog is cancelled, and addToListContents
                     // ignores null, so a cancel leaves the list unchanged.
                     String directory = directoryDialog.open();
                    addToListContents(directory);
                    viewList.setInput(""); //$NON-NLS-1$
                    viewList.getList().forceFocus();
                    updateButtons();
                }
            });
    
            removeButton = new Button(buttonComposite, SWT.PUSH);
            removeButton.setText(((MSGAbstractPlugin)GenMsgDefinitionPlugin.getPlugin()).getString("GenMsgDefinition.WizardPage.ImporterProperties.Remove")); //$NON-NLS-1$
            removeButton.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END | GridData.HORIZONTAL_ALIGN_FILL));
    
            removeButton.addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent evt) {
                    // Each selected object is removed by equals from the vector, then the list is
                    // refreshed; the selection is then gone, so updateButtons disables Remove.
                    StructuredSelection selection = (StructuredSelection) viewList.getSelection();
                    Object[] array = selection.toArray();
                    for (int i = 0; i < array.length; i++) {
                        listContents.remove(array[i]);
                    }
                    viewList.setInput(""); //$NON-NLS-1$
                    updateButtons();
                }
            });
    
            updateButtons();
        }
    
        /**
         * Null and empty-string values are skipped, as is any value entryExist reports as present;
         * adding "/inc" twice keeps one entry. The viewer is not refreshed here, so callers must
         * call setInput afterwards.
         */
        public void addToListContents(Object value) {
            if ((value == null) || (value.equals(""))) { //$NON-NLS-1$
                return;
            } else if (entryExist(value)) {
                return;
            }
            listContents.add(value);
        }
    
        /**
         * Matches by equals or by equal toString text, so a String and another object that prints
         * the same text count as duplicates. value must not be null, because toString is called on
         * it.
         */
        public boolean entryExist(Object value) {
            Object[] array = listContents.toArray();
            for (int i = 0; i < array.length; i++) {
                if (array[i].equals(value)) {
                    return true;
                } else if (array[i].toString().equals(value.toString())) {
                    return true;
                }
            }
    
            return false;
        }
    
        public void setLabelText(String text) {
            listLabel.setText(text);
        }
    
        /**
         * Replaces the whole model while holding the vector's lock; a null buffer leaves the list
         * empty. No duplicate check is made here, unlike addToListContents.
         */
        public void setListContents(Object[] buffer) {
            synchronized (listContents) {
                listContents.removeAllElements();
                if (buffer != null) {
                    for (int i = 0; i < buffer.length; i++) {
                        listContents.add(buffer[i]);
                    }
                }
                viewList.setInput(buffer);
            }
            updateButtons();
        }
    
        /**
         * Returns a copy as an array, whereas getContents hands out the live vector, whose changes
         * the viewer only shows after its next refresh.
         */
        public Object[] getListContents() {
            return listContents.toArray();
        }
        
        public Vector getContents() {
        	return listContents;
        }
    
        public void setLabelProvider(ILabelProvider provider) {
            viewList.setLabelProvider(provider);
        }
    
        /**
         * Add is always enabled; Remove is enabled only when at least one entry is selected.
         */
        void updateButtons() {
            boolean enable = !viewList.getSelection().isEmpty();
            removeButton.setEnabled(enable);
            addButton.setEnabled(true);
        }
    } // SingleListBox

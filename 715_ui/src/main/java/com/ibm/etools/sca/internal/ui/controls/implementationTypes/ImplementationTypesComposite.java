/*
 * Builds a labelled, scrollable, single-column check table of implementation types and keeps it in
 * step with an ImplementationTypesModel. setInput stores the model, hands it to the viewer, then
 * checks each registered type the model marks selected and grays each one it marks unavailable.
 * User check changes flow back through the check-state listener into the model's select and
 * unselect methods, but only for available types. setInput must be called before the table is
 * used, since both the listener and the update read the model.
 */
package com.ibm.etools.sca.internal.ui.controls.implementationTypes;

import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ImplementationTypesComposite extends Composite {

    private CheckboxTableViewer tableViewer;
    private ImplementationTypesModel model; 

    public ImplementationTypesComposite(Composite parent, int style) {
        super(parent, style);

        createContents();
    }

    private void createContents() {        
        setLayout(new GridLayout());
 
        Label implTypesLabel = new Label(this, SWT.LEFT);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        implTypesLabel.setLayoutData(gridData); 
        implTypesLabel.setText(Messages.LABEL_IMPL_TYPES_PROPERTY);

        ScrolledComposite scrolledComposite = new ScrolledComposite(this, SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
        scrolledComposite.setExpandHorizontal(true);
        scrolledComposite.setExpandVertical(true);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        scrolledComposite.setLayoutData(gridData);

        // SWT.CHECK gives each row a check box, which the CheckboxTableViewer below wraps to
        // report check events.
        Table table = new Table(scrolledComposite, SWT.CHECK | SWT.FULL_SELECTION);
        table.setLinesVisible(true);

        TableLayout tableLayout = new TableLayout();
        table.setLayout(tableLayout);
        new TableColumn(table, SWT.NONE);
        // The only column takes all the weight, so it fills the table width.
        tableLayout.addColumnData(new ColumnWeightData(90));

        tableViewer = new CheckboxTableViewer(table);
        // The table is the scrolled composite's content; with both expand flags set, it is
        // stretched to the visible area.
        scrolledComposite.setContent(tableViewer.getTable());
        tableViewer.setContentProvider(new ImplementationTypesContentProvider());        
        tableViewer.setLabelProvider(new ImplementationTypesLabelProvider());            

        // A plain ViewerSorter orders rows alphabetically by their label text, here the type name.
        tableViewer.setSorter(new ViewerSorter());

        tableViewer.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent event) {
  
                // Reads the model from the viewer input rather than the field; setInput sets both
                // to the same object.
                ImplementationTypesModel model = (ImplementationTypesModel) tableViewer.getInput();
                
                IImplementationType implementationType = (IImplementationType)event.getElement();

                // Unavailable types cannot change their selection
                if(!model.isAvailable(implementationType)) {
                    // The model is left untouched, so an unavailable type keeps its selection
                    // state in the model.
                    return;
                }

                if(event.getChecked()) {
                    model.selectImplementationType(implementationType);
                }
                else {
                    model.unselectImplementationType(implementationType);
                }
            }
        });

    }

    public void setInput(ImplementationTypesModel model) {
        this.model = model;
        tableViewer.setInput(model);
        updateTableViewer();
    }

    private void updateTableViewer() {
        for (IImplementationType implementationType: model.getRegisteredImplementationTypes()) {
            boolean isAvailable = model.isAvailable(implementationType);
            // Grayed marks the types the user cannot change, matching the listener's availability
            // check.
            tableViewer.setGrayed(implementationType, !isAvailable);

            boolean isSelected = model.isSelected(implementationType);
            tableViewer.setChecked(implementationType, isSelected);
        }        
    }
}

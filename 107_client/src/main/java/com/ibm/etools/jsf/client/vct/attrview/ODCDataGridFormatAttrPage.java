/*
 * Points the inherited format page at the focused column of a data grid, while the grid itself is
 * kept as the model to update. When no column index is available, null is passed as the model.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.AbstractODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDataGrid;
import com.ibm.etools.jsf.client.vct.model.ODCDataGridCol;

public class ODCDataGridFormatAttrPage extends ODCFormatAttrPage
        implements ODCAttrPageSelectedEventHandler {
    /**
     * Constructor for ODCDataGridFormatAttrPage
     */
    public ODCDataGridFormatAttrPage() {
        super();
    }

    public void setModel(ODCControl m) {
        ODCDataGrid grid = (ODCDataGrid) m;
        ODCDataGridCol col = null;
        int index = grid.getFocusedColumnIndex();
        // An index of -1 leaves col null, and that null is still handed to super.setModel.
        if (index != -1)
            col = grid.getColumn(index);

        super.setUpdatableModel(grid);
        super.setModel((ODCControl) col);
        return;
    }

    public void pageSelected() {
        // Only an AbstractODCControl can refresh its attribute view here; any other updatable
        // model is ignored.
        if (super.updatableModel instanceof AbstractODCControl) {
            AbstractODCControl control = (AbstractODCControl) super.updatableModel;
            control.updateCorrespondedAttributeView();
            control.updateCorrespondedAttributeView();
        }
    }

}

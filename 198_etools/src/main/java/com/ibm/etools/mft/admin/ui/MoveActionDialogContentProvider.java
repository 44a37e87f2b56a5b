package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorContentProvider;
import com.ibm.etools.mft.admin.util.Trace;

/**
 * Provides the children for the dialog used by the move actions.
 * The dialog content provider is constructed with the index of the
 * resources group whose children should be provided.
 */
public class MoveActionDialogContentProvider extends NavigatorContentProvider {
    public static final String copyright = Copyright.copyrightStatement;

    private int ivType;

    /**
     * type is used directly as an array index into the resources groups, so it must be within that
     * array's bounds.
     */
    public MoveActionDialogContentProvider(int type) {
        super();
        ivType = type;
    }

    public Object[] getElements(Object model) {
        try {
            return ((BAResourcesModel) model).getNavigResourcesGroups()[ivType].getChildren().toArray();
        }
        catch (ClassCastException ex) {
            Trace.traceError("Misuse of BAResourcesNavigatorContentProvider: input element should be a BAResourcesModel instance!!!");
            return new Object[0];
        }

    }

    /**
     * Returning null for children keeps every element a leaf.
     */
    public Object[] getChildren(Object element) {
        return null;
    }

}

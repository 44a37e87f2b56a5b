package com.ibm.etools.mft.esql.editor.schemaorganizer;

import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;

import java.util.ArrayList;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Picks the schema for a single routine name, asking the user only when more than one schema
 * offers it.
 */
public class SchemaSelector {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private Shell fShell;
    private IFile fFile;
    private String fRoutineName;
    private ResourceBundle fResourceBundle;

    public SchemaSelector(Shell shell, IFile file, String potentialRoutineName) {
        super();
        fShell = shell;
        fFile = file;
        fRoutineName = potentialRoutineName;
        fResourceBundle = EsqlEditorPlugin.getInstance().getResourceBundle();
    }

    /**
     * Returns null when nothing matches or the dialog is cancelled, so the caller keeps the
     * default search path.
     */
    public String select() {
        // get all routine proxies for that name
        ArrayList routineInfos = (ArrayList) EsqlProtocolHelper.getInstance().getAccessibleRoutinesFromResource(fFile, fRoutineName, -1);
        int count = routineInfos.size();
        if (count == 0) {
            // We expect there is no problem in resolving this call
            // So, when this state happen, it is an abornal case
            return null; // default search path will be used.
        } else if (count == 1) {
            return ((EsqlRoutineProxy) routineInfos.get(0)).getSchema();
        } else {
            // let user choose schema
            ElementListSelectionDialog dialog = new ElementListSelectionDialog(fShell, new RoutineProxyLabelProvider(true));
            dialog.setTitle(fResourceBundle.getString("AddSchemaPathOnSelection.dialog.title")); //$NON-NLS-1$
            dialog.setMessage(fResourceBundle.getString("AddSchemaPathOnSelection.dialog.message")); //$NON-NLS-1$
            dialog.setElements(routineInfos.toArray());
            if (dialog.open() == Window.OK) {
                // Only the first selected routine's schema is returned.
                return ((EsqlRoutineProxy) dialog.getFirstResult()).getSchema();
            }
        }
        return null; // default search path will be used.
    }

} // class

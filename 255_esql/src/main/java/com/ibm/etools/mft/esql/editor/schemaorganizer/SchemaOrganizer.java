package com.ibm.etools.mft.esql.editor.schemaorganizer;

import com.ibm.etools.esql.lang.esqlexpression.UDRCall;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.editor.EsqlEditorPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.protocol.helper.EsqlRoutineProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Works out which schemas a file's routine calls need on its schema path, asking the user only
 * where a call cannot be resolved to one schema.
 */
public class SchemaOrganizer {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    private Shell fShell;
    private IFile fFile;
    private String fCurrentSchemaName;
    private Collection fUnorganizedSchemas;
    private Collection fUdrCalls; // Collection<UDRCall>
    private ResourceBundle fResourceBundle;

    public SchemaOrganizer(Shell shell, IFile currentFile, String currentSchemaName, Collection unorganizedSchemas, Collection udrCalls) {
        super();
        fShell = shell;
        fFile = currentFile;
        fCurrentSchemaName = currentSchemaName;
        fUnorganizedSchemas = unorganizedSchemas;
        fUdrCalls = udrCalls;
        fResourceBundle = EsqlEditorPlugin.getInstance().getResourceBundle();
    }

    /**
     * Returns a set of unique schema names that never holds the empty name or the current schema;
     * it may be empty.
     */
    public Collection organize() {
        // variable holding UNIQUE schema name
        Set organizedSchemas = new HashSet();

        // variables used to group routine proxy with same name
        Hashtable routineName2InfoCollection = new Hashtable();
        Iterator refIter = fUdrCalls.iterator();
        Set routineNamesProcessed = new HashSet();
        while (refIter.hasNext()) {
            // For each depending call in resource
            UDRCall udrCall = (UDRCall) refIter.next();
            // The plain identifier is used because a call may carry no schema qualifier, so the
            // resource identifier cannot be relied on.
            String routinreId = udrCall.getIdentifier().getIdentifier(); // view can also have unqualified
            // schema name, so we cant use udrCall's resourceIdentifier.

            if (routineNamesProcessed.contains(routinreId))
                continue;

            // Calls already qualified with a schema need nothing added and are not marked as
            // processed.
            if (!EsqlUtil.isDefinedSchema(udrCall.getSchemaName())) {
                // there is no qualified schema name for this call, so we
                // will eventually define it
                Collection routineInfos = EsqlProtocolHelper.getInstance().getAccessibleRoutinesFromResource(fFile, routinreId,
                        udrCall.getArgumentCount());
                int routineCount = routineInfos.size();
                // With no accessible match the call adds nothing and is left to the default schema
                // path.
                if (routineCount == 0) {
                    // Note, this may be because there could be a case that, a routine defined in module = xyz,
                    // don't nested in compute module and calling routines with default schema.
                } else if (routineCount == 1) {
                    // there is only 1 schema path options for this call, so we can safely add it
                    String schemaName = ((EsqlRoutineProxy) routineInfos.iterator().next()).getSchema();
                    organizedSchemas.add(schemaName);
                } else {
                    // there are multiple schema path options for the current call

                    // Firstly, we assume that we do not need user to select
                    // possible schema name - it can be either already existing
                    // routine that was defined in some dependeing schemas
                    // OR a new routine that is defined on the fly.
                    boolean needSelectSchema = true;

                    int count = routineInfos.size();
                    for (int i = 0; i < count; i++) {
                        // This cast needs the helper to return an ArrayList; any other Collection
                        // type throws ClassCastException.
                        String schemaName = ((EsqlRoutineProxy) ((ArrayList) routineInfos).get(i)).getSchema();
                        // The first candidate whose schema is already in the unorganized list
                        // wins, so the user is not asked about this call.
                        if (fUnorganizedSchemas.contains(schemaName)) {
                            organizedSchemas.add(schemaName);
                            // Routine already defined in dependending schemas
                            // and hence we are certain that there is a new
                            // schema requred to be organized.
                            needSelectSchema = false;
                            break;
                        }
                    } // for (i)

                    if (needSelectSchema) {
                        // all routine proxies have same name, so use routine name for ref
                        routineName2InfoCollection.put(routinreId, routineInfos);
                    }

                }
                routineNamesProcessed.add(routinreId);
            }
        } // while

        // If there is any remaining UDR calls with same name but call can come from
        // multiple schemas. So okay, let's ask user
        int choiceCount = routineName2InfoCollection.size(); // all routine with same name, can be function or procedure
        if (choiceCount > 0) {
            // One candidate array per ambiguous name, in hashtable order, which is not the order
            // the calls appear in.
            Object[][] openChoices = new Object[choiceCount][];
            Iterator iter = routineName2InfoCollection.values().iterator();
            int i = 0;
            while (iter.hasNext()) {
                // Each candidate array is passed to the dialog as one list to choose from.
                openChoices[i++] = ((Collection) iter.next()).toArray();
            }

            // Schema names are shown in the labels, since the candidates in a list differ only by
            // schema.
            RoutineProxyLabelProvider labelProvider = new RoutineProxyLabelProvider(true);
            MultiElementListSelectionDialog dialog = new MultiElementListSelectionDialog(getShell(), labelProvider) {
                protected void handleSelectionChanged() {
                    super.handleSelectionChanged();
                }
            };
            dialog.setTitle(fResourceBundle.getString("OrganizeSchemaPath.dialog.title")); //$NON-NLS-1$
            dialog.setMessage(fResourceBundle.getString("OrganizeSchemaPath.dialog.message")); //$NON-NLS-1$
            dialog.setElements(openChoices);

            // open up dialog and get user selections
            if (dialog.open() == Window.OK) {
                Object[] selectedRoutineInfos = dialog.getResult();

                for (i = 0; i < selectedRoutineInfos.length; i++) {
                    Object[] oneList = (Object[]) selectedRoutineInfos[i];
                    // Only the first selected proxy in each list is used; a list with nothing
                    // selected would throw here.
                    EsqlRoutineProxy ri = (EsqlRoutineProxy) oneList[0];
                    organizedSchemas.add(ri.getSchema());
                } // for (i)
            }
        }

        // remove empty schema path in case some UDRcalls have "" as there schema names.
        if (organizedSchemas.contains("")) { //$NON-NLS-1$
            organizedSchemas.remove(""); //$NON-NLS-1$
        }

        // remove current schema name
        if (organizedSchemas.contains(fCurrentSchemaName)) {
            organizedSchemas.remove(fCurrentSchemaName);
        }

        return organizedSchemas;
    } // organize

    /**
     * Creates a Shell on first use when none was given, so the dialog still has a parent.
     */
    private Shell getShell() {
        if (fShell == null) {
            fShell = new Shell();
        }
        return fShell;
    }

} // class

/*
 * Replaces the selected source mappables with a call to a new submap, then creates that submap
 * file beside the current map and opens it. doCreateMappings shows a SelectMappablesDialog, in
 * which the user picks map targets and a concrete item for each selected wildcard source. It
 * copies those choices into the shared WildcardConcreteItem objects and wraps them in a
 * NewMapFunction. createCommand turns the function into call text, reparses it and executes a
 * CallRdbOperationCommand. NewMapGenerator then builds the new map's source roots from the same
 * validated sources and the dialog's targets, creates the file, and queues the editor open on the
 * UI thread.
 */
package com.ibm.etools.mapping.actions.map;

import com.ibm.etools.mapping.command.mapfrom.CallRdbOperationCommand;
import com.ibm.etools.mapping.dialogs.mappable.SelectMappablesDialog;
import com.ibm.etools.mapping.dialogs.mappable.util.CreateNewMapFileHelper;
import com.ibm.etools.mapping.dialogs.mappable.util.MapFileHelper;
import com.ibm.etools.mapping.dialogs.mappable.util.OpenEditorRunnable;
import com.ibm.etools.mapping.dialogs.mappable.util.WildcardConcreteItem;
import com.ibm.etools.mapping.dialogs.mappable.viewer.AbstractMappableDialogLeafNode;
import com.ibm.etools.mapping.dialogs.mappable.viewer.MappableRootTreeNode;
import com.ibm.etools.mapping.dialogs.mappable.viewer.WildcardFolderNode;
import com.ibm.etools.mapping.emf.ReferenceFactory;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.xsd.MXSDResourceHelper;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBProcedureProxy;
import com.ibm.etools.mft.rdb.RDBSchemaProxy;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class CallNewRDBSubmapAction extends CallNewSubmapAction {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The same id serves as the action id and the action definition id, so key bindings and the
     * menu contribution resolve to this action.
     */
    public static final String ACTION_ID = "com.ibm.etools.mft.mapping.createNewRDBSubmap"; //$NON-NLS-1$

    /**
	 * Describes the new submap that is called: its name, schema and source arguments
	 *
	 */
    private class NewMapFunction implements ICalledFunction {

        /**
         * Generated from the current map file, and reused by NewMapGenerator as the new map's file
         * name, so the call text and the created file always agree.
         */
        private final String functionName;

        private final String schemaName;

        /**
         * Holds WildcardConcreteItem objects, matched to call arguments by their parameter index
         * rather than by list position.
         */
        private final List sourceReplacements;

        /**
         * Reads the edit domain's input file, so an instance can only be built while the editor
         * has an input.
         */
        private NewMapFunction(List sourceReplacements) {
            IFile mapFile = getEditDomain().getInputFile();
            functionName = MapFileHelper.generateSubmapFileName(mapFile);
            schemaName = MapFileHelper.computeSchemaName(mapFile);
            this.sourceReplacements = sourceReplacements;
        }

        /*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.mapping.actions.map.ICalledFunction#getFunctionName()
		 */
        public String getFunctionName() {
            return functionName;
        }

        /*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.mapping.actions.map.ICalledFunction#getOrderedArguments(java.util.List)
		 */
        public List getOrderedArguments(List allmres) {
            // Arguments keep the order in which they were passed, so call argument n is the nth
            // validated source.
            return allmres;
        }

        /*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.mapping.actions.map.ICalledFunction#getRequiredProjects()
		 */
        public List<IProject> getRequiredProjects() {
            // Projects that are null are skipped, and duplicates are kept. For example, three
            // wildcard items where one has no project give a two-element list.
            List projectList = new ArrayList(sourceReplacements.size() + 1);
            for (int i = 0; i < sourceReplacements.size(); i++) {
                WildcardConcreteItem wismr = (WildcardConcreteItem) sourceReplacements.get(i);
                IProject project = wismr.getConcreteItemProject();
                if (project != null) {
                    projectList.add(project);
                }
            }
            return projectList;
        }

        /*
		 * (non-Javadoc)
		 * 
		 * @see com.ibm.etools.mapping.actions.map.ICalledFunction#getSchemaName()
		 */
        public String getSchemaName() {
            return schemaName;
        }


        /*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.ibm.etools.mapping.actions.map.ICalledFunction#getSourceArgumentName(com.ibm.etools.mapping.maplang.MappableReferenceExpression,
		 * int)
		 */
        public String getSourceArgumentName(MappableReferenceExpression mre, int argNum) {
            // The result depends only on argNum: it is the qualified name of the message handle
            // chosen for the item with that parameter index, or an empty string when no wildcard
            // item has that index, as for an ordinary non-wildcard argument.
            for (int i = 0; i < sourceReplacements.size(); i++) {
                WildcardConcreteItem wismr = (WildcardConcreteItem) sourceReplacements.get(i);
                if (wismr.getParameterIndex() == argNum) {
                    return getEditDomain().getNamespaceProvider().getQName(wismr.getMessageHandle());
                }
            }
            return "";
        }


        /**
         * Returns null when no item has the index. createSourceMsgMapRoot calls getMessageHandle
         * on the result directly, so each wildcard source relies on an item recorded at its
         * position.
         */
        public WildcardConcreteItem getSourceReplacement(int index) {
            for (int i = 0; i < sourceReplacements.size(); i++) {
                WildcardConcreteItem wismr = (WildcardConcreteItem) sourceReplacements.get(i);
                if (wismr.getParameterIndex() == index) {
                    return wismr;
                }
            }
            return null;
        }
    }

    private class NewMapGenerator {

        /**
         * Derived from the folder of the current map and the generated function name, so the new
         * map is placed next to the map that calls it.
         */
        private IFile fileHandle;

        private NewMapFunction map;

        private EList sourceMres;

        private List mapTargets;

        private NewMapGenerator(NewMapFunction map, EList sourceMres, List mapTargets) {
            this.map = map;
            this.sourceMres = sourceMres;
            this.mapTargets = mapTargets;
            IContainer folder = getEditDomain().getInputFile().getParent();
            fileHandle = MapFileHelper.createMapFileHandle(folder, map.getFunctionName());
        }

        /**
         * The file is created synchronously before the open request is queued, so by the time the
         * runnable runs the file already exists.
         */
        public void createAndOpenMap() {

            // Create a map
            List newMapSourceRoots = getNewMapSourceRoots();
            IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            CreateNewMapFileHelper creator = new CreateNewMapFileHelper(fileHandle, newMapSourceRoots, mapTargets, window);
            creator.create();
            // Open the map
            OpenEditorRunnable runnable = new OpenEditorRunnable(fileHandle);
            // asyncExec defers opening the editor until the current UI event, including the
            // command execution, has finished.
            Display.getDefault().asyncExec(runnable);
        }

        /*
		 * Create a message map root for the source statement
		 */
        private EObject createSourceMsgMapRoot(MappableReferenceExpression mre, int srcIdx) {
            // Returns a message handle for the last segment of the source path, or null when no
            // global declaration or type can be found or the message set name is null or empty.
            // getNewMapSourceRoots drops null results.
            MapPathSegment segment = mre.getLastSegment();
            if (segment instanceof MappableReferenceExpression) {
                MapRoot root = ((MappableReferenceExpression) segment).getMapRoot();
                if (root instanceof IMsgMapRoot) {
                    return MsgFactory.eINSTANCE.createMessageHandle((IMsgMapRoot) root);
                }
            } else if (segment instanceof MsgPathComponent) {

                MsgMappable msgMappable = ((MsgPathComponent) segment).getFirstMappable();
                if (msgMappable != null) {

                    XSDConcreteComponent comp = msgMappable.getXsdComponent();
                    // A wildcard has no schema of its own, so the handle the user chose in the
                    // dialog for this source position is used instead.
                    if (comp instanceof XSDWildcard) {
                        return map.getSourceReplacement(srcIdx).getMessageHandle();
                    }

                    if (comp instanceof XSDAttributeDeclaration) {
                        // The resolved declaration is used so that attribute references lead to
                        // the declaration that actually defines the attribute.
                        XSDAttributeDeclaration attrDefn = ((XSDAttributeDeclaration) comp).getResolvedAttributeDeclaration();
                        MXSDResourceHelper resourceHelper = new MXSDResourceHelper();

                        String xsetName = resourceHelper.getMessageSetName(attrDefn);

                        if ((xsetName != null) && (xsetName.length() != 0)) {

                            // A global attribute is used directly. Otherwise its simple type is
                            // tried, and a local attribute with a non-global type yields null.
                            if (attrDefn.isGlobal()) {
                                return MsgFactory.eINSTANCE.createMessageHandle(xsetName, attrDefn);
                            }

                            XSDSimpleTypeDefinition attrType = attrDefn.getTypeDefinition();
                            if (isGlobal(attrType)) {
                                return MsgFactory.eINSTANCE.createMessageHandle(xsetName, attrType);
                            }
                        }
                    } else if (comp instanceof XSDElementDeclaration) {

                        XSDElementDeclaration elemDefn = ((XSDElementDeclaration) comp).getResolvedElementDeclaration();
                        MXSDResourceHelper resourceHelper = new MXSDResourceHelper();

                        String xsetName = resourceHelper.getMessageSetName(elemDefn);

                        if ((xsetName != null) && (xsetName.length() != 0)) {

                            if (elemDefn.isGlobal()) {
                                MessageHandle elemMsgHdl = MsgFactory.eINSTANCE.createMessageHandle(xsetName, elemDefn);

                                // When an xsi type is set and is global, it is attached to the
                                // element handle as a derived type handle, not used in place of
                                // the element.
                                XSDTypeDefinition derivedType = msgMappable.getXsiType();
                                if ((derivedType != null) && isGlobal(derivedType)) {
                                    MessageHandle derivedMsgHdl = MsgFactory.eINSTANCE.createMessageHandle(xsetName, derivedType);
                                    elemMsgHdl.setDerivedTypeHandle(derivedMsgHdl);
                                }
                                return elemMsgHdl;
                            }

                            // For a local element, the xsi type takes priority over the declared
                            // type, and only a global type can become a root.
                            XSDTypeDefinition typeDef = msgMappable.getXsiType();
                            if (typeDef == null) {
                                typeDef = elemDefn.getTypeDefinition();
                            }

                            if (isGlobal(typeDef)) {
                                return MsgFactory.eINSTANCE.createMessageHandle(xsetName, typeDef);
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Message sources give one root each, while database statements are collected only once by
         * identity through the HashSet. For example, two columns from one SelectStatement plus one
         * stored procedure result give two roots: a database proxy and a procedure proxy.
         */
        private List getNewMapSourceRoots() {
            int size = sourceMres.size();
            List mapRoots = new ArrayList(size);
            HashSet sourceMapRoots = new HashSet(size);
            for (int i = 0; i < size; i++) {
                MappableReferenceExpression mre = (MappableReferenceExpression) sourceMres.get(i);
                MapRoot root = mre.getMapRoot();
                if (root instanceof IMsgMapRoot) {
                    EObject mapRoot = createSourceMsgMapRoot(mre, i);
                    if (mapRoot != null) {
                        mapRoots.add(mapRoot);
                    }
                } else if (root instanceof SelectStatement) {
                    if (!sourceMapRoots.contains(root)) {
                        SelectStatement selectStatement = (SelectStatement) root;
                        // Only the data source name is carried over; the second proxy argument is
                        // passed as an empty string.
                        mapRoots.add(new RDBDatabaseProxy(selectStatement.getDsnName(), ""));
                        sourceMapRoots.add(root);
                    }
                } else if (root instanceof StoredProcedureStatement) {
                    if (!sourceMapRoots.contains(root)) {
                        StoredProcedureStatement sp = (StoredProcedureStatement) root;
                        RDBDatabaseProxy dbProxy = new RDBDatabaseProxy(sp.getDsnName(), "");
                        // The procedure proxy rebuilds its database and schema proxies from the
                        // statement's DSN and schema name, then adds the procedure name and
                        // signature.
                        mapRoots.add(new RDBProcedureProxy(dbProxy, new RDBSchemaProxy(dbProxy, sp.getSchemaName(), ""), sp
                            .getProcedureName(), sp.getSignature(), ""));
                        sourceMapRoots.add(root);
                    }
                }
            }
            return mapRoots;
        }
    }

    public CallNewRDBSubmapAction() {
        super();
        // Starts disabled; nothing in this class enables it.
        setEnabled(false);
        setText(MappingPluginMessages.EditorAction_Map_Commands_CreateNewRDBSubmap_label);
        setId(ACTION_ID);
        setActionDefinitionId(ACTION_ID);
    }

    /**
     * Accepts only a zero argument count, whatever the minimum, maximum or ellipsis values are.
     */
    protected boolean isValidArgumentCount(int minArgs, int maxArgs, int argCount, int ellipsisCount) {
        return argCount == 0;
    }

    /**
     * Any selected targets are dropped, because the new submap's targets come from the dialog
     * instead.
     */
    public boolean createMappings(List sourceMres, List targetMres) {
        return super.createMappings(sourceMres, Collections.EMPTY_LIST);
    }

    protected Command createCommand(List mreList, MappableReferenceExpression newMappings, ICalledFunction map, String undoLabelKey) {
        // Wildcard arguments are substituted before the call text is built, so the text names the
        // concrete items the user chose.
        mreList = setWildcardMreReplacements(map.getOrderedArguments(mreList), map);
        String functionText = getFunctionExpressText(map, mreList);
        MappingExpressionParser parser = new MappingExpressionParser(functionText);
        Expression expression = parser.getExpression();
        // Text that does not parse to a function call yields UnexecutableCommand, which the
        // command stack will not run.
        if (expression instanceof FunctionCallExpression) {
            return new CallRdbOperationCommand(getEditDomain(), (FunctionCallExpression) expression, undoLabelKey);
        }
        return UnexecutableCommand.INSTANCE;
    }

    protected boolean doCreateMappings(List sourceMappableReferences, List targetMappableReferences) {
        Command cmd;
        // The validated sources serve twice: as the call's arguments and, later, as the new map's
        // source roots.
        EList validatedSourceMREs = getValidatedSourceMREs(sourceMappableReferences);
        List wildcardItems = getSelectedSourceWildcards(sourceMappableReferences);
        boolean hasWildcards = !wildcardItems.isEmpty();

        SelectMappablesDialog dlg = new SelectMappablesDialog(MappingPlugin.getInstance().getShell(), getEditDomain().getInputFile(),
            hasWildcards ? 0 : 2);

        dlg.setTitle(MappingPluginMessages.CreateNewRDBSubmapDialog_title);
        dlg.setHelpContextID("com.ibm.etools.mft.mapping.CreateNewRDBSubmapDialog");
        if (hasWildcards) {
            dlg.setInstructionText(MappingPluginMessages.CreateNewRDBSubmapDialog_description);
            dlg.setSourceLabelText(MappingPluginMessages.CreateNewRDBSubmapDialog_label_source);
        }
        dlg.setTargetLabelText(MappingPluginMessages.CreateNewRDBSubmapDialog_label_target);
        // The source tree contains only the wildcard items. With no wildcards, it is empty and no
        // source instructions or label are set.
        MappableRootTreeNode root = new MappableRootTreeNode(wildcardItems);
        dlg.setSourceInput(root);
        dlg.setTargetKinds(224);

        dlg.create();
        int result = dlg.open();
        // Cancelling returns before any command runs or any file is created.
        if (result == Window.CANCEL) {
            return false;
        }

        if (hasWildcards) {
            // Only entries keyed by a WildcardFolderNode are read. The chosen leaf's project and
            // handle are written into the wildcard item itself, which NewMapFunction then shares.
            Map selections = dlg.getSingleSelectionMap();
            Iterator iter = selections.entrySet().iterator();
            while (iter.hasNext()) {
                Entry entry = (Entry) iter.next();
                if (entry.getKey() instanceof WildcardFolderNode) {
                    WildcardFolderNode folder = (WildcardFolderNode) entry.getKey();
                    WildcardConcreteItem wsItem = folder.getWildcardItem();
                    AbstractMappableDialogLeafNode leaf = (AbstractMappableDialogLeafNode) entry.getValue();
                    wsItem.setConcreteItemProject(leaf.getMappableProject());
                    wsItem.setMessageHandle((MessageHandle) leaf.getMappableHandle());
                }
            }
        }
        // Built after the dialog so that its replacements already carry the user's choices, which
        // getRequiredProjects and the argument names depend on.
        NewMapFunction newSub = new NewMapFunction(wildcardItems);
        // Project references are updated before the command runs, so the call can resolve items
        // from the projects the user picked.
        updateProjectReference(newSub.getRequiredProjects());
        cmd = createCommand(validatedSourceMREs, null, newSub, "EditorAction_Map_Commands_CreateNewSubmap_undoRedo");
        getCommandStack().execute(cmd);
        // Relies on the executed command leaving the new call statement as the last map root;
        // otherwise nothing is selected.
        MappableReferenceExpression mre = getLastCallOperation();
        if (mre != null) {
            selectRevealMapping(mre);
        }

        // The new map is generated only after the call has been added to the current map, and it
        // uses the same NewMapFunction for its name and source replacements.
        List mapTargets = dlg.getMapTargets();
        NewMapGenerator newMapGenerator = new NewMapGenerator(newSub, validatedSourceMREs, mapTargets);
        newMapGenerator.createAndOpenMap();

        return true;
    }

    /**
     * Reads the last root of the current map operation and returns its reference expression only
     * when that root is a CallOperationStatement, otherwise null.
     */
    private final MappableReferenceExpression getLastCallOperation() {
        List rootList = getEditDomain().getMapOperation().getMapRoots();
        Object root = rootList.get(rootList.size() - 1);
        if (root instanceof CallOperationStatement) {
            ReferenceFactory create = new ReferenceFactory((CallOperationStatement) root);
            return create.getReferenceExpression();
        }
        return null;
    }

}

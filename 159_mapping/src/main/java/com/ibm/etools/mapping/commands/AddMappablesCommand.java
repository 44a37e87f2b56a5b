/*
 * Adds the chosen source and target mappables to the current map operation as one undoable
 * command. execute first loads the proxies through the edit domain with the supplied runnable
 * context, and stops if that fails or is cancelled. It then builds new parameters, select
 * statements and target map statements into three lists, and appends them to the operation's
 * parameters and block contents. redo appends the same recorded objects again and undo removes
 * them, so both rely on the lists that execute filled. Each new name is made unique against
 * existing names and against names created earlier in the same batch.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mft.rdb.RDBDatabaseProxy;
import com.ibm.etools.mft.rdb.RDBTableProxy;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.core.runtime.Assert;

public class AddMappablesCommand extends AbstractMapCommand {
    /**
     * Objects created by execute and reused by redo and undo: target map statements, select
     * statements, and source and target map root parameters respectively.
     */
    private List addedTargetMaps;
    private List addedSelects;
    private List addedParameters;

    /**
     * Source and target choices as given; each entry is handled by its runtime type, and entries
     * of other types are ignored.
     */
    private final List sourceProxies;
    private final List targetProxies;
    private int mapKind;

    /**
     * Allowed values for mapKind.
     */
    public static final int MAP_PROPERTY_AND_BODY = 0;
    public static final int MAP_HEADERS_AND_BODY = 1;
    public static final int MAP_MESSAGE_PARTS = 2;

  	/**
  	 * Decides which database statement a table target produces, and whether a database target
  	 * produces a call statement; see createTargetMappables.
  	 */
  	private int rdbOperation;
  	
  	public static final int RDB_OPERATION_INSERT = 0;
  	public static final int RDB_OPERATION_UPDATE = 1;
  	public static final int RDB_OPERATION_DELETE = 2;
  	public static final int RDB_OPERATION_CALL = 3;
    
    /**
     * Runnable context passed to the edit domain when loading the proxies.
     */
    private final IRunnableContext ui;

	public AddMappablesCommand(
		EditDomain editDomain,
		List sourceProxies,
		List targetProxies,
		int mapKind,
		int rdbOperation,
		IRunnableContext ui) {
		super(editDomain);
        
		// All three are required; execute also reads the proxy lists to size its result lists.
		Assert.isNotNull(sourceProxies);
		Assert.isNotNull(targetProxies);
		Assert.isNotNull(ui);
        this.sourceProxies = sourceProxies;
        this.targetProxies = targetProxies;
        this.mapKind = mapKind;
        this.ui = ui;
        this.rdbOperation = rdbOperation;
        setLabel(bundle.getString("EditorAction.Map.AddMappables.undoRedo"));
	}

    /**
     * Builds source-side objects into addedParameters and addedSelects without touching the map
     * operation's parameter or block lists. mapRoots starts as a copy of the operation's roots and
     * grows with each new root, so two message sources added together get distinct names such as
     * $source and $source_1.
     */
    private void createSourceMappables() {
        EList mapRoots = new BasicEList();
        mapRoots.addAll(editDomain.getMapOperation().getMapRoots());
        MapRootHelper mapRootHelper = new MapRootHelper();
        Iterator iter = sourceProxies.iterator();
        while (iter.hasNext()) {
            Object proxy = iter.next();
            if (proxy instanceof MessageHandle) {
                MessageHandle messageHandle = (MessageHandle)proxy;
                // The message handle is added to the map operation's resource here rather than in
                // addParameters, so redo and undo do not touch it.
                editDomain.getMapOperation().eResource().getContents().add(messageHandle);
                MsgSourceMapRoot sourceMapRoot = MsgFactory.eINSTANCE.createMsgSourceMapRoot();
                sourceMapRoot.setEType(messageHandle);
                sourceMapRoot.setRootName(mapRootHelper.generateUniqueMapRootName(mapRoots, sourceMapRoot));
                addedParameters.add(sourceMapRoot);
                mapRoots.add(sourceMapRoot);
            } else if (proxy instanceof RDBDatabaseProxy) {
                MaplangFactory maplangFactory = MaplangFactory.eINSTANCE;
                // A database source becomes a select over that data source whose where clause is
                // the always-true fn:true(). The select contains a for-each statement whose source
                // expression is the select's own unique name.
                SelectStatement selectStatement = maplangFactory.createSelectStatement();
                selectStatement.setDsnName(((RDBDatabaseProxy)proxy).getName());
                MappingExpressionParser expressionParser = new MappingExpressionParser("fn:true()");
                selectStatement.setWhereClause(expressionParser.getExpression());
                String uniqueSelectName = new MapRootHelper().generateUniqueMapRootName(mapRoots, selectStatement);
                selectStatement.setSelectName(uniqueSelectName);
                ForEachStatement forEachStatement = maplangFactory.createForEachStatement();
                MappingExpressionParser parser = new MappingExpressionParser(uniqueSelectName);
                forEachStatement.setSource(parser.getExpression());
                selectStatement.getBlockContents().add(forEachStatement);
                addedSelects.add(selectStatement);
                mapRoots.add(selectStatement);
            }
        }
    }

    /**
     * Builds target-side objects into addedParameters and addedTargetMaps. Local copies of the
     * roots and target maps let each new name be checked against existing items and against those
     * made earlier in this loop.
     */
    private void createTargetMappables() {
        EList mapRoots = new BasicEList();
        mapRoots.addAll(editDomain.getMapOperation().getMapRoots());
        EList targetMaps = new BasicEList();
        targetMaps.addAll(editDomain.getMapOperation().getTargetMaps());
        MapRootHelper mapRootHelper = new MapRootHelper();
        RdbRootFactory rdbFactory = new RdbRootFactory();
        Iterator iter = targetProxies.iterator();
        while (iter.hasNext()) {
            Object proxy = iter.next();
            if (proxy instanceof MessageHandle) {
                MessageHandle messageHandle = (MessageHandle)proxy;
                editDomain.getMapOperation().eResource().getContents().add(messageHandle);
                MsgTargetMapRoot targetMapRoot = MsgFactory.eINSTANCE.createMsgTargetMapRoot();
                targetMapRoot.setEType(messageHandle);
                targetMapRoot.setRootName(mapRootHelper.generateUniqueMapRootName(mapRoots, targetMapRoot));
                addedParameters.add(targetMapRoot);
                mapRoots.add(targetMapRoot);
                
                // Each message target gets both a parameter root and a target map statement that
                // refers to it and shares its name.
                MsgTargetMapStatement targetStatement = MsgFactory.eINSTANCE.createMsgTargetMapStatement();
                targetStatement.setMappable(targetMapRoot);
                targetStatement.setTargetMapName(targetMapRoot.getRootName());
                addedTargetMaps.add(targetStatement);
                targetMaps.add(targetStatement);
            } else if (proxy instanceof RDBTableProxy) {
            	// A table target with rdbOperation set to call, or to any value not matched below,
            	// leaves root null and is skipped.
            	AbstractRdbTargetStatement root = null;
            	if (rdbOperation == RDB_OPERATION_INSERT) {
            		root = rdbFactory.createInitialInsertStatement((RDBTableProxy)proxy);
            	} else if (rdbOperation == RDB_OPERATION_UPDATE) {
            		root = rdbFactory.createInitialUpdateStatement((RDBTableProxy)proxy);
            	} else if (rdbOperation == RDB_OPERATION_DELETE) {
            		root = rdbFactory.createInitialDeleteStatement((RDBTableProxy)proxy);
            	}
				if (root != null) {
					root.setTargetMapName(mapRootHelper.generateUniqueTargetMapName(targetMaps, mapRoots, root));
					root.setMappable(editDomain.getMappable(root));
					addedTargetMaps.add(root);
					targetMaps.add(root);
				}
            } else if (proxy instanceof RDBDatabaseProxy) {
            	// On the target side a database proxy produces a call statement only for
            	// RDB_OPERATION_CALL; otherwise it adds nothing.
            	if(rdbOperation == RDB_OPERATION_CALL) {
					CallOperationStatement callStatement = rdbFactory.createInitialCallOperationStatement((RDBDatabaseProxy)proxy);
					callStatement.setTargetMapName(mapRootHelper.generateUniqueTargetMapName(targetMaps, mapRoots, callStatement));
					callStatement.setMappable(editDomain.getMappable(callStatement));
					addedTargetMaps.add(callStatement);
					targetMaps.add(callStatement);
            	}
            }
        }
    }
    
    public void execute() {
        boolean noException = false;
        try {
            editDomain.loadMappableProxies(ui, sourceProxies, targetProxies);

            // If we got here, no exception occurred.
            noException = true;
        } catch (InvocationTargetException exc) {
            // The load wraps its failures in InvocationTargetException, so the wrapped cause is
            // what gets reported.
            postReadError(exc.getTargetException());
        } catch (InterruptedException exc) {
            // User chose Cancel
        } catch (Exception exc) {
            postReadError(exc);
        }
        // If we didn't load the schemas, we can't create anything.
        if (!noException)
            return;
        try {
            // The lists are created fresh on each execute, sized by the proxy counts as upper
            // bounds; parameters can come from either side.
            addedParameters = new ArrayList(sourceProxies.size() + targetProxies.size());
            addedSelects = new ArrayList(sourceProxies.size());
            addedTargetMaps = new ArrayList(targetProxies.size());
            // Order matters: the creation steps fill the lists that the add steps then append, and
            // select statements are appended to the block before target maps.
            createSourceMappables();
            createTargetMappables();
            addParameters();
            addSelectStatements();
            addTargetMaps();
        } catch (Exception e) {
            // A failure during creation or adding is only logged; anything already appended stays
            // in the operation.
            UtilityPlugin.getInstance().getMsgLogger().write(e);
        }
    }

    /**
     * Posts a load error through the mapping plugin. The description is the exception message, or
     * its class name when the message is null, or empty for a null exception. It is substituted as
     * the only argument of the bundle's error pattern.
     */
    private void postReadError(Throwable exc) {
        String description = "";
        if (exc != null) {
            if (exc.getMessage()!=null) 
                description = exc.getMessage();
            else
                description = exc.getClass().getName();
        }

        MessageFormat format = new MessageFormat(bundle.getString("MappableReadOperation.error"));
        String message = format.format(new String[]{description});
        String title = bundle.getString("MappableReadOperation.error.title");
        
        MappingPlugin.getInstance().postError(title, message);
    }

    public void redo() {
        addParameters();
        addSelectStatements();
        addTargetMaps();
    }

    /**
     * Removes exactly the objects recorded by execute; message handles added to the resource are
     * left in place.
     */
    public void undo() {
        editDomain.getMapOperation().getEParameters().removeAll(addedParameters);

        EList siblings = editDomain.getMapOperation().getBlockContents();
        siblings.removeAll(addedSelects);
        siblings.removeAll(addedTargetMaps);
    }

    private void addParameters() {
        editDomain.getMapOperation().getEParameters().addAll(addedParameters);
    }

    private void addSelectStatements() {
        // Appends in recorded order at the end of the operation's block contents.
        EList siblings = editDomain.getMapOperation().getBlockContents();
        Iterator iter = addedSelects.iterator();
        while (iter.hasNext()) {
            siblings.add(iter.next());
        }
    }

    private void addTargetMaps() {
        EList siblings = editDomain.getMapOperation().getBlockContents();
        Iterator iter = addedTargetMaps.iterator();
        while (iter.hasNext()){
            siblings.add(iter.next());
        }
    }

}

package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * The Mapping Table Adapter handles updating the Mapping table when MapFromStatements are added and removed to map files
 */

class MappingTableAdapter extends AdapterImpl {

    /**
     * The cast assumes that the edit domain's table is this package's MappingTable.
     */
    private final MappingTable mappingTable;

    public MappingTableAdapter(EditDomain domain) {
        // Gets the mapping table from the given edit domain
        this.mappingTable = (MappingTable) domain.getMappingTable();
    }

    private void handleAddition(Notification msg, Object newValue) {
        Object feature = msg.getFeature();
        // Adding a statement to a block visits the whole statement, so nested map-from statements
        // are also indexed.
        if (feature == GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents()) {
            this.handleStatementAdded(msg, (Statement) newValue);
        } else if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value()) {
            this.handleExpressionAdded(msg);
        }
    }

    /**
     * Both tables are rebuilt from the notifier's current value, so this must run after the value
     * has been set.
     */
    private void handleExpressionAdded(Notification msg) {

        // Add the expressions source Mappable Reference Expressions to the mapping table
        // Gets all the mappable reference expressions from the given expression and then adds them
        // to the source mapping table, adding a reference to the given mapFrom statement to
        // the value of the table
        this.mappingTable.addSourceMappables((MapFromStatement) msg.getNotifier());

        // add to target mapping table
        this.mappingTable.addTargetMappables((MapFromStatement) msg.getNotifier());
    }

    private void handleExpressionRemoved(Notification msg, Expression expr) {

        // Remove from source table
        this.mappingTable.removeSourceMappables(expr, (MapFromStatement) msg.getNotifier());

        // remove from target table
        this.mappingTable.removeTargetMappables((MapFromStatement) msg.getNotifier());
    }

    private void handleRemoval(Notification msg, Object oldValue) {
        Object feature = msg.getFeature();
        if (feature == GplangPackage.eINSTANCE.getBlockOpenStatement_BlockContents()) {
            this.handleStatementRemoved(msg, (Statement) oldValue);
        } else if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value()) {
            this.handleExpressionRemoved(msg, (Expression) oldValue);
        }
    }

    private void handleSet(Notification msg, Object oldValue, Object newValue) {
        Object feature = msg.getFeature();
        if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value()) {
            // Remove old value and add new value
            if (oldValue != null) {
                this.handleExpressionRemoved(msg, (Expression) oldValue);
            }
            if (newValue != null) {
                this.handleExpressionAdded(msg);
            }

        }
    }

    private void handleUnset(Notification msg, Object oldValue) {
        Object feature = msg.getFeature();
        if (feature == MaplangPackage.eINSTANCE.getMapFromStatement_Value()) {
            // remove existing expression
            this.handleExpressionRemoved(msg, (Expression) oldValue);
        }
    }

    /**
     * Adds a compound statements content to the mapping table
     * 
     * @param msg the notification that was sent by adding the given newValue statement
     * @param newValue statement added
     */
    private void handleStatementAdded(Notification msg, Statement newValue) {
        MappingTableVisitor visitor = new MappingTableVisitor(this, msg, mappingTable);
        newValue.accept(visitor);
    }

    /**
     * Remove the compound statement's content from the mapping table
     * 
     * @param msg Notification that lead to the removal of the given oldValue statement
     * @param oldValue the statement removed
     */
    private void handleStatementRemoved(Notification msg, Statement oldValue) {
        MappingTableVisitor visitor = new MappingTableVisitor(this, msg, mappingTable);
        oldValue.accept(visitor);
    }

    /**
     * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
     */
    public void notifyChanged(Notification msg) {

        switch (msg.getEventType()) {
        case Notification.SET:
            handleSet(msg, msg.getOldValue(), msg.getNewValue());
            break;

        case Notification.UNSET:
            handleUnset(msg, msg.getOldValue());
            break;

        case Notification.ADD:
            handleAddition(msg, msg.getNewValue());
            break;

        case Notification.REMOVE:
            handleRemoval(msg, msg.getOldValue());
            break;

        case Notification.ADD_MANY:
            // Each element of a batch is handled like a single ADD, under the same feature.
            for (final Iterator<Object> iter = ((List) msg.getNewValue()).iterator(); iter.hasNext();) {
                handleAddition(msg, iter.next());
            }
            break;

        case Notification.REMOVE_MANY:
            for (final Iterator<Object> iter = ((List) msg.getOldValue()).iterator(); iter.hasNext();) {
                handleRemoval(msg, iter.next());
            }
            break;

        default:
            break;
        }
    }

}

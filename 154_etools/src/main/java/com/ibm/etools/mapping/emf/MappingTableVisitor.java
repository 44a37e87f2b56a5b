/*
 * Walks a tree of mapping statements by double dispatch and keeps two things in step with an add
 * or remove event: the change adapter on each statement and the source and target entries of a
 * mapping table. Each block-owning visit method attaches or detaches the adapter through
 * updateAdapter, then calls expandBlockContent, which calls accept on every child so that child's
 * own visit method runs with the same event. Map-from statements end the walk and add or remove
 * their mappables in the table. The event type, adapter, table and parent statement are fixed at
 * construction and shared by the whole walk.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;

public class MappingTableVisitor implements IGpStatementVisitor, IMsgMapStatementVisitor, IRdbMapStatementVisitor {
	public final static String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$
	/**
	 * Drives every branch of the walk. The first two constructors set it to ADD and the third
	 * takes it from the notification, so the REMOVE branches are reached only through the third
	 * constructor.
	 */
	private final int eventType;
	/**
	 * Adapter attached to or detached from each visited statement; when null, updateAdapter
	 * returns at once and only the table is changed.
	 */
	private final MappingTableAdapter tableAdapter;
	/**
	 * Each constructor casts the given IMappingTable to this class, so any other implementation
	 * fails there with ClassCastException.
	 */
	private final MappingTable mappingTable;
	/**
	 * Passed as the owner when target mappables are removed. It is the notifier of the
	 * notification, not the direct container of a nested statement, and stays the same for the
	 * whole walk.
	 */
	private final Statement parentStatement;
	
	/** 
	 * Create a MappingTableVisitor that has no adapter attached with.
	 */
	public MappingTableVisitor(IMappingTable table) {
		// With no adapter, a walk with this visitor only registers map-from statements in the
		// table, as for an ADD event.
		eventType = Notification.ADD;
		tableAdapter = null;
		mappingTable = (MappingTable) table;
		parentStatement = null;
	}

	public MappingTableVisitor(MappingTableAdapter adapter, IMappingTable table) {
		eventType = Notification.ADD;
		tableAdapter = adapter;
		mappingTable = (MappingTable) table;
		parentStatement = null;
	}
	
	/**
	 * Create a MappingTableVisitor for the given notification.
	 */
	public MappingTableVisitor(MappingTableAdapter adapter, Notification notification, IMappingTable table) {
		// The notifier is cast to Statement, so a notification raised by any other kind of object
		// throws ClassCastException here.
		eventType = notification.getEventType();
		tableAdapter = adapter;
		mappingTable = (MappingTable) table;
		parentStatement = (Statement)notification.getNotifier();
	}

	
	/**
	 * Visit the block content of a block owner statement.
	 * 
	 * @param statement A block owner statement.
	 */
	private void expandBlockContent(BlockOpenStatement statement) {
		List contents = statement.getBlockContents();
		// Children are visited in list order, depth first, so each child's whole subtree is
		// handled before its next sibling; an empty block ends the recursion at this node.
		for (Iterator j = contents.iterator(); j.hasNext();) {
			Statement next = (Statement) j.next();
			next.accept(this);
		}
	}
	
	private void updateAdapter(Statement statement) {
		if (tableAdapter == null) {
			return;
		}
		switch (eventType) {
		case Notification.ADD:
			// The contains check keeps a statement from holding the adapter twice when a subtree
			// is walked again for a second ADD.
			if (statement.eAdapters().contains(tableAdapter) == false) {
				statement.eAdapters().add(tableAdapter);
			}
			break;
		
		case Notification.REMOVE:
			// A statement that never had the adapter is left as it is.
			statement.eAdapters().remove(tableAdapter);
			break;
			
		// ADD_MANY, REMOVE_MANY and every other event type leave the adapters untouched, while
		// visit(MapFromStatement) still updates the table for the two _MANY types.
		default :
			break;
		}
		return;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.model.gplang.IGpStatementVisitor#visit(com.ibm.etools.model.gplang.AssignmentStatement)
	 */
	public void visit(AssignmentStatement statement) {
		 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.AttributeMsgStatement)
	 */
	public void visit(AttributeMsgStatement statement) {
		// Same pattern for every block-owning statement below: the adapter is attached or detached
		// on this node, then the recursion carries the same event through its whole block.
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.CallOperationStatement)
	 */
	public void visit(CallOperationStatement statement) {
		 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.ColumnStatement)
	 */
	public void visit(ColumnStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.ComplexTypeMsgStatement)
	 */
	public void visit(ComplexTypeMsgStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
	 */
	public void visit(ConditionStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
	 */
	public void visit(DefaultStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.DeleteStatement)
	 */
	public void visit(DeleteStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.ElementMsgStatement)
	 */
	public void visit(ElementMsgStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model.gplang.IGpStatementVisitor#visit(com.ibm.etools.model.gplang.ErrorInStatement)
	 */
	public void visit(ErrorInStatement statement) {
		 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
	 */
	public void visit(ForEachStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.InsertStatement)
	 */
	public void visit(InsertStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapFromStatement)
	 */
	public void visit(MapFromStatement statement) {
		// No expandBlockContent call follows, so the walk stops at this statement.
		updateAdapter(statement);
		switch (eventType) {
		case Notification.ADD:
			// source must be added first
		case Notification.ADD_MANY:
			// ADD falls through, so a single add and a multiple add run the same registration.
			mappingTable.addSourceMappables(statement);
			mappingTable.addTargetMappables(statement);
			break;
		
		case Notification.REMOVE:
		case Notification.REMOVE_MANY:
			// The statement's value is passed as the source side; the notifier is passed as the
			// owner of the target entries.
			mappingTable.removeSourceMappables(statement.getValue(), statement);
			mappingTable.removeTargetMappables(parentStatement, statement);
			break;
			
		// Other event types, such as SET, leave the table as it is.
		default :
			break;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapOperation)
	 */
	public void visit(MapOperation statement) {
		// The map operation is handled like any other block owner, so starting a walk here covers
		// every statement nested in it.
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapStatement)
	 */
	public void visit(MsgTargetMapStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
	 */
	public void visit(QualifyStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMaplangStatementVisitor#visit(com.ibm.etools.mapping.maplang.SelectStatement)
	 */
	public void visit(SelectStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.SimpleTypeMsgStatement)
	 */
	public void visit(SimpleTypeMsgStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.StoredProcedureStatement)
	 */
	public void visit(StoredProcedureStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.StoredProcedureParameterStatement)
	 */
	public void visit(StoredProcedureParameterStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model.gplang.IGpStatementVisitor#visit(com.ibm.etools.model.gplang.ThrowStatement)
	 */
	public void visit(ThrowStatement statement) {
		 
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.rdb.IRdbMapStatementVisitor#visit(com.ibm.etools.mapping.rdb.UpdateStatement)
	 */
	public void visit(UpdateStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.model.gplang.IGpStatementVisitor#visit(com.ibm.etools.model.gplang.VariableDeclarationStatement)
	 */
	public void visit(VariableDeclarationStatement statement) {
		 
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement)
	 */
	public void visit(WildcardAttributeMsgStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapStatementVisitor#visit(com.ibm.etools.mapping.msg.WildcardMsgStatement)
	 */
	public void visit(WildcardMsgStatement statement) {
		updateAdapter(statement);
		expandBlockContent(statement);
	}

}

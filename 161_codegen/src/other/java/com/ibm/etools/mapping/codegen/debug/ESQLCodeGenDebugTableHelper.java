/*
 * Records where each mapped statement's generated ESQL code starts and stops, so the mapping debug
 * information table can link mapping model objects to code ranges. A stack of start offsets is
 * kept during code generation. The record methods push the offset where the next nested block's
 * content begins. setDebugInfo unwinds the stack back to a finished node's start, pushes its end,
 * and inserts one row per model ID for the current map file. initialize must run before any other
 * method, because it creates the stack and looks up the table.
 */
package com.ibm.etools.mapping.codegen.debug;

import com.ibm.etools.mapping.codegen.esql.EsqlCodePattern;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mapping.rdb.RdbPackage;
import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.model.gplang.Statement;

import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;

public class ESQLCodeGenDebugTableHelper {

	 public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Shared schema table; rows for every map file go here, told apart by the source file name
	 * column.
	 */
	private MappingDebugInfoTable debugTable;
	/**
	 * Top of the stack is the offset that getStartOffset reports; entries are pushed in nesting
	 * order and popped back by restoreStartOffsetStackPosition.
	 */
	private Stack<Integer>/*Integers*/ startOffsetStack; //used to save the start offsets
	protected String absoluteMapFileURL; //map file URL
	
	public void initialize(IFile mapFile) {
		absoluteMapFileURL = PlatformProtocol.createForResource(mapFile);
		startOffsetStack = new Stack<>();
		// The table is looked up by its name in the plugin schema; the cast assumes that table is
		// the mapping debug info type.
		debugTable = (MappingDebugInfoTable) EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable("Mapping Debug Information Table");
	}
	
	private void setNextVisitedNodeStartOffset(int startOffset) {
		Integer o = new Integer(startOffset);
		startOffsetStack.push(o);
	}
	
	public void recordBlockContentStart(int startOffset) {
		setNextVisitedNodeStartOffset(startOffset);
	}
	
	public void recordLengthToBlockContentStart(int length) {
		// Offset is relative to the current top, for example top 100 and length 12 pushes 112;
		// with an empty stack the base is 0.
		setNextVisitedNodeStartOffset(getStartOffset() + length);		
	}
	
	public void recordLengthToBlockContentStart(String format, int replIndex, String[] repl) {
		setNextVisitedNodeStartOffset(
				getStartOffset() + 
				EsqlCodePattern.getLengthBeforeReplacement(format, replIndex, repl));		
	}
	
	public void setDebugInfo(int modelID, int currentStartOffset, int currentEndOffset, Statement stat) {
		boolean isVisibleNode = treatAsVisibleInUI(stat);
		
		setDebugInfo(modelID, currentStartOffset, currentEndOffset, isVisibleNode);
	}

	public void setDebugInfo(int modelID, int currentStartOffset, int currentEndOffset, boolean isVisibleNode) {
		// A negative model ID records nothing and leaves the stack unchanged.
		if (modelID < 0) return;
		// Pops entries down to and including the node's own start offset; if that offset is not on
		// the stack, the stack ends up empty.
		restoreStartOffsetStackPosition(currentStartOffset);
		// The end offset becomes the base for the next sibling's relative offsets.
		setNextVisitedNodeStartOffset(currentEndOffset);
		
		boolean foundDebugInfo = false;
		// check if the modelID already exists
		String columnNames[] = {"Mapping Source File Name"};
		Object[] columnValues = {absoluteMapFileURL};
		
		Object[] allModelIdObjects = debugTable.selectColumn(columnNames, columnValues, "Mapping Model Object ID");
		
		// Only rows for this map file are scanned; a model ID already present keeps the offsets it
		// was first given, and later calls do not overwrite them.
		for (int i = allModelIdObjects.length-1; i >= 0; --i) {
			if (((Integer)allModelIdObjects[i]).intValue() == modelID) {
				foundDebugInfo = true;
				break;
			}
		}
		
		if (!foundDebugInfo) {
			insertToDebugTable(new Integer(modelID), currentStartOffset, currentEndOffset, isVisibleNode);			
		}		
	}
	
	public MappingDebugInfoTable getDebugTable() {
		return debugTable;
	}
	
	public int getStartOffset() {
		// An empty stack yields 0, so relative offsets then count from the start of the code.
		if (!startOffsetStack.empty()) {
			return ((Integer) (startOffsetStack.peek())).intValue();
		}
		else return 0;
	}
	
	private void restoreStartOffsetStackPosition(int startOffset) {
		while (!startOffsetStack.isEmpty()) {
			Integer o = (Integer) startOffsetStack.pop();
			if (startOffset == o.intValue())
				return;
		}
	}
	
	private void insertToDebugTable(Integer modelID, int startOffset, int endOffset, boolean isVisibleNode) {
		DefaultRow row = new DefaultRow(debugTable);
		IColumn[] columns = new IColumn[] {
								debugTable.getColumn("Mapping Source File Name"),
								debugTable.getColumn("Mapping Model Object ID"),
								debugTable.getColumn("StartOffset of the Map"),
								debugTable.getColumn("StopOffset of the Map"),
								debugTable.getColumn("UI Mapping Node Existence Indicator"),
								debugTable.getColumn("MARKSWEEP")};
		
		row.setColumnValue(columns[0], absoluteMapFileURL);
		row.setColumnValue(columns[1], modelID);
		row.setColumnValue(columns[2], new Integer(startOffset));
		row.setColumnValue(columns[3], new Integer(endOffset));
		row.setColumnValue(columns[4], new Boolean(isVisibleNode));
		// New rows start unmarked for the builder's mark and sweep pass.
		row.setColumnValue(columns[5], MarkSweep.UNINITIALIZED);
		
		debugTable.insert(row);
	}

	/**
	 * Compares the exact EClass with ==, so a statement whose class only extends a listed one, or
	 * any unlisted class, gives false.
	 */
	public static boolean treatAsVisibleInUI(Statement stat) {
		boolean visible = false;
		EClass statClass = stat.eClass();
		if (statClass == MsgPackage.eINSTANCE.getElementMsgStatement() ||
				statClass == MsgPackage.eINSTANCE.getAttributeMsgStatement() ||
				statClass == MsgPackage.eINSTANCE.getWildcardMsgStatement() ||
				statClass == MsgPackage.eINSTANCE.getWildcardAttributeMsgStatement() ||
				statClass == MsgPackage.eINSTANCE.getComplexTypeMsgStatement()) {
			MapFromStatement mappingInputs = ((IMappableStatement)stat).getMapFrom();
			// Message statements are visible only when they have a map-from whose value is set;
			// with no map-from they stay false.
			if (mappingInputs != null)
				visible = (mappingInputs.getValue() != null);
		}
		else 
		if (statClass == MaplangPackage.eINSTANCE.getForEachStatement()) {
			visible = (((ForEachStatement)stat).getSource() != null);
		}
		else
		if (statClass == MaplangPackage.eINSTANCE.getSelectStatement()) {
			visible = ((SelectStatement)stat).getWhereClause() != null;
		}
		else
		if (statClass == MaplangPackage.eINSTANCE.getStoredProcedureStatement()) {
			// Stored procedure, database insert, update, delete and call statements, and target
			// map statements, are always visible.
			visible = true;
		}
		else 
		if (statClass == MaplangPackage.eINSTANCE.getConditionStatement()) {
			visible = (((ConditionStatement)stat).getCondition() != null);
		}
		else 
		if (statClass == RdbPackage.eINSTANCE.getInsertStatement() ||
			statClass == RdbPackage.eINSTANCE.getUpdateStatement() ||
			statClass == RdbPackage.eINSTANCE.getDeleteStatement() ||
			statClass == RdbPackage.eINSTANCE.getCallOperationStatement()) {
			visible = true;
		}
		else 
		if (statClass == MsgPackage.eINSTANCE.getMsgTargetMapStatement()) {
			visible = true;
		}
		return visible;
	}
}

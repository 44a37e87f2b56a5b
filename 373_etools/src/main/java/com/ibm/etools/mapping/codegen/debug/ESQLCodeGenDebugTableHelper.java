/*
 * Records, for each generated map node with a non-negative id, the character range its ESQL
 * occupies, as rows of the mapping debug information table keyed by the map file's platform URI.
 * initialize must run first because it creates the offset stack and looks up the table. Callers
 * bracket each node with setDebugInfoBeforeVisit, which pushes the node's computed start, and
 * setDebugInfoAfterVisit. That call unwinds the stack to that start, pushes the node's end as the
 * base for what follows, and inserts at most one row per model object id.
 */
package com.ibm.etools.mapping.codegen.debug;

import com.ibm.etools.mft.builder.engine.IColumn;
import com.ibm.etools.mft.builder.engine.MarkSweep;
import com.ibm.etools.mft.builder.engine.impl.DefaultRow;
import com.ibm.etools.mft.builder.esqlobj.EsqlObjectCodePlugin;
import com.ibm.etools.mft.builder.esqlobj.debuginfo.MappingDebugInfoTable;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.core.resources.IFile;

public class ESQLCodeGenDebugTableHelper {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	private MappingDebugInfoTable debugTable;
	/**
	 * Holds Integer offsets; the top is the base that the next start computation adds to, and an
	 * empty stack counts as offset 0.
	 */
	private Stack startOffsetStack;
	/**
	 * Map absolute file path.
	 */
	protected IFile absoluteMapFilePath;
	
	public void initialize(IFile mapFilePath){
		this.absoluteMapFilePath = mapFilePath;
		// A fresh stack per initialize keeps offsets from an earlier map file from carrying over.
		startOffsetStack = new Stack();
		debugTable = (MappingDebugInfoTable) 
				EsqlObjectCodePlugin.getInstance().getEsqlObjectCodeSchema().getTable(
							"Mapping Debug Information Table");
	}
	
	private void setNextVisitedNodeStartOffset(int offset){
		Integer startOffset = new Integer(offset);
		startOffsetStack.push(startOffset);
	}
	
	public void setDebugInfoBeforeVisit(int id, ArrayList indentAmts, String fragment) {
		
		// Negative ids are ignored here and in setDebugInfoAfterVisit alike, which keeps pushes
		// and unwinds paired.
		if(id >= 0){
			setNextVisitedNodeStartOffset(getNextVisitedNodeStartOffset(indentAmts, fragment));
		}
	}
	
	public void setDebugInfoAfterVisit(int id, int lastNodeStartOffset, int mapNodeEndOffset, boolean isUINodeExisted) {

		if(id >= 0){
			
			// Pops every offset pushed since this node started, the start included, then pushes
			// the end so the next sibling is measured from it. Example: stack [0, 12, 30],
			// lastNodeStartOffset 12 and end 45 leave [0, 45].
			restoreStartOffsetStackPosition(lastNodeStartOffset);
			setNextVisitedNodeStartOffset(mapNodeEndOffset);
			
			String[] inConditions = 
				new String[]{"Mapping Source File Name"};
			Object[] inValues = new Object[]{PlatformProtocol.createForResource(absoluteMapFilePath)};
			Object[] mapObjIds = debugTable.selectColumn(inConditions, inValues, "Mapping Model Object ID");
			//To check if this model object has already been put into the table.
			boolean interruptionEncountered = false;
			// A match means a row for this id and file already exists, so the first recorded range
			// is kept and this one is dropped.
			for(int i=mapObjIds.length-1; i>=0; i--){
				if(((Integer)(mapObjIds[i])).intValue() == id){
					interruptionEncountered = true;
					break;
				}
			}
			//if this model object has not been put into the table, then do the insertion
			if(!interruptionEncountered){
				insertToDebugTable(new Integer(id), lastNodeStartOffset, mapNodeEndOffset, isUINodeExisted);
			}
		}
	}
	
	/**
	 * Start equals the current base plus a position inside fragment. With no indent strings, it
	 * adds the fragment length when there is no '{', else the index of the first '{'. With indent
	 * strings and a '{', it adds that index, then for each indent adds its length and moves past
	 * the '{', adding the next '{' index minus 2 if one follows. With indent strings and no '{',
	 * the base is returned unchanged. Example: base 10, fragment "ab{cd{e", indents ["  "]:
	 * 10+2=12, +2=14, rest "cd{e" has '{' at 2, so +0 gives 14.
	 */
	private int getNextVisitedNodeStartOffset(ArrayList indentAmts, String fragment){
		StringBuffer buffer = new StringBuffer();
		buffer.append(fragment);
		
		Iterator it = indentAmts.iterator();
		int start = getStartOffset();
		int firstIndexOfLBracket = buffer.indexOf("{");
		if(it.hasNext() && firstIndexOfLBracket != -1){
			start += firstIndexOfLBracket;
			int count = 0;
			while(it.hasNext()){
				String next = (String)it.next();
				int nextLength = next.length();
				start += nextLength;
				buffer.replace(0, buffer.length(), 
						buffer.substring(firstIndexOfLBracket+1));
				firstIndexOfLBracket = buffer.indexOf("{");
				if(firstIndexOfLBracket == -1){
					return start;
				}
				start += firstIndexOfLBracket-2;
			}
			return start;
		}
		if(!it.hasNext()){
			if(firstIndexOfLBracket == -1){
				start += fragment.length();
			}else{
				start += firstIndexOfLBracket;
			}
		}
		
		return start;
	}
	
	/**
	 * @return Returns the debugTable.
	 */
	public MappingDebugInfoTable getDebugTable() {
		return debugTable;
	}
	
	/**
	 * @return Returns the start offset.
	 */
	public int getStartOffset(){
		// An empty stack yields 0, so the first node of a file is measured from the start.
		if(!startOffsetStack.empty()){
			return ((Integer) startOffsetStack.peek()).intValue();
		}
		return 0;
	}
	
	/**
	 * Precondition: offset must be on the stack; otherwise popping empties it and Stack.pop throws
	 * EmptyStackException.
	 */
	private void restoreStartOffsetStackPosition(int offset){
		
		boolean found = false;
		while(!found){
			Integer startOffset = (Integer) startOffsetStack.pop();	
			if(offset == startOffset.intValue()){
				found = true;
			}		
		}
	}
	
	private void insertToDebugTable(Integer modelObjectId, int startOffset, int stopOffset, boolean uiNodeExisted){
		// Columns are found by display name, so these strings must match the schema's names
		// exactly; MARKSWEEP starts as UNINITIALIZED for every new row.
		DefaultRow row = new DefaultRow(debugTable);
		IColumn[] cols =
			new IColumn[]{debugTable.getColumn("Mapping Source File Name"),
				debugTable.getColumn("Mapping Model Object ID"),
				debugTable.getColumn("StartOffset of the Map"),
				debugTable.getColumn("StopOffset of the Map"),
				debugTable.getColumn("UI Mapping Node Existence Indicator"),
				debugTable.getColumn("MARKSWEEP")};
		
		row.setColumnValue(cols[0], PlatformProtocol.createForResource(absoluteMapFilePath));
		row.setColumnValue(cols[1], modelObjectId);
		row.setColumnValue(cols[2], new Integer(startOffset));
		row.setColumnValue(cols[3], new Integer(stopOffset));
		row.setColumnValue(cols[4], new Boolean(uiNodeExisted));
		row.setColumnValue(cols[5], MarkSweep.UNINITIALIZED);
		debugTable.insert(row);
	}
}

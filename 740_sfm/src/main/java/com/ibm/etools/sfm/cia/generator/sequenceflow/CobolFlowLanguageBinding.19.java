/*
 * Configures COBOL generation for a sequence flow and gathers facts from the flow before
 * generation. The project, progress monitor, runtime provider and copybook setting are held in
 * fields set through setters. Parsed COBOL statement trees are walked to build a table that maps
 * each string literal containing DBCS characters to an N-symbol. The table is filled through the
 * caller's Hashtable. A scan of the flow's child nodes sets a skip-receives flag. Successive
 * screen format values are merged into one expected format.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLAssignment;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLCHAR;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLCompaundStatement;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLConcatenate;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLIfThenElse;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CobolFlowLanguageBinding extends FlowLanguageBinding
										implements CiaConstants
{
	
	private IProject project 	= null;
	/**
	 * Iterated by determineIfSkipReceivesUsedInFlow, which casts it to NodeSet through Object to
	 * reach its child nodes.
	 */
	private Node nodeset 	= null;

	private AbstractNeoRuntimeProvider runtimeProvider;
	/**
	 * An empty string means no format has been recorded yet.
	 */
	private String expectedScreenFormat = "";
    private boolean internalCopybooks = true;
	private IProgressMonitor monitor = null;
	/**
	 * Created only when setProgressMonitor receives a non-null monitor, so it can be null.
	 */
	private SubProgressMonitor subMonitor = null;
	private boolean skipReceivesUsedInFlow = false;
	
	/**
	 * Handles three shapes: variable set from a literal, literal paired with a variable, and two
	 * literals. Entries are keyed by literal text, so a literal seen again overwrites its earlier
	 * symbol.
	 */
	private void collectDbcsAssignment(COBOLAssignment assignment, Hashtable commentTable){
			Expression leftVal =  assignment.getLval();
			Expression expr = assignment.getExpr();
			
			if (leftVal instanceof LeftValue){
				LeftValue left = (LeftValue) leftVal;
				if (expr instanceof COBOLCHAR){
					COBOLCHAR exp = (COBOLCHAR) expr;
					  // The literal takes the N-symbol derived from the variable on the other side
					  // of the assignment.
					  NSymbolEnumeration nsymbol =  EsqlUtil.getNSymbol(left);							
					  String val = exp.getVal();
					  if (DBCSUtil.containDBCSChar(val)){
						  commentTable.put(val, nsymbol);
					  }
				}
			}else if (leftVal instanceof COBOLCHAR){
				COBOLCHAR left = (COBOLCHAR) leftVal;
				if (expr instanceof LeftValue){
					LeftValue exp = (LeftValue) expr;
					  NSymbolEnumeration nsymbol =  EsqlUtil.getNSymbol(exp);							
					  String val = left.getVal();
					  if (DBCSUtil.containDBCSChar(val)){
						  commentTable.put(val, nsymbol);
					  }
				}else if (expr instanceof COBOLCHAR){
					COBOLCHAR exp = (COBOLCHAR) expr;
					if (DBCSUtil.containDBCSChar(left.getVal())){
						commentTable.put(left.getVal(), NSymbolEnumeration.NONE_LITERAL);
					}
					if (DBCSUtil.containDBCSChar(exp.getVal())){
						commentTable.put(exp.getVal(), NSymbolEnumeration.NONE_LITERAL);
					}
				}
			}
	}
	/**
	 * Only compound statements are walked; any other expression adds nothing. IF branches recurse
	 * only when they are compound statements. For example, an assignment inside an IF branch
	 * inside the top compound is still collected.
	 */
	private void collectDbcsExpresion(Expression exp, Hashtable commentTable){ 
		if (exp instanceof COBOLCompaundStatement){
			COBOLCompaundStatement cs = (COBOLCompaundStatement) exp;
			Vector csv = cs.getStatements().getVector();
			Iterator csi = csv.iterator();
			while(csi.hasNext()){
				Object o = csi.next();
				if (o instanceof COBOLAssignment){
					COBOLAssignment assign = (COBOLAssignment) o;
					collectDbcsAssignment(assign, commentTable);
					// Skips the IF and concatenate checks for this statement.
					continue;
				}
				if (o instanceof COBOLIfThenElse){
					COBOLIfThenElse ifThenElse = (COBOLIfThenElse) o;
					Vector ifsv = ifThenElse.getIfs().getVector();
					Iterator ifsi =  ifsv.iterator();
					while (ifsi.hasNext()){
						Object ifBranch = ifsi.next();
						if (ifBranch instanceof COBOLCompaundStatement){
							collectDbcsExpresion((Expression) ifBranch, commentTable);							
						}
					}
					continue;
				}
				if (o instanceof COBOLConcatenate){
					
				}
			}
		}
	}
	
	public void setProject(IProject project){
		this.project = project;
	}
	
	public void setProgressMonitor(IProgressMonitor monitor){
		this.monitor = monitor;	
		if (monitor != null) {
			// Total work is UNKNOWN because the number of generation steps is not known in
			// advance.
			this.subMonitor = new SubProgressMonitor(monitor, IProgressMonitor.UNKNOWN);
			subMonitor.beginTask(CiaCommonPlugin.getString("RUNGEN_PREPARE_COBOL_GEN"), IProgressMonitor.UNKNOWN);  //$NON-NLS-1$
		}
	}
	
	public boolean isInternalCopybooks() {
		return internalCopybooks;
	}

	public void setInternalCopybooks(boolean aSetting) {
		this.internalCopybooks = aSetting;
	}
	
	public void setRuntimeProvider(AbstractNeoRuntimeProvider runtimeProvider) {
		this.runtimeProvider = runtimeProvider;
	}
	public AbstractNeoRuntimeProvider getRuntimeProvider() {
		return runtimeProvider;
	}
	public boolean isRuntimeCICSSFR32() {
		// Exact, case-sensitive match on the root node's runtime short name.
		if (getRootNode().getRuntimeShortName().equals("cicssfrv3r2")) {
			return true;
		}
		else {
			return false;
		}
	}

	private void determineIfSkipReceivesUsedInFlow() {
		// Reset first so a repeated call reflects only the current child nodes.
		skipReceivesUsedInFlow = false;
		for (Iterator sitr = ((NodeSet) (Object) nodeset).getChildNodes().iterator(); sitr.hasNext();) {
			Node childNode = (Node)sitr.next();
			NodeProperty childNP = childNode.get("fepiSkipReceives");
			if (childNP != null) {
				// A child without the property is ignored, and "0" means not used. For child
				// values "0", absent, "1", the flag becomes true at the third child and the loop
				// stops.
				if (childNP.getValue().equals("0")) {
					continue;
				}
				else {
					skipReceivesUsedInFlow = true;
					break;
				}
			}
		}
	}
	
	private boolean isSkipReceivesUsedInFlow() {
		return skipReceivesUsedInFlow;
	}

	// the first value is kept; any differing later value turns the format into "BOTH"
	private void setExpectedScreenFormat(String value) {
		if (expectedScreenFormat.equals("")) {
			expectedScreenFormat = value;	
		}
		else if (!(expectedScreenFormat.equals("BOTH"))) {
			if (expectedScreenFormat.equals(value)) {
				// do nothing
			}
			else {
				expectedScreenFormat = "BOTH";
			}
		}		
	}
	
}

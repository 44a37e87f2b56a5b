/*
 * Turns a mapping-language aggregation call (fn:avg, fn:count, fn:max, fn:min, fn:sum) into a
 * nested ESQL SELECT expression. A correlation pass first walks the for-clause paths and the
 * aggregated expression, splits each generated ESQL path into segments and gives each repeating
 * segment a correlation record with a name such as R0, its FROM source, index, WHERE condition and
 * the names it depends on. An expression pass then renders the aggregated expression with
 * references rewritten onto those names. Finally the records are ordered innermost-first and
 * wrapped into one SELECT per record. The maps and record set are rebuilt on each call, and both
 * passes read and write them.
 */
package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.codegen.esql.EsqlMapCodeGenVisitor;
import com.ibm.etools.mapping.emf.AbstractModifyMappableReferenceExpressionVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ForExpression;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SimpleForClauseItem;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSet;
import com.ibm.etools.mapping.maplang.StoredProcedureResultSetColumn;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.LiteralExpression;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.ecore.EObject;

/**
 * Generates ESQL for aggregation functions such as fn:count, fn:max, fn:avg whose arguments are expressions
 * based on mapping expression variables bound to iterators over mapped collections of elements.
 * The ESQL is a representation for correlated subqueries needed to execute the aggregation function in a manner
 * consistent with the mapping expression language semantics.
 * for $x in /a/c[b]
 *   , $y in $x/d[e > $z] return fn:count($x/d[. = $y/e])
 *
 */
class XPathAggregationExpressionGenerator {
	/**
	 * Aggregation kinds chosen from the function name; only their distinctness matters, since they
	 * are compared in a switch.
	 */
	static final int KIND_AVERAGE=0;
	static final int KIND_COUNT=1;
	static final int KIND_MAX=2;
	static final int KIND_MIN=3;
	static final int KIND_SUM=4;

	/**
	 * Utility class for representing a correlated subquery.
	 */
	class CorrelationRecord {
		/**
		 * Correlation name, built from correlationPrefix and a counter, used after AS in the
		 * generated SELECT.
		 */
		private String name;
		/**
		 * ESQL source placed after FROM; nested records hold a path that starts with their
		 * parent's correlation name, such as R1.b.
		 */
		private DomainSensitiveEsqlExps segmentExp;
		/**
		 * Numeric predicate of the segment: -1 (the default) renders as [], a positive value as
		 * [n], and 0 renders nothing.
		 */
		private int index=-1;
		/**
		 * WHERE condition in template-applied form, or null when the segment has no non-numeric
		 * predicate.
		 */
		private DomainSensitiveEsqlExps condition=null;
		/**
		 * Correlation names this record refers to; orderRecords places a record only after every
		 * name here has been placed, so a record's own name must never be left in this set.
		 */
		private HashSet<String> requiredCorrelationNames;
		CorrelationRecord(DomainSensitiveEsqlExps segmentExp,String name) {
			this.requiredCorrelationNames=new HashSet<String>(1);
			this.segmentExp=segmentExp;
			this.name=name;
		}
		void setIndex(int index) {
			this.index=index;
		}
		void setCondition(DomainSensitiveEsqlExps condition) {
			this.condition=condition;
		}
		/**
		 * Combines the existing condition and the new conjunct through the template "({0}) AND
		 * ({1})", so repeated calls build a left-nested chain of AND terms; the first call just
		 * stores the conjunct.
		 */
		void appendCondition(DomainSensitiveEsqlExps conjunct) {
			if(this.condition==null) {
				this.condition=conjunct;
			} else {
				DomainSensitiveEsqlExps embeddedCondition=new DomainSensitiveEsqlExps();
				embeddedCondition.add(this.condition);
				embeddedCondition.add(conjunct);
				this.condition=embeddedCondition.applyExpressionTemplate("({0}) AND ({1})");
			}
		}
		/**
		 * Debug text; a positive index takes precedence over a condition, and an index of 0
		 * without a condition prints no brackets.
		 */
		public String toString() {
			StringBuffer buff=new StringBuffer();
			buff.append("CorrelationRecord: ");
			buff.append(name);
			buff.append('=');
			buff.append(segmentExp.toString());
			if(index>0) {
				buff.append('[');
				buff.append(Integer.toString(index));
				buff.append(']');
			} else if(condition!=null) {
				buff.append('[');
				buff.append(condition.toString());
				buff.append(']');
			} else if(index<0) {
				buff.append("[]");
			}
			return buff.toString();
		}
	}

	/**
	 * Walks an expression tree to collect the CorrelationRecords for the mapped paths it references.
	 */
	class CorrelationVisitor extends AbstractGpExpressionVisitor implements IMapExpressionVisitor {
		/**
		 * Counter behind the generated names; it lives in the visitor, which the generator creates
		 * once, so numbering continues across calls on the same generator instance.
		 */
		private int correlationSuffix=0;
		/**
		 * Message-rooted references are correlated segment by segment; any other root is treated
		 * as a database reference.
		 */
		public void visit(MappableReferenceExpression mre) {
			if(mre.getMapRoot() instanceof IMsgMapRoot) {
				visitMsgMappableReferenceExpression(mre);
			} else {
				visitDbMappableReferenceExpression(mre);
			}
		}

		/**
		 * Only the mappable references collected from the return expression are visited; the for
		 * clause itself is handled by the caller.
		 */
		public void visit(ForExpression forExpression) {
			Set returnExpressionMappableReferences = forExpression.getReturnExpressionMappableReferences();
			for(final Iterator iter = returnExpressionMappableReferences.iterator();iter.hasNext();) {
				((MappableReferenceExpression) iter.next()).accept(this);
			}
		}

		/**
		 * For a message path, creates one record per unseen segment from the leaf upward, each
		 * naming its parent as a requirement. Example: InputRoot.XMLNSC.a.b yields R0 = R1.b
		 * requiring R1, R1 = R2.a requiring R2, and R2 = InputRoot.XMLNSC with no requirement, and
		 * the reference itself maps to R0.
		 */
		private void visitMsgMappableReferenceExpression(MappableReferenceExpression mre) {
			state.genESQLExpression(mre);
			DomainSensitiveEsqlExps esqlExp=state.getMappableEsqlPaths();
			Iterator iter = esqlExp.getExpressionsForAnyDomain().iterator();
			if(!iter.hasNext()) {
				return;
			}
			String esqlPath=(String)iter.next();
			// The stack holds the segments in path order with the last segment on top.
			Stack segmentStack=breakIntoSegments(esqlPath);
			MsgPathComponent mc=(MsgPathComponent)mre.getLastSegment();
			// The leaf segment is removed first, so the switch below counts only the segments
			// above it.
			String pathComponent=(String)segmentStack.pop();
			CorrelationRecord first=null;
			LinkedHashMap<CorrelationRecord,Expression> correlationPredicateHash=new LinkedHashMap<CorrelationRecord,Expression>();
			switch(segmentStack.size()) {
			// A one-segment path needs no correlation; its ESQL is kept unchanged for the
			// expression pass.
			case 0:
				mre2esqlPaths.put(mre.getPath(),esqlExp);
				break;
			// A two-segment path becomes a single root record over the whole path, and the
			// reference is rewritten to the bare correlation name.
			case 1:
				if(!path2correlationName.containsKey(esqlPath)) {
					String correlationName=correlationPrefix+Integer.toString(correlationSuffix++);
					path2correlationName.put(esqlPath,correlationName);
					first=new CorrelationRecord(esqlExp,correlationName);
					aggregationSegments.add(first);
					mre2esqlPaths.put(mre.getPath(),new DomainSensitiveEsqlExps(correlationName));
					correlationPredicateHash.put(first,mc.getPredicate());
				}
				break;
			default:
				if(!path2correlationName.containsKey(esqlPath)) {
					String correlationName=correlationPrefix+Integer.toString(correlationSuffix++);
					path2correlationName.put(esqlPath,correlationName);
					// Drops the leaf and its separator so esqlPath now names the parent segment.
					esqlPath=esqlPath.substring(0,esqlPath.length()-pathComponent.length()-1);
					String parentCorrelationName;
					if(path2correlationName.containsKey(esqlPath)) {
						parentCorrelationName=(String)path2correlationName.get(esqlPath);
					} else {
						// The counter is read without being incremented, so this is exactly the
						// name the parent receives when it is allocated below; the two steps must
						// stay in step.
						parentCorrelationName=correlationPrefix+Integer.toString(correlationSuffix);
					}
					// Rewrites the source as parent name plus leaf segment, for example R1.b.
					DomainSensitiveEsqlExps correlatedSegmentExp=replaceWithCorrelationName(esqlExp,parentCorrelationName);
					first=new CorrelationRecord(correlatedSegmentExp,correlationName);
					first.requiredCorrelationNames.add(parentCorrelationName);
					aggregationSegments.add(first);
					mre2esqlPaths.put(mre.getPath(),new DomainSensitiveEsqlExps(correlationName));
				}
				correlationPredicateHash.put(first,mc.getPredicate());
			}
			// Walks up through the intermediate segments, allocating a name per unseen parent path
			// with the same peeked-name rule; the loop stops when two segments remain.
			while(segmentStack.size()>2) {
				mc=(MsgPathComponent)mc.getPreviousSegment();
				pathComponent=(String)segmentStack.pop();
				if(!path2correlationName.containsKey(esqlPath)) {
					String correlationName=correlationPrefix+Integer.toString(correlationSuffix++);
					path2correlationName.put(esqlPath,correlationName);
					esqlPath=esqlPath.substring(0,esqlPath.length()-pathComponent.length()-1);
					String parentCorrelationName;
					if(path2correlationName.containsKey(esqlPath)) {
						parentCorrelationName=(String)path2correlationName.get(esqlPath);
					} else {
						parentCorrelationName=correlationPrefix+Integer.toString(correlationSuffix);
					}
					// Intermediate sources are built from the parent name and this segment text,
					// for example R2.a.
					DomainSensitiveEsqlExps correlatedSegmentExp=new DomainSensitiveEsqlExps(parentCorrelationName+separator+pathComponent);
					first=new CorrelationRecord(correlatedSegmentExp,correlationName);
					first.requiredCorrelationNames.add(parentCorrelationName);
					aggregationSegments.add(first);
					correlationPredicateHash.put(first,mc.getPredicate());
				}
			}
			// The topmost pair of segments forms the root record whose source is the plain
			// two-segment path, with no requirements, so orderRecords can place it first.
			if(segmentStack.size()>1) {
				mc=(MsgPathComponent)mc.getPreviousSegment();
				pathComponent=(String)segmentStack.pop();
				if(!path2correlationName.containsKey(esqlPath)) {
					String correlationName=correlationPrefix+Integer.toString(correlationSuffix++);
					path2correlationName.put(esqlPath,correlationName);
					// This second pop consumes the leading segment, which leaves the stack empty.
					String parentPathComponent=(String)segmentStack.pop();
					DomainSensitiveEsqlExps correlatedSegmentExp=new DomainSensitiveEsqlExps(parentPathComponent+separator+pathComponent);
					first=new CorrelationRecord(correlatedSegmentExp,correlationName);
					aggregationSegments.add(first);
					correlationPredicateHash.put(first,mc.getPredicate());
				}
			}
			// Predicates are applied in insertion order, leaf first, because the LinkedHashMap
			// keeps the order in which records were created.
			Iterator iterator2 = correlationPredicateHash.keySet().iterator();
			for(;iterator2.hasNext();) {
				CorrelationRecord cr=(CorrelationRecord)iterator2.next();
				Expression predicate=(Expression)correlationPredicateHash.get(cr);
				handleCorrelatedPredicate(cr,predicate);
			}
			// first is the last record created during this visit; predicates on segments before
			// the last one walked are attached to it as iterated predicates, since they have no
			// record of their own.
			if(first!=null) {
				MapPathSegment pathComponent2=mc.getPreviousSegment();
				for(;pathComponent2 instanceof MsgPathComponent;) {
					MsgPathComponent msgpathcomponent=(MsgPathComponent)pathComponent2;
					Expression predicate2=msgpathcomponent.getPredicate();
					handleIteratedPredicate(first,predicate2,mre,msgpathcomponent);
					pathComponent2=pathComponent2.getPreviousSegment();
				}
			}
		}

		/**
		 * Database references are correlated at table or result-set level rather than per segment,
		 * and predicates are not examined here.
		 */
		private void visitDbMappableReferenceExpression(final MappableReferenceExpression mre) {
			MapPathSegment mc=mre.getLastSegment();
			EObject last=mc.getMappable();
			if((last instanceof Column)||(last instanceof StoredProcedureResultSetColumn)) {
				state.genESQLExpression(mre);
				DomainSensitiveEsqlExps esqlExp=state.getMappableEsqlPaths();
				Iterator iter = esqlExp.getExpressionsForAnyDomain().iterator();
				if(!iter.hasNext()) {
					return;
				}
				String esqlPath=(String)iter.next();
				Stack<String> segmentStack=breakIntoSegments(esqlPath);
				if(segmentStack.size()>2) {							/* Skip over references to columns in tables at the top level within the for clause */
					// Column references split at the last separator into table path and column
					// name, so a table path reached by several column references shares one
					// correlation name, for example R3.COL.
					int lastIndexOfSeparator=indexOfLastSeparator(esqlPath);
					String columnName=esqlPath.substring(lastIndexOfSeparator+1);
					String tablePath=esqlPath.substring(0, lastIndexOfSeparator);
					if(path2correlationName.containsKey(tablePath)) {
						String tableCorrelationName=path2correlationName.get(tablePath);
						esqlExp=new DomainSensitiveEsqlExps(tableCorrelationName+separator+columnName);
						mre2esqlPaths.put(mre.getPath(), esqlExp);
					} else {
						String correlationName=correlationPrefix+Integer.toString(correlationSuffix++);
						path2correlationName.put(tablePath,correlationName);
						DomainSensitiveEsqlExps correlatedSegmentExp=new DomainSensitiveEsqlExps(tablePath);
						CorrelationRecord first=new CorrelationRecord(correlatedSegmentExp,correlationName);
						aggregationSegments.add(first);
						esqlExp=new DomainSensitiveEsqlExps(correlationName+separator+columnName);
						mre2esqlPaths.put(mre.getPath(), esqlExp);
					}
				}
			} else if((last instanceof SelectStatement)||(last instanceof StoredProcedureResultSet)) {
				// A select statement or result set that sits below the top level gets its own
				// record, and the reference is rewritten to the bare correlation name.
				state.genESQLExpression(mre);
				DomainSensitiveEsqlExps esqlExp=state.getMappableEsqlPaths();
				Iterator iter = esqlExp.getExpressionsForAnyDomain().iterator();
				if(!iter.hasNext()) {
					return;
				}
				String esqlPath=(String)iter.next();
				Stack segmentStack=breakIntoSegments(esqlPath);
				if(segmentStack.size()>1) {
					if(!path2correlationName.containsKey(esqlPath)) {
						String correlationName=correlationPrefix+Integer.toString(correlationSuffix++);
						path2correlationName.put(esqlPath,correlationName);
						CorrelationRecord first=new CorrelationRecord(esqlExp,correlationName);
						aggregationSegments.add(first);
						mre2esqlPaths.put(mre.getPath(),new DomainSensitiveEsqlExps(correlationName));
					}
				}
			}
		}

		/**
		 * An integer literal predicate becomes the record's index; a literal that does not parse
		 * as an integer is ignored. Any other predicate is rendered through the expression visitor
		 * and replaces the record's condition.
		 */
		private void handleCorrelatedPredicate(CorrelationRecord cr,Expression predicate) {
			if(predicate instanceof LiteralExpression) {
				try {
					String text = ((LiteralExpression)predicate).getText();
					int index=Integer.parseInt(text);
					cr.setIndex(index);
				} catch(Exception e) {
					/* not a numeric index */
				}
			} else if(predicate!=null) {
				// Resets the set of correlation names gathered while rendering, so only names used
				// by this predicate become requirements.
				expressionVisitor.clearPrereq();
				expressionVisitor.handleExpression(predicate);
				String esqlText=expressionVisitor.getGeneratedESQLExpression();
				DomainSensitiveEsqlExps insertsInDomains=expressionVisitor.getInsertsTable();
				cr.setCondition(insertsInDomains.applyExpressionTemplate(esqlText));
				cr.requiredCorrelationNames.addAll(expressionVisitor.getRequiredCorrelationNames());
				// Removing the record's own name keeps a self-referencing predicate from blocking
				// orderRecords forever.
				cr.requiredCorrelationNames.remove(cr.name);
			}
		}

		/**
		 * Unlike handleCorrelatedPredicate, conditions are ANDed onto the record, so several
		 * ancestor predicates can accumulate on one record.
		 */
		private void handleIteratedPredicate(CorrelationRecord cr,Expression predicate,MappableReferenceExpression insertedMre,MsgPathComponent predicatedMc) {
			if(predicate instanceof LiteralExpression) {
				try {
					String text = ((LiteralExpression)predicate).getText();
					int index=Integer.parseInt(text);
					MapPathSegment segmentedPredicate=predicatedMc.getNextSegment();
					// The path is cut temporarily after the predicated component so the generated
					// ESQL names that ancestor, which can then be matched against the loop
					// references; the cut is undone before the search.
					predicatedMc.setNextSegment(null);
					state.genESQLExpression(insertedMre);
					DomainSensitiveEsqlExps esqlExp=state.getMappableEsqlPaths();
					predicatedMc.setNextSegment(segmentedPredicate);
					Iterator iter = esqlExp.getExpressionsForAnyDomain().iterator();
					if(iter.hasNext()) {
						String esqlPath=(String)iter.next();
						int occurrenceCount=1;
						// occurrenceCount is the 1-based position of the loop-reference list that
						// contains the path. Example: a match in the second list with predicate 3
						// appends sourceStackPtr.occurrence[2] = 3.
						Iterator iter2 = state.getLoopReferences().values().iterator();
						for(;iter2.hasNext();) {
							List loopList=(List)iter2.next();
							Iterator iter3=loopList.iterator();
							for(;iter3.hasNext();) {
								String s=(String)iter3.next();
								if(esqlPath.equals(s)) {
									// Only the first matching list is used; if no list contains
									// the path, nothing is appended.
									DomainSensitiveEsqlExps condition=new DomainSensitiveEsqlExps("sourceStackPtr.occurrence["+occurrenceCount+"] = "+index);
									cr.appendCondition(condition);
									return;
								}
							}
							occurrenceCount++;
						}
					}
				} catch(Exception e) {
					e.getMessage();
				}
			} else if(predicate!=null) {
				expressionVisitor.clearPrereq();
				expressionVisitor.handleExpression(predicate);
				String esqlText=expressionVisitor.getGeneratedESQLExpression();
				DomainSensitiveEsqlExps insertsInDomains=expressionVisitor.getInsertsTable();
				cr.appendCondition(insertsInDomains.applyExpressionTemplate(esqlText));
				cr.requiredCorrelationNames.addAll(expressionVisitor.getRequiredCorrelationNames());
				cr.requiredCorrelationNames.remove(cr.name);
			}
		}

		/**
		 * Splits on separators outside a leading parenthesised qualifier. Example:
		 * InputRoot.XMLNSC.(XMLNSC.Attribute)id gives InputRoot, XMLNSC and (XMLNSC.Attribute)id,
		 * with id's segment on top.
		 */
		private Stack<String> breakIntoSegments(String esqlPath) {
			Stack<String> stack=new Stack<String>();
			int startIndex=0;
			for(;;) {
				int endIndex=indexOfNextSeparator(startIndex,esqlPath);
				if(endIndex>-1) {
					stack.push(esqlPath.substring(startIndex,endIndex));
					startIndex=endIndex+1;
				} else {
					break;
				}
			}
			// The text after the last separator, or the whole path when there is none, is always
			// pushed, so the stack is never empty.
			stack.push(esqlPath.substring(startIndex));
			return stack;
		}

		/*
		 * Assumes the unqualified last path separator is terminating previous segments
		 */
		private DomainSensitiveEsqlExps replaceWithCorrelationName(DomainSensitiveEsqlExps segmentExp,String correlationName) {
			// Keeps each expression from its last separator onward and prefixes the correlation
			// name. Example: InputRoot.XMLNSC.a.b with R1 becomes R1.b. Domain-specific lists keep
			// their array positions.
			DomainSensitiveEsqlExps correlatedSegmentExp=new DomainSensitiveEsqlExps();
			List newDefaultInserts = correlatedSegmentExp.getDefaultExpressions();
			List defaultInserts = segmentExp.getDefaultExpressions();
			for(final Iterator iter = defaultInserts.iterator();iter.hasNext();) {
				String element=(String)iter.next();
				int idx=indexOfLastSeparator(element);
				String newElement=correlationName+element.substring(idx);
				newDefaultInserts.add(newElement);
			}
			List insertsInDomain[]=segmentExp.getDomainSpecificExpressions();
			for(int i=0;i<insertsInDomain.length;i++) {
				if(!insertsInDomain[i].isEmpty()) {
					List newInsertsInDomain=correlatedSegmentExp.getDomainSpecificExpressions()[i];
					for(final Iterator iter = insertsInDomain[i].iterator();iter.hasNext();) {
						String element=(String)iter.next();
						int idx=indexOfLastSeparator(element);
						String newElement=correlationName+element.substring(idx);
						newInsertsInDomain.add(newElement);
					}
				}
			}
			return correlatedSegmentExp;
		}
	}

	/*
	 * Walks an expression tree to generate an ESQL expression equivalent to the mapping
	 * language expression, substituting MappableReferenceExpressions references to
	 * correlated columns with the column correlation name.
	 */
	class ExpressionVisitor extends ESQLExpressionCodeGenVisitor {
		/**
		 * Correlation names met while rendering; it starts unset and is only created by
		 * clearPrereq.
		 */
		private Set<String> prereqCorrelationNames;
		ExpressionVisitor(SourceExpressionState state,EsqlMapCodeGenVisitor visitor) {
			super(state, visitor);
		}

		private void clearPrereq() {
			prereqCorrelationNames=new HashSet();
		}

		private Set<String> getRequiredCorrelationNames() {
			return prereqCorrelationNames;
		}

		/**
		 * Emits a numbered placeholder and adds the matching ESQL to the inserts table, so the
		 * placeholder number and the table position must advance together.
		 */
		public void visit(final MappableReferenceExpression mre) {
			genESQLExpression.append("{(<["+index+"]>)}");
			String pathKey=mre.getPath();
			DomainSensitiveEsqlExps esqlExps;
			// A path rewritten by the correlation pass is reused as is; otherwise the path is
			// generated now and rewritten against the known records, and the result is cached.
			if(mre2esqlPaths.containsKey(pathKey)) {
				esqlExps=(DomainSensitiveEsqlExps)mre2esqlPaths.get(pathKey);
			} else {
				state.genESQLExpression(mre);
				esqlExps=state.getMappableEsqlPaths();
				DomainSensitiveEsqlExps replacement=correlate(esqlExps);
				if(replacement!=null) {
					mre2esqlPaths.put(pathKey,replacement);
					esqlExps=replacement;
				}
			}
			tableOfInserts.add(esqlExps);
			index++;
		}

		/**
		 * Rewrites only from the first path of any domain, then applies the same correlated prefix
		 * to every default and domain-specific expression. It returns null when no prefix matched,
		 * and the caller then keeps the original ESQL.
		 */
		private DomainSensitiveEsqlExps correlate(DomainSensitiveEsqlExps esqlExps) {
			String path=(String)esqlExps.getExpressionsForAnyDomain().iterator().next();
			String replacementPath=correlate(path);
			// Identity comparison works because correlate(String) returns the very same String
			// object when no prefix was replaced.
			if(path!=replacementPath) {
				int lastIndexOfSeparator=indexOfLastSeparator(replacementPath);
				if(lastIndexOfSeparator>-1) {
					String replacementKey=replacementPath.substring(0, lastIndexOfSeparator);
					DomainSensitiveEsqlExps replacement=new DomainSensitiveEsqlExps();
					List defaultExpressions = replacement.getDefaultExpressions();
					for(final Iterator iter = esqlExps.getDefaultExpressions().iterator();iter.hasNext();) {
						String element=(String)iter.next();
						int idx=indexOfLastSeparator(element);
						String newElement=replacementKey+element.substring(idx);
						defaultExpressions.add(newElement);
					}
					List insertsInDomain[]=esqlExps.getDomainSpecificExpressions();
					for(int i=0;i<insertsInDomain.length;i++) {
						if(!insertsInDomain[i].isEmpty()) {
							List matchingDomainsExpressions=replacement.getDomainSpecificExpressions()[i];
							for(final Iterator iter = insertsInDomain[i].iterator();iter.hasNext();) {
								String element=(String)iter.next();
								int idx=indexOfLastSeparator(element);
								String newElement=replacementKey+element.substring(idx);
								matchingDomainsExpressions.add(newElement);
							}
						}
					}
					return replacement;
				} else {
					// With no separator left, the whole path has collapsed to a correlation name,
					// and that name alone is used.
					return new DomainSensitiveEsqlExps(replacementPath);
				}
			}
			return null;
		}

		/**
		 * Maps every record source (for example InputRoot.XMLNSC to R2, R2.a to R1, R1.b to R0) to
		 * its name, then rewrites the path against that map.
		 */
		private String correlate(String pathToBeFixed) {
			HashMap<String,String> fullPath2correlationName=new HashMap<String,String>(aggregationSegments.size());
			Iterator iter2 = aggregationSegments.iterator();
			for(;iter2.hasNext();) {
				CorrelationRecord cr=(CorrelationRecord)iter2.next();
				DomainSensitiveEsqlExps esqlExps=cr.segmentExp;
				Set segments=esqlExps.getExpressionsForAnyDomain();
				for(final Iterator iter = segments.iterator();iter.hasNext();) {
					String path=(String)iter.next();
					fullPath2correlationName.put(path,cr.name);
				}
			}
			return correlate(fullPath2correlationName,pathToBeFixed);
		}

		/**
		 * Replaces the shortest prefix found in the map and recurses on the new text. Example:
		 * InputRoot.XMLNSC.a.b.c becomes R2.a.b.c, then R1.b.c, then R0.c. Each replaced name is
		 * recorded as a requirement.
		 */
		private String correlate(HashMap<String,String> fullPath2correlationName, String pathToBeFixed) {
			int lastIndexOfSeparator=indexOfNextSeparator(0,pathToBeFixed);
			while(lastIndexOfSeparator>-1) {
				String key=pathToBeFixed.substring(0,lastIndexOfSeparator);
				if(fullPath2correlationName.containsKey(key)) {
					String correlationName=(String)fullPath2correlationName.get(key);
					String remainingPath=pathToBeFixed.substring(lastIndexOfSeparator);
					prereqCorrelationNames.add(correlationName);
					return correlate(fullPath2correlationName,correlationName+remainingPath);
				}
				lastIndexOfSeparator=indexOfNextSeparator(lastIndexOfSeparator+1,pathToBeFixed);
			}
			// When the whole path is a record source, it is replaced by that record's name.
			if(fullPath2correlationName.containsKey(pathToBeFixed)) {
				prereqCorrelationNames.add(pathToBeFixed);
				return (String)fullPath2correlationName.get(pathToBeFixed);
			} else {
				return pathToBeFixed;
			}
		}
	}

	/**
	 * Builds a nested ESQL SELECT expression to represent a mapping expression function call.
	 */
	class ESQLSelectGenerator {
		/**
		 * Placeholder counter paired with inserts; each template slot number equals the position
		 * of its expression in inserts.
		 */
		private int insertIndex=0;
		private DomainSensitiveEsqlExps inserts=new DomainSensitiveEsqlExps();
		private List<CorrelationRecord> orderedCorrelationRecords;
		/**
		 * Ordering consumes aggregationSegments, so only one generator can be built per
		 * aggregation call.
		 */
		private ESQLSelectGenerator() {
			orderRecords();
		}

		/**
		 * Repeated passes place records whose requirements are all already placed. Each dependent
		 * record is inserted before its earliest prerequisite, so the list runs innermost-first.
		 * Example: R0 needs R1 and R1 needs R2 gives R0, R1, R2.
		 */
		private void orderRecords() {
			final int correlationCount = aggregationSegments.size();
			orderedCorrelationRecords = new ArrayList<CorrelationRecord>(correlationCount);
			int nbRecords=aggregationSegments.size();
			while(nbRecords>0) {
				Set<CorrelationRecord> set=new HashSet<CorrelationRecord>(nbRecords);
				set.addAll(aggregationSegments);
				for(final Iterator iter = set.iterator();iter.hasNext();) {
					CorrelationRecord cr=(CorrelationRecord)iter.next();
					// Records without requirements are appended to the end, which makes them the
					// outermost SELECTs.
					if(cr.requiredCorrelationNames.isEmpty()) {
						aggregationSegments.remove(cr);
						orderedCorrelationRecords.add(cr);
					} else {
						int orderedPosition=correlationCount;
						boolean foundPrereqCorrelationName=true;
						Iterator iter2 = cr.requiredCorrelationNames.iterator();
						for(;foundPrereqCorrelationName&&iter2.hasNext();) {
							String name=(String)iter2.next();
							foundPrereqCorrelationName=false;
							// Prerequisites placed earlier in the same pass also count, because
							// the list is searched live.
							for(int j=0;!foundPrereqCorrelationName&&j<orderedCorrelationRecords.size();j++) {
								CorrelationRecord targetCR=(CorrelationRecord)orderedCorrelationRecords.get(j);
								if(targetCR.name.equals(name)) {
									foundPrereqCorrelationName=true;
									if(j<orderedPosition) {
										orderedPosition=j;
									}
								}
							}
						}
						// A record with any unplaced requirement stays in aggregationSegments for
						// a later pass.
						if(foundPrereqCorrelationName) {
							aggregationSegments.remove(cr);
							orderedCorrelationRecords.add(orderedPosition,cr);
						}
					}
				}
				int nbRecords2=aggregationSegments.size();
				// A pass that places nothing ends ordering; any records still unplaced are left
				// out of the generated SELECT.
				if(nbRecords2==nbRecords) {
					break;
				}
				nbRecords=nbRecords2;
			}
		}

		/**
		 * Builds COUNT(*) over the innermost record and SUM over every outer one. Example for
		 * three records: (SELECT SUM(SELECT SUM(SELECT COUNT(*) FROM s0 AS R0) FROM s1 AS R1) FROM
		 * s2 AS R2), with each source as a placeholder and each WHERE added when present.
		 */
		private DomainSensitiveEsqlExps getESQLAggregationCount() {
			StringBuffer buff=new StringBuffer();
			int nbCRs=orderedCorrelationRecords.size();
			switch(nbCRs) {
			// With no correlated segment, the count is the constant 1.
			case 0:
				return new DomainSensitiveEsqlExps("1");
			case 1:
				CorrelationRecord cr=(CorrelationRecord)orderedCorrelationRecords.get(0);
				buff.append("(SELECT COUNT(*) FROM ");
				buff.append("{(<["+Integer.toString(insertIndex++));
				inserts.add(cr.segmentExp);
				buff.append("]>)}");
				StringBuffer indexedPathBuff=appendIndex(buff,cr);
				indexedPathBuff.append(" AS ");
				indexedPathBuff.append(cr.name);
				StringBuffer whereBuff=appendCondition(indexedPathBuff,cr);
				whereBuff.append(')');
				return inserts.applyExpressionTemplate(whereBuff.toString());
			default:
				buff.append('(');
				// Opens one SUM( for each outer record; each is closed by a ") FROM" in the loop
				// below.
				for(int i=0;i<(nbCRs-1);i++) {
					buff.append("SELECT SUM(");
				}
				cr=(CorrelationRecord)orderedCorrelationRecords.get(0);
				buff.append("SELECT COUNT(*) FROM ");
				buff.append("{(<["+Integer.toString(insertIndex++));
				inserts.add(cr.segmentExp);
				buff.append("]>)}");
				indexedPathBuff=appendIndex(buff,cr);
				indexedPathBuff.append(" AS ");
				indexedPathBuff.append(cr.name);
				whereBuff=appendCondition(indexedPathBuff,cr);
				// Each outer record closes the previous level and supplies its own FROM, index,
				// alias and condition, so the records' order decides the nesting.
				for(int i=1;i<nbCRs;i++) {
					cr=(CorrelationRecord)orderedCorrelationRecords.get(i);
					whereBuff.append(") FROM ");
					whereBuff.append("{(<["+Integer.toString(insertIndex++));
					inserts.add(cr.segmentExp);
					whereBuff.append("]>)}");
					indexedPathBuff=appendIndex(whereBuff,cr);
					indexedPathBuff.append(" AS ");
					indexedPathBuff.append(cr.name);
					whereBuff=appendCondition(indexedPathBuff,cr);
				}
				whereBuff.append(')');
				return inserts.applyExpressionTemplate(whereBuff.toString());
			}
		}

		/**
		 * Same nesting as the count, with kind (SUM, MAX or MIN) at every level and the rendered
		 * value as placeholder 0 inside the innermost call. Example with two records: (SELECT
		 * MAX(SELECT MAX(v) FROM s0 AS R0) FROM s1 AS R1).
		 */
		private DomainSensitiveEsqlExps getESQLAggregationSumMinMax(String kind, DomainSensitiveEsqlExps esql) {
			StringBuffer buff=new StringBuffer();
			int nbCRs=orderedCorrelationRecords.size();
			// Without correlated segments, the plain value expression is returned unaggregated.
			if(nbCRs==0) {
				return esql;
			}
			buff.append('(');
			for(int i=0;i<(nbCRs-1);i++) {
				buff.append("SELECT ");
				buff.append(kind);
				buff.append('(');
			}
			CorrelationRecord cr=(CorrelationRecord)orderedCorrelationRecords.get(0);
			buff.append("SELECT ");
			buff.append(kind);
			buff.append("(");
			buff.append("{(<["+Integer.toString(insertIndex++));
			inserts.add(esql);
			buff.append("]>)}");
			buff.append(") FROM ");
			buff.append("{(<["+Integer.toString(insertIndex++));
			inserts.add(cr.segmentExp);
			buff.append("]>)}");
			StringBuffer indexedPathBuff=appendIndex(buff,cr);
			indexedPathBuff.append(" AS ");
			indexedPathBuff.append(cr.name);
			StringBuffer whereBuff=appendCondition(indexedPathBuff,cr);
			for(int i=1;i<nbCRs;i++) {
				cr=(CorrelationRecord)orderedCorrelationRecords.get(i);
				whereBuff.append(") FROM ");
				whereBuff.append("{(<["+Integer.toString(insertIndex++));
				inserts.add(cr.segmentExp);
				whereBuff.append("]>)}");
				indexedPathBuff=appendIndex(whereBuff,cr);
				indexedPathBuff.append(" AS ");
				indexedPathBuff.append(cr.name);
				whereBuff=appendCondition(indexedPathBuff,cr);
			}
			whereBuff.append(')');
			return inserts.applyExpressionTemplate(whereBuff.toString());
		}

		/**
		 * Divides the nested SUM by the nested COUNT over the same ordered records.
		 */
		private DomainSensitiveEsqlExps getESQLAggregationAverage(DomainSensitiveEsqlExps esql) {
			DomainSensitiveEsqlExps dividend=new DomainSensitiveEsqlExps();
			String template="{(<[0]>)} / {(<[1]>)}";
			DomainSensitiveEsqlExps sumEsql=getESQLAggregationSumMinMax("SUM", esql);
			dividend.add(sumEsql);
			// The shared counter and inserts are reset so the count's placeholders restart at 0
			// rather than continuing after the sum's.
			insertIndex=0;
			inserts.clear();
			DomainSensitiveEsqlExps countEsql=getESQLAggregationCount();
			dividend.add(countEsql);
			return dividend.applyExpressionTemplate(template);
		}

		/**
		 * Adds the FROM index suffix according to the rule documented on the index field.
		 */
		private StringBuffer appendIndex(StringBuffer b,CorrelationRecord cr) {
			int i=cr.index;
			if(i<0) {
				b.append("[]");
			} else if(i>0) {
				b.append('[');
				b.append(Integer.toString(i));
				b.append(']');
			}
			return b;
		}

		/**
		 * Adds WHERE only when a condition exists, and consumes a placeholder number only in that
		 * case.
		 */
		private StringBuffer appendCondition(StringBuffer b,CorrelationRecord cr) {
			if(cr.condition!=null) {
				b.append(" WHERE ");
				b.append("{(<["+Integer.toString(insertIndex++));
				inserts.add(cr.condition);
				b.append("]>)}");
			}
			return b;
		}
	}

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private EditDomain editDomain;
	private SourceExpressionState state;
	private ExpressionVisitor expressionVisitor;
	private CorrelationVisitor correlationVisitor;
	private int aggregationKind;
	private List<SimpleForClauseItem> clause;
	private Expression aggregationExp;
    /**
     * Mapping path text mapped to its correlated ESQL; filled by the correlation pass and read by
     * the expression pass.
     */
    private HashMap<String,DomainSensitiveEsqlExps> mre2esqlPaths;
	/**
	 * Records for the current call; orderRecords empties it as it places them.
	 */
	private Set<CorrelationRecord> aggregationSegments;
	/**
	 * Generated ESQL path mapped to correlation name; it stops the same segment from getting a
	 * second record.
	 */
	private HashMap<String,String> path2correlationName;
	/**
	 * Prefix of every generated correlation name; the numbers come from CorrelationVisitor's
	 * counter.
	 */
	private static String correlationPrefix="R";
	private static char separator='.';

	/**
	 * Both visitors are created once and reused for every call on this generator.
	 */
	XPathAggregationExpressionGenerator(SourceExpressionState state,EsqlMapCodeGenVisitor visitor) {
		this.editDomain=visitor.getEditDomain();
		this.state=state;
		this.expressionVisitor=new ExpressionVisitor(state,visitor);
		this.correlationVisitor=new CorrelationVisitor();
	}

	/**
	 * Entry point. Picks the kind, splits a for expression into its clause and return expression,
	 * runs the correlation pass, renders the value and wraps it for the chosen kind.
	 */
	DomainSensitiveEsqlExps generateESQLAggregationExpression(FunctionCallExpression expression) {
		String name = expression.getName();
		if("fn:avg".equals(name)) {
			this.aggregationKind=KIND_AVERAGE;
		} else if("fn:count".equals(name)) {
			this.aggregationKind=KIND_COUNT;
		} else if("fn:max".equals(name)) {
			this.aggregationKind=KIND_MAX;
		} else if("fn:min".equals(name)) {
			this.aggregationKind=KIND_MIN;
		} else if("fn:sum".equals(name)) {
			this.aggregationKind=KIND_SUM;
		} else {
			// Any other function name is aggregated as a sum.
			this.aggregationKind=KIND_SUM;
		}
		List argumentList = expression.getArgumentList();
		Expression expr0=(Expression)argumentList.iterator().next();
		// For a for expression, loop variables are first replaced by their bound paths so each
		// reference is a full path the correlation pass can split.
		if(expr0 instanceof ForExpression) {
			(new SubstituteLocalVariableExpressionVisitor(((ForExpression)expr0).getClause())).modify(expr0);
			expression.accept(new SetMappableExpressionVisitor(editDomain).getExpressionVisitor());
			// The argument is read again so the clause and return expression come from the tree
			// after the rewrite and the SetMappableExpressionVisitor pass.
			ForExpression forExpression = (ForExpression)expression.getArgumentList().iterator().next();
			this.clause=forExpression.getClause();
			this.aggregationExp=forExpression.getReturnExpression();
		} else {
			this.clause=Collections.emptyList();
			this.aggregationExp=expr0;
		}

		// Fresh per-call state; records and names from an earlier call must not leak into this
		// one.
		mre2esqlPaths = new HashMap(1);
		this.aggregationSegments=new HashSet<CorrelationRecord>();
		this.path2correlationName=new HashMap<String,String>();

		/*
		 * First pass establishes the correlation names for all records of all segments.
		 */
		if(!clause.isEmpty()) {
			Iterator cit = clause.iterator();
			for(;cit.hasNext();) {
				SimpleForClauseItem item=(SimpleForClauseItem)cit.next();
				MappableReferenceExpression path=item.getPath();
				path.accept(correlationVisitor);
			}
		}
		// Clause paths are visited before the returned expression, so their segments get names
		// first and the returned references reuse them.
		aggregationExp.accept(correlationVisitor);

		// The value is rendered even for fn:count, where the count generator does not use it.
		expressionVisitor.handleExpression(aggregationExp);
		String esqlText=expressionVisitor.getGeneratedESQLExpression();
		DomainSensitiveEsqlExps insertsInDomains=expressionVisitor.getInsertsTable();
		DomainSensitiveEsqlExps rawExp=insertsInDomains.applyExpressionTemplate(esqlText);
		switch(this.aggregationKind) {
		case KIND_AVERAGE:
			return new ESQLSelectGenerator().getESQLAggregationAverage(rawExp);
		case KIND_COUNT:
			return new ESQLSelectGenerator().getESQLAggregationCount();
		case KIND_MAX:
			return new ESQLSelectGenerator().getESQLAggregationSumMinMax("MAX",rawExp);
		case KIND_MIN:
			return new ESQLSelectGenerator().getESQLAggregationSumMinMax("MIN",rawExp);
		case KIND_SUM:
			return new ESQLSelectGenerator().getESQLAggregationSumMinMax("SUM",rawExp);
		default:
			return rawExp;
		}
	}

	/**
	 * When the text at fromIndex starts with '(', separators are searched only after the matching
	 * ')'. Returns -1 when there is no further separator or no closing bracket.
	 */
	private int indexOfNextSeparator(int fromIndex,String s) {
		int separatorIndex;

		if(s.charAt(fromIndex)=='(') {
			int closeBracketIndex=s.indexOf(')',fromIndex);
			if(closeBracketIndex>-1) {
				separatorIndex=s.indexOf(separator,closeBracketIndex+1);
			} else {
				return -1;
			}
		} else {
			separatorIndex=s.indexOf(separator, fromIndex);
		}
		return separatorIndex;
	}

	/**
	 * Ignores separators after the last '('. Example: a.b.(X.Y)c returns the index of the
	 * separator just before '(' (3), not the one inside the brackets.
	 */
	private int indexOfLastSeparator(String s) {
		int lastIndexOf = s.lastIndexOf(separator);
		int close=s.lastIndexOf('(');
		if(close>-1) {
			if(lastIndexOf>close) {
				lastIndexOf = s.lastIndexOf(separator, close);
			}
		}
		return lastIndexOf;
	}

	/**
	 * Replaces $variable prefixes in references with the paths bound in the for clause, and
	 * rebuilds the expression from the rewritten text.
	 */
	private class SubstituteLocalVariableExpressionVisitor extends AbstractModifyMappableReferenceExpressionVisitor {
		private HashMap<String,MappableReferenceExpression> var2mre;
		private List<String> vars;
		SubstituteLocalVariableExpressionVisitor(List<SimpleForClauseItem> clause) {
			var2mre=new HashMap<String,MappableReferenceExpression>(clause.size());
			vars=new ArrayList<String>();
			Iterator forExpIter=clause.iterator();
			for(;forExpIter.hasNext();) {
				SimpleForClauseItem ci=(SimpleForClauseItem)forExpIter.next();
				String var=(new StringBuilder(String.valueOf('$'))).append(ci.getVariable().getName()).toString();
				var2mre.put(var,ci.getPath());
				// Later variables are tried first, because their bound paths may start with
				// earlier variables that the same scan can still expand.
				vars.add(0,var);
			}
		}

		/**
		 * Every variable is tried in turn on the text as rewritten so far. Example: for $x in
		 * /a/c, $y in $x/d turns $y/e into $x/d/e and then /a/c/d/e.
		 */
		public Expression modifyMappableReference(MappableReferenceExpression mre) {
			boolean modified=false;
			String expStr=mre.getText().trim();
			Iterator iter=vars.iterator();
			while(iter.hasNext()) {
				String var=(String)iter.next();
				if(expStr.startsWith(var)) {
					MappableReferenceExpression var2mre2=(MappableReferenceExpression)var2mre.get(var);
					String mrePath=var2mre2.getPath();
					expStr=mrePath+expStr.substring(var.length());
					modified=true;
				} else if(expStr.startsWith("msgmap:db-path")) {
					String remainder=expStr.substring("msgmap:db-path".length()).trim();
					if(remainder.startsWith("(")) {
						remainder=remainder.substring(1).trim();
						if(remainder.startsWith("\"")) {
							remainder=remainder.substring(1).trim();
							if(remainder.startsWith(var)) {
								MappableReferenceExpression var2mre2=(MappableReferenceExpression)var2mre.get(var);
								String mrePath=var2mre2.getPath();
								expStr="msgmap:db-path(\""+mrePath+remainder.substring(var.length());
								modified=true;
							}
						}
					}
				}
			}
			// Unmodified references are returned as they are; changed text is parsed into a new
			// expression.
			if(modified) {
				MappingExpressionParser mepn=new MappingExpressionParser(expStr);
				return mepn.getExpression();
			} else {
				return mre;
			}
		}
	}
}

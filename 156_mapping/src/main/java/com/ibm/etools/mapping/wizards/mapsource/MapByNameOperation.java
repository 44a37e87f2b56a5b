/*
 * Finds by-name matches between the mappable references under a source node and under a target
 * node, collecting them by target reference in a table that the wizard reads through
 * getMappableMatches once run has returned. run first gathers either the leaf references or the
 * direct child references of both nodes. It then applies up to three passes: exact match on
 * normalized paths relative to each node's root path (leaves only), exact match on normalized
 * field names, and, when similar names are requested, scored matching through MapByName. Pass two
 * drops the references paired in pass one, and pass three works on the target names the exact
 * passes left unmatched. Progress goes to the monitor against a total of 350 ticks.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.treenode.AbstractMappableTreeNode;
import com.ibm.etools.mapping.treenode.mxsd.MXSDModelGroupDefinitionNode;
import com.ibm.etools.mapping.treenode.rdb.RDBSelectNode;
import com.ibm.etools.mapping.treenode.rdb.RDBTableNode;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.xsd.XSDWildcard;

class MapByNameOperation implements IRunnableWithProgress
{
	private final EditDomain editDomain;
	private final boolean mapLeaves;
	private final boolean matchSimilarNames;
	private final AbstractMappableTreeNode sourceNode;
	private final AbstractMappableTreeNode targetNode;
	/**
	 * Accumulated result of all passes, from target reference to a list of source references;
	 * filled by run and handed out by getMappableMatches.
	 */
	private final Hashtable targetObj2sourceObjList;
	
	private final static boolean _timing_ = false;
	
	MapByNameOperation(EditDomain editDomain, AbstractMappableTreeNode sourceNode, AbstractMappableTreeNode targetNode, boolean mapLeaves, boolean matchSimilarNames)
	{
		this.editDomain = editDomain;
		this.sourceNode = sourceNode;
		this.targetNode = targetNode;
		this.mapLeaves = mapLeaves;
		this.matchSimilarNames = matchSimilarNames;
		targetObj2sourceObjList = new Hashtable();
	}

	private String getAlphanumericFieldName(MappableReferenceExpression mappableReference)
	{
		MapPathSegment last = mappableReference.getLastSegment();

		// For a root mapping the last segment is the expression itself, which has no field name.
		if (last == mappableReference) return null; // root mapping

		// Wildcards have no name to match, so they get no key.
		if (!hasName(last)) return null;

		String name = last.getEntityName();
		int len = name.length();

		// Keeps letters and digits in lower case, and a colon discards all gathered so far so only
		// the part after the last prefix remains, e.g. "tns:Order_ID" gives "orderid".
		StringBuffer alphanumeric = new StringBuffer(len);
		for (int i = 0; i < len; i++)
		{
			char ch = name.charAt(i);
			if (Character.isLetterOrDigit(ch))
				alphanumeric.append(Character.toLowerCase(ch));
			else if (ch ==':')	// ignore prefix
				alphanumeric = new StringBuffer(len - i - 1);	// don't include prefix
		}
		return alphanumeric.toString();
	}

	private String getAlphanumericPathName(MappableReferenceExpression mappableReference, String rootPath)
	{
		String alphanumeric = null;

		MapPathSegment last = mappableReference.getLastSegment();

		if (hasName(last))
		{
			String path = mappableReference.getPath();
	
			// Only paths under rootPath get a key; others return null and stay out of the path
			// pass.
			if (path.startsWith(rootPath))
			{
				String pathName = path.substring(rootPath.length());
	
				int len = pathName.length();
		
				int firstInSegmentPos = 0;
		
				StringBuffer stringBuffer = new StringBuffer(len);
				// Lowercases letters and digits, writes both '/' and '.' as '/', and on ':'
				// deletes the current segment so far to drop its prefix, e.g. rootPath "/a" and
				// path "/a/ns:Cust.Name" give "/cust/name".
				for (int i = 0; i < len; i++)
				{
					char ch = pathName.charAt(i);
					
					if (Character.isLetterOrDigit(ch))
					{
						stringBuffer.append(Character.toLowerCase(ch));
					} else if (ch == '/' || ch == '.')
					{
						stringBuffer.append('/');
						firstInSegmentPos = stringBuffer.length();
					} else if (ch == ':') // ignore prefix
					{
						stringBuffer.delete(firstInSegmentPos, stringBuffer.length());
					}
				}
		
				alphanumeric = stringBuffer.toString();
			}
		}
		return alphanumeric;
	}

	private List getChildMappableReferences(AbstractMappableTreeNode node, IProgressMonitor monitor, boolean target) throws InterruptedException
	{
		// Node IDs without a case keep the empty list, so that side contributes nothing to match.
		List mappableReferences = Collections.EMPTY_LIST;
		GetXSDChildMappablesVisitor xsdVisitor;
		
		switch (node.getNodeID())
		{
			case 101:
			case 106:
			case 107:
			case 108:
			case 109:
			case 112:
			case 113:
				xsdVisitor = new GetXSDChildMappablesVisitor(editDomain, node, target);
				mappableReferences = xsdVisitor.getMappableReferences();
				break;

			case 205:
				GetRDBChildMappablesVisitor rdbVisitor = new GetRDBChildMappablesVisitor((RDBTableNode)node, target);
				mappableReferences = rdbVisitor.getMappableReferences();
				break;
				
			default :
			break;
		}		
		
		// Reports a fixed 100 ticks, whatever the visitor returned, after checking for
		// cancellation.
		refreshProgress(monitor, 100);

		return mappableReferences;
	}
	
	private List getLeafMappableReferences(AbstractMappableTreeNode node, IProgressMonitor monitor, boolean target) throws InterruptedException
	{
		List mappableReferences = Collections.EMPTY_LIST;
		GetXSDLeafMappablesVisitor xsdLeafVisitor;
		
		switch (node.getNodeID())
		{
			case 101:
			case 106:
			case 107:
			case 108:
			case 109:
			case 112:
			case 113:
				// Only the XSD leaf visitor receives the monitor.
				xsdLeafVisitor = new GetXSDLeafMappablesVisitor(editDomain, node, monitor, target);
				mappableReferences = xsdLeafVisitor.getMappableReferences();
				break;

			case 201:
			case 203:
			case 204:
			case 205:
				GetRDBLeafMappablesVisitor rdbLeafVisitor = new GetRDBLeafMappablesVisitor(editDomain, node, target);
				mappableReferences = rdbLeafVisitor.getMappableReferences();
				break;
		}

		refreshProgress(monitor, 100);

		return mappableReferences;
	}
	
	private Set getSourceObjects(Map mappableTargetObjLst2sourceObjLst)
	{
		// Union of all source references in a pass result, used as the exclusion set when building
		// the next pass's source map.
		Set sourceObjects = new HashSet(mappableTargetObjLst2sourceObjLst.size());
		for (Iterator itr2 = ((Map)mappableTargetObjLst2sourceObjLst).values().iterator(); itr2.hasNext();)
		{
			sourceObjects.addAll((Collection) itr2.next());
		}
		return sourceObjects;
	}

	private Map getFieldNameObjectListMap(List mappableReferences, Set exceptions)
	{
		// Groups references by normalized field name; references in exceptions or without a key
		// are skipped, and references sharing a key go into one list, so one name can stand for
		// several objects.
		Map fieldname2mappableList = new HashMap(mappableReferences.size());

		for (Iterator refsItr = mappableReferences.iterator(); refsItr.hasNext();)
		{
			Object obj = refsItr.next();
			if (!exceptions.contains(obj))
			{
				MappableReferenceExpression mappableReference = (MappableReferenceExpression)obj;
				String key = getAlphanumericFieldName(mappableReference);
				if (key != null)
				{
					if (fieldname2mappableList.containsKey(key))
					{
						((Collection)fieldname2mappableList.get(key)).add(mappableReference);
					} else
					{
						EList list = new BasicEList(1);
						list.add(mappableReference);
						fieldname2mappableList.put(key, list);
					}
				}
			}
		}

		return fieldname2mappableList;
	}

	private Map getPathNameObjectListMap(List mappableReferences, String rootPath)
	{
		// Same grouping as getFieldNameObjectListMap, but keyed by path relative to rootPath and
		// with no exclusion set.
		Map pathName2mappableList = new HashMap(mappableReferences.size());
		
		for (Iterator refsItr = mappableReferences.iterator(); refsItr.hasNext();)
		{
			MappableReferenceExpression mappableReference = (MappableReferenceExpression)refsItr.next();
			String key = getAlphanumericPathName(mappableReference, rootPath);
			
			if (key != null)
			{
				if (pathName2mappableList.containsKey(key))
				{
					((Collection)pathName2mappableList.get(key)).add(mappableReference);
				} else
				{
					EList list = new BasicEList(1);
					list.add(mappableReference);
					pathName2mappableList.put(key, list);
				}
			}
		}
		
		return pathName2mappableList;
	}
	
	private String getPath(AbstractMappableTreeNode node)
	{
		String pathPrefix;
		
		// Gives the prefix stripped from reference paths in the path pass; an ID without a case
		// gives the empty prefix, which every path starts with, so whole paths are compared.
		switch (node.getNodeID())
		{
			case 101 :
			case 106 :
			case 107 :
			case 112 :
			case 113 :
			case 203 :
			case 204 :
			case 205 :
				pathPrefix = node.getMappableReference().getPath();
				break;

			// use the map root name, otherwise the path till parent
			case 108 :
				// Uses the map root name when one is set, otherwise recurses to the parent.
				MapRoot mapRoot = ((MXSDModelGroupDefinitionNode)node).getMapRoot();
				if (mapRoot != null)
				{
					pathPrefix = mapRoot.getRootName();				
				}
				else
				{
					pathPrefix = getPath((AbstractMappableTreeNode)node.getParent());
				}
				break;
				
			// get path till parent
			case 109 :
				// Recurses upward until an ancestor with another ID supplies the prefix.
				pathPrefix = getPath((AbstractMappableTreeNode)node.getParent());
				break;

			case 201 :
				pathPrefix = ((RDBSelectNode)node).getMapRoot().getRootName();
				break;

			default :
				pathPrefix = ""; // NLS-1$
				break;
		}

		return pathPrefix;
	}	
	
	private void refreshProgress(IProgressMonitor monitor, int ticks) throws InterruptedException
	{
		// Cancellation surfaces as InterruptedException, which run declares.
		if (monitor.isCanceled())
		{
			throw new InterruptedException();
		}
		monitor.worked(ticks);
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
	{
		// Tick budget: 100 per reference list (200), 20 for pass one, 20 for pass two and 110 for
		// pass three; each branch adds up to its share, e.g. pass one reports 10 plus either the
		// 10 from mapByExactName or another 10.
		int totalTicks = 350;
		List sourceReferences, targetReferences;
		Map sourceNameObjLstMap = Collections.EMPTY_MAP;	
		Map targetNameObjLstMap = Collections.EMPTY_MAP;	
		Map mappableTargetObjLst2sourceObjLstMap = Collections.EMPTY_MAP;
		
		MapByName mapByName;
		
		monitor.beginTask(MappingPlugin.getInstance().getResourceBundle().getString("MapByNameWizard.MapByNameOperation.mapNames"), totalTicks); // NLS-1$

		// Leaves or direct children per the wizard's choice; the source side is collected with
		// target set to false.
		sourceReferences = mapLeaves ? getLeafMappableReferences(sourceNode, monitor, false) : getChildMappableReferences(sourceNode, monitor, false);
		targetReferences = mapLeaves ? getLeafMappableReferences(targetNode, monitor, true) : getChildMappableReferences(targetNode, monitor, true);

		// PASS 1
		if (mapLeaves)
		{
			// exact path names match
			sourceNameObjLstMap = getPathNameObjectListMap(sourceReferences, getPath(sourceNode));
			// Path keys are relative to each node's own root path, so equal structures under
			// differently named roots still match.
			targetNameObjLstMap = getPathNameObjectListMap(targetReferences, getPath(targetNode));

			refreshProgress(monitor, 10);

			if (!sourceNameObjLstMap.isEmpty() && !targetNameObjLstMap.isEmpty())
			{
				mapByName = new MapByName();
	
				// mapByExactName removes matched path keys from targetNameObjLstMap, leaving only
				// unmatched target paths.
				mappableTargetObjLst2sourceObjLstMap = mapByName.mapByExactName(monitor, sourceNameObjLstMap, targetNameObjLstMap);
			
				if (!mappableTargetObjLst2sourceObjLstMap.isEmpty())
				{
					targetObj2sourceObjList.putAll(mappableTargetObjLst2sourceObjLstMap);
				}
			} else
			{
				refreshProgress(monitor, 10);
			}
		} else
		{
			refreshProgress(monitor, 20);
		}

		// PASS 2
		if (!(mapLeaves && targetNameObjLstMap.isEmpty()))
		{
			// alphanumeric matches
			// remove source objects matched by exact name
			if (mapLeaves)
			{
				// Drops source references paired in pass one; mappableTargetObjLst2sourceObjLstMap
				// still holds pass one's result, or the empty map.
				sourceNameObjLstMap = getFieldNameObjectListMap(sourceReferences, getSourceObjects(mappableTargetObjLst2sourceObjLstMap));
			} else
			{
				sourceNameObjLstMap = getFieldNameObjectListMap(sourceReferences, Collections.EMPTY_SET);
			}
			// remove target objects matched by exact name
			targetNameObjLstMap = getFieldNameObjectListMap(targetReferences, targetObj2sourceObjList.keySet());
		
			refreshProgress(monitor, 10);
				
			if (!sourceNameObjLstMap.isEmpty() && !targetNameObjLstMap.isEmpty())
			{
				mapByName = new MapByName();
	
				// Again removes matched names from targetNameObjLstMap, leaving the unmatched
				// target field names for pass three.
				mappableTargetObjLst2sourceObjLstMap = mapByName.mapByExactName(monitor, sourceNameObjLstMap, targetNameObjLstMap);
			
				if (!mappableTargetObjLst2sourceObjLstMap.isEmpty())
				{
					targetObj2sourceObjList.putAll(mappableTargetObjLst2sourceObjLstMap);
				}
			} else
			{
				refreshProgress(monitor, 10);
			}
		} else
		{
			refreshProgress(monitor, 20);
		}

		// PASS 3
		// similar names
		if (matchSimilarNames && !targetNameObjLstMap.isEmpty())
		{
			// If the latest exact pass paired anything, the source map is rebuilt without those
			// sources; otherwise the current source map is reused.
			if (!mappableTargetObjLst2sourceObjLstMap.isEmpty())
			{
				sourceNameObjLstMap = getFieldNameObjectListMap(sourceReferences, getSourceObjects(mappableTargetObjLst2sourceObjLstMap));
			}

			refreshProgress(monitor, 10);

			if (!sourceNameObjLstMap.isEmpty())
			{
				mapByName = new MapByName();
				
				// Scores the remaining names; this call reports up to 100 ticks itself.
				mappableTargetObjLst2sourceObjLstMap = mapByName.mapByProbableName(monitor, sourceNameObjLstMap, targetNameObjLstMap);
				if (!mappableTargetObjLst2sourceObjLstMap.isEmpty())
				{
					targetObj2sourceObjList.putAll(mappableTargetObjLst2sourceObjLstMap);
				}
			} else
			{
				refreshProgress(monitor, 100);
			}
		} else
		{
			refreshProgress(monitor, 110);
		}

		monitor.done();
	} // run()

	Hashtable getMappableMatches()
	{
		// Meaningful only after run has returned.
		return targetObj2sourceObjList;
	}

	private boolean hasName(MapPathSegment mapPathSegment)
	{	
		Object mappable = mapPathSegment.getMappable();
		// Only XSD wildcards count as unnamed.
		return !(mappable instanceof XSDWildcard);
	}

}

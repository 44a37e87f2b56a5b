/*
 * Answers the tree nodes' child queries from the one list of offered functions. walkProject
 * gathers the distinct schema names used by a project's functions, and walkSchema gathers the
 * functions of one project and schema. Both append to the caller's list, skip entries it already
 * holds, sort it and return true.
 */
package com.ibm.etools.mapping.dialogs.callfunc.tree;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.treehelper.AbstractTreeNodeContentProvider;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A content provider used by {@link AbstractFCTreeNode abstract tree nodes} to
 * identify children.
 * 
 * The content provider walks either schemas, when given a project, or
 * routines when given a schema.
 */
public class FCTreeNodeContentProvider implements AbstractTreeNodeContentProvider {
	private final List rootNodes;

	protected FCTreeNodeContentProvider(List validFunctions) {
		rootNodes = validFunctions;
	}
	
	public boolean walkProject(List children, IProject project) {
		
		Iterator functionsIter = rootNodes.iterator();
		while(functionsIter.hasNext()) {
			ICalledFunction function = (ICalledFunction) functionsIter.next();
			// A function belongs to a project when its first required project is that same object,
			// compared by reference.
			if(function.getRequiredProjects().get(0) == project) {
				if(!children.contains(function.getSchemaName()))
					children.add(function.getSchemaName());
			}
		}
		
		Collections.sort(children, new SchemaComparator());
		
		return true;
	}

	public boolean walkSchema(List children, IProject project, String schemaName) {
		Iterator functionsIter = rootNodes.iterator();
		while(functionsIter.hasNext()) {
			ICalledFunction function = (ICalledFunction) functionsIter.next();
			if(function.getRequiredProjects().get(0) == project) {
				// A function whose schema name matches is added once, with duplicates judged by
				// equals on the function objects.
				if(function.getSchemaName().equals(schemaName))
					if(!children.contains(function))
						children.add(function);
			}
		}
        
        Collections.sort(children, new ICalledFunctionComparator());

		return true;
	}

	private class SchemaComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            String p1 = (String) o1;
            String p2 = (String) o2;
            return p1.compareTo(p2);
        }
    }

	private class ICalledFunctionComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            ICalledFunction f1 = (ICalledFunction) o1;
            ICalledFunction f2 = (ICalledFunction) o2;
            // Orders functions by name using case-sensitive String comparison, so "Zed" comes
            // before "abc".
            return f1.getFunctionName().compareTo(f2.getFunctionName());
        }
    }
}

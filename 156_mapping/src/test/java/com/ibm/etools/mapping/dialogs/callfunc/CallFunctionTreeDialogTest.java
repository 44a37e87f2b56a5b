/*
 * Builds call-routine trees from stub routines and checks the grouping the content provider
 * yields: projects at the top, schemas under each project and routines under each schema, each
 * level sorted by name. Stub projects are dynamic proxies that answer getName, equals and
 * hashCode. Stub routines report a single required project. A helper turns the returned nodes back
 * into labels so that each level can be compared as one string.
 */
package com.ibm.etools.mapping.dialogs.callfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.etools.mapping.actions.map.ICalledFunction;
import com.ibm.etools.mapping.dialogs.callfunc.tree.AbstractFCTreeNode;
import com.ibm.etools.mapping.dialogs.callfunc.tree.FCRootTreeNode;
import com.ibm.etools.mapping.dialogs.callfunc.tree.FCTreeContentProvider;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.junit.Test;

/** The call-routine dialog's tree: routines grouped by project, then schema, each level sorted by name. */
public class CallFunctionTreeDialogTest {
	/**
	 * equals is identity, so two proxies with the same name are unequal; hashCode follows the
	 * name. Every other IProject method returns null.
	 */
	private static IProject project(final String name) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> m.getName().equals("getName") ? name : m.getName().equals("equals") ? p == a[0]
						: m.getName().equals("hashCode") ? name.hashCode() : null);
	}

	/**
	 * The given project is the routine's only required project; argument ordering returns its
	 * input and source argument names are empty.
	 */
	private static ICalledFunction routine(final IProject project, final String schema, final String name) {
		return new ICalledFunction() {
			public String getSchemaName() { return schema; }
			public String getFunctionName() { return name; }
			public EList getOrderedArguments(EList args) { return args; }
			public String getSourceArgumentName(MappableReferenceExpression mre, int index) { return ""; }
			public List getRequiredProjects() { return Collections.singletonList(project); }
		};
	}

	/**
	 * Labels a project by its name and a routine by its function name. Any other model is cast to
	 * String, so schema nodes are expected to carry their schema name as a plain string.
	 */
	private static List<String> labels(Object[] nodes) {
		List<String> out = new ArrayList<String>();
		for (Object n : nodes) {
			Object model = ((AbstractFCTreeNode) n).getModelObject();
			out.add(model instanceof IProject ? ((IProject) model).getName()
					: model instanceof ICalledFunction ? ((ICalledFunction) model).getFunctionName() : (String) model);
		}
		return out;
	}

	@Test
	public void routinesGroupedByProjectAndSchema() {
		IProject p0 = project("P0"), p1 = project("P1");
		// Routines are given out of order and with P1 before P0 so that sorting shows. The
		// expected order is P0, P1; under P1 the schemas a, b; and under schema b the routines
		// alpha, zeta.
		FCRootTreeNode root = new FCRootTreeNode(Arrays.asList(routine(p1, "b", "zeta"), routine(p1, "b", "alpha"),
				routine(p1, "a", "m"), routine(p0, "x", "q")));
		FCTreeContentProvider content = new FCTreeContentProvider();
		Object[] projects = content.getElements(root);
		assertEquals("[P0, P1]", labels(projects).toString());
		Object[] schemas = content.getChildren(projects[1]);
		assertEquals("[a, b]", labels(schemas).toString());
		assertEquals("[alpha, zeta]", labels(content.getChildren(schemas[1])).toString());
		// getParent leads from a schema node back to the same project node that getElements
		// returned.
		assertEquals(projects[1], content.getParent(schemas[1]));

		// A dialog built with no parent and an empty routine list has no selected routine before
		// it is opened.
		assertNull(new CallFunctionTreeDialog(null, "t", "m", "h", Collections.EMPTY_LIST).getSelectedFunction());
	}
}

package com.ibm.etools.webtools.pagedatamodel.databinding;

import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogSettings;

/** Dialog settings of the insert-data wizards. Written for the build (in no part): only what callers use. */
public class CodeGenUtil {
	static final String SECTION = "CodeGenModel"; //$NON-NLS-1$

	private CodeGenUtil() {
	}

	/**
	 * Remembers the fields chosen for the model's bean type: the names of its code-gen nodes are stored under
	 * the bean's type in this bundle's dialog settings, for the next wizard on a bean of that type.
	 */
	public static void saveDialogSettings(ICodeGenModel model) {
		if (model == null || model.getRoot() == null || TilesPlugin.getDefault() == null)
			return;
		IDialogSettings all = TilesPlugin.getDefault().getDialogSettings();
		IDialogSettings section = all.getSection(SECTION);
		if (section == null)
			section = all.addNewSection(SECTION);
		List<String> names = new ArrayList<String>();
		for (ICodeGenNode n : model.getCodeGenNodes()) {
			String name = name(n.getEnclosedNode(), false);
			if (name != null)
				names.add(name);
		}
		section.put(name(model.getRoot().getEnclosedNode(), true), names.toArray(new String[names.size()]));
	}

	private static String name(IPageDataNode node, boolean type) {
		IBindingAttribute attr = node == null ? null : (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		String s = attr == null ? null : type ? attr.getTypeAsString(node) : attr.getName(node);
		return s == null && type ? "" : s; //$NON-NLS-1$
	}

	/**
	 * The nearest node that is a parent (at any level) of every given page data node, or null when they share
	 * none (or the list is empty).
	 */
	public static IPageDataNode findCommonParent(List nodes) {
		if (nodes == null || nodes.isEmpty())
			return null;
		for (IPageDataNode candidate = ((IPageDataNode) nodes.get(0)).getParent(); candidate != null; candidate = candidate.getParent()) {
			boolean common = true;
			for (Iterator it = nodes.iterator(); common && it.hasNext();)
				common = isParentOf(candidate, (IPageDataNode) it.next());
			if (common)
				return candidate;
		}
		return null;
	}

	private static boolean isParentOf(IPageDataNode parent, IPageDataNode node) {
		for (IPageDataNode n = node.getParent(); n != null; n = n.getParent())
			if (n == parent)
				return true;
		return false;
	}
}

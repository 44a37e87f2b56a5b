package com.ibm.etools.webtools.pagedatamodel.databinding;

import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;

import java.util.ArrayList;
import java.util.Arrays;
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

	/**
	 * Gives the model the dialog settings of the insert-data wizards: when the model's nodes are made
	 * (CodeGenModelFactory.initializeModel), the fields remembered by saveDialogSettings for the root's
	 * type are the selected ones.
	 */
	public static void initDialogSettings(ICodeGenModel model) {
		if (model == null || TilesPlugin.getDefault() == null)
			return;
		model.addCustomProperty(SECTION, TilesPlugin.getDefault().getDialogSettings().getSection(SECTION));
	}

	/** Selects, of the model's nodes, the fields remembered for the root's type (when some are and the model has the settings). */
	static void applyDialogSettings(ICodeGenModel model) {
		Object section = model.getCustomProperty(SECTION);
		if (!(section instanceof IDialogSettings) || model.getRoot() == null)
			return;
		String[] names = ((IDialogSettings) section).getArray(name(model.getRoot().getEnclosedNode(), true));
		if (names == null)
			return;
		List<String> remembered = Arrays.asList(names);
		for (ICodeGenNode n : model.getCodeGenNodes())
			n.setSelected(remembered.contains(name(n.getEnclosedNode(), false)));
	}

	/**
	 * After the model's control type changed (display, update, create): the element models of its list
	 * nodes take the new control type, and the controls chosen for the former type are dropped (a node's
	 * control id becomes null, no control chosen).
	 */
	public static void initializeControlTypes(CodeGenModel model) {
		for (ICodeGenNode n : model.getCodeGenNodes()) {
			n.setControlId(null);
			if (n.isListNode() && n.getChildCodeGenModel() instanceof CodeGenModel) {
				CodeGenModel child = (CodeGenModel) n.getChildCodeGenModel();
				child.setControlType(model.getControlType());
				initializeControlTypes(child);
			}
		}
	}

	/**
	 * The ids of the controls offered for the runtime type of node in the model: with no control registry in
	 * this plug-in, those chosen in the model (and its list element models) for fields of that runtime type.
	 */
	public static List<String> getControlsForRT(IPageDataNode node, ICodeGenModel model) {
		List<String> ids = new ArrayList<String>();
		IBindingAttribute attr = node == null ? null : (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
		if (attr != null && model != null)
			collectControls(attr.getRuntimeType(node), model, ids);
		return ids;
	}

	private static void collectControls(String runtimeType, ICodeGenModel model, List<String> ids) {
		for (ICodeGenNode n : model.getCodeGenNodes()) {
			IPageDataNode e = n.getEnclosedNode();
			IBindingAttribute attr = e == null ? null : (IBindingAttribute) e.getAdapter(IBindingAttribute.ADAPTER_KEY);
			if (attr != null && n.getControlId() != null && !ids.contains(n.getControlId())
					&& (runtimeType == null ? attr.getRuntimeType(e) == null : runtimeType.equals(attr.getRuntimeType(e))))
				ids.add(n.getControlId());
			if (n.isListNode() && n.getChildCodeGenModel() != null)
				collectControls(runtimeType, n.getChildCodeGenModel(), ids);
		}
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

package com.ibm.etools.webtools.pagedatamodel.databinding;

import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

import java.util.ArrayList;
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
}

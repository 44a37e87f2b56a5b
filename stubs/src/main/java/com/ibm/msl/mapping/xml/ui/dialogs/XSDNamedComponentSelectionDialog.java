package com.ibm.msl.mapping.xml.ui.dialogs;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;

import com.ibm.msl.mapping.node.TypeNode;

/**
 * Stand-in for the mapping engine's type selection dialog (com.ibm.msl.mapping, not available): lists the
 * global type definitions of the given schemas plus what subclasses add, names in the upper pane and
 * namespaces in the lower one.
 */
public class XSDNamedComponentSelectionDialog extends TwoPaneElementSelector {

	private final List<XSDSchema> schemas;

	public XSDNamedComponentSelectionDialog(Shell parent, List<XSDSchema> schemas, TypeNode input,
			ILabelProvider elementRenderer, ILabelProvider qualifierRenderer) {
		super(parent, elementRenderer, qualifierRenderer);
		this.schemas = schemas;
	}

	/** Whether global types are listed (always, in this stand-in). */
	protected boolean isShowGlobalTypes() {
		return true;
	}

	/** Hook for subclasses: add further components to the list. */
	protected void addAdditionalComponents(Set<XSDComponent> components) {
	}

	/** The components the dialog lists. */
	public Set<XSDComponent> computeComponents() {
		Set<XSDComponent> components = new LinkedHashSet<XSDComponent>();
		if (isShowGlobalTypes() && schemas != null)
			for (XSDSchema schema : schemas)
				components.addAll(schema.getTypeDefinitions());
		addAdditionalComponents(components);
		components.remove(null);
		return components;
	}

	@Override
	public int open() {
		setElements(computeComponents().toArray());
		return super.open();
	}
}

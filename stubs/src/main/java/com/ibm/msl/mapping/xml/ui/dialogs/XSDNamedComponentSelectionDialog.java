package com.ibm.msl.mapping.xml.ui.dialogs;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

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

	private boolean showGlobalTypes = true;
	private boolean showBuiltInSimpleTypes;
	private boolean showGlobalElements;
	private boolean showGlobalAttributes;

	/** Whether global types are listed (the default). */
	protected boolean isShowGlobalTypes() {
		return showGlobalTypes;
	}

	public void setShowGlobalTypes(boolean show) {
		showGlobalTypes = show;
	}

	/** Whether the built-in simple types of XML Schema are listed too. */
	public void setShowBuiltInSimpleTypes(boolean show) {
		showBuiltInSimpleTypes = show;
	}

	/** Whether the global element declarations of the schemas are listed too. */
	public void setShowGlobalElements(boolean show) {
		showGlobalElements = show;
	}

	/** Whether the global attribute declarations of the schemas are listed too. */
	public void setShowGlobalAttributes(boolean show) {
		showGlobalAttributes = show;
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
		if (schemas != null)
			for (XSDSchema schema : schemas) {
				if (showGlobalElements)
					components.addAll(schema.getElementDeclarations());
				if (showGlobalAttributes)
					components.addAll(schema.getAttributeDeclarations());
				if (showBuiltInSimpleTypes && schema.getSchemaForSchema() != null)
					for (Object type : schema.getSchemaForSchema().getTypeDefinitions())
						if (type instanceof XSDSimpleTypeDefinition)
							components.add((XSDSimpleTypeDefinition) type);
			}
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

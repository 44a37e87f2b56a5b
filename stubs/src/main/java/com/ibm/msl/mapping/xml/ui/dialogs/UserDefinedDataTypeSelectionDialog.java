// Stand-in: the mapping engine's dialog com.ibm.msl.mapping.xml.ui.dialogs.UserDefinedDataTypeSelectionDialog (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.xml.ui.dialogs;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.ui.dialogs.TwoPaneElementSelector;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.msl.mapping.xml.ui.domain.XMLMappingDomainUIHandler;
import com.ibm.msl.mapping.xml.ui.editpart.UserDefinedEditPart;

/**
 * Stand-in for the mapping engine's data type chooser of a user-defined element: it offers the global types of the
 * schemas available to the map (as the type selection stand-in does by default), names in the upper pane and
 * namespaces in the lower one. Subclasses may remove entries from {@link #types} before the dialog opens.
 */
public class UserDefinedDataTypeSelectionDialog extends TwoPaneElementSelector {

	/** The types the dialog offers. */
	protected List types = new ArrayList();

	public UserDefinedDataTypeSelectionDialog(MappingEditor editor, boolean multiSelect, UserDefinedEditPart editPart,
			ILabelProvider elementRenderer, ILabelProvider qualifierRenderer) {
		super(editor.getSite() != null ? editor.getSite().getShell() : null, elementRenderer, qualifierRenderer);
		setMultipleSelection(multiSelect);
		MappingRoot root = editor.getMappingRoot();
		Set<XSDTypeDefinition> all = new LinkedHashSet<XSDTypeDefinition>();
		for (XSDSchema schema : XMLMappingDomainUIHandler.getXMLMappingDomainHandler(root).getAvailableSchemas(root))
			all.addAll(schema.getTypeDefinitions());
		all.remove(null);
		types.addAll(all);
	}

	@Override
	public int open() {
		setElements(types.toArray());
		return super.open();
	}
}

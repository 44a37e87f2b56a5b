/*
 * Builds the diagram editor's palette: one tool group holding three node creation tools and one
 * connection tool. Each tool entry keeps a list of element types. When asked for a tool, an entry
 * creates a GMF unspecified-type creation or connection tool over that list and copies the entry's
 * tool properties onto it. The reference and service entries pass two element types to one tool
 * each.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import com.ibm.etools.sca.internal.composite.editor.providers.AssemblyElementTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.Tool;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.internal.services.palette.PaletteToolEntry;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeConnectionTool;
import org.eclipse.gmf.runtime.diagram.ui.tools.UnspecifiedTypeCreationTool;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class AssemblyPaletteFactory {

	/**
	 * Adds a single group to the given root, so calling it twice on the same root adds the group
	 * twice.
	 */
	public void fillPalette(PaletteRoot paletteRoot) {
		paletteRoot.add(createComposite1Group());
	}

	/**
	 * Creates "composite1" palette tool group
	 */
	private PaletteContainer createComposite1Group() {
		// Member order fixes how the tools appear: component, reference, service, then the
		// wire/promote link tool.
		PaletteGroup paletteContainer = new PaletteGroup(
				Messages.Composite1Group_title);
		paletteContainer.setId("createComposite1Group"); //$NON-NLS-1$
		paletteContainer.add(createComponent1CreationTool());
		paletteContainer.add(createReference2CreationTool());
		paletteContainer.add(createService3CreationTool());
		paletteContainer.add(createWirePromote4CreationTool());
		return paletteContainer;
	}

	/**
	 * Creates "component1" palette tool
	 */
	private ToolEntry createComponent1CreationTool() {
		// A single-element list is enough since this entry creates only one element type; its icon
		// is loaded by plugin-relative path.
		NodeToolEntry entry = new NodeToolEntry(
				Messages.Component1CreationTool_title,
				Messages.Component1CreationTool_desc,
				Collections
						.singletonList((IElementType) AssemblyElementTypes.Component_2001));
		entry.setId("createComponent1CreationTool"); //$NON-NLS-1$
		entry
				.setSmallIcon(AssemblyDiagramEditorPlugin
						.findImageDescriptor("/com.ibm.etools.sca.composite.editor/icons/obj16/Component.gif")); //$NON-NLS-1$
		// The small icon doubles as the large icon, so the entry shows the same image in every
		// palette layout.
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates "reference2" palette tool
	 */
	private ToolEntry createReference2CreationTool() {
		// Both the component reference and the composite reference types go to one tool; the icon
		// is taken from the component reference type.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(AssemblyElementTypes.ComponentReference_3002);
		types.add(AssemblyElementTypes.Reference_2002);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.Reference2CreationTool_title,
				Messages.Reference2CreationTool_desc, types);
		entry.setId("createReference2CreationTool"); //$NON-NLS-1$
		entry
				.setSmallIcon(AssemblyElementTypes
						.getImageDescriptor(AssemblyElementTypes.ComponentReference_3002));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates "service3" palette tool
	 */
	private ToolEntry createService3CreationTool() {
		// Same pattern as the reference tool: component service and composite service types share
		// one entry, with the component service icon.
		List<IElementType> types = new ArrayList<IElementType>(2);
		types.add(AssemblyElementTypes.ComponentService_3001);
		types.add(AssemblyElementTypes.Service_2003);
		NodeToolEntry entry = new NodeToolEntry(
				Messages.Service3CreationTool_title,
				Messages.Service3CreationTool_desc, types);
		entry.setId("createService3CreationTool"); //$NON-NLS-1$
		entry.setSmallIcon(AssemblyElementTypes
				.getImageDescriptor(AssemblyElementTypes.ComponentService_3001));
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Creates "wirePromote4" palette tool
	 */
	private ToolEntry createWirePromote4CreationTool() {
		// One link tool covers all three relationship types listed, so a single entry draws
		// reference targets and both kinds of promotion link.
		List<IElementType> types = new ArrayList<IElementType>(3);
		types.add(AssemblyElementTypes.ComponentReferenceTargets_4006);
		types.add(AssemblyElementTypes.ServicePromotedService_4007);
		types.add(AssemblyElementTypes.ReferencePromotedReferences_4008);
		LinkToolEntry entry = new LinkToolEntry(
				Messages.WirePromote4CreationTool_title,
				Messages.WirePromote4CreationTool_desc, types);
		entry.setId("createWirePromote4CreationTool"); //$NON-NLS-1$
		entry
				.setSmallIcon(AssemblyDiagramEditorPlugin
						.findImageDescriptor("/com.ibm.etools.sca.composite.editor/icons/obj16/Wire.gif")); //$NON-NLS-1$
		entry.setLargeIcon(entry.getSmallIcon());
		return entry;
	}

	/**
	 * Node entry whose superclass gets a null tool class, because createTool builds the tool
	 * itself from the stored element types.
	 */
	private static class NodeToolEntry extends PaletteToolEntry {

		private final List<IElementType> elementTypes;

		private NodeToolEntry(String title, String description,
				List<IElementType> elementTypes) {
			super(null, title, null);
			setDescription(description);
			this.elementTypes = elementTypes;
		}

		/**
		 * A new tool is built on each call, with the entry's tool properties applied to it.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeCreationTool(elementTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}

	/**
	 * Link entry built on the plain GEF ToolEntry with no icons at construction; the factory
	 * method sets them afterwards.
	 */
	private static class LinkToolEntry extends ToolEntry {

		private final List<IElementType> relationshipTypes;

		private LinkToolEntry(String title, String description,
				List<IElementType> relationshipTypes) {
			super(title, description, null, null);
			this.relationshipTypes = relationshipTypes;
		}

		/**
		 * Builds a connection tool limited to the stored relationship types.
		 */
		public Tool createTool() {
			Tool tool = new UnspecifiedTypeConnectionTool(relationshipTypes);
			tool.setProperties(getToolProperties());
			return tool;
		}
	}
}

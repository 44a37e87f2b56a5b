package com.ibm.etools.sca.internal.composite.editor.providers;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.IHintedType;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * The kinds of elements of the composite diagram: nodes (composite, components, composite services
 * and references, component services and references, implementations, property values) and links
 * (reference targets, promotions), each with its visual ID as semantic hint, its model class and
 * its icon.
 */
public class AssemblyElementTypes {

	private static final Map<String, IElementType> TYPES = new LinkedHashMap<String, IElementType>();

	public static final IElementType Composite_1000 = type("Composite_1000", "Composite", "1000", ScaPackage.eINSTANCE.getComposite(), "icons/obj16/composite.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType Component_2001 = type("Component_2001", "Component", "2001", ScaPackage.eINSTANCE.getComponent(), "icons/obj16/component.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType Reference_2002 = type("Reference_2002", "Reference", "2002", ScaPackage.eINSTANCE.getReference(), "icons/reference_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType Service_2003 = type("Service_2003", "Service", "2003", ScaPackage.eINSTANCE.getService(), "icons/service_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType ComponentService_3001 = type("ComponentService_3001", "Service", "3001", ScaPackage.eINSTANCE.getComponentService(), "icons/service_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType ComponentReference_3002 = type("ComponentReference_3002", "Reference", "3002", ScaPackage.eINSTANCE.getComponentReference(), "icons/reference_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType PropertyValue_3003 = type("PropertyValue_3003", "Property", "3003", ScaPackage.eINSTANCE.getPropertyValue(), "icons/property_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType Implementation_3004 = type("Implementation_3004", "Implementation", "3004", ScaPackage.eINSTANCE.getImplementation(), "icons/obj16/implementation.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType ComponentReferenceTargets_4006 = type("ComponentReferenceTargets_4006", "Wire", "4006", null, "icons/obj16/wire.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType ServicePromotedService_4007 = type("ServicePromotedService_4007", "Promote", "4007", null, "icons/obj16/wire.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static final IElementType ReferencePromotedReferences_4008 = type("ReferencePromotedReferences_4008", "Promote", "4008", null, "icons/obj16/wire.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private AssemblyElementTypes() {
	}

	private static IElementType type(String id, String name, String hint, EClass eClass, String icon) {
		IElementType type = new HintedType(AssemblyDiagramEditorPlugin.ID + "." + id, name, hint, eClass, icon); //$NON-NLS-1$
		TYPES.put(type.getId(), type);
		return type;
	}

	/** Whether the type is one of the diagram's. */
	public static boolean isKnownElementType(IAdaptable hint) {
		Object type = hint == null ? null : hint.getAdapter(IElementType.class);
		return type instanceof IElementType && TYPES.containsKey(((IElementType) type).getId());
	}

	/** Whether the type is one of the diagram's. */
	public static boolean isKnownElementType(IElementType type) {
		return type != null && TYPES.containsKey(type.getId());
	}

	/** The icon of a type (or of the element type an adaptable stands for); null when unknown. */
	public static ImageDescriptor getImageDescriptor(IAdaptable hint) {
		Object type = hint == null ? null : (hint instanceof IElementType ? hint : hint.getAdapter(IElementType.class));
		if (!(type instanceof HintedType))
			return null;
		return AssemblyDiagramEditorPlugin.getBundledImageDescriptor(((HintedType) type).icon);
	}

	/** The icon image of a type (or of the element type an adaptable stands for); null when unknown. */
	public static Image getImage(IAdaptable hint) {
		ImageDescriptor descriptor = getImageDescriptor(hint);
		if (descriptor == null || AssemblyDiagramEditorPlugin.getInstance() == null)
			return null;
		ImageRegistry registry = AssemblyDiagramEditorPlugin.getInstance().getImageRegistry();
		String key = String.valueOf(descriptor.hashCode());
		Image image = registry.get(key);
		if (image == null) {
			registry.put(key, descriptor);
			image = registry.get(key);
		}
		return image;
	}

	public static ImageDescriptor getImageDescriptor(IElementType type) {
		return getImageDescriptor((IAdaptable) type);
	}

	public static Image getImage(IElementType type) {
		return getImage((IAdaptable) type);
	}

	/** An element type of the diagram, adaptable to itself. */
	private static final class HintedType implements IHintedType, IAdaptable {
		private final String id;
		private final String name;
		private final String hint;
		private final EClass eClass;
		private final String icon;

		HintedType(String id, String name, String hint, EClass eClass, String icon) {
			this.id = id;
			this.name = name;
			this.hint = hint;
			this.eClass = eClass;
			this.icon = icon;
		}

		public String getId() {
			return id;
		}

		public String getDisplayName() {
			return name;
		}

		public EClass getEClass() {
			return eClass;
		}

		public String getSemanticHint() {
			return hint;
		}

		public Object getAdapter(Class adapter) {
			return adapter.isInstance(this) ? this : null;
		}

		public String toString() {
			return id;
		}
	}
}

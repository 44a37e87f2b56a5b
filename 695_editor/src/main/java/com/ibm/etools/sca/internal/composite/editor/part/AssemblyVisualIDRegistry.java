/*
 * Maps notation views and SCA model objects to integer visual IDs and decides which child views a
 * container may hold. A view's type string holds its visual ID as a decimal number, except the
 * diagram, whose type is Composite and maps to 1000. getType and getVisualID(String) convert
 * between the two forms. Node lookups first find the container's model ID by walking up to the
 * diagram, then switch on the container's visual ID.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.ScaPackage;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * This registry is used to determine which type of visual object should be
 * created for the corresponding Diagram, Node, ChildNode or Link represented by
 * a domain model object.
 */
public class AssemblyVisualIDRegistry {

	/**
	 * Debug option key; only when this option is set to true (any case) are unparsable view types
	 * logged.
	 */
	private static final String DEBUG_KEY = "com.ibm.etools.sca.composite.editor/debug/visualID"; //$NON-NLS-1$

	public static int getVisualID(View view) {
		// Diagrams are handled first because their type is the name Composite rather than a
		// number; any other diagram type yields -1.
		if (view instanceof Diagram) {
			if ("Composite".equals(view.getType())) { //$NON-NLS-1$
				return 1000;
			} else {
				return -1;
			}
		}
		return getVisualID(view.getType());
	}

	public static String getModelID(View view) {
		View diagram = view.getDiagram();
		// Climbs from the view through its containers. The first one with a Shortcut annotation
		// supplies the model ID from its modelID detail; otherwise the diagram's own type, such as
		// Composite, is returned.
		while (view != diagram) {
			EAnnotation annotation = view.getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (annotation != null) {
				return (String) annotation.getDetails().get("modelID"); //$NON-NLS-1$
			}
			view = (View) view.eContainer();
		}
		return diagram != null ? diagram.getType() : null;
	}

	public static int getVisualID(String type) {
		try {
			// A type of "2001" returns 2001; a non-numeric type such as "Composite" falls through
			// to -1.
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			if (Boolean.TRUE.toString().equalsIgnoreCase(
					Platform.getDebugOption(DEBUG_KEY))) {
				AssemblyDiagramEditorPlugin
						.getInstance()
						.logError(
								"Unable to parse view type as a visualID number: " + type); //$NON-NLS-1$
			}
		}
		return -1;
	}

	public static String getType(int visualID) {
		return Integer.toString(visualID);
	}

	/**
	 * Returns 1000 for any Composite instance, including subtypes, since isDiagram accepts every
	 * composite; null or any other element gives -1.
	 */
	public static int getDiagramVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		if (ScaPackage.eINSTANCE.getComposite().isSuperTypeOf(
				domainElement.eClass())
				&& isDiagram((Composite) domainElement)) {
			return 1000;
		}
		return -1;
	}

	public static int getNodeVisualID(View containerView, EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		// Only containers inside a Composite model are considered; any other model ID gives -1.
		String containerModelID = getModelID(containerView);
		if (!"Composite".equals(containerModelID)) { //$NON-NLS-1$
			return -1;
		}
		int containerVisualID;
		if ("Composite".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 1000;
			} else {
				return -1;
			}
		}
		// At diagram level (1000), components, references and services map to 2001, 2002 and 2003;
		// each of 7001 to 7004 accepts one kind of child. isSuperTypeOf lets subclasses of these
		// model classes match too.
		switch (containerVisualID) {
		case 1000:
			if (ScaPackage.eINSTANCE.getComponent().isSuperTypeOf(
					domainElement.eClass())) {
				return 2001;
			}
			if (ScaPackage.eINSTANCE.getReference().isSuperTypeOf(
					domainElement.eClass())) {
				return 2002;
			}
			if (ScaPackage.eINSTANCE.getService().isSuperTypeOf(
					domainElement.eClass())) {
				return 2003;
			}
			break;
		case 7001:
			if (ScaPackage.eINSTANCE.getComponentService().isSuperTypeOf(
					domainElement.eClass())) {
				return 3001;
			}
			break;
		case 7002:
			if (ScaPackage.eINSTANCE.getComponentReference().isSuperTypeOf(
					domainElement.eClass())) {
				return 3002;
			}
			break;
		case 7003:
			if (ScaPackage.eINSTANCE.getPropertyValue().isSuperTypeOf(
					domainElement.eClass())) {
				return 3003;
			}
			break;
		case 7004:
			if (ScaPackage.eINSTANCE.getImplementation().isSuperTypeOf(
					domainElement.eClass())) {
				return 3004;
			}
			break;
		}
		return -1;
	}

	public static boolean canCreateNode(View containerView, int nodeVisualID) {
		String containerModelID = getModelID(containerView);
		if (!"Composite".equals(containerModelID)) { //$NON-NLS-1$
			return false;
		}
		int containerVisualID;
		if ("Composite".equals(containerModelID)) { //$NON-NLS-1$
			containerVisualID = getVisualID(containerView);
		} else {
			if (containerView instanceof Diagram) {
				containerVisualID = 1000;
			} else {
				return false;
			}
		}
		// Follows the same container table as getNodeVisualID and also lets a 2001 view hold 5001
		// and 7001 to 7004. For example, container 7002 with node 3002 returns true, while with
		// 3001 it returns false.
		switch (containerVisualID) {
		case 1000:
			if (2001 == nodeVisualID) {
				return true;
			}
			if (2002 == nodeVisualID) {
				return true;
			}
			if (2003 == nodeVisualID) {
				return true;
			}
			break;
		case 2001:
			if (5001 == nodeVisualID) {
				return true;
			}
			if (7001 == nodeVisualID) {
				return true;
			}
			if (7002 == nodeVisualID) {
				return true;
			}
			if (7003 == nodeVisualID) {
				return true;
			}
			if (7004 == nodeVisualID) {
				return true;
			}
			break;
		case 7001:
			if (3001 == nodeVisualID) {
				return true;
			}
			break;
		case 7002:
			if (3002 == nodeVisualID) {
				return true;
			}
			break;
		case 7003:
			if (3003 == nodeVisualID) {
				return true;
			}
			break;
		case 7004:
			if (3004 == nodeVisualID) {
				return true;
			}
			break;
		}
		return false;
	}

	public static int getLinkWithClassVisualID(EObject domainElement) {
		if (domainElement == null) {
			return -1;
		}
		return -1;
	}

	/**
	 * User can change implementation of this method to handle some specific
	 * situations not covered by default logic.
	 */
	private static boolean isDiagram(Composite element) {
		return true;
	}

}

package com.ibm.etools.model2.diagram.web.ui.ide;

import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.diagram.model.internal.model.DiagramModelElementTypeFactory.DiagramModelSpecializationType;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This class allows context-sensitive F1 help in the Web Diagram Editor
 * context.
 * 
 */
public class WebHelpContextProvider implements IContextProvider {

	private final WebDiagramEditor editor;

	/**
	 * @param editor
	 */
	public WebHelpContextProvider(WebDiagramEditor editor) {
		this.editor = editor;
	}

	/**
	 * Returns the mask of changes in the context that need to be monitored.
	 * 
	 * @return the context change mask
	 * @see #NONE
	 * @see #SELECTION
	 */
	public int getContextChangeMask() {
		// Returning SELECTION makes the help system ask for the context again whenever the
		// selection changes, since the help id depends on the selected element.
		return SELECTION;
	}

	/**
	 * Returns the context for the specified object in the context of the
	 * specified target, looked up by the help context id of the selected
	 * element's type.
	 * 
	 * @param target
	 *            the target object for which context help is wanted.
	 * @return the context for the specified target, or <code>null</code> if
	 *         none could be found
	 */
	public IContext getContext(Object target) {
		// Only the first selected element counts; the target argument is not used. Null is
		// returned unless it adapts to a TypedElement whose type is a
		// DiagramModelSpecializationType with a non-null help id.
		Object modelSelection = getModelSelection();
		if (modelSelection instanceof TypedElement) {
			TypedElement typedElement = (TypedElement) modelSelection;
			IElementType elementType = typedElement.getElementType();
			if (elementType instanceof DiagramModelSpecializationType) {
				String helpId = ((DiagramModelSpecializationType) elementType).getHelpContextId();
				if (helpId != null) {
					return HelpSystem.getContext(helpId);
				}
			}
		}
		return null;
	}

	/**
	 * Casts the selection to IStructuredSelection, so a selection provider returning another
	 * selection type throws ClassCastException. Null is returned when the first element is missing
	 * or not IAdaptable.
	 */
	private Object getModelSelection() {
		// Work with the model element adapted from the first selected element
		IStructuredSelection selection = (IStructuredSelection) this.editor.getSite().getSelectionProvider()
				.getSelection();
		Object o = selection.getFirstElement();
		if (o instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) o;
			return (EObject) adaptable.getAdapter(EObject.class);
		}
		return null;
	}

	/**
	 * Returns the title for the help search expression for the specified
	 * target. This text is shown in the Search page of the help window.
	 * 
	 * @param dynamicHelpTarget
	 *            the target object for which search expression is wanted. Can
	 *            be <code>null</code> if no target available.
	 * @return the display name of the selected element's type, or a default
	 *         search expression
	 */
	public String getSearchExpression(Object dynamicHelpTarget) {
		Object selection = getModelSelection();
		if (selection instanceof TypedElement) {
			TypedElement typedElement = (TypedElement) selection;
			IElementType eType = typedElement.getElementType();
			if (eType instanceof DiagramModelSpecializationType) {
				// This goes with getContext: only specialization types get their own display name
				// as the search text, and every other selection falls back to the fixed expression
				// below.
				return eType.getDisplayName();
			}
		}

		return "Web MDiagram";
	}
}

package com.ibm.etools.systems.application.visual.editor.providers;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalConstants;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;
import com.ibm.etools.systems.application.visual.editor.utils.IconRetriever;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.service.AbstractProvider;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.GetIconOperation;
import org.eclipse.gmf.runtime.common.ui.services.icon.IIconProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Icon provider of the application diagram: maps a semantic element to a symbolic image name
 * (getMappedImageConstants) and reads the image through an IconRetriever. Platform providers
 * override the mapping, the retriever and isSupported.
 */
public class DefaultSystemIconProvider extends AbstractProvider implements IIconProvider {

	/** Size suffixes of the image keys ("id" + suffix). */
	public static final String SIZE_SMALL = "__SIZE_S"; //$NON-NLS-1$
	public static final String SIZE_LARGE = "__SIZE_L"; //$NON-NLS-1$

	private IconRetriever iconRetriever;

	public boolean provides(IOperation operation) {
		if (operation instanceof GetIconOperation) {
			return isSupported(semanticOf(((GetIconOperation) operation).getHint()));
		}
		return false;
	}

	/** GMF icon request: the small icon of the hinted element. */
	public Image getIcon(IAdaptable hint, int flags) {
		return getIcon(semanticOf(hint), SIZE_SMALL);
	}

	/** The icon of an element in the given size suffix, or null when it has no mapped image. */
	public Image getIcon(EObject semanticElement, String size) {
		String id = getMappedImageConstants(semanticElement);
		return id == null ? null : getIconRetriever().getImage(id, size);
	}

	/** The icon of an artifact for a pixel size: large from 24 pixels up, otherwise small. */
	public Image retrieveIcon(Artifact artifact, int pixels) {
		return getIcon(artifact, pixels >= 24 ? SIZE_LARGE : SIZE_SMALL);
	}

	/** Symbolic image name of an element: the editor's generic artifact icons. */
	protected String getMappedImageConstants(EObject semanticElement) {
		if (semanticElement instanceof Artifact) {
			return GraphicalConstants.iconIdOf((Artifact) semanticElement);
		}
		return null;
	}

	protected IconRetriever getIconRetriever() {
		if (iconRetriever == null) {
			iconRetriever = new GraphicalUtils();
		}
		return iconRetriever;
	}

	protected boolean isSupported(EObject semantic) {
		return semantic instanceof Artifact;
	}

	private static EObject semanticOf(IAdaptable hint) {
		if (hint == null) {
			return null;
		}
		if (hint instanceof EObject) {
			return (EObject) hint;
		}
		return (EObject) hint.getAdapter(EObject.class);
	}
}

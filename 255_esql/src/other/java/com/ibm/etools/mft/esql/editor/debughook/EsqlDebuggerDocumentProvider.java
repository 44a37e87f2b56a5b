/*
 * Supplies ESQL file documents whose annotation model turns breakpoint markers into annotations
 * drawn with the debug model presentation's images. For a file editor input, createAnnotationModel
 * builds an ESQLMarkerAnnotationModel, whose createMarkerAnnotation wraps each marker in an
 * ESQLMarkerAnnotation. For the same kind of input, createElementInfo refreshes the file from
 * disk, then packs the document, that annotation model and an installed file synchronizer into a
 * FileInfo. Inputs of any other kind fall through to the inherited behaviour.
 */
package com.ibm.etools.mft.esql.editor.debughook;

import com.ibm.etools.mft.esql.editor.config.EsqlDocumentProvider;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.debug.ui.IDebugModelPresentation;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModelExtension;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;
import org.eclipse.ui.texteditor.MarkerAnnotation;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

/**
 * A document provider that gives access to an ESQL file resource with markers.
 * Breakpoint markers are shown with the images of the debug model presentation.
 */
public class EsqlDebuggerDocumentProvider extends EsqlDocumentProvider {

	public EsqlDebuggerDocumentProvider() {
		super();
	}

	public static class ESQLMarkerAnnotation extends MarkerAnnotation {

		private IDebugModelPresentation fPresentation;
		
		private final EsqlDebuggerDocumentProvider documentProvider;

		public ESQLMarkerAnnotation(EsqlDebuggerDocumentProvider documentProvider, IMarker marker) {
			super(marker);
			this.documentProvider = documentProvider;

			initialize();
		}	
		/**
		 * Breakpoint-type markers get layer 4 and the image the debug presentation gives for that
		 * marker, while any other marker keeps the standard MarkerAnnotation setup.
		 */
		protected void initialize() {
			IMarker marker= getMarker();
			if (MarkerUtilities.isMarkerType(marker, IBreakpoint.BREAKPOINT_MARKER)) {
				// The presentation is created only when none exists yet, so a repeated initialize
				// call on this annotation reuses it.
				if (fPresentation == null)
					fPresentation= DebugUITools.newDebugModelPresentation();
				setLayer(4);
				setImage(fPresentation.getImage(marker));
			} else
				super.initialize();
		}
	}
	public static class ESQLMarkerAnnotationModel extends ResourceMarkerAnnotationModel
			implements IAnnotationModelExtension {
		private final EsqlDebuggerDocumentProvider documentProvider;
		public ESQLMarkerAnnotationModel(EsqlDebuggerDocumentProvider documentProvider, IResource resource) {
			super(resource);
			this.documentProvider = documentProvider;
		}
		protected MarkerAnnotation createMarkerAnnotation(IMarker marker) {
			return new ESQLMarkerAnnotation(documentProvider, marker);
		}
	}
	protected ElementInfo createElementInfo(Object element) throws CoreException {
		if (element instanceof IFileEditorInput) {

			IFileEditorInput input= (IFileEditorInput) element;

			IStatus status = null;

			// A refresh failure is only logged, so the document is still built and the editor
			// still opens.
			try {
				input.getFile().refreshLocal(IResource.DEPTH_INFINITE, null);
			} catch (CoreException x) {
				EsqlUtil.logError(x);
			}

			IDocument d= createDocument(element);
			IAnnotationModel m= createAnnotationModel(element);

			FileSynchronizer fileSynchronizer= new FileSynchronizer(input);
			fileSynchronizer.install();
			
			FileDocumentProvider.FileInfo info= new FileDocumentProvider.FileInfo(d, m, fileSynchronizer);
			// Stores the file's current modification stamp in the info next to the document and
			// model.
			info.fModificationStamp= computeModificationStamp(input.getFile());

			
			// The status is always null here, because nothing in this method assigns one.
			info.fStatus= status;
			
			return info;

		}
		return super.createElementInfo(element);
	}
	protected void disposeElementInfo(Object element, ElementInfo info) {
		if (info instanceof IFileEditorInput) {
		}
		super.disposeElementInfo(element, info);
	}
	/**
	 * Binds the model to the input's workspace file, so markers on that resource appear as
	 * ESQLMarkerAnnotation objects.
	 */
	protected IAnnotationModel createAnnotationModel(Object element) throws CoreException {
		if (element instanceof IFileEditorInput) {
			IFileEditorInput input= (IFileEditorInput) element;
			return new ESQLMarkerAnnotationModel(this, input.getFile());
		}
		
		return super.createAnnotationModel(element);
	}
	
}

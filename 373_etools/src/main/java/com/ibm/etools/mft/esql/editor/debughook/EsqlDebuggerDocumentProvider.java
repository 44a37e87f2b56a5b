/*
 * Supplies ESQL documents for file editor inputs, with an annotation model that draws debugger
 * breakpoint markers using images from the debug UI; other inputs fall through to the superclass.
 * For a file input, createElementInfo refreshes the file and builds the document. It also builds
 * an ESQLMarkerAnnotationModel through createAnnotationModel, then wires the document and model
 * into a FileInfo with an installed FileSynchronizer. That model turns each marker into an
 * ESQLMarkerAnnotation. The annotation takes its image from a debug model presentation when the
 * marker is a breakpoint, and otherwise keeps the default marker setup.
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
import org.eclipse.ui.editors.text.FileDocumentProvider.FileInfo;
import org.eclipse.ui.editors.text.FileDocumentProvider.FileSynchronizer;
import org.eclipse.ui.texteditor.AbstractDocumentProvider.ElementInfo;
import org.eclipse.ui.texteditor.MarkerAnnotation;
import org.eclipse.ui.texteditor.MarkerUtilities;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

/**
 * This document provider extends the super class for the debugger.
 *
 * <li> It is used to hook up breakpoint annotation model and image.
 * <li> It creates a FileSynchronizer and a FileInfo for an IFileEditorInput.
 */
public class EsqlDebuggerDocumentProvider extends EsqlDocumentProvider {
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
/**
   * Creates an {@link ESQLMarkerAnnotationModel} for file editor inputs.
   *
   */
  protected IAnnotationModel createAnnotationModel(Object element) throws CoreException {
    // Only file inputs have an IFile to bind markers to; the model reads its markers from that
    // file.
    if (element instanceof IFileEditorInput) {
      IFileEditorInput input = (IFileEditorInput) element;
      return new ESQLMarkerAnnotationModel(this,input.getFile());
    }
    return super.createAnnotationModel(element);
  }
  
    protected ElementInfo createElementInfo(Object element) throws CoreException {
        if (element instanceof IFileEditorInput) {
            IFileEditorInput input= (IFileEditorInput) element;
            try {
                // Refreshes the file and everything below it so the document is read from the
                // current content on disk; a failed refresh is logged and the document is still
                // built.
                input.getFile().refreshLocal(IResource.DEPTH_INFINITE, null);
            } catch (CoreException x) {
                EsqlUtil.logError(x);
            }
            IDocument d= createDocument(element);
            IStatus s= null;
            IAnnotationModel m= createAnnotationModel(element);
            // The synchronizer is installed before the FileInfo is built, so workspace changes to
            // the file reach this element.
            FileSynchronizer c= new FileSynchronizer(input);
            c.install();
            FileInfo info= new FileInfo(d, m, c);
            // The stamp recorded here is the base that later change checks compare against.
            info.fModificationStamp= computeModificationStamp(input.getFile());
            info.fStatus= s;
            return info;
        }
        return super.createElementInfo(element);
    }

    protected void disposeElementInfo(Object element, ElementInfo info) {
        boolean isFileInput = (info instanceof IFileEditorInput);
        super.disposeElementInfo(element, info);
    }


  public  static class ESQLMarkerAnnotationModel extends ResourceMarkerAnnotationModel implements IAnnotationModelExtension {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Passed on to each annotation this model creates; the annotations only store it.
	 */
	private final EsqlDebuggerDocumentProvider fParentProvider;

	/**
	 * Constructs a new marker annotation model for the given resource.
	 *
	 * @param resource the resource
	 */
	public ESQLMarkerAnnotationModel(EsqlDebuggerDocumentProvider parentProvider, IResource resource) {
		super(resource);
		fParentProvider = parentProvider;
	}

	/**
	 * Factory method for creating ESQL-specific marker annotations.
	 */
	protected MarkerAnnotation createMarkerAnnotation(IMarker marker) {
		// Every marker in the resource becomes an ESQLMarkerAnnotation, whose initialize decides
		// between breakpoint rendering and the default rendering.
		return new ESQLMarkerAnnotation(fParentProvider,marker);    
	}	
}

  public static class ESQLMarkerAnnotation extends MarkerAnnotation {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private IDebugModelPresentation fPresentation;
		private final EsqlDebuggerDocumentProvider fParentProvider;

		/**
		 * Creates a new ESQL marker annotation for the given marker.
		 *
		 * @param marker the marker of this annotation
		 */
		public ESQLMarkerAnnotation(EsqlDebuggerDocumentProvider parentProvider, IMarker marker) {
			super(marker);
			fParentProvider = parentProvider;
			initialize();
		}

		/**
		 * Breakpoint markers, subtypes included, get layer 4 and the image the debug presentation
		 * returns for that marker; the presentation is created once and reused on later calls, and
		 * other markers keep the inherited setup.
		 */
		protected void initialize() {
			IMarker marker = getMarker();
			if (MarkerUtilities.isMarkerType(marker, IBreakpoint.BREAKPOINT_MARKER)) {
				if (fPresentation == null)
					fPresentation = DebugUITools.newDebugModelPresentation();
				setLayer(4);
				setImage(fPresentation.getImage(marker));
			} else {
				super.initialize();
			}
		}
	}
}

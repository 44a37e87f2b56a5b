/*
 * Supplies the hover text for a line in the vertical ruler. It turns the line number into the
 * offset of the line's first character, walks the viewer's annotation model and returns the text
 * of the first error-type annotation whose range covers that offset. It returns null when there is
 * no document, the line is negative, nothing matches, or any step throws.
 */
package com.ibm.etools.mfseditor.ui.source;

import java.util.Iterator;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;

/**
 * Allows annotations to be hoverable, rather than just implicitly hoverable.
 * 
 */
public class MfsAnnotationHover implements IAnnotationHover {
    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.text.source.IAnnotationHover#getHoverInfo(org.eclipse
     * .jface.text.source.ISourceViewer, int)
     */
    @SuppressWarnings("unchecked")
	public String getHoverInfo(ISourceViewer sourceViewer, int lineNumber) {
        IDocument doc = sourceViewer.getDocument();

        if (doc == null || lineNumber < 0) {
            return null;
        }

        try {
            // An offset for a line past the end of the document throws here, and that is caught
            // below as no hover.
            int offset = doc.getLineOffset(lineNumber);
            if (offset != -1) {
                Iterator it = sourceViewer.getAnnotationModel()
                        .getAnnotationIterator();
                while (it.hasNext()) {
                    Annotation annotation = (Annotation) it.next();
                    // Only annotations of the workbench error type are considered; warnings and
                    // other markers on the line never produce hover text.
                    if (annotation.getType().equals(
                            "org.eclipse.ui.workbench.texteditor.error")) {
                        Position position = sourceViewer.getAnnotationModel()
                                .getPosition(annotation);
                        // Both ends of the range are inclusive, and only the line's start offset
                        // is tested. An annotation at offset 10 with length 5 therefore matches a
                        // line starting at 10 through 15. An annotation that begins later on the
                        // line does not match.
                        if (position != null && offset >= position.offset
                                && offset <= position.offset + position.length) {
                            // An error annotation without text is skipped, so a later matching
                            // annotation can still supply the hover.
                            if (annotation.getText() != null) {
                                return annotation.getText();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // This also covers a null annotation model, which fails on the iterator call above.
            return null;
        }

        return null;
    }
}

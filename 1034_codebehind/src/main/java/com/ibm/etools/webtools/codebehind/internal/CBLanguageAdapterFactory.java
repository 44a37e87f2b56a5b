/*
 * Creates the ICBLanguage adapter for a page document, but only when the document's backing file
 * has JSP content, and attaches a save listener to that document's model. The JSP test first asks
 * the workspace for the file's stored content description, then sniffs the file contents, and
 * finally falls back to matching by file name. The factory keeps only the adapter it made last, so
 * release() can dispose that adapter's notifier.
 */
package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.internal.commands.CBModelSaveListener;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * Factory class to create CBLanguageAdapters on demand
 * 
 */
public class CBLanguageAdapterFactory extends AbstractAdapterFactory {

    /**
     * The adapter that we're using in this adapter factory (note: for the codebehind, this is currently
     * an editor-wide adapter)
     */
    private CBLanguageAdapter adapter;

    /**
     * Constructor for CBLanguageAdapterFactory.
     */
    public CBLanguageAdapterFactory() {
        // Registers this factory under the ICBLanguage key, so adapter lookups for that type reach
        // createAdapter.
        super(ICBLanguage.class);
    }

    /*
     * 
     * see org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory#createAdapter(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier)
     */
    protected INodeAdapter createAdapter(INodeNotifier target) {
        // Targets that are not documents, and documents with no backing file, get null and so no
        // adapter.
        if (target instanceof IDOMDocument) {
            IFile file = CodeBehindUtil.getFileForPage((IDOMDocument) target);
            if (file != null) {
            	boolean isJspFile = true;
                try {
					isJspFile = isJSP(file);
				} catch (IOException e) {
					// treat the file as a JSP if its content type can't be read
				}
                if (isJspFile) {
                	// The field is overwritten on each creation and holds only the latest adapter,
                	// which release() later disposes.
                	adapter = new CBLanguageAdapter((IDOMDocument) target);
	                ((IDOMDocument) target).getModel().addModelLifecycleListener(new CBModelSaveListener());
	                return adapter;
                }
            }
        }

        return null;
    }

    /**
     * 
     * @param file
     * @return whether the file has JSP content
     * @throws IOException
     */
    private static boolean isJSP(IFile file) throws IOException {
        // A null file is reported as not JSP.
        if (file == null) {
            return false;
        }

        boolean result = false;
        InputStream stream = null;
        try {
            IContentType contentTypeJSP = Platform.getContentTypeManager().
            	getContentType(ContentTypeIdForJSP.ContentTypeID_JSP);

            String fileName = file.getName();
            IContentType[] contentTypes = null;

            // For an existing file the stored description is tried first; if it has none, the
            // contents are read and sniffed along with the file name, and the stream is closed in
            // the finally block.
            if (file.exists()) {
                IContentDescription contentDescription = file.getContentDescription();
                if (contentDescription == null) {
                    stream = file.getContents();

                    contentDescription = Platform.getContentTypeManager()
                            .getDescriptionFor(stream, fileName, null);
                }
                if (contentDescription != null) {
                    IContentType type = contentDescription.getContentType();
                    if (type != null) {
                        contentTypes = new IContentType[]{type};
                    }
                }
            }
            // Used when the file does not exist or no content type was found, so the result then
            // rests on the file name alone.
            if (contentTypes == null) {
                contentTypes = Platform.getContentTypeManager().findContentTypesFor(fileName);
            }

            for (int i = 0; i < contentTypes.length; i++) {
                IContentType type = contentTypes[i];
                // isKindOf also matches content types derived from the JSP type, not just the
                // exact JSP type.
                if (type.isKindOf(contentTypeJSP)) {
                    result = true;
                    break;
                }
            }
        } catch (Throwable e) {
            // Any failure while detecting the type is printed and leaves result false, so the file
            // counts as not JSP; only an IOException from closing the stream reaches the caller.
            e.printStackTrace();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.wst.sse.core.internal.provisional.AbstractAdapterFactory#copy()
     */
    public INodeAdapterFactory copy() {
        // The copy starts with no adapter of its own.
        return new CBLanguageAdapterFactory();
    }

    /**
     * release the adapter and its children
     */
    public void release() {
        // Disposes the adapter's tag listener and drops the reference, so a second call does
        // nothing.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

}

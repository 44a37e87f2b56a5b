/*
 * Each save method takes its side of the compare input, converts the bytes through toLogical using
 * that side's charset and workspace file, and passes the result to the superclass. The bytes are
 * saved unchanged when they are null, when the side has no encoding, when the conversion returns
 * null, or when reading the charset fails, which is logged.
 */
package com.ibm.etools.wdz.common.bidi.compare;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.IEncodedStreamContentAccessor;
import org.eclipse.compare.IResourceProvider;
import org.eclipse.compare.internal.MergeViewerContentProvider;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Content provider of the merge viewer in visual mode: the sides are shown in visual order, so
 * what is saved back is first turned into the file's (logical or smart logical) order.
 */
public class BidiMergeViewerContentProvider extends MergeViewerContentProvider {

	public BidiMergeViewerContentProvider(CompareConfiguration cc) {
		super(cc);
	}

	public void saveLeftContent(Object element, byte[] bytes) {
		// An element that is not a compare input gives a null side, so its bytes are saved
		// unconverted.
		Object left = element instanceof ICompareInput ? ((ICompareInput) element).getLeft() : null;
		super.saveLeftContent(element, toLogical(left, bytes));
	}

	public void saveRightContent(Object element, byte[] bytes) {
		Object right = element instanceof ICompareInput ? ((ICompareInput) element).getRight() : null;
		super.saveRightContent(element, toLogical(right, bytes));
	}

	private static byte[] toLogical(Object side, byte[] bytes) {
		if (bytes == null || !(side instanceof IEncodedStreamContentAccessor)) {
			return bytes;
		}
		try {
			String charset = ((IEncodedStreamContentAccessor) side).getCharset();
			IFile file = null;
			// Only a side backed by a workspace IFile supplies a file; otherwise null is passed
			// and the smart logical flag is false.
			if (side instanceof IResourceProvider) {
				IResource resource = ((IResourceProvider) side).getResource();
				if (resource instanceof IFile) {
					file = (IFile) resource;
				}
			}
			byte[] logical = CommonBidiTools.textArrayToLogicalFormat(bytes, charset, file,
					file != null && CommonBidiTools.isSmartLogical(file));
			// A null conversion result falls back to the bytes as shown.
			return logical != null ? logical : bytes;
		} catch (CoreException e) {
			CommonBidiTools.bidiLogError(e);
			return bytes;
		}
	}
}

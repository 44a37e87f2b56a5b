/*
 * Wraps a remote resource variant for comparison so that, when built with the visual flag, its
 * contents are converted from logical to visual order in the local encoding and its type gets the
 * SL_TYPE suffix; shared documents are turned off and no document key is given.
 */
package com.ibm.etools.wdz.common.bidi.sync;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.io.InputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.internal.ui.synchronize.RemoteResourceTypedElement;
import org.eclipse.ui.IEditorInput;

/**
 * The <code>BidiRemoteResourceTypedElement</code> is a remote resource element
 * that can present its logical contents in visual format.
 */
public class BidiRemoteResourceTypedElement extends RemoteResourceTypedElement {

	/**
	 * Fixed at construction; the two-argument constructor passes false, so contents and type then
	 * pass through unchanged.
	 */
	boolean isVisual;

	IResourceVariant remote;

	public BidiRemoteResourceTypedElement(IResourceVariant remote,
			String localEncoding) {

		this(remote, localEncoding, false);
		this.remote = remote;
	}

	public BidiRemoteResourceTypedElement(IResourceVariant remote,
			String localEncoding, boolean isVisual) {
		super(remote, localEncoding);
		this.isVisual = isVisual;
	}

	/**
	 * return the contents, converted to visual format when this element is visual.
	 */
	public InputStream getContents() throws CoreException {
		// A null stream from the super class is returned as it is, without conversion.
		InputStream is = super.getContents();
		if (is != null && isVisual)
			return CommonBidiTools.copyStreamFromLogicalToVisualFormat(is,
					getLocalEncoding(), true);
		else
			return is;
	}

	public String getType() {
		String baseType = super.getType();
		if (baseType.equals("FOLDER")) { //$NON-NLS-1$
			return "FOLDER"; //$NON-NLS-1$
		}
		// For a visual element a base type such as "txt" becomes "txt" followed by SL_TYPE;
		// folders were already returned unchanged above.
		if (isVisual) {
			if (baseType != "???") { //$NON-NLS-1$
				return baseType + CommonBidiTools.SL_TYPE;
			} else {
				return CommonBidiTools.SL_TYPE;
			}	
		}
		return super.getType();
	}

	public boolean isSharedDocumentsEnable() {
		return false;
	}
	
	public IEditorInput getDocumentKey(Object element) {
		return null;
	}
}

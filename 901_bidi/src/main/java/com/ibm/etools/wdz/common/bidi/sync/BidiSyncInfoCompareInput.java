/*
 * Builds the compare input for one synchronize entry, with the local file on the left (editable)
 * and the remote revision on the right, their base as the common ancestor. The constructor decides
 * once, from the local resource, whether the file is smart logical and so shown in visual order.
 * That flag goes into each typed element that prepareInput creates, and into the merge viewer
 * creator when a content viewer is looked up. The diff node's kind comes from the sync direction.
 */
package com.ibm.etools.wdz.common.bidi.sync;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.compare.BidiTextMergeViewerCreator;
import com.ibm.etools.wdz.common.bidi.history.BidiLocalResourceTypedElement;
import com.ibm.ftt.bidi.extensions.ui.IBidiSyncInfoCompareInput;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareEditorInput;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.structuremergeviewer.DiffNode;
import org.eclipse.compare.structuremergeviewer.Differencer;
import org.eclipse.compare.structuremergeviewer.ICompareInput;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.ui.synchronize.ISynchronizeParticipant;

/**
 * Compare of a synchronize view entry: the workspace file against the remote (and common
 * ancestor) revision, both in visual order when the file is smart logical.
 */
public class BidiSyncInfoCompareInput extends CompareEditorInput implements IBidiSyncInfoCompareInput {
	private final ISynchronizeParticipant participant;
	private final SyncInfo sync;
	private final boolean visual;

	public BidiSyncInfoCompareInput(ISynchronizeParticipant participant, SyncInfo sync) {
		super(new CompareConfiguration());
		this.participant = participant;
		this.sync = sync;
		// Fixed at construction: the title suffix, all three typed elements and the viewer follow
		// this one value.
		this.visual = CommonBidiTools.isSmartLogical(sync.getLocal());
		setTitle(sync.getLocal().getName() + (visual ? CommonBidiTools.SL_NAME_SUF : "")); //$NON-NLS-1$
		getCompareConfiguration().setLeftEditable(true);
	}

	public ISynchronizeParticipant getParticipant() {
		return participant;
	}

	public SyncInfo getSyncInfo() {
		return sync;
	}

	protected Object prepareInput(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		IResource local = sync.getLocal();
		// Stays null for a non-file resource or when reading the charset fails, and the remote
		// elements then get a null encoding.
		String encoding = null;
		try {
			if (local.getType() == IResource.FILE) {
				encoding = ((org.eclipse.core.resources.IFile) local).getCharset();
			}
		} catch (CoreException e) {
			CommonBidiTools.bidiLogError(e);
		}
		// A file deleted from the workspace gives no left side, and a missing remote or base gives
		// a null side through remote.
		ITypedElement left = local.exists() ? new BidiLocalResourceTypedElement(local, visual) : null;
		ITypedElement right = remote(sync.getRemote(), encoding);
		ITypedElement ancestor = remote(sync.getBase(), encoding);
		// Example: OUTGOING maps to LEFT|CHANGE and INCOMING to RIGHT|CHANGE, while any other
		// direction keeps NO_CHANGE.
		int kind = Differencer.NO_CHANGE;
		int direction = SyncInfo.getDirection(sync.getKind());
		if (direction == SyncInfo.CONFLICTING) {
			kind = Differencer.CONFLICTING | Differencer.CHANGE;
		} else if (direction == SyncInfo.OUTGOING) {
			kind = Differencer.LEFT | Differencer.CHANGE;
		} else if (direction == SyncInfo.INCOMING) {
			kind = Differencer.RIGHT | Differencer.CHANGE;
		}
		ICompareInput input = new DiffNode(null, kind, ancestor, left, right);
		return input;
	}

	private ITypedElement remote(IResourceVariant variant, String encoding) {
		return variant == null ? null : new BidiRemoteResourceTypedElement(variant, encoding, visual);
	}

	public Viewer findContentViewer(Viewer oldViewer, ICompareInput input, Composite parent) {
		// the merge viewer creator reads the flag when it makes the viewer
		BidiTextMergeViewerCreator.isVisual = visual;
		// The flag is a static field shared by every input, so it is set just before each lookup
		// rather than once in the constructor.
		return super.findContentViewer(oldViewer, input, parent);
	}
}

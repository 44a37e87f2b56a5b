package com.ibm.etools.references.ui.internal.quickfix;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.ui.internal.nls.Messages;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.markers.WorkbenchMarkerResolution;

/**
 * A quick fix of broken-link markers: finds the broken references the markers stand for (their
 * "brokenResolvedReferenceId") and hands them to {@link #run(Set, IProgressMonitor)}. Markers
 * of the same kind (same link providers) can be fixed together.
 */
public abstract class InternalQuickFix extends WorkbenchMarkerResolution {
	static final String MARKER_TYPE = "com.ibm.etools.references.linkmarker"; //$NON-NLS-1$
	static final String REFERENCE_ID = "brokenResolvedReferenceId"; //$NON-NLS-1$
	static final String PROVIDER_IDS = "providerIds"; //$NON-NLS-1$

	/**
	 * Fixes the references.
	 *
	 * @return what the fix reports (may be empty)
	 */
	protected abstract Map<String, Object> run(Set<IResolvedReference> resolvedSelection, IProgressMonitor monitor);

	public String getLabel() {
		return Messages.quickfix_fix_broken_links;
	}

	public String getDescription() {
		return getLabel();
	}

	public Image getImage() {
		return null;
	}

	@Override
	public IMarker[] findOtherMarkers(IMarker[] markers) {
		List<IMarker> others = new ArrayList<IMarker>();
		for (IMarker marker : markers) {
			try {
				if (marker.exists() && MARKER_TYPE.equals(marker.getType()) && marker.getAttribute(REFERENCE_ID, -1) != -1) {
					others.add(marker);
				}
			}
			catch (CoreException e) {
				// a marker that went away is no candidate
			}
		}
		return others.toArray(new IMarker[others.size()]);
	}

	public void run(IMarker marker) {
		run(new IMarker[] { marker }, new NullProgressMonitor());
	}

	@Override
	public void run(IMarker[] markers, IProgressMonitor monitor) {
		Set<IResolvedReference> references = getReferences(markers);
		if (references.isEmpty()) {
			MessageDialog.openInformation(null, Messages.InternalQuickFix_Information, Messages.InternalQuickFix_QuickFixNotFound);
			return;
		}
		run(references, monitor == null ? new NullProgressMonitor() : monitor);
	}

	/** The broken references the markers stand for. */
	protected Set<IResolvedReference> getReferences(IMarker[] markers) {
		Set<IResolvedReference> references = new LinkedHashSet<IResolvedReference>();
		InternalAPI.InternalReferenceManagerAccess access = (InternalAPI.InternalReferenceManagerAccess) ReferenceManager.getReferenceManager();
		for (IMarker marker : markers) {
			int id = marker.getAttribute(REFERENCE_ID, -1);
			if (id == -1) {
				continue;
			}
			IReferenceElement element = access.getElement(id);
			if (element instanceof IResolvedReference) {
				references.add((IResolvedReference) element);
			}
		}
		return references;
	}
}

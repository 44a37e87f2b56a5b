/*
 * A marker resolution that re-applies the Dojo type of the element under a marker. It opens the
 * file's structured model for read and finds the element at the marker's start offset. It reads
 * that element's Dojo type, removes the attribute that held it, and writes the type back through
 * DojoAttributeUtils.setDojoType. It then deletes the marker.
 */
package com.ibm.etools.webtools.dojo.ui.internal.validation.quickfix;

import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;

public class DojoUniformAttributesSettingQuickFix implements IMarkerResolution {

	private String quickFixDescriptionLabel;

	public DojoUniformAttributesSettingQuickFix(String quickFixLabel) {
		this.quickFixDescriptionLabel = quickFixLabel;
	}

	@Override
	public String getLabel() {
		return this.quickFixDescriptionLabel;
	}

	@Override
	public void run(IMarker marker) {
		IStructuredModel model;
		try {

			// The marker's resource is cast to IFile, so this resolution only works for markers
			// placed on files.
			model = StructuredModelManager.getModelManager().getModelForRead((IFile) marker.getResource());
			if (model != null && model instanceof IDOMModel) {
				// CHAR_START is cast to Integer and unboxed, so the marker must carry a start
				// offset.
				IndexedRegion region = model.getIndexedRegion((Integer) marker.getAttribute(IMarker.CHAR_START));
				if (region instanceof Element) {
					Element nodeToFix = (Element) region;

					// The type is read before its attribute is removed; once removed, the value
					// passed to setDojoType would be gone.
					String dojoType = DojoAttributeUtils.getDojoType(nodeToFix);
					DojoAttributeUtils.removeAttribute(nodeToFix, DojoAttributeUtils.getDojoTypeAttrName(nodeToFix));
					DojoAttributeUtils.setDojoType(((IDOMModel) model), nodeToFix, dojoType);

					// The marker is removed only after an element was found and rewritten; in
					// every other case it stays.
					marker.delete();

				}
			}
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}

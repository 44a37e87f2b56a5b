/*
 * Preview category that groups the changes made to one element and supplies the preview viewer
 * with its details text and label. feedInput builds the text from the element's local name, its
 * containing file path and its namespace when it has one. The strings pass through TextProcessor
 * so that names and paths display in the right order in bidirectional locales.
 */
package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.util.CopiedUtils;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.ltk.internal.ui.refactoring.ChangePreviewViewerDescriptor;
import org.eclipse.ltk.ui.refactoring.IChangePreviewViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.osgi.util.TextProcessor;

public class LogicalElementChangeCategory extends WIDBaseChangeCategory {	
	public final static String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.".intern();

	/**
	 * Element whose name and containing file feed both the label and the preview text.
	 */
	protected IElement fData;

	public LogicalElementChangeCategory(WIDChangeElement element, IElement data) {
		super(element);
		fData = data;
	}
	
	
	public ChangePreviewViewerDescriptor getChangePreviewViewerDescriptor() throws CoreException {
		// Looks up the viewer descriptor registered for this category.
		return ChangePreviewViewerDescriptor.get(this);
	} 

	public void feedInput(IChangePreviewViewer viewer) throws CoreException {
		// Only the WID preview viewer is fed; any other viewer receives no input.
		if (viewer instanceof WIDChangePreviewViewer){				
			// An identity comparison with the index's no-namespace constant selects the message
			// without a target namespace. Otherwise the namespace is inserted between the name and
			// the path.
			if (fData.getElementName().getNamespace() == IIndexSearch.NO_NAMESPACE){	
				((WIDChangePreviewViewer)viewer).setInput(
						new CategoryPreviewViewerInput(
		  						NLS.bind(RefactorUIPluginMessages.PreviewWizardPageChangesToElementDetailsWithoutTNS, new Object[]{
		  								TextProcessor.process(fData.getElementName().getLocalName()),
		  								TextProcessor.process(this.fData.getContainingFile().getFullPath().toString())})));
			} else {
				((WIDChangePreviewViewer)viewer).setInput(
						new CategoryPreviewViewerInput(
		  						NLS.bind(RefactorUIPluginMessages.PreviewWizardPageChangesToElementDetailsWithTNS, new Object[]{
		  								TextProcessor.process(fData.getElementName().getLocalName()),
		  								CopiedUtils.getDisplayableNamespaceBiDiEncoded(fData.getElementName()),
		  								TextProcessor.process(this.fData.getContainingFile().getFullPath().toString())})));
			}	
		} 
	}


	public IElement getData() {
		return fData;
	}


	/**
	 * Category label: the element's local name, bidi-processed and inserted into the changes-to
	 * message.
	 */
	public String getName() {
		String elementName = TextProcessor.process(fData.getElementName().getLocalName());
		return NLS.bind(RefactorUIPluginMessages.PreviewWizardPageChangesTo, new Object[] {elementName});
	}
}

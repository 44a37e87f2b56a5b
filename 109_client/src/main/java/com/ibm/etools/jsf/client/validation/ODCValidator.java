/*
 * Validates JSP and JSF files in the workbench by walking each file's already-loaded DOM model and
 * visiting the elements whose prefix matches the ODC tag prefix. validate either handles only the
 * changed files listed in the deltas or, when there are none, recurses through the whole project
 * via validateContainer. Both paths filter with needValidate and end in validateFile. validateFile
 * borrows a read model that it must release on every exit, clears this validator's earlier
 * messages for the file, and dispatches on each element's local name.
 */
package com.ibm.etools.jsf.client.validation;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.validate.IWorkbenchHelper;
import com.ibm.etools.validate.LocalizedMessage;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class ODCValidator implements IValidator {

	public void cleanup(IReporter reporter) {
		// Leave this empty.
	}

	public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas) {
		// Resources can only be resolved through a workbench helper, so any other helper means
		// nothing is validated.
		if (helper == null || !(helper instanceof IWorkbenchHelper))
			return;
		IWorkbenchHelper wbhelper = (IWorkbenchHelper)helper;
		// A null or empty delta array means a full pass, so every matching file in the project is
		// checked.
		if (deltas != null && deltas.length > 0) {
			for (int i = 0; i < deltas.length; i++) {
				IFileDelta delta = deltas[i];
				if (delta == null)
					continue;
				// 3 marks a deleted file
				if (delta.getDeltaType() != 3) {
					IResource res = wbhelper.getResource(delta);
					// Folders and projects reported in a delta are not descended into; only files
					// are validated on this path.
					if (res != null && res instanceof IFile) {
						IFile file = (IFile)res;
						if (needValidate(file)) {
							validateFile(wbhelper, reporter, file);
						}
					}
				}
			}	
		} else {
			IProject proj = wbhelper.getProject();
			if (proj == null)
				return;
			validateContainer(wbhelper, reporter, proj);
		}
	}
	
	/**
	 * Walks the tree depth first; a container whose members cannot be read is skipped silently,
	 * along with everything below it.
	 */
	private void validateContainer(IWorkbenchHelper helper, IReporter reporter, IContainer root) {
		IResource[] resources;
		try {
			resources = root.members();
		}
		catch (CoreException e) {
			return;
		}
		for (int i = 0; i < resources.length; i++) {
			IResource res = resources[i];
			if (res != null) {
				if (res instanceof IFile) {
					if (needValidate((IFile)res)) {
						validateFile(helper, reporter, (IFile)res);					
					}
				} else if (res instanceof IContainer) {
					validateContainer(helper, reporter, (IContainer)res);
				}
			}
		}
	}
	
	private boolean needValidate(IFile file) {
		if (file == null)
			return false;
		// Example: "page.JSPF" yields "JSPF", which is lowered to "jspf" and passes because it
		// starts with "jsp". "jsfx" fails because "jsf" must match exactly.
		String ext = file.getFullPath().getFileExtension();
		if ((ext == null) || (ext.length() == 0))
			return false;
		ext = ext.toLowerCase();
		if (ext.startsWith("jsp") || ext.equals("jsf"))	//$NON-NLS-1$ //$NON-NLS-2$
			return true;
		return false;
	}
	
	private IDOMModel getModel(IFile file) {
		if ((file == null) || !file.exists())
			return null;
		// Only a model the manager already holds is used, so a file with none is skipped. A model
		// obtained here is held for read and must be released by the caller.
		IStructuredModel model = StructuredModelManager.getModelManager().getExistingModelForRead(file);
		if ((model == null) || !(model instanceof IDOMModel)) {
			return null;
		}
		return (IDOMModel)model;
	}
	
	private void validateFile(IWorkbenchHelper helper, IReporter reporter, IFile file) {
		IDOMModel xmlmodel = getModel(file);
		if (xmlmodel == null)
			return;
		Document xmldoc = xmlmodel.getDocument();
		// Old messages are cleared only once a model exists, so a file with no loaded model keeps
		// its previous markers.
		reporter.removeAllMessages(this, file);
		if ((xmldoc == null) || !(xmldoc instanceof DocumentTraversal)) {
			// The read reference must be released before this early return, or the model stays
			// held.
			xmlmodel.releaseFromRead();
			return;
		}
		DocumentTraversal trav = (DocumentTraversal)xmldoc;
		Element root = xmldoc.getDocumentElement();
		
		/*
		 * Iterate over the elements that carry the ODC tag prefix
		 * and validate the ones that need it.
		 */
		
		final String odcPrefix = ODCTagUtil.getODCTagPrefix(root);
	
		// For a NodeIterator, FILTER_REJECT acts like skip, so the children of rejected elements
		// are still visited and ODC tags nested inside other markup are found.
		NodeIterator iter = trav.createNodeIterator(root, NodeFilter.SHOW_ELEMENT, new NodeFilter() {
			public short acceptNode(Node node) {
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String pfx = node.getPrefix();
					if ((pfx == null) || (pfx.length() == 0)) {
						return NodeFilter.FILTER_REJECT;
					}
					// Example: with the prefix "odc", <odc:tabbedPanel> is accepted and <h:form>
					// is rejected. If odcPrefix is null, equals is false for every prefix and
					// nothing is accepted.
					if (!pfx.equals(odcPrefix)) {
						return NodeFilter.FILTER_REJECT;
					}
					return NodeFilter.FILTER_ACCEPT;
				}
				return NodeFilter.FILTER_REJECT;
			}
			
		}, false);
		
		for (Node node = iter.nextNode(); node != null; node = iter.nextNode()) {
			// The local name excludes the prefix, so "odc:tabbedPanel" matches "tabbedPanel".
			String name = node.getLocalName();
			if ("tabbedPanel".equals(name)) { //$NON-NLS-1$
				validateTabbedPanel(reporter, file, node);
			}
		}
		xmlmodel.releaseFromRead();
	}
	
	private void addMessage(IReporter reporter, IFile file, Node element, String message, int severity) {
		LocalizedMessage msg = new LocalizedMessage(severity, message, file);
		// Nodes outside the structured model carry no position, so their message is attached to
		// the file alone.
		if (element instanceof IDOMNode) {
			IDOMNode node = (IDOMNode)element;
			IStructuredDocumentRegion r = node.getFirstStructuredDocumentRegion();
			// The offset is the start of the element's first region, which is its start tag.
			int offset = r.getStart();
			int lineno = node.getStructuredDocument().getLineOfOffset(offset);
			msg.setOffset(offset);
			// getLineOfOffset counts from zero, while reported line numbers count from one.
			msg.setLineNo(lineno + 1);
		}
		reporter.addMessage(this, msg); 		
	}	
	
	private void validateTabbedPanel(IReporter reporter, IFile file, Node tabbedPanel) {
		// do we need to do anything here ?
	}
}

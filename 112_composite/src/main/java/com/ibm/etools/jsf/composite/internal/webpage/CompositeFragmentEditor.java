/*
 * Turns a freshly generated page into a composite component fragment. shouldRun stores the page
 * data model and must run before editDocument, which reads it. editDocument sets the file charset
 * and lifts the head and body children, plus other non-text children, of the HTML element to the
 * document root. It then drops the HTML element, declares the JSF core and custom component
 * taglibs if absent, appends a component element and clears the JSF enabled flag.
 */
package com.ibm.etools.jsf.composite.internal.webpage;

import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.webpage.core.IDocumentEditor;
import com.ibm.etools.webtools.webpage.core.internal.WebPageGenCorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/***
 * <p>
 * Editor that turns a newly created page into a composite component fragment.
 * </p>
 * 
 */
public class CompositeFragmentEditor implements IDocumentEditor{

	/**
	 * Page data model assigned by shouldRun; null until then.
	 */
	private IDataModel model = null;

	public CompositeFragmentEditor() {
	}

	public boolean editDocument(HTMLEditDomain editDomain) {
		// Set the charset for the file
		IFile fragmentFile = 
			(IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE"); //$NON-NLS-1$
		// A charset failure is logged as a warning with the file name and does not stop the DOM
		// edits.
		try {
			if (fragmentFile != null && fragmentFile.isAccessible())
				fragmentFile.setCharset(model
						.getStringProperty("IWebPageDataModelProperties.ENCODING"), null); //$NON-NLS-1$
		} catch (CoreException e) {
			WebPageGenCorePlugin.log(IStatus.WARNING,
					Messages.CompositeFragmentEditor_0
							+ model
									.getStringProperty("IWebPageDataModelProperties.FILE_NAME"), //$NON-NLS-1$
					e);
		}

		
		// Without an active DOM model only the charset step takes effect, and true is still
		// returned.
		IDOMModel domModel = editDomain.getActiveModel();
		if (domModel != null) {
			Document document = domModel.getDocument();
			List savedContents = new ArrayList();
			NodeList htmlTags = document.getElementsByTagName("HTML"); //$NON-NLS-1$
			Node htmlTag = htmlTags.item(0);
			// Contents are gathered first because the removal command detaches the whole HTML
			// subtree, after which these nodes are reachable only through savedContents.
			if (htmlTag != null) {
				NodeList htmlContents = htmlTag.getChildNodes();
				for (int i = 0; i < htmlContents.getLength(); i++) {
					Node current = htmlContents.item(i);
					final String nodeName = current.getNodeName();
					// Head and body are unwrapped: their children are kept but the wrappers are
					// not, so <html><head><title/></head><body><p/></body></html> leaves title and
					// p at the root.
					if (nodeName.equalsIgnoreCase("HEAD") || nodeName.equalsIgnoreCase("BODY")){ //$NON-NLS-1$ //$NON-NLS-2$
						NodeList children = current.getChildNodes();
						int length = children.getLength();
						for (int index=0; index<length; index++) {
							savedContents.add(children.item(index));
						}
					} else if (current.getNodeType() != Node.TEXT_NODE) {
						// Ignore text nodes.  
						savedContents.add(current);
					}
				}	
				RemoveNodeCommand cmd = new RemoveNodeCommand("some_name", htmlTag);//$NON-NLS-1$
				cmd.setCommandTarget(editDomain);
				editDomain.execCommand(cmd);
			}
			
			// Each append moves a saved node from the detached subtree to the end of the document,
			// keeping the collected order.
			for (int j =0; j < savedContents.size(); j++) {
				document.appendChild((Node) savedContents.get(j));
			}
			
			// add the JSF core taglib url
			addCoreTaglib(document, editDomain);
			
			// add the <jsfc:component> tag to the document
			addCompositeTag(document, editDomain);
			
			// Clear the JSF_ENABLED flag
			model.setBooleanProperty(
					"IJSFDataModelProperties.JSF_ENABLED", false); //$NON-NLS-1$
		}

		return true;
	}

	/**
	 * Declares the core taglib with prefix f only when no prefix is mapped to its URI yet. The
	 * mapping is recorded before the insert command runs. The edit domain set for building the
	 * command is unset in finally, even if building or running it throws.
	 */
	private void addCoreTaglib(Document d, HTMLEditDomain editDomain) {
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
		if (mapper.getPrefixForUri("http://java.sun.com/jsf/core")==null) { //$NON-NLS-1$
			try {
				EditDomainUtil.setEditDomain(editDomain);
				HTMLCommand command = JsfCommandUtil.getTaglibInsertCommand("http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
				mapper.addMapping("f", "http://java.sun.com/jsf/core"); //$NON-NLS-1$ //$NON-NLS-2$
				editDomain.execCommand(command); 
			} finally {
				EditDomainUtil.unsetEditDomain();
			}
		}
	}
	
	/**
	 * Ensures the custom component taglib is declared, using jsfc when no prefix is mapped, then
	 * appends a prefix:component element at the root. The prefix is read back from the mapper, so
	 * an existing mapping wins; e.g. a prior prefix cc gives cc:component.
	 */
	private void addCompositeTag(Document d, HTMLEditDomain editDomain) {
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);
		if (mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent")==null) { //$NON-NLS-1$
			try {
				EditDomainUtil.setEditDomain(editDomain);
				HTMLCommand command = JsfCommandUtil.getTaglibInsertCommand("http://www.ibm.com/jsf/customcomponent", "jsfc"); //$NON-NLS-1$ //$NON-NLS-2$
				mapper.addMapping("jsfc", "http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$ //$NON-NLS-2$
				editDomain.execCommand(command); 
			} finally {
				EditDomainUtil.unsetEditDomain();
			}
		}
		
		String prefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent");  //$NON-NLS-1$
		String tagName = prefix + ":" + "component"; //$NON-NLS-1$ //$NON-NLS-2$
		Element compositeEl = d.createElement(tagName);
		String compositeName = (String) model.getProperty(ICompositeDataModelProperties.COMPOSITE_NAME);
		if (compositeName != null && !compositeName.equals("")) { //$NON-NLS-1$
			compositeEl.setAttribute("name", compositeName); //$NON-NLS-1$
		}
		d.appendChild(compositeEl);
	}
	
	public boolean shouldRun(IDataModel pageModel) {
		model = pageModel;
		return true;
	}

}

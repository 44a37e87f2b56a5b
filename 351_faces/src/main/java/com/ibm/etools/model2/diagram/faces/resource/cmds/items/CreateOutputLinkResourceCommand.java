/*
 * Inserts a JSF extended output-link tag into the page file behind a diagram node and saves that
 * page. Execution resolves the file, optionally skips creation when a link with the same path
 * already exists, opens an edit domain, picks an insertion point, and runs one compound command
 * that adds the tag and a line break. The insertion point is the end of an existing contributions
 * div, or else the render root with a new div created first. The id, prefix and tag name stored
 * during execution are read again by undo to locate and remove the inserted tag.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.factories.DivFactory;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.providers.item.LinkHandleTypeFilter;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.webedit.common.commands.InsertContainerCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Create the Faces output link.
 *
 */
public class CreateOutputLinkResourceCommand extends ResourceModificationCommand {

	/**
	 * Diagram node that supplies both the page file to edit and the HTML handle used for the
	 * duplicate-link check.
	 */
	private final MNode sourceNode;
	private final boolean createDups;
	/**
	 * Set during execution and read by undo, which matches the removed tag on this id together
	 * with the stored prefix and tag name.
	 */
	private String id;
	private String path;
	private String prefix;
	private String outputTag;
	/**
	 * Cached page file; stays null until getFileToModify runs, and undo reads this field directly.
	 */
	private IFile file;
	
	/**
	 * 
	 * @param sourceNode
	 * @param createDups - if false, new one won't be added if the link already exists.
	 */
	public CreateOutputLinkResourceCommand(MNode sourceNode, boolean createDups) {
		super(ResourceHandler.CreateFacesOutputLinkResourceCommand_CreateFacesOutputLink);
		this.sourceNode = sourceNode;
		//TODO - Remove this and make it given by user.
		//For now just put in some dummy path
		path = ""; 
		this.createDups = createDups;
	}
	
	/**
	 * Resolves the file from the source node on the first call only and returns the cached value
	 * afterwards.
	 */
	protected IFile getFileToModify() {
		if (file == null)
			file = WebProvider.getFileForNode(sourceNode);
		return file;
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Total of 700 units, matched by the 100 + 200 + 200 + 200 worked below when creation runs
		// to the end.
		progressMonitor.beginTask("", 700);
		progressMonitor.subTask(ResourceHandler.AddingFacesLinkToPage);
		boolean doCreate = true;
		IFile file = getFileToModify();
		// When the page file does not exist, nothing is inserted and an OK result is still
		// returned.
		if(file.exists()){
			if(!createDups){
				progressMonitor.subTask(ResourceHandler.CheckingForDuplicates);
				HTMLHandle handle = (HTMLHandle) sourceNode.getAdapter(HTMLHandle.class);
				if(handle != null){
					// Check if there already exists a link with the same path
					LinkHandle[] handles = handle.getLinksRecursive(new LinkHandleTypeFilter());
					for(int i=0; i<handles.length; i++){
						LinkHandle linkHandle = handles[i];
						// Raw links start with the document root folder, so "/WebContent/a.jsp"
						// becomes "a.jsp" before the exact string comparison with path.
						IPath linkPath = new Path(linkHandle.getRawLink());
						linkPath = linkPath.removeFirstSegments(1);	// Remove the docroot folder
						if(path.equals(linkPath.toString())){	// Already exists
							doCreate = false;
							break;
						}
					}
				}
			}
			// Counted whether or not a duplicate was found, so the progress bar advances in both
			// cases.
			progressMonitor.worked(100);
			if(doCreate){
				progressMonitor.subTask(ResourceHandler.OpeningJSP);
				HTMLEditDomain domain = null;
				try {
					domain = ModelUtil.getEditDomain(file);
					progressMonitor.worked(200);

					IDOMDocument doc = domain.getActiveModel().getDocument();
					progressMonitor.subTask(ResourceHandler.CreatingJSPChanges);
					
					// determine where to add output link

					Range range = ((DocumentRange) doc).createRange();
					// An element with this id collects diagram contributions; when it is absent, a
					// new div is created at the render root instead.
					Element divElement = doc.getElementById("WebDiagramContributions");
					// used to set selection should be the div if it is there
					Node target = (Node) divElement;
					JsfCompoundCommand compoundCommand = new JsfCompoundCommand(ResourceHandler.AddButton);
					
					if (divElement == null) {
						
						DocumentQuery query = null;
						query = (DocumentQuery)doc.getAdapterFor(DocumentQuery.class);
						// Falls back to the range the document query reports as the render root.
						Range insertionRange = query.getRenderRootRange(doc);

						// sometimes you get a read-only element
						insertionRange = insertionRange.cloneRange();
						// If the start container does not allow child edits, an editable comment
						// element is looked up instead; when none exists, the exception is caught
						// below and returned as an error result.
						if (!((IDOMNode) insertionRange.getStartContainer()).isChildEditable()) {
							// try to get an editable element instead
							Element element = ReadOnlySupport.getChildEditableCommentElement(insertionRange.getStartContainer(), true);
							if(element == null) {
								throw new RuntimeException(Messages.CouldNotFindWritableLocation);
							}
							insertionRange.setStart(element, 0);
						}
						// Collapsed to its start so the insertion happens at a single point rather
						// than replacing content.
						insertionRange.collapse(true);
						range = insertionRange;
						// Appended before the tag insertion, so within the compound the new div is
						// created first.
						InsertContainerCommand cmd = new InsertContainerCommand(new DivFactory());
						compoundCommand.append(cmd);
					}
					else
					{
						// Start and end both sit after the last child, e.g. offset 3 for a div
						// with three children, so the link is appended at the end.
						range.setStart(target, divElement.getChildNodes().getLength());
						range.setEnd(target, divElement.getChildNodes().getLength());
						
					}	
					
					//now run command to insert output link
					outputTag = "outputLinkEx";
					// Prefix the project prefers for the extended tag library namespace, also
					// stored for undo.
					prefix = JsfCommandUtil.getPreferredPrefix("http://www.ibm.com/jsf/html_extended", file.getProject());
					
					Map tagAttrs = new HashMap();
					StringBuffer id_sb = new StringBuffer(JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", outputTag, JsfProjectUtil.getProjectForPage(doc)));
					// The compound command's pending ids are passed in so the new id cannot clash
					// with ids that are about to be inserted.
					id = JsfComponentUtil.generateUniqueId(doc, id_sb.toString(), compoundCommand.getIds());
					tagAttrs.put("id", id);//$NON-NLS-1$ //$NON-NLS-2$
					// create output link
					String managedBean = CodeBehindUtil.getManagedBeanName(doc);
					if(managedBean == null){
						System.out.println("null returned");
					}
					if(path == null){
						path = "";
					}
					tagAttrs.put("value", path);//$NON-NLS-1$
					// The chosen range goes on the selection mediator, which is later handed to
					// every sub-command, so the tag is inserted there.
					domain.getSelectionMediator().setRange(range);
					// Registered for the duration of the command building and execution, and
					// cleared again in the finally block.
					EditDomainUtil.setEditDomain(domain);
					TagInsertionCommandBuilder.buildCommand(compoundCommand, "http://www.ibm.com/jsf/html_extended", prefix, outputTag, tagAttrs);//$NON-NLS-1$
					// Adds a line break after the new tag.
					compoundCommand.append(WebDiagramCommandHelper.getAddBRCommand(domain));
					
					compoundCommand.setAllSelectionMediators(domain.getSelectionMediator());
					compoundCommand.setAllCommandTargets(domain);
	
					progressMonitor.subTask(ResourceHandler.ExecutingJSPChanges);
					compoundCommand.execute();
	
					progressMonitor.worked(200);
			
					progressMonitor.subTask(ResourceHandler.SavingJSP);
					domain.getModel().save(); 
					progressMonitor.worked(200);
	
				} catch (Exception e) {
					// Any failure, including the missing-location exception above, becomes an
					// error result; the finally block still releases the domain.
					return DiagramCommandResult.newErrorCommandResult(e);
				}
				finally {
					// Runs on success and on failure so that the edit domain registration never
					// outlives this call.
					EditDomainUtil.unsetEditDomain();
					if (domain != null)
						try {
							ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
						} catch (Exception e) {
							return DiagramCommandResult.newErrorCommandResult(e);
						}
				}
			}
		}


		progressMonitor.done();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Redo runs the whole insertion again, so a fresh unique id is generated and stored.
		return doExecuteWithResult(progressMonitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		HTMLEditDomain editDomain = null;

		try {
			editDomain = ModelUtil.getEditDomain(file);
			// Builds the qualified tag name, e.g. prefix "p" gives "p:outputLinkEx"; the tag is
			// removed only when its id attribute equals the stored id.
			String tagName = new StringBuffer().append(prefix).append(":").append(outputTag).toString();//$NON-NLS-1$
			WebDiagramCommandHelper.removeLink(-1, editDomain, tagName, Collections.singleton("id"),id);
		}
		catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		finally {
			try {
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(editDomain);
			}
			catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * @param newPath
	 */
	public void setPath(String newPath) {
		// The path is normalized through addLeadingSlash before it is stored; execution later
		// writes it as the tag's value attribute.
		newPath = FacesImageUtility.addLeadingSlash(newPath);
		path = newPath;
	}
}

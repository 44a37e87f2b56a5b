package com.ibm.etools.model2.diagram.web.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.factories.AnchorLinkFactory;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Adds an anchor to the page behind the source node, pointing at the target adapter's path (as the
 * older resource.cmds.items copy does). Unless duplicates are allowed, it adds nothing when the page
 * already links to that path. An empty A/href is filled first; otherwise a new anchor is added.
 */
public class CreateWebPageLinkResourceCommand extends ResourceModificationCommand {
	private final MNode sourceNode;
	private final boolean createDups;
	private final CommandExecutionAprover createAprover;
	private final TargetAdapter targetAdapter;
	private boolean undoable;

	public CreateWebPageLinkResourceCommand(MNode sourceNode, boolean createDups, CommandExecutionAprover createAprover, TargetAdapter targetAdapter) {
		super(Messages.CreateHTMLLink);
		this.sourceNode = sourceNode;
		this.createDups = createDups;
		this.createAprover = createAprover;
		this.targetAdapter = targetAdapter;
	}

	protected IFile getFileToModify() {
		return WebProvider.getFileForNode(sourceNode);
	}

	private String getPath() {
		return targetAdapter.getTargetPath() != null ? targetAdapter.getTargetPath() : ""; //$NON-NLS-1$
	}

	/** Whether the page already has a common link whose text (normalised as a path) is the target path. */
	private boolean pageLinksToPath(IFile file) {
		try {
			SpecializedType type = ReferenceManager.getReferenceManager().getLinkType("web.commonlink"); //$NON-NLS-1$
			for (ILink link : ReferenceManager.getReferenceManager().getLinkNode(file).getLinks(type, SpecializedType.Depth.ZERO, null)) {
				if (getPath().equals(new Path(AbstractWebProvider.trimQuotes(link.getLinkText())).toString()))
					return true;
			}
		} catch (Exception e) {
			// links unknown: treated as no duplicate
		}
		return false;
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		IFile file = getFileToModify();
		if (file == null || !file.exists() || !createAprover.isProceed())
			return CommandResult.newOKCommandResult();
		if (!createDups && pageLinksToPath(file))
			return CommandResult.newOKCommandResult();
		HTMLEditDomain domain = null;
		try {
			domain = ModelUtil.getEditDomain(file);
			boolean updated = WebDiagramCommandHelper.updateLink(0, domain, "A", Collections.singleton("href"), "href", "", getPath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			if (!updated) {
				AnchorLinkFactory factory = new AnchorLinkFactory(null, getPath(), Messages.HREFLinkLabelText);
				factory.setLinkContext(domain.getActiveSubModelContext());
				WebDiagramCommandHelper.addLink(domain, factory, null);
			}
			undoable = true;
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		} finally {
			if (domain != null) {
				try {
					ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
				} catch (Exception e) {
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}

	/** Removes the first anchor of the page linking to the target path. */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		IFile file = getFileToModify();
		if (!undoable || file == null || !file.exists())
			return CommandResult.newOKCommandResult();
		HTMLEditDomain domain = null;
		try {
			domain = ModelUtil.getEditDomain(file);
			NodeList anchors = domain.getActiveModel().getDocument().getElementsByTagName("A"); //$NON-NLS-1$
			for (int i = 0; i < anchors.getLength(); i++) {
				Element a = (Element) anchors.item(i);
				if (getPath().equals(a.getAttribute("href"))) { //$NON-NLS-1$
					a.getParentNode().removeChild(a);
					domain.getModel().save();
					break;
				}
			}
			undoable = false;
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		} finally {
			if (domain != null) {
				try {
					ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
				} catch (Exception e) {
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}
}

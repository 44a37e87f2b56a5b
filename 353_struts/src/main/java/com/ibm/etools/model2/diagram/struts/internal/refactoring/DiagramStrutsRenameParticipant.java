/*
 * Extends a rename refactoring so that Struts diagrams stay in step with renamed action, forward
 * and exception names. initialize and addElement each record an element with its RenameArguments.
 * createChange then walks every object of every diagram model root and, for each recorded rename
 * with reference updating on, compares the name on a node or edge with the name of the link found
 * at the renamed text range. Each match becomes a DiagramChange setting the new name, and the
 * changes are bundled into one CompositeChange. getLink and rangeFilter find that link by
 * searching the renamed file and keeping links whose name lies inside the range.
 */
package com.ibm.etools.model2.diagram.struts.internal.refactoring;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.WDEEditingDomainManager;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.refactoring.DiagramChange;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.refactoring.processor.FileTextRange;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.ISharableParticipant;
import org.eclipse.ltk.core.refactoring.participants.RefactoringArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameArguments;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class DiagramStrutsRenameParticipant extends RenameParticipant
		implements ISharableParticipant {

	/**
	 * One entry per renamed element, appended by initialize for the first element and by
	 * addElement for each shared one; createChange reads them all.
	 */
	private final List<ObjectAndArgs> argsList = new ArrayList<ObjectAndArgs>();

	@Override
	public void addElement(Object element, RefactoringArguments arguments) {

		ObjectAndArgs args = new ObjectAndArgs();
		args.args = (RenameArguments) arguments;
		args.element = element;
		argsList.add(args);
	}

	@Override
	public RefactoringStatus checkConditions(IProgressMonitor pm,
			CheckConditionsContext context) throws OperationCanceledException {
		// No condition is checked here; the status is always OK.
		return RefactoringStatus.create(Status.OK_STATUS);
	}

	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException,
			OperationCanceledException {

		List<Change> changes = new ArrayList<Change>();

		List<Resource> resources = WDEEditingDomainManager.INSTANCE
				.getModelRoots();

		for (Resource resource : resources) {

			for (TreeIterator<EObject> itr = resource.getAllContents(); itr
					.hasNext();) {
				EObject object = itr.next();

				// Only objects whose EClass belongs to the diagram model package, matched by
				// namespace URI, are considered; other EMF content in the same resources is
				// skipped.
				if ("http://www.ibm.com/etools/7.0/DiagramModel" //$NON-NLS-1$
						.equals(object.eClass().getEPackage().getNsURI())) {
					if (object instanceof MNode) {
						MNode node = (MNode) object;

						for (ObjectAndArgs args : argsList) {
							if (args.args.getUpdateReferences()
									&& StrutsProvider.isActionMapping(node)) {
								// Each recorded element is expected to be a FileTextRange; getLink
								// searches its file and matches within its offset and length.
								FileTextRange range = (FileTextRange) args.element;
								ILink actionLink = getLink(range,
										"struts.action.link"); //$NON-NLS-1$
								if (actionLink != null) {
									String newName = args.args.getNewName();
									String oldName = actionLink.getName();
									String nodeActionName = node
											.getTitleProperty().getValue();

									// A node is renamed only when its title equals the link's
									// current name; the new name is written under
									// "struts.action.name.key".
									if (nodeActionName.equals(oldName)) {
										Map<String, String> map = new HashMap<String, String>();
										map.put("struts.action.name.key", //$NON-NLS-1$
												newName);
										changes.add(new DiagramChange(node, map));
									}
								}

							}
						}

					} else if (object instanceof MEdge) {
						MEdge edge = (MEdge) object;

						for (ObjectAndArgs args : argsList) {
							if (args.args.getUpdateReferences()) {

								// Forward and exception edges use the same match as nodes, but
								// they look for different link types and compare and rewrite the
								// "web.edgename.key" property.
								if (StrutsProvider.isForwardEdge(edge)) {
									FileTextRange range = (FileTextRange) args.element;
									ILink actionLink = getLink(range,
											"struts.forward.link"); //$NON-NLS-1$
									if (actionLink != null) {
										String newName = args.args.getNewName();
										String oldName = actionLink.getName();
										String nodeActionName = (String) WebProvider.getStringProperty(
												"web.edgename.key", edge); //$NON-NLS-1$

										if (nodeActionName.equals(oldName)) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("web.edgename.key", newName); //$NON-NLS-1$
											changes.add(new DiagramChange(edge,
													map));
										}
									}
								} else if (StrutsProvider.isExceptionEdge(edge)) {
									FileTextRange range = (FileTextRange) args.element;
									ILink actionLink = getLink(range,
											"struts.exception.link"); //$NON-NLS-1$
									if (actionLink != null) {
										String newName = args.args.getNewName();
										String oldName = actionLink.getName();
										String nodeActionName = (String) WebProvider.getStringProperty(
												"web.edgename.key", edge); //$NON-NLS-1$

										if (nodeActionName.equals(oldName)) {
											Map<String, String> map = new HashMap<String, String>();
											map.put("web.edgename.key", newName); //$NON-NLS-1$
											changes.add(new DiagramChange(edge,
													map));
										}
									}
								}
							}
						}

					}

				}
			}

		}

		// Returning null means the participant contributes no change when no diagram element
		// matched.
		if (changes.isEmpty())
			return null;

		CompositeChange change = new CompositeChange(
				Messages.DiagramStrutsRenameParticipant_0,
				changes.toArray(new Change[changes.size()]));
		return change;
	}

	/**
	 * With a null type every link in the file is searched by a wildcard pattern; otherwise only
	 * links of the given type are searched.
	 */
	private ILink getLink(FileTextRange range, String type) {
		SearchScope scope = SearchEngine.createSearchScope(new IResource[] { range.getFile() });
		SearchPattern pattern = null;
		if (type == null)
			pattern = SearchPattern.createPattern("*", //$NON-NLS-1$
					SearchType.BY_TYPE, IReferenceElement.ElementType.LINK,
					2);
		else
			pattern = SearchPattern.createPattern(type, SearchType.BY_TYPE,
					IReferenceElement.ElementType.LINK, 0);

		DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
		new SearchEngine().search(pattern, scope, requestor, null);

		Set<ILink> links = requestor.getMatches();

		links = rangeFilter(links, new TextRange(range.getOffset(), range
				.getLength(), 0));

		// The link is returned only when exactly one remains after range filtering; no match or
		// several matches yield null.
		if (links.size() == 1) {
			return links.iterator().next();
		}

		return null;
	}

	@Override
	public String getName() {
		return Messages.DiagramStrutsRenameParticipant_3;
	}

	@Override
	protected boolean initialize(Object element) {

		ObjectAndArgs args = new ObjectAndArgs();
		args.args = getArguments();
		args.element = element;
		argsList.add(args);

		return true;
	}

	private class ObjectAndArgs {
		public Object element;
		public RenameArguments args;
	}

	/**
	 * Removes, from the given set itself, each link whose name is null, is not found in its
	 * context text, or lies outside container, and returns that same set. The name's absolute
	 * offset is the context location offset plus the first index of the name in the context text.
	 * For example, a context at offset 100 with name "/login" at index 7 gives a range at 107 with
	 * length 6, and the link is kept only if container covers that range.
	 */
	private Set<ILink> rangeFilter(Set<ILink> links,
			TextRange container) {

		for (Iterator<ILink> iterator = links.iterator(); iterator.hasNext();) {
			ILink link = iterator.next();

			if (link.getName() == null) {
				iterator.remove();
				continue;
			}

			int index = link.getContextText().indexOf(link.getName());

			if (index >= 0) {
				int offset = link.getContextLocation().getOffset() + index;
				int length = link.getName().length();

				TextRange nameRange = new TextRange(offset, length, 0);

				if (!container.contains(nameRange)) {
					iterator.remove();
				}

			} else {
				iterator.remove();
			}
		}

		return links;
	}

}

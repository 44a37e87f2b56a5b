/*
 * Adjusts JSF markup pasted from the clipboard in two passes, chosen by the request name on a
 * PasteCommandContext. Before insertion it reads the clipboard's JsfPasteData, renames component
 * ids that clash with the target page, maps tag prefixes onto the target's taglib prefixes and may
 * move the insertion point out of JSF containers that refuse the pasted tag. After insertion it
 * runs wizard operations, adds taglib directives for prefixes the target still lacks, and runs one
 * compound command that adds view, script collector and form support and splits paragraphs. The
 * paste data read in the first pass is kept in a field for the second.
 */
package com.ibm.etools.jsf.palette.commands.override;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.SplitParagraphCommand;
import com.ibm.etools.jsf.palette.commands.builder.IDropRulesCustomizer;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.wizard.ComposedJsfOperation;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.extension.override.CommandContext;
import com.ibm.etools.webedit.extension.override.PasteCommandContext;
import com.ibm.etools.webedit.extension.override.SubCommand;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class PasteSubCommand implements SubCommand {

	/**
	 * Set in the modifysource pass and read again in the postexec pass. Its taglib map is edited
	 * in place by processTagPrefixes, so by postexec it holds only the URIs that still need a
	 * directive.
	 */
	private JsfPasteData fData;

	public void execute(CommandContext context) {
		if (context == null || !(context instanceof PasteCommandContext))
			return;
		PasteCommandContext c = (PasteCommandContext) context;
		// The modifysource request arrives before the fragment is inserted. It returns early when
		// the clipboard holds no JSF paste data, which leaves fData null so that the later
		// postexec pass does nothing either.
		if ("oc.paste.modifysource".equals(c.getRequest())) {
			if ((fData = getData()) == null)
				return;
			modifySource(c);
			modifyInsertionPoint(c);
			// Forces the fragment in at the range chosen by modifyInsertionPoint.
			c.setForceInsertion(true);
		} else if ("oc.paste.postexec".equals(c.getRequest())) {
			if (fData == null)
				return;
			// Wizards run before the directives are added. All the directives and container edits
			// go into one compound command, which runs once at the end.
			runWizardOperations(c);
			JsfCompoundCommand command = new JsfCompoundCommand(""); //$NON-NLS-1$
			Document doc = c.getTarget().getActiveModel().getDocument();
			addTaglibDirectives(doc, command);
			handleContainerTags(c, command);
			command.execute();
		}
	}

	protected void modifySource(PasteCommandContext context) {
		Document targetDocument = context.getTarget().getActiveModel()
				.getDocument();
		DocumentFragment frag = context.getSource();
		if (frag != null) {
			// fixupIds must run before processTagPrefixes. findAndReplaceId resolves element
			// prefixes through fData's map while that map still holds the source prefixes, and
			// processTagPrefixes later removes or rewrites those entries.
			List targetIds = getTargetIds(targetDocument);
			List sourceIds = fData.getTagIds();
			fixupIds(frag, sourceIds, targetIds, targetDocument);
		}
		// This runs even when frag is null.
		processTagPrefixes(frag, targetDocument);
	}

	/**
	 * Gathers the non-empty id attributes of every JSF node in the document. Elements with no id
	 * return "" and are skipped.
	 */
	protected List getTargetIds(Document d) {
		List ids = new ArrayList();
		List nodes = JsfComponentUtil.findJsfNodes(d);
		Iterator nItr = nodes.iterator();
		while (nItr.hasNext()) {
			Element e = (Element) nItr.next();
			String id = e.getAttribute("id"); //$NON-NLS-1$
			if (id != null && !"".equals(id))
				ids.add(id);
		}
		return ids;
	}

	/**
	 * Renames only the ids that are already in the target or were already generated in this paste.
	 * Example: if the source ids are [form1, text1] and the target already has text1, text1 gets a
	 * fresh id from generateUniqueId, which also receives newIds so it does not hand out the same
	 * id twice.
	 */
	protected void fixupIds(Node fragment, List sourceIds, List targetIds,
			Document targetDocument) {
		if (sourceIds.isEmpty())
			return;
		Iterator sourceIter = sourceIds.iterator();
		List newIds = new ArrayList();
		while (sourceIter.hasNext()) {
			String sourceId = (String) sourceIter.next();
			if (targetIds.contains(sourceId) || newIds.contains(sourceId)) {
				String newId = JsfComponentUtil.generateUniqueId(
						targetDocument, sourceId, newIds);
				newIds.add(newId);
				findAndReplaceId(fragment, sourceId, newId);
			}
		}
	}

	/**
	 * The element's namespace URI is found through the source prefix-to-URI pairs in fData,
	 * because the fragment's elements still carry their source prefixes. In each JSF element, for
	 * and target references to the old id are rewritten. Only the first matching id attribute is
	 * changed.
	 */
	protected void findAndReplaceId(Node topNode, String sourceId, String newId) {
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(topNode));
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument()).createNodeIterator(topNode,
				NodeFilter.SHOW_ELEMENT, null, false);
		boolean setId = false;
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			String prefix= n.getPrefix();
			String uri = null;
			if (prefix != null) {
				Iterator taglibsIter = fData.getTaglibUriToPrefixMap().entrySet().iterator();
				while (taglibsIter.hasNext()) {
					Map.Entry entry = (Map.Entry)taglibsIter.next();
					// No break follows, so if two URIs share the prefix, the last match in map
					// order wins.
					if (prefix.equals(entry.getValue()))
						uri = (String)entry.getKey();
				}
			}
			if (JsfComponentUtil.isJsfTag(uri, n.getLocalName(), project)) {
				Element jsfElem = (Element) n;
				if (sourceId.equals(jsfElem.getAttribute("for")))
					jsfElem.setAttribute("for", newId);
				if (sourceId.equals(jsfElem.getAttribute("target")))
					jsfElem.setAttribute("target", newId);
				if (!setId && sourceId.equals(jsfElem.getAttribute("id"))) {
					jsfElem.setAttribute("id", newId);
					setId = true;
				}
			}
		}
	}

	protected void processTagPrefixes(Node topNode, Document targetDocument) {
		// The loop runs over a copy so that entries can be removed from or put into fData's own
		// map while it iterates.
		Map taglibUriToPrefixMap = new HashMap(fData.getTaglibUriToPrefixMap());
		TaglibPrefixUtil mapper = TaglibPrefixUtil
				.getMapperUtil(targetDocument);
		Iterator uriIter = taglibUriToPrefixMap.keySet().iterator();
		while (uriIter.hasNext()) {
			String prefixInTarget;
			String uri = (String) uriIter.next();
			prefixInTarget = mapper.getPrefixForUri(uri);
			String prefixInSource = (String) taglibUriToPrefixMap.get(uri);
			// The target already uses the same prefix for this URI, so neither a rename nor a
			// directive is needed.
			if (prefixInSource.equals(prefixInTarget)) {
				fData.getTaglibUriToPrefixMap().remove(uri);
			} else if (prefixInTarget == null || "".equals(prefixInTarget)) {
				if (mapper.getUriForPrefix(prefixInSource) != null) {
					// source prefix is taken by another taglib in the target; derive a free one
					prefixInTarget = prefixInSource;
					// Example: if h and hx are both bound to other URIs in the target, the loop
					// stops at hxx. The new mapping is registered so that later URIs in this loop
					// see it as taken.
					while (mapper.getUriForPrefix(prefixInTarget) != null)
						prefixInTarget += "x"; //$NON-NLS-1$
					changeTagPrefix(topNode, prefixInSource, prefixInTarget);
					fData.getTaglibUriToPrefixMap().put(uri, prefixInTarget);
					mapper.addMapping(prefixInTarget, uri);
				} 
			} else {
				// The target already binds this URI under another prefix, so the fragment's tags
				// are renamed to that prefix and no new directive is needed.
				changeTagPrefix(topNode, prefixInSource, prefixInTarget);
				fData.getTaglibUriToPrefixMap().remove(uri);
			}
		}
	}

	/**
	 * Renames every element in the subtree, including topNode itself, whose prefix equals
	 * prefixInSource. Elements with no prefix never match.
	 */
	protected void changeTagPrefix(Node topNode, String prefixInSource,
			String prefixInTarget) {
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument()).createNodeIterator(topNode,
				NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			Element tag = (Element)n;
			if (prefixInSource.equals(tag.getPrefix()))
				tag.setPrefix(prefixInTarget);
		}
	}

	/**
	 * The first JSF element in the fragment, in document order, stands for the pasted content. Its
	 * URI is looked up through the target's prefix map, which works because the prefixes were
	 * already rewritten.
	 */
	protected void modifyInsertionPoint(PasteCommandContext context) {
		Node topNode = context.getSource();
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument()).createNodeIterator(topNode,
				NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			Element tag = (Element) n;
			if (JsfComponentUtil.isJsfTag(tag)) {
				// If the fragment has no JSF element, topNode stays as the fragment itself.
				topNode = tag;
				break;
			}
		}
		TaglibPrefixUtil targetMapper = TaglibPrefixUtil.getMapperUtil(context
				.getTarget().getActiveModel().getDocument());
		String sourceTagName = topNode.getLocalName();
		String prefix = topNode.getPrefix();
		String sourceTaglibUri = targetMapper.getUriForPrefix(prefix);
		Node target = JsfCommandUtil.getTargetNode(context.getRange());
		boolean changeRange = false;
		Node newTarget = null;
		// walk up to the outermost JSF ancestor that does not accept the pasted tag
		while (target != null) {
			if (JsfComponentUtil.isJsfTag(target)) {
				boolean childAllowed = false;
				String childTaglibUri = sourceTaglibUri;
				String childTagName = sourceTagName;
				String targetTaglibUri = targetMapper.getUriForPrefix(target.getPrefix());
				String targetTagName = target.getLocalName();
				ExtensionRegistry registry = ExtensionRegistry.getRegistry();
				// A registry drop rule for the pasted tag takes precedence. Without one, the drop
				// customizer registered for the container's taglib decides, and a missing
				// customizer counts as not allowed.
				if (registry.hasDropRule(childTaglibUri, childTagName))
					childAllowed = registry.allowsChildren(childTaglibUri, childTagName);
				else {
					IDropRulesCustomizer customizer = registry.getDropCustomizer(targetTaglibUri);
					if (customizer != null && customizer.isAllowedAsChild(targetTagName, childTaglibUri, childTagName))
						childAllowed = true;
				}
				if (!childAllowed) {
					changeRange = true;
					newTarget = target;
				}
			}
			target = target.getParentNode();
		}
		// The new range is collapsed just before the refusing container, so the paste lands as its
		// preceding sibling.
		if (changeRange) {
			Range newRange = ((DocumentRange) context.getTarget()
					.getActiveModel().getDocument()).createRange();
			newRange.setStartBefore(newTarget);
			newRange.setEndBefore(newTarget);
			context.setRange(newRange);
		}
	}

	protected void handleContainerTags(PasteCommandContext context,
			JsfCompoundCommand command) {
		// Works on the range that the inserted nodes now span. The editor selection is set to it
		// before the view, script collector and form commands are added around the target node.
		Range r = extractRangeOfInsertion(context);
		Node targetNode = JsfCommandUtil.getTargetNode(r);
		context.getTarget().getSelectionMediator().setRange(r);
		command.setNewView(JsfCommandUtil.insertView(command, targetNode));
		// The reparent flag is set exactly when insertScriptCollector returns false.
		command.setReparentScriptCollector(!JsfCommandUtil
				.insertScriptCollector(command, targetNode));
		JsfCommandUtil.insertForm(command, targetNode);
		appendSplitParagraphCommand(command, r);
	}

	/**
	 * Finds the child at the range's start offset, then steps forward by endOffset minus
	 * startOffset. Example: with offsets 2 and 4, the first node is child index 2 and the last is
	 * child index 4. It returns without adding a command when the start offset runs past the last
	 * child.
	 */
	protected void appendSplitParagraphCommand(JsfCompoundCommand command,
			Range range) {
		Node container = range.getStartContainer();
		Node child = container.getFirstChild();
		int count = range.getStartOffset();
		while (count > 0 && child != null) {
			child = child.getNextSibling();
			count--;
		}
		if (child == null)
			return;
		Node firstEnclosedNode = child;
		Node lastEnclosedNode = child;
		int numEnclosedNodes = range.getEndOffset() - range.getStartOffset();
		for (int i = 0; i < numEnclosedNodes; i++)
			lastEnclosedNode = lastEnclosedNode.getNextSibling();
		command.append(new SplitParagraphCommand(
				firstEnclosedNode, lastEnclosedNode));
	}

	/**
	 * Derives the range of the inserted nodes from the range left after the paste. Only the
	 * children of the fragment's first child's first child are counted, and the break statements
	 * stop both outer loops after one pass.
	 */
	protected Range extractRangeOfInsertion(PasteCommandContext context) {
		Range r = context.getRange();
		int elementCount = 0;
		int nodeCount = 0;
		Node fragment = context.getSource();
		for (Node htmlNode = fragment.getFirstChild(); htmlNode != null;) {
			for (Node bodyNode = htmlNode.getFirstChild(); bodyNode != null;) {
				for (Node child = bodyNode.getFirstChild(); child != null; child = child.getNextSibling())
				{
					if (child.getNodeType() == Node.ELEMENT_NODE)
						elementCount++;
					nodeCount++;
				}
				break;
			}
			break;
		}

		// Example: with a range of 7..7 and three top-level nodes, two of them elements, the
		// result is 4..6. With only one element it is 4..4.
		if (elementCount > 1) {
			Range newRange = ((DocumentRange) JsfCommandUtil
					.getDocument(r.getEndContainer())).createRange();
			newRange.setStart(r.getStartContainer(), r.getStartOffset()
					- nodeCount);
			newRange.setEnd(r.getEndContainer(), r.getEndOffset() - 1);
			return newRange;
		} else {
			Range newRange = ((DocumentRange) JsfCommandUtil
					.getDocument(r.getEndContainer())).createRange();
			newRange.setStart(r.getStartContainer(), r.getStartOffset()
					- nodeCount);
			newRange.setEnd(r.getEndContainer(), r.getEndOffset() - nodeCount);
			return newRange;
		}
	}

	/**
	 * Once any JSF element is found in the subtree, the decision uses topNode's own URI and local
	 * name. The JSF HTML form tag gives false, and a tag that JsfCommandUtil reports as needing a
	 * form gives true. Otherwise the search goes on, and it returns false at the end.
	 */
	protected boolean requiresForm(Node topNode) {
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument()).createNodeIterator(topNode,
				NodeFilter.SHOW_ELEMENT, null, false);
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			Element tag = (Element) n;
			if (JsfComponentUtil.isJsfTag(tag)) {
				TaglibPrefixUtil sourceMapper = TaglibPrefixUtil
						.getMapperUtil(topNode.getOwnerDocument());
				String sourceTaglibUri = sourceMapper.getUriForPrefix(topNode
						.getPrefix());
				String sourceTagName = topNode.getLocalName();
				if ("form".equals(sourceTagName)
						&& "http://java.sun.com/jsf/html".equals(sourceTaglibUri))
					return false;
				if (JsfCommandUtil.requiresForm(sourceTaglibUri, sourceTagName))
					return true;
			}
		}
		return false;
	}

	/**
	 * An empty map means every pasted taglib already had a usable prefix in the target.
	 */
	protected void addTaglibDirectives(Document d, JsfCompoundCommand command) {
		Map taglibs = this.fData.getTaglibUriToPrefixMap();
		if (taglibs.isEmpty())
			return;
		Iterator urisIter = taglibs.keySet().iterator();
		while (urisIter.hasNext()) {
			String uri = (String) urisIter.next();
			String prefix = (String) taglibs.get(uri);
			JsfCommandUtil.appendTaglibCommand(d, command, uri, prefix);
		}
	}

	/**
	 * Each wizard operation not yet run for the target project is collected into one composed
	 * operation, which runs with a NullProgressMonitor. Its exceptions are swallowed. Facet
	 * installation then runs for every wizard id, whether or not its operation ran.
	 */
	protected void runWizardOperations(PasteCommandContext c) {
		IProject targetProject = JsfProjectUtil.getProjectForPage(c.getTarget()
				.getActiveModel().getDocument());
		ComposedJsfOperation composedOp = new ComposedJsfOperation();
		boolean needsRun = false;
		List wizardIds = this.fData.getWizardIds();
		Iterator iter = wizardIds.iterator();
		while (iter.hasNext()) {
			String wizardId = (String) iter.next();
			JsfWizardOperationBase op = WizardUtil.getWizardOperation(wizardId,
					targetProject);
			if (op != null && !op.isAlreadyRun(targetProject)) {
				needsRun = true;
				composedOp.addRunnable(op);
			}
		}
		if (needsRun) {
			IProgressMonitor monitor = new NullProgressMonitor();
			try {
				composedOp.run(monitor);
			} catch (InvocationTargetException e) {
				// ignore
			} catch (InterruptedException e) {
				// ignore
			}
		}
		iter = wizardIds.iterator();
		while (iter.hasNext()) {
			String wizardId = (String) iter.next();
			String taglibUri = ExtensionRegistry.getRegistry()
					.getTaglibUriForWizardId(wizardId);
			WizardUtil.installJsfFacets(targetProject, taglibUri);
		}
	}

	/**
	 * Reads JSF paste data from the system clipboard through JsfTransfer and disposes of the
	 * clipboard right away. The result is null when the clipboard holds no such content.
	 */
	protected JsfPasteData getData() {
		JsfTransfer transfer = JsfTransfer.getInstance();
		Display display = null;
		Clipboard clipboard = new Clipboard(display);
		Object object = clipboard.getContents(transfer);
		clipboard.dispose();
		return (JsfPasteData) object;
	}
}

/*
 * Adds JSF handling to the editor's paste in two phases, chosen by the request string of a paste
 * context. In the modify phase it reads JSF paste data from the clipboard into the data field. It
 * then renames pasted ids that clash with the page and rewrites tag prefixes to match the page's
 * taglib mappings. It also moves the insertion point out of any JSF ancestor that would reject the
 * pasted component. In the post-exec phase it reuses that field to run wizard operations, then
 * builds and executes one compound command that adds taglib directives, view, script collector and
 * form containers, and a paragraph split. Post-exec does something only if the modify phase has
 * already stored data in this same instance.
 */
package com.ibm.etools.jsf.internal.palette.commands.override;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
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

/**
 * A subcommand that adds support for pasting JSF components.
 * See JsfTransfer for a description of the transferred data.
 */
public class PasteSubCommand implements SubCommand {

	/**
	 * Shared between the two phases. Null means the clipboard held no JSF data, and each phase
	 * then returns early. Its taglib map is pruned during the modify phase, so only the entries
	 * still left become directives in post-exec.
	 */
	private JsfPasteData data;

	public PasteSubCommand() {
		super();
	}

	public void execute(CommandContext context) {
		// Any other context type, or any request other than the two handled below, is ignored.
		if (context == null || !(context instanceof PasteCommandContext))
			return;
		PasteCommandContext c = (PasteCommandContext) context;

		if ("oc.paste.modifysource".equals(c.getRequest())) { //$NON-NLS-1$
			// get JSF transfer data
			data = getData();
			if (data == null) // nothing to do
				return;
			// Must run before modifyInsertionPoint, which resolves the pasted tag's prefix through
			// the target page's mapper and so needs prefixes already rewritten to target terms.
			modifySource(c);
			modifyInsertionPoint(c);
			// Forces the editor to insert the fragment even where it would not do so by itself;
			// the range chosen above decides where.
			c.setForceInsertion(true);
		} else if ("oc.paste.postexec".equals(c.getRequest())) { //$NON-NLS-1$
			// uses the data obtained in the modify phase
			if (data == null) // nothing to do
				return;
			// Project setup runs before the compound command, so the directives and containers are
			// added to a project that is already prepared.
			runWizardOperations(c);
			JsfCompoundCommand command = new JsfCompoundCommand(""); //$NON-NLS-1$
			Document doc = c.getTarget().getActiveModel().getDocument();
			addTaglibDirectives(doc, command);
			handleContainerTags(c, command);
			command.execute();
		}
	}

	protected void modifySource(PasteCommandContext context) {
		Document targetDocument = context.getTarget().getActiveModel().getDocument();                                                                                                            
		DocumentFragment frag = context.getSource();
		if (frag != null) {
			List targetIds = getTargetIds(targetDocument);
			List sourceIds = data.getTagIds();
			fixupIds(frag, sourceIds, targetIds, targetDocument);
		}		
		processTagPrefixes(frag, targetDocument);
	}

	/**
	 * Collects the non-empty id attributes of the JSF nodes that JsfComponentUtil finds in the
	 * page; elements with no id or an empty id add nothing.
	 */
	protected List getTargetIds(Document d) {
		List ids = new ArrayList();
		List nodes = JsfComponentUtil.findJsfNodes(d);
		Iterator nItr = nodes.iterator();
		while (nItr.hasNext()) {
			Element element = (Element)nItr.next();
			String id = element.getAttribute("id"); //$NON-NLS-1$
			if (id != null && !"".equals(id))  //$NON-NLS-1$
				ids.add(id);
		}
		return ids;
	}

	/**
	 * Only ids that clash get renamed. For source ids [form1, text1] on a page that already has
	 * form1, form1 gets a generated id and text1 is kept. A source id is also renamed when it
	 * equals an id generated earlier in this loop, because newIds holds only generated ids.
	 */
	protected void fixupIds(Node fragment, List sourceIds, List targetIds, Document targetDocument) {
		if (sourceIds.isEmpty())
			return; // nothing to do
		Iterator sourceIter = sourceIds.iterator();
		List newIds = new ArrayList();
		while (sourceIter.hasNext()) {
			String sourceId = (String) sourceIter.next();
			// See if id exists in target document. Need to walk the -new- ids
			// too, to handle potential id conflicts for content with > 1 id
			// that don't already conflict.
			if (targetIds.contains(sourceId) || newIds.contains(sourceId)) {
				String newId = JsfComponentUtil.generateUniqueId(targetDocument, sourceId, newIds);
				newIds.add(newId);
				findAndReplaceId(fragment, sourceId, newId);
			}
		}
	}

	/**
	 * Runs before processTagPrefixes, so element prefixes are still the source prefixes. Each
	 * prefix is turned back into a URI by scanning the clipboard map's values, and the last
	 * matching entry wins. On JSF elements, every matching for and target attribute is rewritten,
	 * but the id attribute only on the first match in document order.
	 */
	protected void findAndReplaceId(Node topNode, String sourceId, String newId) {
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(topNode));
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument()).createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null, false);
		boolean setId = false;
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			String prefix = n.getPrefix();
			String uri = null;
			if (prefix != null) {
				Iterator taglibsIter = data.getTaglibUriToPrefixMap().entrySet().iterator();
				while (taglibsIter.hasNext()) {
					Map.Entry entry = (Map.Entry) taglibsIter.next();
					if (prefix.equals(entry.getValue()))
						uri = (String) entry.getKey();
				}
			}
			if (JsfComponentUtil.isJsfTag(uri, n.getLocalName(), project)) {
				Element jsfElem = (Element) n;
				if (sourceId.equals(jsfElem.getAttribute("for"))) //$NON-NLS-1$
					jsfElem.setAttribute("for", newId); //$NON-NLS-1$
				if (sourceId.equals(jsfElem.getAttribute("target"))) //$NON-NLS-1$
					jsfElem.setAttribute("target", newId); //$NON-NLS-1$
				// Only the first element carrying the id gets the new id.
				if (!setId && sourceId.equals(jsfElem.getAttribute("id"))) { //$NON-NLS-1$
					jsfElem.setAttribute("id", newId); //$NON-NLS-1$
					setId = true;
				}
			}
		}
	}

	/**
	 * Handles each pasted taglib in one of four ways. A URI with the same prefix in both documents
	 * is dropped. A URI the page maps to another prefix is renamed to that prefix and dropped. A
	 * URI whose source prefix the page already uses for a different URI gets a fresh prefix.
	 * Otherwise the entry stays, so it is later declared with its source prefix.
	 */
	protected void processTagPrefixes(Node topNode, Document targetDocument) {
		// Must check for potential conflicts. Remove mappings that are the same as those in document
		// and change those that conflict. targetMapper may change. 
		Map taglibUriToPrefixMap = new HashMap(data.getTaglibUriToPrefixMap());
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(targetDocument);
		Iterator uriIter = taglibUriToPrefixMap.keySet().iterator();
		while (uriIter.hasNext()) {
			String uri = (String) uriIter.next();
			String prefixInTarget = mapper.getPrefixForUri(uri);
			String prefixInSource = (String) taglibUriToPrefixMap.get(uri);
			if (prefixInSource.equals(prefixInTarget)) // Same prefix, no mapping needed
				data.getTaglibUriToPrefixMap().remove(uri);
			else if (prefixInTarget != null && !"".equals(prefixInTarget)) { //$NON-NLS-1$
				// Mapping exists in target, but with a different prefix, change mapping to use target
				// prefix
				changeTagPrefix(topNode, prefixInSource, prefixInTarget);
				data.getTaglibUriToPrefixMap().remove(uri);
			} else if (mapper.getUriForPrefix(prefixInSource) != null) {
				// No mapping with targetPrefix, existing mapping for source prefix.
				// Need to make up a new prefix for the source taglib, and add to mapping
				prefixInTarget = prefixInSource;
				// Appends x until the prefix is free: if h is taken, the prefix becomes hx; if hx
				// is taken too, it becomes hxx.
				while (mapper.getUriForPrefix(prefixInTarget) != null)
					prefixInTarget += "x"; //$NON-NLS-1$
				changeTagPrefix(topNode, prefixInSource, prefixInTarget);
				data.getTaglibUriToPrefixMap().put(uri, prefixInTarget);
				// Registering the new prefix means later URIs in this loop see it as taken and
				// cannot pick the same one.
				mapper.addMapping(prefixInTarget, uri);
			}
		} 		
	}

	/**
	 * Renames every element in the subtree whose prefix equals the source prefix; elements with no
	 * prefix never match.
	 */
	protected void changeTagPrefix(Node topNode, String prefixInSource, String prefixInTarget) {
			NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument()).createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null, false);
			for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
				Element tag = (Element) n;
				if (prefixInSource.equals(tag.getPrefix())) {
					tag.setPrefix(prefixInTarget);
				}
			}		
	}

	/**
	 * Picks the first JSF element of the fragment in document order, so an outer one is chosen
	 * before its children; if there is none, the fragment node stands in. It then walks from the
	 * insertion node up to the root. Each JSF ancestor that rejects the child becomes the new
	 * target. Since the walk keeps going, the outermost rejecting ancestor wins.
	 */
	protected void modifyInsertionPoint(PasteCommandContext context) {
		Node topNode = context.getSource();
		// page composer sets additional html insertion fragment nodes. Find
		// the highest level JSF component to determine the tag and insertability
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument())
				.createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null,
						false);
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			Element tag = (Element) n;
			if (JsfComponentUtil.isJsfTag(tag)) {
				topNode = tag;
				break;
			}
		}
		TaglibPrefixUtil targetMapper = TaglibPrefixUtil.getMapperUtil(context.getTarget().getActiveModel().getDocument());
		String sourceTagName = topNode.getLocalName();
		String prefix = topNode.getPrefix();
		String sourceTaglibUri = targetMapper.getUriForPrefix(prefix);
		Node target = JsfCommandUtil.getTargetNode(context.getRange());
		boolean changeRange = false;
		Node newTarget = null;
		while (target != null) {
			if (JsfComponentUtil.isJsfTag(target)) {
				boolean childAllowed = false;
				String childTaglibUri = sourceTaglibUri;
				String childTagName = sourceTagName;
				String targetTaglibUri = targetMapper.getUriForPrefix(target.getPrefix());
				String targetTagName = target.getLocalName();
				ExtensionRegistry registry = ExtensionRegistry.getRegistry();
				// A drop rule registered for the pasted tag decides through allowsChildren.
				// Without one, the target taglib's customizer must accept the child, and a missing
				// customizer counts as a rejection.
				if (registry.hasDropRule(childTaglibUri, childTagName)) {
					childAllowed = registry.allowsChildren(childTaglibUri, childTagName);
				} else {
					IDropRulesCustomizer customizer = registry.getDropCustomizer(targetTaglibUri);
					if (customizer != null && customizer.isAllowedAsChild(targetTagName, childTaglibUri, childTagName)) {
						childAllowed = true;
					}
				}
				if (!childAllowed) {
					changeRange = true;
					newTarget = target;
				}
			}
			target = target.getParentNode();
		}
		if (changeRange) {
			Range newRange = ((DocumentRange)context.getTarget().getActiveModel().getDocument()).createRange();
			// A collapsed range just before the rejecting ancestor, so the paste lands as its
			// preceding sibling.
			newRange.setStartBefore(newTarget);
			newRange.setEndBefore(newTarget);
			context.setRange(newRange);
		}
	}
		
	/**
	 * Narrows the editor range to the inserted nodes and makes it the selection. It then adds
	 * container commands relative to the node at that range, and the paragraph split last.
	 */
	protected void handleContainerTags(PasteCommandContext context , JsfCompoundCommand command){
		Range r = extractRangeOfInsertion(context);
		Node targetNode = JsfCommandUtil.getTargetNode(r);
		context.getTarget().getSelectionMediator().setRange(r);
		command.setNewView(JsfCommandUtil.insertView(command, targetNode));
		// Always called; the result tells whether the script collector must be reparented.
		command.setReparentScriptCollector(!JsfCommandUtil.insertScriptCollector(command, targetNode));
		if (requiresForm(context.getSource()))
			JsfCommandUtil.insertForm(command, targetNode);
		appendSplitParagraphCommand(command , r);
	}

	/**
	 * Steps to the child at the start offset, then moves end minus start siblings further on. For
	 * start 2 and end 3, the first node is the third child and the last is the fourth.
	 */
	protected void appendSplitParagraphCommand(JsfCompoundCommand command, Range range) {
		Node container = range.getStartContainer();
		Node child = container.getFirstChild();
		int count = range.getStartOffset();
		while(count > 0 && child != null) {
			child = child.getNextSibling();
			--count;
		}
		// No child at the start offset means nothing to split, so no command is added.
		if (child == null)
			return;

		Node firstEnclosedNode = child;
		Node lastEnclosedNode = child;
		
		int numEnclosedNodes = range.getEndOffset() - range.getStartOffset();
		for (int i=0; i<numEnclosedNodes; i++) {
			lastEnclosedNode = lastEnclosedNode.getNextSibling();
		}
		command.append(new SplitParagraphCommand(firstEnclosedNode, lastEnclosedNode));
	}

	/**
	 * Counts the nodes and elements two levels of first children below the fragment. The range is
	 * then shifted back by that node count. For a text, element, text body and a range of 5..5,
	 * there are 3 nodes and 1 element, which gives 2..2. With two elements among the 3 nodes, the
	 * end is only reduced by one, which gives 2..4. If either first child is missing, the counts
	 * stay 0 and the range is unchanged.
	 */
	protected Range extractRangeOfInsertion(PasteCommandContext context) {
		Range r = context.getRange();
		int elementCount = 0;
		int nodeCount = 0;
		// If results of composer paste are < 2, the paste should be one for
		// insertion nodes. Otherwise, it should be for splitting.
		Node fragment = context.getSource();
		Node htmlNode = fragment.getFirstChild();
		if (htmlNode != null) {
			Node bodyNode = htmlNode.getFirstChild();
			if (bodyNode != null) {
				Node child = bodyNode.getFirstChild();
				while (child != null) {
					if (child.getNodeType() == Node.ELEMENT_NODE)
						++elementCount;
					++nodeCount;
					child = child.getNextSibling();
				}
			}
		}
		if (elementCount > 1) {
			Range newRange = ((DocumentRange) JsfCommandUtil
					.getDocument(r.getEndContainer())).createRange();
			newRange.setStart(r.getStartContainer(), r.getStartOffset()
					- nodeCount);
			newRange.setEnd(r.getEndContainer(), r.getEndOffset() - 1);
			return newRange;
		}
		Range newRange = ((DocumentRange) JsfCommandUtil
				.getDocument(r.getEndContainer())).createRange();
		newRange.setStart(r.getStartContainer(), r.getStartOffset() - nodeCount);
		newRange.setEnd(r.getEndContainer(), r.getEndOffset() - nodeCount);
		return newRange;

	}

	/**
	 * Returns false as soon as it finds a form tag from the JSF html taglib, because the content
	 * brings its own form. Otherwise it returns true if any JSF tag is reported as needing a form.
	 */
	protected boolean requiresForm(Node topNode) {
		NodeIterator iter = ((DocumentTraversal) topNode.getOwnerDocument())
				.createNodeIterator(topNode, NodeFilter.SHOW_ELEMENT, null,
						false);
		boolean needsForm = false;
		for (Node n = iter.nextNode(); n != null; n = iter.nextNode()) {
			Element tag = (Element) n;
			if (JsfComponentUtil.isJsfTag(tag)) {
				// if any tags in the source are forms, return false
				TaglibPrefixUtil sourceMapper = TaglibPrefixUtil
						.getMapperUtil(topNode.getOwnerDocument());
				String sourceTaglibUri = sourceMapper.getUriForPrefix(tag
						.getPrefix());
				String sourceTagName = tag.getLocalName();
				if ("form".equals(sourceTagName) && "http://java.sun.com/jsf/html".equals(sourceTaglibUri))  //$NON-NLS-1$  //$NON-NLS-2$
					return false;
				if (JsfCommandUtil.requiresForm(sourceTaglibUri, sourceTagName))
					needsForm = true;
			}
		} 
		return needsForm;
	}
	
	/**
	 * Adds one taglib command for each mapping left after processTagPrefixes: these are URIs the
	 * page lacks, under their source prefix or a new x prefix.
	 */
	protected void addTaglibDirectives(Document d, JsfCompoundCommand command) {
		Map taglibs = data.getTaglibUriToPrefixMap();
		if (taglibs.isEmpty())
			return;
		Iterator urisIter = taglibs.keySet().iterator();
		while (urisIter.hasNext()) {
			String uri = (String)urisIter.next();
			String prefix = (String)taglibs.get(uri);
			JsfCommandUtil.appendTaglibCommand(d, command, uri, prefix);
		}
	}
	
	/**
	 * Gathers only the operations that exist for the target project and have not already run, and
	 * runs them together with a monitor that reports nothing. An ExecutionException does not stop
	 * the paste. Facets are then installed for every wizard id's taglib, whether or not its
	 * operation ran.
	 */
	protected void runWizardOperations(PasteCommandContext c) {
		IProject targetProject = JsfProjectUtil.getProjectForPage(c.getTarget().getActiveModel().getDocument());
		ComposedJsfOperation composedOp = new ComposedJsfOperation();
		boolean needsRun = false;
		List wizardIds = data.getWizardIds();
		Iterator iter = wizardIds.iterator();
		while (iter.hasNext()) {
			String wizardId = (String)iter.next();
			JsfWizardOperationBase op = WizardUtil.getWizardOperation(wizardId, targetProject);
			if (op != null && !op.isAlreadyRun(targetProject)) {
				needsRun = true;
				composedOp.addRunnable(op);
			}
		}
		if (needsRun) {
			IProgressMonitor monitor = new NullProgressMonitor();
			try {
				composedOp.execute(monitor, null);
			} catch (ExecutionException e) {
				// ignored
			}
		}
		// install taglib facets after the wizard operations have run
		iter = wizardIds.iterator();
		while (iter.hasNext()) {
			WizardUtil.installJsfFacets(targetProject, ExtensionRegistry.getRegistry().getTaglibUriForWizardId((String)iter.next()));
		}
	}

	/**
	 * The clipboard is disposed right after reading because an SWT Clipboard holds system
	 * resources. SWT returns null when no content of the JsfTransfer type is present, which
	 * execute treats as nothing to do.
	 */
	protected JsfPasteData getData() {
		JsfTransfer transfer = JsfTransfer.getInstance();
		Display display = null;
		Clipboard clipboard = new Clipboard(display);
		Object object = clipboard.getContents(transfer);
		clipboard.dispose();		
		return (JsfPasteData)object;
	}
}

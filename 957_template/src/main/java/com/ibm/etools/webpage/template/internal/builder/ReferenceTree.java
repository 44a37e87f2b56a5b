/*
 * Works out, for one source file, which templates and fragments it references and whether those
 * references form a cycle, building each referenced file's own tree through the shared
 * ReferenceMap. make() first tries the project's reference index. On that path it records
 * referenced files and cycle status without building a model, and keeps the cycle message for
 * later. confirmMake() then builds the model once, when a marker is first requested, so that every
 * marker can be placed on a tag. Otherwise actualMake() walks the template model straight away.
 */
package com.ibm.etools.webpage.template.internal.builder;

import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefIndex;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefIndexManager;
import com.ibm.etools.webpage.template.internal.builder.indexer.TemplateRefInfo;
import com.ibm.etools.webpage.template.internal.model.comment.CommentTagInfo;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TplFragment;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplPut;
import com.ibm.etools.webpage.template.model.TplReference;
import com.ibm.etools.webpage.template.model.TplRoot;
import com.ibm.etools.webpage.template.model.TplTemplate;
import com.ibm.etools.webpage.template.model.util.TemplateModelUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class ReferenceTree {

	private static final String MARKER_MSG_CYCLIC_LINK = ResourceHandler
			._UI_Cyclic_link____1;
	private static final String MARKER_MSG_TEMPLATE_ERROR = ResourceHandler
			._UI_Referenced_Template_has_errors__2;
	private static final String MARKER_MSG_FRAGMENT_ERROR = ResourceHandler
			._UI_Referenced_Fragment_has_errors__3;
	private static final String MARKER_MSG_FILETYPE_ERROR = ResourceHandler
			._UI_JSP_or_JSP_Template_is_inserted_in_HTML__4;

	private final IFile src;
	private ReferenceMap referenceMap;
	private TemplateModelSession session;

	/**
	 * infinite is set when a reference leads back to a file being processed or into a tree that
	 * already has a cycle; hasnode records that the source contains template nodes.
	 */
	private boolean infinite, hasnode;

	/**
	 * referencefiles holds each direct reference once, so each file is cycle-checked only once;
	 * containsfiles caches files found indirectly by contains().
	 */
	private ArrayList referencefiles = new ArrayList();
	private ArrayList containsfiles = new ArrayList();
	private ArrayList templates = new ArrayList();
	private ArrayList fragments = new ArrayList();
	private MarkerData infiniteData;

	/**
	 * Referenced file to its tag node, used to place markers; only actualMake() fills these, so
	 * they stay empty on the index path until confirmMake() runs.
	 */
	private Hashtable mapTemplate = new Hashtable();
	private Hashtable mapFragment = new Hashtable();

	/**
	 * deferredMake marks that make() took the index path; the target and message keep the cycle
	 * found there until a node exists to anchor its marker.
	 */
	private boolean deferredMake;
	private IFile infiniteDeferedTarget;
	private String infiniteDeferedMessage;

	public ReferenceTree(IFile src, ReferenceMap referenceMap,
			TemplateModelSession session) {
		this.src = src;
		this.referenceMap = referenceMap;
		this.session = session;
	}

	boolean hasInfiniteReference() {
		return infinite;
	}

	boolean hasTemplateNode() {
		return hasnode;
	}

	List getTemplates() {
		return templates;
	}

	List getFragments() {
		return fragments;
	}

	public void make() {

		// Use the index when it is valid; the model itself is built later on demand.
		TemplateRefIndex index = TemplateRefIndexManager.getInstance()
				.getIndex(src.getProject());
		if (index != null) {
			if (index.hasValidInfo(src)) {
				deferredMake = true;
				TemplateRefInfo info = index.getReferedInfo(src);
				deferredMake = true;
				hasnode = info.hasTplNodes();

				// Each file is checked before it is listed; the lists may repeat a file, while
				// referencefiles never does.
				IFile[] fileArray = info.getReferdFilesAsFragment();
				for (int i = 0; i < fileArray.length; i++) {
					checkReference(fileArray[i]);
					fragments.add(fileArray[i]);

				}

				fileArray = info.getReferedFilesAsTemplate();
				for (int i = 0; i < fileArray.length; i++) {
					checkReference(fileArray[i]);
					templates.add(fileArray[i]);
				}
				return;
			}
		}
		actualMake();
	}

	/**
	 * On the index path the model is built here. Its checkReference calls find every file already
	 * in referencefiles and do nothing, so the cycle marker is anchored by scanning for the first
	 * TplReference whose file equals the deferred target.
	 */
	private void confirmMake() {
		if (deferredMake) {
			TemplateModel model = actualMake();
			if (hasInfiniteReference()) {
				if (infiniteDeferedTarget != null) {
					List nodes = TemplateModelUtil
							.collectInclusionNode(model);
					if (nodes != null) {
						if (nodes.size() > 0) {
							Iterator it = nodes.iterator();
							while (it.hasNext()) {
								Object obj = it.next();
								if (obj instanceof TplReference) {
									IFile file = ((TplReference) obj)
											.getReferedFile();
									if (infiniteDeferedTarget.equals(file)) {
										infiniteData = createMarkerData(
												infiniteDeferedMessage,
												(TplNode) obj);
										break;
									}
								}
							}
						}
					}
				}
			}
		}
		// Cleared so that later marker requests do not rebuild the model.
		deferredMake = false;
	}

	private TemplateModel actualMake() {

		// Cleared so that a rebuild after the index path does not list files twice.
		fragments.clear();
		templates.clear();

		if (referenceMap.getMonitor() != null && src != null) {
			referenceMap.getMonitor().subTask(
					MessageFormat.format(
							ResourceHandler._UI_Template_Builder_is_checking__0__1,
							new Object[] { src.getFullPath().toString() }));
		}

		TemplateModel tplmodel = session.getTemplateModel(src);
		// With no model the lists stay empty and hasnode keeps its value.
		if (tplmodel == null) {
			return null;
		}
		TplRoot root = (TplRoot) tplmodel.getRoot();
		TplNodeList nodelist = root.getContentNodeList();
		// hasnode becomes true only when the root has content nodes.
		if (nodelist.getLength() > 0) {

			processNodeList(nodelist);
			hasnode = true;
		}

		return tplmodel;
	}

	boolean isInstanceFileFor(IFile template) {
		return templates.contains(template);
	}

	boolean isInstanceFile() {
		// Counts as an instance file only with exactly one template; zero or several give false.
		if (templates.size() == 1)
			return true;
		return false;
	}

	boolean isContainerFileFor(IFile fragment) {
		return fragments.contains(fragment);
	}

	/**
	 * Looks at direct references, then the cache, then asks each referenced file's tree from
	 * referenceMap, which checkReference has filled in; indirect hits are cached.
	 */
	boolean contains(IFile file) {
		if (referencefiles.contains(file))
			return true;
		if (containsfiles.contains(file))
			return true;

		Iterator iter = referencefiles.iterator();
		while (iter.hasNext()) {
			ReferenceTree tree = referenceMap.get((IFile) iter.next());
			if (tree.contains(file)) {
				containsfiles.add(file);
				return true;
			}
		}
		return false;
	}

	MarkerData getInfiniteData() {
		confirmMake();
		return infiniteData;
	}

	/**
	 * Put nodes recurse back into this method; node types other than these three are ignored.
	 */
	private void processNodeList(TplNodeList nodelist) {

		for (int i = 0; i < nodelist.getLength(); i++) {
			TplNode node = nodelist.item(i);
			switch (node.getNodeType()) {
			case 2:
				processTemplateNode((TplTemplate) node);
				break;
			case 8:
				processPutNode((TplPut) node);
				break;
			case 16:
				processFragmentNode((TplFragment) node);
				break;
			}
		}
	}

	private void processTemplateNode(TplTemplate tplnode) {

		checkReference(tplnode);

		// Puts are walked before the template itself is listed, so references nested in put
		// content enter the lists first.
		TplNodeList putlist = tplnode.getPutList();
		for (int i = 0; i < putlist.getLength(); i++) {
			processPutNode((TplPut) putlist.item(i));
		}

		IFile referencefile = tplnode.getReferedFile();
		// Only existing files are recorded, which matches checkReference skipping missing ones.
		if (referencefile != null && referencefile.exists()) {
			templates.add(referencefile);
			mapTemplate.put(referencefile, tplnode);
		}
	}

	private void processPutNode(TplPut putnode) {

		TplNodeList contentlist = putnode.getContentNodeList();
		processNodeList(contentlist);
	}

	private void processFragmentNode(TplFragment fragmentnode) {

		checkReference(fragmentnode);

		IFile referencefile = fragmentnode.getReferedFile();
		if (referencefile != null && referencefile.exists()) {
			fragments.add(referencefile);
			mapFragment.put(referencefile, fragmentnode);
		}
	}

	/**
	 * For a newly seen existing file: if referenceMap reports it as working, the reference closes
	 * a cycle. Otherwise its tree is built, and a cycle is inherited from it or found when it
	 * contains src. Example: if A references B and B references A, B's check sees A working and is
	 * marked infinite, and A then copies B's message onto its own tag.
	 */
	private void checkReference(TplFragment node) {
		IFile referencefile = node.getReferedFile();
		if (referencefile != null) {
			if (referencefile.exists()) {
				if (!referencefiles.contains(referencefile)) {
					referencefiles.add(referencefile);
					if (referenceMap.isWorking(referencefile)) {
						infinite = true;
						infiniteData = createMarkerData(MARKER_MSG_CYCLIC_LINK
								+ referencefile.getProjectRelativePath()
										.toString(), node);
					} else {
						referenceMap.add(referencefile, session);
						ReferenceTree tree = referenceMap.get(referencefile);
						if (tree.hasInfiniteReference()) {
							infinite = true;
							// getInfiniteData() runs the other tree's confirmMake(), so its
							// message is settled first.
							infiniteData = createMarkerData(tree
									.getInfiniteData().message, node);
						} else if (tree.contains(src)) {
							infinite = true;
							infiniteData = createMarkerData(
									MARKER_MSG_CYCLIC_LINK
											+ src.getProjectRelativePath()
													.toString(), node);
						}
					}
				}
			}
		}
	}

	/**
	 * Same checks as the node variant, but no tag exists on the index path, so the target and
	 * message are stored for confirmMake().
	 */
	private void checkReference(IFile referencefile) {
		if (referencefile != null) {
			if (referencefile.exists()) {
				if (!referencefiles.contains(referencefile)) {
					referencefiles.add(referencefile);
					if (referenceMap.isWorking(referencefile)) {
						infinite = true;
						infiniteDeferedTarget = referencefile;
						infiniteDeferedMessage = MARKER_MSG_CYCLIC_LINK
								+ referencefile.getProjectRelativePath()
										.toString();
					} else {
						referenceMap.add(referencefile, session);
						ReferenceTree tree = referenceMap.get(referencefile);
						if (tree.hasInfiniteReference()) {
							infinite = true;
							infiniteDeferedTarget = referencefile;
							infiniteDeferedMessage = tree.getInfiniteData().message;
						} else if (tree.contains(src)) {
							infinite = true;
							infiniteDeferedTarget = referencefile;
							infiniteDeferedMessage = MARKER_MSG_CYCLIC_LINK
									+ src.getProjectRelativePath().toString();
						}
					}
				}
			}
		}
	}

	/**
	 * Wraps the node's start and end tags and returns the start one when start is true.
	 */
	protected CommentTagInfo getCommentTagInfo(TplNode node, boolean start) {

		CommentTagInfo[] tagInfos = new CommentTagInfo[2];
		tagInfos[0] = new CommentTagInfo(node.getRefNode().getStartNode());
		tagInfos[1] = new CommentTagInfo(node.getRefNode().getEndNode());
		return tagInfos[(start ? 0 : 1)];
	}

	MarkerData getErrorTemplateData(IFile file) {
		// Builds the model first when needed, since only actualMake() fills the maps.
		confirmMake();
		TplNode node = (TplNode) mapTemplate.get(file);
		return createMarkerData(MARKER_MSG_TEMPLATE_ERROR, node);
	}

	MarkerData getErrorFragmentData(IFile file) {
		confirmMake();
		TplNode node = (TplNode) mapFragment.get(file);
		return createMarkerData(MARKER_MSG_FRAGMENT_ERROR, node);
	}

	MarkerData getWrongFileTypeData(IFile file) {
		confirmMake();
		TplNode node = null;
		String fileType = FileTypeHandler.getFileType(file);
		// For a jtpl file the template map is tried first, and the fragment map is used if it has
		// nothing.
		if (fileType.equals("jtpl")) {
			node = (TplNode) mapTemplate.get(file);
		}
		if (node == null) {
			node = (TplNode) mapFragment.get(file);
		}
		return createMarkerData(MARKER_MSG_FILETYPE_ERROR, node);

	}

	private MarkerData createMarkerData(String message, TplNode node) {
		// The marker covers the value of the start tag's "page" attribute when it has one. For
		// example, a tag at offset 100 with the value region starting at 20 with offset 15 gives
		// start 120 and length 15. Without the attribute it covers the whole tag from 100.
		CommentTagInfo.Region reg = getCommentTagInfo(node, true)
				.getAttrValueRegion("page");
		int start = getCommentTagInfo(node, true).getFlatNode().getStart()
				+ (reg != null ? reg.start : 0);
		int length = (reg != null ? reg.offset : getCommentTagInfo(node, true)
				.getFlatNode().getLength());
		// The line number comes from the flat model at the computed start offset.
		return new MarkerData(message, start, length, node.getModel()
				.getFlatModel().getLineOfOffset(start));
	}
	

}

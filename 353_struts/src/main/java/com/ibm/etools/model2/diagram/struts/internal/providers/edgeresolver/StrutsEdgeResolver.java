/*
 * Decides where Struts diagram edges point and fills in the nodes and edges they create. For a
 * source reference and a candidate node type, getTargetableNodeDescriptors hides the candidate,
 * offers one action or web page descriptor, or offers nothing. The diagram then calls
 * instantiateNode with that descriptor and instantiateEdge for the edge, copying names, module,
 * path and duplicate indexes into persisted properties. isResolvable checks whether an existing
 * node still fits a reference. The two inner descriptors keep the target ILink, work out display
 * names and match nodes by link.
 */
package com.ibm.etools.model2.diagram.struts.internal.providers.edgeresolver;

import com.ibm.etools.diagram.model.internal.Debug;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IEdgeResolverProvider;
import com.ibm.etools.diagram.model.internal.providers.ModelDescriptor;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * Resolver for Struts edges. Resolves edge targets to action mapping nodes
 * and web page nodes.
 */
public class StrutsEdgeResolver extends StrutsProvider implements IEdgeResolverProvider {


	/**
	 * The result holds at most one element: ModelDescriptor.HIDDEN to suppress this node type, one
	 * descriptor for the resolved link, or an empty list. The NOWAIT search hint stays set for the
	 * whole call.
	 */
	public Collection getTargetableNodeDescriptors(IElementType targetNodeType, SourceReference ref) {
		Collection retVal = null;

		try {

			// Searches must not block while resolving targets
			SearchEngine.setSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));

			ILink targetLink = null;
			Item source = ref.getSource();
			ILink itemLink = (ILink) source.getAdapter(ILink.class);
			// The raw target path is kept apart from the link because depatterning and action
			// display names are computed from it, not from the link.
			String itemPath = getItemTargetPath(source);

			if (itemLink != null) {
				// Exception links resolve through their path link
				if ("struts.exception.link".equals(itemLink.getSpecializedType().getId())) {
					// When an exception link has no path link, itemLink becomes null, so no target
					// link is looked up and no hiding rules apply.
					itemLink = StrutsReferencesUtil.getExceptionPathLinkForException(itemLink);
				}

				if (itemLink != null) {
					targetLink = getStrutsItemTargetLink(source);
				}

				Debug.noop();
			}

			// The lookup is repeated when the first one returned nothing, as long as a usable item
			// link exists.
			if (targetLink == null) {
				if (itemLink != null) {
					targetLink = getStrutsItemTargetLink(source);
				}
			}

			if (itemLink != null) {
				// For generic Struts links the link's attributeParam picks the node type: "action"
				// keeps only action nodes and "page" keeps only web page nodes. Any other value
				// hides nothing here.
				if ("com.ibm.etools.model2.diagram.struts.StrutsLink".equals(ref.getEdgeType().getId())) {
					String type = itemLink.getParameter("attributeParam");
					if ("action".equals(type)) {
						if (!"com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(targetNodeType.getId())) {
							return Collections.singleton(ModelDescriptor.HIDDEN);
						}
					}
					else if ("page".equals(type)) {
						if (!"com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId())) {
							return Collections.singleton(ModelDescriptor.HIDDEN);
						}
					}
				}

				else if (targetLink == null && itemPath != null) {

					// With no resolved link, the reference can still point at an action or a page,
					// and depatterning the path decides which node types are hidden.
					if ("com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(targetNodeType.getId())) {	//$NON-NLS-1$
						// Hide action targets whose depatterned path still looks like a file
						IProject tproject = WebProvider.getProjectForElement(ref.getSource());
						String dePatternedPath = StrutsReferencesUtil.depatternActionString(tproject, itemPath, null);
						// If the depatterned path contains a dot, as in "index.jsp", it reads as a
						// file, so action nodes are hidden for it.
						if (dePatternedPath.contains(".")) {
							return Collections.singleton(ModelDescriptor.HIDDEN);
						}
					}

					else if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId())) {	//$NON-NLS-1$
						// Hide page targets whose path is changed by depatterning
						IProject tproject = WebProvider.getProjectForElement(ref.getSource());
						String dePatternedPath = StrutsReferencesUtil.depatternActionString(tproject, itemPath, null);
						// A page target is kept only when depatterning returns the path unchanged.
						// A path that depatterning rewrites is taken as an action path.
						if (!dePatternedPath.equals(itemPath)) {
							return Collections.singleton(ModelDescriptor.HIDDEN);
						}
					}
				}
			}

			if (targetLink != null) {
				if ("com.ibm.etools.model2.diagram.struts.StrutsActionNode".equals(targetNodeType.getId())) {	//$NON-NLS-1$
					// Action nodes are offered only for struts.action.link links; any other link
					// leaves retVal null, so the result is an empty list.
					if (targetLink.getSpecializedType().getId().equals("struts.action.link")) {
						IProject tproject = targetLink.getContainer().getResource().getProject();
						String dePatternedPath = StrutsReferencesUtil.depatternActionString(tproject, itemPath, null);
						// The depatterned item path becomes the descriptor's concrete name, and
						// the constructor turns it into module-relative and display names.
						retVal = Collections.singletonList((ModelDescriptor) new ActionModelDescriptor(targetLink, dePatternedPath));
					}
				}
				else if ("com.ibm.etools.model2.diagram.web.WebPageNode".equals(targetNodeType.getId())) {	//$NON-NLS-1$
					// Only file targets with a node id or common link become web pages
					if ((targetLink.getContainer().getResource().getType() == IResource.FILE)
						&& (("builtin.file.nodeid".equals(targetLink.getSpecializedType().getId())) || ("web.commonlink".equals(targetLink.getSpecializedType().getId())))) {
						retVal = Collections.singletonList((ModelDescriptor) new WebPageModelDescriptor(targetLink));
					}
				}
			}
		}
		finally {
			// Clearing the hint in finally also covers the early HIDDEN returns and any exception
			// thrown while resolving.
			SearchEngine.clearSearchHint(EnumSet.of(SearchEngine.SearchHint.NOWAIT));
		}

		return retVal != null ? retVal : Collections.EMPTY_LIST;
	}

	/**
	 * Action input edges get no properties. Exception and global forward edges copy their name
	 * from the source item into web.edgename.key. HTML form and link edges get only a duplicate
	 * index.
	 */
	public void instantiateEdge(MEdge targetEdge, SourceReference ref, MNode target) {
		if (!isActionInputEdge(targetEdge)) {
			if (isExceptionEdge(targetEdge)) {
				String edgeName = getStringProperty("struts.exception.name.key", ref.getSource());
				// A new property is created only when updateStringProperty reports that it did not
				// update one, which keeps the edge from holding two name properties.
				boolean updated = updateStringProperty("web.edgename.key", edgeName, targetEdge);
				if (!updated) {
					Property prop = DiagramModelFactory.eINSTANCE.createProperty();
					prop.setName("web.edgename.key");
					prop.setValue(edgeName);
					targetEdge.getPersistedProperties().add(prop);

					// Don't forget to add the index
					Integer index = (Integer) ref.getParameter("web.dup.index");
					// The duplicate index is stored as text and only when the reference carries
					// one. For exception edges it is added only together with a newly created name
					// property.
					if (index != null) {
						prop = DiagramModelFactory.eINSTANCE.createProperty();
						prop.setName("web.dup.index");
						prop.setValue(index.toString());
						targetEdge.getPersistedProperties().add(prop);
					}
				}
			}
			else if (isGlobalForwardEdge(targetEdge)) {
				String edgeName = getStringProperty("struts.forward.name.key", ref.getSource());
				boolean updated = updateStringProperty("web.edgename.key", edgeName, targetEdge);
				if (!updated) {
					Property prop = DiagramModelFactory.eINSTANCE.createProperty();
					prop.setName("web.edgename.key");
					prop.setValue(edgeName);
					targetEdge.getPersistedProperties().add(prop);
				}
			}
			else if (isHtmlFormEdge(targetEdge) || isHtmlLinkEdge(targetEdge)) {
				// Form and link edges record only the index, which keeps apart edges that would
				// otherwise look the same.
				Integer index = (Integer) ref.getParameter("web.dup.index");
				if (index != null) {
					Property prop = DiagramModelFactory.eINSTANCE.createProperty();
					prop.setName("web.dup.index");
					prop.setValue(index.toString());
					targetEdge.getPersistedProperties().add(prop);
				}
			}
		}
	}

	/**
	 * Action nodes get an editable name property that becomes their title, plus a module property.
	 * Web page nodes get their document-root-relative path as an editable title.
	 */
	public void instantiateNode(SourceReference ref, MNode target, ModelDescriptor desc) {
		if (desc instanceof ActionModelDescriptor) {
			Property prop = DiagramModelFactory.eINSTANCE.createProperty();
			prop.setName("struts.action.name.key");
			prop.setValue(((ActionModelDescriptor) desc).getDisplayName());
			prop.setEditable(true);
			target.getPersistedProperties().add(prop);
			target.setTitleProperty(prop);

			String module = null;
			try {
				module = StrutsReferencesUtil.getModuleForILink(((ActionModelDescriptor) desc).getHandle(), null);
			}
			catch (ReferenceException e) {
				// When the module lookup fails, an empty module is stored, so node creation goes
				// ahead.
				module = ""; //$NON-NLS-1$
			}
			prop = DiagramModelFactory.eINSTANCE.createProperty();
			prop.setName("struts.module.name.key");
			prop.setValue(module);
			prop.setEditable(true);
			target.getPersistedProperties().add(prop);
		}
		else if (desc instanceof WebPageModelDescriptor) {
			Property prop = DiagramModelFactory.eINSTANCE.createProperty();
			prop.setName("web.path.key");
			IPath path = ((WebPageModelDescriptor) desc).getHandle().getPath();
			// The link's path is resolved as a workspace file so that the stored title is relative
			// to the web document root.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			prop.setValue(WebProvider.getDocumentRootRelativePath(file).toString());
			prop.setEditable(true);
			target.getPersistedProperties().add(prop);
			target.setTitleProperty(prop);
		}
	}

	/**
	 * The result is false for a null reference, target, edge type or source, and for any edge type
	 * outside the Struts list.
	 */
	public boolean isResolvable(MNode target, SourceReference ref) {
		boolean retVal = true;
		if (ref != null && target != null) {
			String reftype = ref.getEdgeType().getId();
			Item source = ref.getSource();
			if (reftype != null && source != null) {
				if ("com.ibm.etools.model2.diagram.struts.GlobalException".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.LocalException".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.ActionInput".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.StaticForward".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.StaticInclude".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.GlobalForward".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.LocalForward".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.StrutsFormLink".equals(reftype) //$NON-NLS-1$
					|| "com.ibm.etools.model2.diagram.struts.StrutsLink".equals(reftype)) { //$NON-NLS-1$
					String targetTitle = (String)target.getTitleProperty().getValue();

					if (target.isRealized()) {
						// A realized node matches only if the link found from the source and the
						// node's title is the same link the node adapts to. If no link is found,
						// the result is false.
						ILink itemTargetLink = getStrutsItemTargetLink(source, targetTitle);
						//The target must match the resource
						if (itemTargetLink != null) {
							retVal = itemTargetLink.equals(target.getAdapter(ILink.class));
							return retVal;
						}
						retVal = false;
					}
					else {
						// Compare module and path of an unrealized target
						String sourcePath = getItemTargetPath(source);
						// Both paths keep only the path part from URIUtil.parse and get a leading
						// slash, so "login" and "/login" compare as equal.
						sourcePath = URIUtil.parse(sourcePath).path;
						if (!sourcePath.startsWith("/")) {
							sourcePath = "/" + sourcePath;	//$NON-NLS-1$
						}
						targetTitle = URIUtil.parse(targetTitle).path;
						if (!targetTitle.startsWith("/")) {
							targetTitle = "/" + targetTitle;	//$NON-NLS-1$
						}
						String sourceModule = getItemTargetModule(source);
						String targetModule = getModuleName(target);

						// An unrealized node matches only when module and path both agree. In that
						// case retVal stays true.
						if (Model2Util.isEqualOrBothNull(sourceModule, targetModule) && Model2Util.isEqualOrBothNull(sourcePath, targetTitle)) {
							//and it is
						}
						else {
							retVal = false;
						}
					}
				}
				else {
					retVal = false;
				}
			}
			else {
				retVal = false;
			}
		}
		else {
			retVal = false;
		}
		return retVal;
	}


	/**
	 * Keeps a module-relative name for matching nodes and an application-relative display name.
	 */
	private class ActionModelDescriptor extends ModelDescriptor {

		private final ILink handle;

		private String moduleRelativeName;

		public ActionModelDescriptor(ILink handle, String concreteName) {
			this.handle = handle;
			String module = StrutsReferencesUtil.getModuleForILink(handle, null);
			
			moduleRelativeName = concreteName;
			String applicationRelativeName = concreteName;
			
			//Actions without a module use the empty module
			if(module == null) {
				// A missing module becomes the empty string so that the comparisons and
				// concatenation below never see null.
				module = "";	//$NON-NLS-1$
			}
			
			//Strip the module prefix when the path names the action's own module
			IProject tproject = handle.getContainer().getResource().getProject();
			String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(tproject, moduleRelativeName);
			if(pathTargetModule.equals(module)) {
				// The module is stripped only when the path's own module equals the link's module.
				// For example, module "/admin" with path "/admin/save" leaves "/save".
				moduleRelativeName = moduleRelativeName.substring(module.length());
			}
			
			String pathApplicationTargetModule = StrutsReferencesUtil.parseModuleFromPath(tproject, applicationRelativeName);
			if(!pathApplicationTargetModule.equals(module)) {
				// When the path names another module, the link's module is prepended. For example,
				// if "/save" parses to module "", then "/admin" gives the display name
				// "/admin/save".
				applicationRelativeName = module + applicationRelativeName;
			}
			
			setDisplayName(applicationRelativeName);
		}

		public ILink getHandle() {
			return handle;
		}

		public boolean matches(MNode node) {
			if (isActionMapping(node)) {
				ILink link = (ILink) node.getAdapter(ILink.class);
				boolean retVal = handle.equals(link);
				// A node matches only if it has the same link and its name equals the
				// module-relative name. Two actions behind one link can therefore still tell their
				// nodes apart.
				retVal = retVal & moduleRelativeName.equals(getName(node));
				return retVal;
			}
			return false;
		}
	}

	private class WebPageModelDescriptor extends ModelDescriptor {

		private final ILink handle;

		public WebPageModelDescriptor(ILink handle) {
			this.handle = handle;
			// The link's container resource is cast to a file. A page link without a
			// document-root-relative path gets an empty display name.
			IFile docRoot = (IFile) handle.getContainer().getResource();
			IPath relPath = WebUtil.getDocumentRootRelativePath(docRoot);
			if (relPath == null)
				setDisplayName(""); //$NON-NLS-1$
			else
				setDisplayName(relPath.toString());
		}

		public ILink getHandle() {
			return handle;
		}

		public boolean matches(MNode node) {
			if (isWebPageNode(node)) {
				ILink link = (ILink) node.getAdapter(ILink.class);
				// Web page nodes match on link equality alone, and the display name plays no part.
				return handle.equals(link);
			}
			return false;
		}
	}


}

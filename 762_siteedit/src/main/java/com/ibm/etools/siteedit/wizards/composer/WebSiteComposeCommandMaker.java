/*
 * Turns a tree of site component proxies into a GEF command that inserts new parts into a site
 * model. Visitor proxies stand for resources not yet in the model, and each visitor subtree is
 * built into new page, shared page or web project components. Non-visitor proxies mirror existing
 * components, and their visitor children become insert commands. Two maps keyed by file ensure
 * that a shared page and the page it refers to share one page model, even when the shared page is
 * reached first.
 */
package com.ibm.etools.siteedit.wizards.composer;

import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.commands.AddPageCommand;
import com.ibm.etools.siteedit.site.commands.CommandConstants;
import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelManager;
import com.ibm.etools.siteedit.site.model.SiteModelUtil2;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.model.command.AbstractInsertSiteComponentCommand;
import com.ibm.etools.siteedit.wizards.model.SiteComponentProxy;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.util.Assert;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebSiteComposeCommandMaker {
	private final SiteComponentProxy rootProxy;
	private final SiteModel siteModel;
	private final IProject project;
	private SiteComponent rootTarget;
	private int rootDirection;
	/**
	 * Page models made early because a shared page referred to them; getNewPageModel moves each
	 * one out when its own proxy is reached.
	 */
	private final HashMap prelimitaryCreatedPageModel = new HashMap();
	/**
	 * Page models already built for visitor files, which later shared pages look up so that they
	 * point at the same model.
	 */
	private final HashMap createdPageModel = new HashMap();

	/**
	 * The project comes from the site's model container and is used to make shared page paths
	 * project-relative.
	 */
	public WebSiteComposeCommandMaker(SiteComponentProxy root, SiteModel site) {
		rootProxy = root;
		siteModel = site;
		project = SiteModelManager.getDefault().findModelContainerForTemp(site).getComponent().getProject();
		Assert.isNotNull(siteModel);
	}

	/**
	 * Only used when the root is itself a visitor; if this is never called, create inserts at
	 * direction 0 of the site model.
	 */
	public void setTargetForRootProxy(SiteComponent t, int direction) {
		rootTarget = t;
		rootDirection = direction;
	}

	/**
	 * A visitor root yields a single insert command for the whole new tree. Otherwise the existing
	 * tree is walked, and the insert commands are gathered in a compound command that unwrap
	 * simplifies.
	 */
	public Command create() {
		if (rootProxy.isVisitor()) {
			SiteComponent newOne = createSiteComponentTreeFromVisitor(rootProxy);
			InsertCommand cmd;
			if (rootTarget != null) {
				cmd = new InsertCommand(rootTarget, rootDirection);
			} else {
				cmd = new InsertCommand(siteModel, 0);
			}
			cmd.addComponent(newOne);
			return cmd;
		}
		CompoundCommand cc = new CompoundCommand(CommandConstants.CMD_ADD_PAGE);
		synchronizeChildren(rootProxy, cc);
		// 生成されていないやつはないはずだよ。
		// だってroot下のやつはIWebSiteComposeの側で生成されているやつだし。
		// それ以外は前もって生成しているし。
		Assert.isTrue(prelimitaryCreatedPageModel.isEmpty());
		return cc.unwrap();
	}

	/**
	 * Builds new components depth-first; children that yield null are left out.
	 */
	private SiteComponent createSiteComponentTreeFromVisitor(SiteComponentProxy proxy) {
		if (!proxy.isVisitor())
			return null;
		SiteComponent sc = createNewSiteComponent(proxy);
		Object[] children = proxy.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof SiteComponentProxy) {
				SiteComponent childComponent = createSiteComponentTreeFromVisitor((SiteComponentProxy) children[i]);
				if (childComponent != null) {
					sc.appendChild(childComponent);
				}
			}
		}
		return sc;
	}

	private void synchronizeChildren(SiteComponentProxy proxy, CompoundCommand cc) {
		SiteComponent sc = proxy.getSiteComponent();
		// Example: proxy children [new X, existing A, new Y] add A's own commands first, then X at
		// the first child with direction 1, then Y at A with direction 2.
		InsertCommand cmd = sc.numberOfChildren() > 0 ? new InsertCommand(sc.getChildAt(0), 1) : new InsertCommand(sc, 0);
		Object[] proxyChildren = proxy.getChildren();
		for (int i = 0; i < proxyChildren.length; i++) {
			if (proxyChildren[i] instanceof SiteComponentProxy) {
				SiteComponentProxy proxyChild = (SiteComponentProxy) proxyChildren[i];
				if (proxyChild.isVisitor()) {
					SiteComponent child = createSiteComponentTreeFromVisitor(proxyChild);
					cmd.addComponent(child);
				} else {
					synchronizeChildren(proxyChild, cc);
					// The pending command is added only after the existing child's subtree, so the
					// nested inserts come first.
					if (!cmd.isEmpty()) {
						cc.add(cmd);
					}
					cmd = new InsertCommand(proxyChild.getSiteComponent(), 2);
				}
			}
		}
		if (!cmd.isEmpty()) {
			cc.add(cmd);
		}
	}

	/**
	 * The visitor resource picks the type: a file becomes a page or shared page, a project becomes
	 * a web project, and anything else gives null.
	 */
	private SiteComponent createNewSiteComponent(SiteComponentProxy selfProxy) {
		IResource newResource = selfProxy.getVisitor();
		if (newResource instanceof IFile) {
			IFile childFile = (IFile) newResource;
			NavItemSiteComponent newChildPage = getNewSiteComponent(childFile, selfProxy);
			return newChildPage;
		} else if (newResource instanceof IProject) {
			IProject childProject = (IProject) newResource;
			WebprojectModel newChildProject = getNewWebprojectModel(childProject);
			return newChildProject;
		} else {
			return null;
		}
	}

	private NavItemSiteComponent getNewSiteComponent(IFile childFile, SiteComponentProxy proxy) {
		if (!proxy.isSharedPageVisitor()) {
			return getNewPageModel(childFile, proxy);
		} else {
			return getNewSharedPageModel(childFile, proxy);
		}
	}

	/**
	 * A model made early for a shared page is reused, with only its title updated, and is recorded
	 * for later shared pages.
	 */
	private PageModel getNewPageModel(IFile childFile, SiteComponentProxy selfProxy) {
		PageModel result = (PageModel) prelimitaryCreatedPageModel.remove(childFile);
		if (result == null) {
			result = createNewPageModel(childFile, selfProxy);
		} else {
			result.setTitle(selfProxy.getTitle());
		}
		createdPageModel.put(childFile, result);
		return result;
	}

	/**
	 * Looks first in the site by src path, then among models built in this run, then among early
	 * ones; only if all three miss is a new model made and parked.
	 */
	private PageModel getPageModelReferredBySharedPage(IFile file, SiteComponentProxy selfProxy) {
		String src = SiteResourceUtil.getProjectRelativePathString(project, file);
		PageModel result = SiteModelUtil2.findPageModelBySRC(siteModel, src);
		if (result == null) {
			result = (PageModel) createdPageModel.get(file);
		}
		if (result == null) {
			result = (PageModel) prelimitaryCreatedPageModel.get(file);
		}
		if (result == null) {
			result = createNewPageModel(file, selfProxy);
			prelimitaryCreatedPageModel.put(file, result);
		}
		return result;
	}

	/**
	 * Here src is relative to the component that owns the file, not to this maker's project.
	 */
	private PageModel createNewPageModel(IFile childFile, SiteComponentProxy selfProxy) {
		IVirtualComponent component = WebComponentUtil.findComponent(childFile);
		String src = SiteResourceUtil.getProjectRelativePathString(component, childFile);
		PageModel newChildPage = (PageModel) AddPageCommand.createInsertionComponent(siteModel, component, src);
		newChildPage.setTitle(selfProxy.getTitle());
		newChildPage.setRealized(true);
		return newChildPage;
	}

	private SharedPageModel getNewSharedPageModel(IFile childFile, SiteComponentProxy proxy) {
		PageModel target = getPageModelReferredBySharedPage(childFile, proxy);
		SharedPageModel result = siteModel.createSharedPageModel(target);
		result.setTitle(proxy.getTitle());
		return result;
	}

	private WebprojectModel getNewWebprojectModel(IProject childProject) {
		WebprojectModel newChildProject = siteModel.createWebproject();
		newChildProject.setSRC(WebComponentUtil.encodeComponentToText(WebComponentUtil.findComponent(childProject)));
		return newChildProject;
	}

	/**
	 * Gathers components for one insertion point. The array is fixed on first read, and any later
	 * addComponent throws IllegalStateException.
	 */
	static class InsertCommand extends AbstractInsertSiteComponentCommand {
		private final ArrayList components = new ArrayList(2);
		private SiteComponent[] ins;

		public InsertCommand(SiteComponent target, int direction) {
			super(CommandConstants.CMD_ADD_PAGE);

			this.target = target;
			this.direction = direction;
		}

		public void addComponent(SiteComponent sc) {
			if (ins != null) {
				throw new IllegalStateException();
			}
			components.add(sc);
		}

		protected SiteComponent[] getInsertionComponents() {
			if (ins == null) {
				ins = (SiteComponent[]) components.toArray(new SiteComponent[components.size()]);
			}
			return ins;
		}

		public boolean isEmpty() {
			return components.isEmpty();
		}
	}
}

/*
 * Builds a navigation graph over a web component's site model and every component reachable
 * through its web project entries, and answers parent, child, depth, group and file lookups on it.
 * The constructor walks the components as a work list, registers a RootItem for each site model,
 * and collects top items and groups. getPage(SiteComponent) creates each GSPage once and caches it
 * in component2gsitem, which both GSPage navigation and component lookup depend on. Parent and
 * child queries jump between site models when they meet a web project entry. ST holds the static
 * tree searches.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.internal.builder.util.VirtualComponentMap;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteSubProjectUtil2;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentIterator;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelUtil2;
import com.ibm.etools.siteedit.site.model.UnmappedPageModel;
import com.ibm.etools.siteedit.site.model.WebprojectModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class GSStructure {

	public GSStructure(IVirtualComponent component,SiteModelProvider smp ) {
	  // ar is a work list that grows while it is iterated. Each site model's web project entries
	  // append their components, and the contains check keeps a component from being queued twice,
	  // so cycles between projects end.
	  ArrayList ar = new ArrayList();
	  ar.add(component);
	  
	  ArrayList tops = new ArrayList();
		HashMap groups = new HashMap();

	  for(int i=0;i<ar.size();i++){
	    IVirtualComponent comp = (IVirtualComponent)ar.get(i);
	    SiteModel siteModel = smp.getSiteModel(comp);
			// A component without a site model is never registered, so getPage(IFile) returns null
			// for its files.
			if(siteModel==null) continue;
	    component2siteModel.put(comp, siteModel);
	    // Must come before the getPage calls below: getComponentFromSiteComponent walks up from an
	    // element to this SiteModel key to learn which component a new page belongs to.
	    component2gsitem.put(siteModel, new RootItem(comp));
	    WebprojectModel [] wm = ST.findAllProject(siteModel);
	    for(int j=0;j<wm.length;j++){
	      IVirtualComponent c = SiteSubProjectUtil2.findComponent(wm[j]);
	      if(c!=null && !ar.contains(c))
	        ar.add(c);
	    }
	    // Tops are gathered from every processed component, in work-list order. Groups stop the
	    // top-level search, so pages inside a group are not tops. Top-level web project entries
	    // fail the candidate check and are left out.
	    SiteComponent [] toppages = ST.getTopWithGroup(siteModel);
	    for(int j=0;j<toppages.length;j++){
	      SiteComponent sc = toppages[j];
	      if(this.isNavItemCandidate(sc)){
	        GSPage pg = getPage(sc);
	        tops.add(pg);
	      }
	    }
			String componentName = WebComponentUtil.encodeComponentToText(comp);
			GroupModel[] groupModels = ST.findGroups(siteModel);
			for (int j = 0; j < groupModels.length; j++) {
				GroupModel group = groupModels[j];
				// Key is the encoded component text, a slash, then the group id, the same form
				// getFullQualifiedGroupName builds; for example, component text A and id g give
				// A/g. A later group with an equal key replaces the earlier one.
				groups.put(new StringBuilder(String.valueOf(componentName)).append(
						"/").append(group.getGourpId()).toString(),
						this.getPage(group));
	    }
	  }
	  
	  top = (GSPage[])tops.toArray(new GSPage[tops.size()]);
		this.groups = groups;
	}
	
  /**
   * Accepts page, shared page, group and link, the same set as ST.isNavItem; null gives false.
   */
  private boolean isNavItemCandidate(SiteComponent c) {
    if(c==null) return false;
    SiteComponentType t = c.getType();
    if(t != SiteComponentType.PAGE &&
      t != SiteComponentType.SHAREDPAGE &&
      t != SiteComponentType.GROUP &&
      t != SiteComponentType.LINK)
      return false;
    return true;
  }


	/**
	 * Stands in for a site model root in component2gsitem so that upward searches can find the
	 * owning component; it has no site element.
	 */
	static class RootItem implements GSItem{
	  private IVirtualComponent component;
    public RootItem(IVirtualComponent component){
      this.component = component;
    }
    
    public IVirtualComponent getComponent() {
      return component;
    }

    public SiteComponent getSiteComponent() {
      return null;
    }

		// getSiteComponent()と同じくnullを返す。
		public SiteComponent[] getAllSiteComponent(){
      return null;
    }
  }

  /**
   * Filled by the constructor and also by getSiteModelFromComponent for components it has not
   * seen.
   */
  private final VirtualComponentMap component2siteModel = new VirtualComponentMap(2);
  /**
   * Keys are site model elements; values are a GSPage for navigation items or a RootItem for
   * SiteModel roots. getPage adds an entry only when none exists, so each element maps to one
   * node.
   */
  private final Map component2gsitem = new HashMap();

  /**
   * 
   * @param component
   * @return site model
   */
  protected final SiteModel getSiteModelFromComponent(IVirtualComponent component){
    SiteModel result = (SiteModel)component2siteModel.get(component);
    if(result==null){
      result = new SiteModel();
      component2siteModel.put(component, result);
    }
    return result;
  }
  
  private boolean containsComponent(IVirtualComponent component) {
    return component2siteModel.containsKey(component);
  }
	private final GSPage [] top;
	final private HashMap groups;

	/**
	 * Accepts a bare group id, which is qualified with the given component, or an already
	 * qualified key; null when the constructor found no such group.
	 */
	public GSGroup getGroup(String key, IVirtualComponent component) {
		return (GSGroup) groups.get(getFullQualifiedGroupName(key, component));
	}

	/**
	 * Any key containing a slash is returned unchanged. Example: key g with a component encoding
	 * to A becomes A/g, while A/g stays A/g.
	 */
	static String getFullQualifiedGroupName(String key, IVirtualComponent component) {
		String groupId = key;
		int sep = key.indexOf('/');
		if (sep < 0) {
			groupId =  new StringBuilder(String.valueOf(
							WebComponentUtil.encodeComponentToText(component)))
							.append("/")
							.append(key).toString();
		}
		return groupId;
	}

	Map getGroupMap() {
		return Collections.unmodifiableMap(groups);
  }

	public GSPage[] getTop() {
		return top;
	}

	/**
	 * Null when the file's component is not registered; otherwise the mapped page, or a new
	 * unmapped page when no page in the site model has this path as its source.
	 */
	public GSPage getPage(IFile file) {
		IVirtualComponent component = WebComponentUtil.findComponent(file);
		if(!containsComponent(component))
			return null;
		String name = SiteResourceUtil.getProjectRelativePathString(component, file);
		return getPage(component,name);
	}

	/**
	 * When the same source appears several times, the page nearest the top wins and ties keep the
	 * first found. Example: matches at depths 2 and 0 give the depth-0 page.
	 */
	private GSPage getPage(IVirtualComponent component, String src) {
		if(!containsComponent(component))
			return null;
    GSPage result = null;
    int minDepth = Integer.MAX_VALUE;
    PageModel [] comps =
      ST.findPages(getSiteModelFromComponent(component), src);
    for(int i=0;i<comps.length;i++){
      GSPage page = getPage(comps[i]);
      // GS内にpageが発見されていれば採用。最上のdepthを保持。
      if(page!=null ){
        int depth = getDepth(page);
        if(depth<minDepth){
          minDepth = depth;
          result = page;
        }
      }
    }
    if(result!=null)
      return result;
    return getUnmappedPage(component,src);
	}

	/**
	 * Not cached: each call creates a new unmapped model and node, so two calls give distinct
	 * objects.
	 */
	private GSPage getUnmappedPage(IVirtualComponent component, String src) {
		UnmappedPageModel unmappedPageModel = getSiteModelFromComponent(
				component).createUnmappedPageModel();
		unmappedPageModel.setSRC(src);
		return new GSUnmappedPage(unmappedPageModel, component, this);
  }
  
  
  /**
   * Returns depth
   * 
   * @param p
   * @return depth
   */
  public int getDepth(GSPage p) {
    int result = 0;
    GSPage pp;
    while ((pp = p.getParent()) != null) {
      p = pp;
      result++;
    }
    return result;
  }

  /**
   * SiteComponentからGSItemを作成。
   * 
   * @param comp
   * @return gs item
   */
  private GSPage getPage(SiteComponent comp) {
    if (comp == null) return null;
    if(!isNavItemCandidate(comp)) return null;

    GSPage p = (GSPage) component2gsitem.get(comp);
    if (p != null)
      return p;

		if (comp.getType() == SiteComponentType.GROUP) {
			p = new GSGroup((GroupModel)comp,getComponentFromSiteComponent(comp),this);
		} else {
			p =new GSPage(comp,getComponentFromSiteComponent(comp),this);
		}
    component2gsitem.put(comp, p);
    return p;
  }

  /**
   * Starts at c itself; the first element on the way up with a registered node supplies the
   * component, and null is returned if there is none.
   */
  private IVirtualComponent getComponentFromSiteComponent(SiteComponent c) {
    while(c!=null){
      GSItem i = (GSItem)component2gsitem.get(c);
      if(i!=null)
        return i.getComponent();
      c = c.getParent();
    }
    return null;
  }

  /**
   * 親を戻す。プロジェクト構造を跨ぐ
   * 
   * @param p
   * @return parent
   */
  public GSPage getParentThroughProject(GSPage p) {
    return getParentThroughProjectCore(p.getSiteComponent(),p.getComponent());
  }

  /**
   * @param siteComponent - item
   * @param component - item属しているプロジェクトのIVirtualComponent
   * @return 親
   */
  private GSPage getParentThroughProjectCore(SiteComponent siteComponent,
      IVirtualComponent component) {
    // Groups do not count as levels, so a page inside a group gets the depth element above the
    // group as its parent.
    SiteComponent sc = ST.getParentItem(siteComponent);
    if (sc==null)
      return null;
    // A web project parent means the search moves into the component that entry refers to. In that
    // component's site model, the first leaf web project entry (one with no children) whose source
    // equals this item's component is taken, and the search repeats from there. The result is null
    // if the component is missing or does not exist, or if no such entry is found.
    if(sc.getType() == SiteComponentType.WEBPROJECT){
			WebprojectModel wm = (WebprojectModel) sc;
      // 配下を見に行く
			IVirtualComponent comp = SiteSubProjectUtil2.findComponent(wm);
			if (comp != null && comp.exists()) {
      // leaf projectを1つ見つける
      WebprojectModel leaf = ST.findLeafProject(getSiteModelFromComponent(comp), WebComponentUtil.encodeComponentToText(component));
      if(leaf!=null)
        return getParentThroughProjectCore(leaf,comp);
			}
      return null;
    }else{
      if(isNavItemCandidate(sc))
        return getPage(sc);
      else
        throw new RuntimeException();
    }
  }

  /**
   * プロジェクト構造内の子を取得
   * 
   * @param p
   * @return children
   */
  GSPage[] getChildThroughProject(GSPage p) {
    ArrayList result = new ArrayList();
    getChildThroughProjectCore(p.getSiteComponent(), p.getComponent(), result);
    return (GSPage[]) result.toArray(new GSPage[result.size()]);
  }

  /**
   * プロジェクト構造内の子を取得
   * 
   * @param siteComponent
   * @param component
   * @param result
   */
  private void getChildThroughProjectCore(SiteComponent siteComponent,
      IVirtualComponent component, List result) {
    // getChildItem both lists a group and descends into it, so a group's pages appear as the
    // group's content and also as children of the element above the group.
    SiteComponent[] child = ST.getChildItem(siteComponent);
    for (int i = 0; i < child.length; i++) {
      if (child[i].getType() == SiteComponentType.WEBPROJECT) {
        // 配下を見に行く
        WebprojectModel wm = (WebprojectModel) child[i];
				IVirtualComponent comp = SiteSubProjectUtil2.findComponent(wm);
				if (comp != null && comp.exists()) {
					// In the referenced component's model, the web project entry whose source
					// equals the current component acts as the root whose children are spliced in.
					// Nothing is added when no such entry exists or the component does not exist.
					WebprojectModel root = ST.getProjectSrc(
							getSiteModelFromComponent(comp),
							WebComponentUtil.encodeComponentToText(component));
					if (root != null)
						getChildThroughProjectCore(root, comp, result);
        }
      } else {
        // Non-project entries from getChildItem are pages, links, shared pages or groups, which
        // all pass this check.
        if(!isNavItemCandidate(child[i]))
          throw new RuntimeException();
        GSPage page = getPage(child[i]);
        result.add(page);
      }
    }
  }

  /**
   * SiteComponentUtility
   */
  static final class ST {

    /**
     * Returns the nearest proper ancestor with depth; c itself is never returned. The result is
     * null when c is null or no such ancestor exists.
     */
    public static SiteComponent getParentItem(SiteComponent c) {
      // page/webprojectあるいはnullまたはrootを見つける。
      SiteComponent r = null;
      while ((c != null) && (r = c.getParent()) != null) {
        if (hasDepth(r))
          return r;
        c = r;
      }
      return null;
    }

    public static SiteComponent[] getChildItem(SiteComponent c) {
      ArrayList result = new ArrayList(c.numberOfChildren());
      getChildItemCore(c,result);
      return (SiteComponent[]) result.toArray(new SiteComponent[result.size()]);
    }

    private static void getChildItemCore(SiteComponent c, List result) {
      SiteComponentIterator it = (SiteComponentIterator) c.iterator();
      while (it.hasNext()) {
        SiteComponent comp = (SiteComponent) it.next();
        if (hasDepth(comp)) {
          result.add(comp);
        } else {
					if(comp.getType() == SiteComponentType.GROUP)
						result.add(comp);
					getChildItemCore(comp,result);
        }
      }
    }

    /**
     * Groups are excluded, so they neither add to getDepth nor act as parents.
     */
    public static boolean hasDepth(SiteComponent c) {
      SiteComponentType t = c.getType();
			if (t == SiteComponentType.PAGE || t == SiteComponentType.LINK
					|| t == SiteComponentType.SHAREDPAGE
					|| t == SiteComponentType.WEBPROJECT)
        return true;
      return false;
    }

    public static boolean isNavItem(SiteComponent c) {
      if(c==null) return false;
      SiteComponentType t = c.getType();
      if(t != SiteComponentType.PAGE &&
        t != SiteComponentType.SHAREDPAGE &&
        t != SiteComponentType.GROUP &&
        t != SiteComponentType.LINK)
        return false;
      return true;
    }
    
    /**
     * Searches the whole tree, including below matching pages, in pre-order. Matching compares src
     * against each page's source with equals, so src must not be null.
     */
    public static PageModel[] findPages(SiteModel c, String src) {
      ArrayList result = new ArrayList(1);
      findPagesCore(c, src, result);
      return (PageModel[]) result.toArray(new PageModel[result.size()]);
    }

    private static void findPagesCore(SiteComponent c, String src, List result) {
      SiteComponentIterator it = (SiteComponentIterator) c.iterator();
      while (it.hasNext()) {
        SiteComponent comp = (SiteComponent) it.next();
        if (comp.getType() == SiteComponentType.PAGE) {
          PageModel pm = (PageModel) comp;
          if (src.equals(pm.getSRC())) {
            result.add(pm);
          }
        }
        findPagesCore(comp, src, result);
      }
    }

    /**
     * top nav itemを得る。
     * 
     * @param c
     * @return top nav item
     */
    public static SiteComponent[] getTop(SiteModel c) {
      ArrayList result = new ArrayList(c.numberOfChildren());
      getTopCore(c, result,false);
      return (SiteComponent[]) result.toArray(new SiteComponent[result.size()]);
    }
    /**
     * top nav itemを得る。groupを跨ぐ
     * 
     * @param c
     * @return top nav item
     */
    public static SiteComponent[] getTopWithGroup(SiteModel c) {
      ArrayList result = new ArrayList(c.numberOfChildren());
      getTopCore(c, result,true);
      return (SiteComponent[]) result.toArray(new SiteComponent[result.size()]);
    }

    /**
     * top nav itemを得る。
     * 
     * @param c
     * @param result
     */
    private static void getTopCore(SiteComponent c, Collection result,boolean withGroup) {
      SiteComponentIterator it = (SiteComponentIterator) c.iterator();
      while (it.hasNext()) {
        SiteComponent comp = (SiteComponent) it.next();
        if (hasDepth(comp)) {
          result.add(comp);
        } else {
          if (withGroup && (comp.getType() == SiteComponentType.GROUP)) {
            result.add(comp);
          } else {
            getTopCore(comp, result, withGroup);
          }
        }
      }
    }

    /**
     * @param m
     * @param pname
     * @return WebprojectModel
     */
		public static WebprojectModel getProjectSrc(SiteModel m, String pname) {
			SiteComponent[] itemsInSite = SiteModelUtil2.getAllItems(m);
			int itemSize = itemsInSite.length;
			for (int i = 0; i < itemSize; i++) {
				if (itemsInSite[i].getType() == SiteComponentType.WEBPROJECT) {
					WebprojectModel wm = (WebprojectModel) itemsInSite[i];
					if (pname.equals(wm.getSRC()))
						return wm;
				}
      }
      return null;
    }

    /**
     * @param m
     * @param pname
     * @return WebprojectModel
     */
    public static WebprojectModel findLeafProject(SiteModel m, String pname) {
      SiteComponent[] top = getTop(m);
      for(int i=0;i<top.length;i++){
        WebprojectModel wm = findLeafProjectCore((SiteComponent)top[i],pname);
        if(wm!=null)
          return wm;
      }
      return null;
    }
    /**
     * @param c
     * @param pname
     * @return WebprojectModel
     */
    private static WebprojectModel findLeafProjectCore(SiteComponent c, String pname) {
      SiteComponentIterator it = (SiteComponentIterator) c.iterator();
      while (it.hasNext()) {
        SiteComponent comp = (SiteComponent) it.next();
        // A web project entry that has children is searched into, not matched.
        if (comp.getType() == SiteComponentType.WEBPROJECT && comp.numberOfChildren()==0) {
          WebprojectModel pm = (WebprojectModel) comp;
          if (pname.equals(pm.getSRC()))
            return pm;
        }else{
          WebprojectModel wm = findLeafProjectCore(comp,pname);
          if(wm!=null)
            return wm;
        }
      }
      return null;
    }

    /**
     * @param m
     * @return WebprojectModel
     */
    public static WebprojectModel[] findAllProject(SiteModel m) {
      ArrayList result = new ArrayList();
      findAllWebProjectCore(m, result);
      return (WebprojectModel[]) result.toArray(new WebprojectModel[result.size()]);
    }

    /**
     * @param c
     * @param result
     */
    private static void findAllWebProjectCore(SiteComponent c, Collection result) {
      SiteComponentIterator it = (SiteComponentIterator) c.iterator();
      while (it.hasNext()) {
        SiteComponent comp = (SiteComponent) it.next();
        if(comp.getType() == SiteComponentType.WEBPROJECT){
          result.add(comp);
        }
        findAllWebProjectCore(comp, result);        
      }
    }
		
		/**
		 * Collects each element handed to the visitor whose type is group.
		 */
		public static GroupModel[] findGroups(SiteModel m) {
			final ArrayList result = new ArrayList();
			m.accept(new SiteComponentVisitor() {
				public boolean visit(SiteComponent c) {
					if (c.getType() == SiteComponentType.GROUP) {
						result.add(c);
					}
					return true;
				}
			});
			return (GroupModel[]) result.toArray(new GroupModel[result.size()]);
		}

  }


}

/*
 * Builds the navigation data that a navigation site tag needs for one page of the site structure:
 * a SiteNav holding a flat item list and a tree. createNav picks candidate pages through the
 * ItemCollector implementations, the group attributes or the level rules. createNavCore then drops
 * pages hidden from navigation or the site map, builds a pruned tree from the structure's top
 * pages and flattens that tree into items. In template mode, createNav first builds a small
 * in-memory placeholder SiteModel shaped after the tag's attributes, sometimes with a rewritten
 * tag, and runs the same path on it. The only static state is the constants and the collector
 * array filled once in the static initializer.
 */
package com.ibm.etools.siteedit.internal.builder.site;

import com.ibm.etools.siteedit.core.ResourceHandler;
import com.ibm.etools.siteedit.internal.builder.common.TagAttr;
import com.ibm.etools.siteedit.internal.builder.common.TagAttrImpl;
import com.ibm.etools.siteedit.internal.builder.common.TagNode;
import com.ibm.etools.siteedit.internal.builder.model.NavElement;
import com.ibm.etools.siteedit.internal.builder.site.bean.SiteNav;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.NavItemSiteComponent;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.sitetags.model.NavMenuModel;
import com.ibm.etools.siteedit.sitetags.model.NavModel;
import com.ibm.etools.siteedit.sitetags.model.NavSiteMapModel;
import com.ibm.etools.siteedit.sitetags.model.NavTrailModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public final class SiteNavMaker {
   private SiteNavMaker() {
   }

   /**
    * Group id given to the placeholder level group in the nav menu preview. getModifiedNode and
    * getModifiedNode4NavMenu prepend it to the tag's group (and startGroup) attribute, so the
    * rewritten tag selects that group.
    */
   private static final String LEVEL_GROUP_ID = "levelGroup"; //$NON-NLS-1$
   private static final String LEVEL_TITLE = ResourceHandler.SiteNavMaker_2;
   /**
    * SRC prefix for placeholder level pages; a level number and an optional -1, -2 or -3 suffix
    * are appended, e.g. "Level 3-2".
    */
   private static final String LEVEL_SRC = "Level "; //$NON-NLS-1$
   private static final String ITEM_TITLE = ResourceHandler.SiteNavMaker_13;
   /**
    * Same prefix as LEVEL_SRC, used for the placeholder item pages under a start group.
    */
   private static final String ITEM_SRC = "Level "; //$NON-NLS-1$
   private static final String GROUP_TITLE = ResourceHandler.SiteNavMaker_11;
   private static final String TOPPAGE_TITLE = ResourceHandler.SiteNavMaker_26;
   /**
    * SRC of the placeholder top page in createDummy and createDummy4NavMenu.
    */
   private static final String TOPPAGE_SRC = "Top page"; //$NON-NLS-1$

   /**
    * Returns the navigation for self under nav. In template mode, model and self are replaced by a
    * placeholder structure built from the tag, and nav may be replaced by a rewritten tag. The
    * item array can contain null entries, added before a group section in a menu or when the home
    * page is hidden.
    */
   public static SiteNav createNav(GSStructure model, GSPage self, NavModel nav, boolean isTemplate) {
      if (isTemplate) {
         IVirtualComponent component = self.getComponent();
         SiteComponent siteComp = self.getSiteComponent();
         if (self instanceof GSUnmappedPage) {
            GSUnmappedPage page = (GSUnmappedPage) self;
            siteComp = page.getPageComponent();
         }
         // The template's own file, resolved from the SRC of its page component (for an unmapped
         // page, its page component); it becomes the self page of the placeholder structure.
         IFile file = SiteResourceUtil.fileForProjectRelative(component, ((PageModel) siteComp).getSRC());

         SiteModel siteModel = new SiteModel();
         // createDummy uses this path as the SRC of its current page, so getPage(file) below can
         // resolve self inside the placeholder model; the menu and site map variants do not use
         // it.
         nav = createDummySiteModel(siteModel, SiteResourceUtil.getProjectRelativePathString(component, file), nav);
         // Provider over the in-memory model only: it returns the same SiteModel for any component
         // and a fixed modification stamp of 0.
         SiteModelProvider modelProvider = new SiteModelProvider() {
            @Override
            public SiteModel getSiteModel(IVirtualComponent component) {
               return siteModel;
            }

            @Override
            public long getModificationStamp(IVirtualComponent component) {
               return 0L;
            }
         };
         GSStructure gsStructure = new GSStructure(component, modelProvider);

         GSPage page = gsStructure.getPage(file);

         model = gsStructure;
         self = page;
      }

      // An empty structure yields a SiteNav with null items, tree and group map. So does a trail
      // for an unmapped page outside template mode.
      if (model.getTop().length >= 1 && (!(nav instanceof NavTrailModel) || !(self instanceof GSUnmappedPage) || isTemplate)) {

         ArrayList arTree = new ArrayList();
         ArrayList arItems = new ArrayList();
         int baseDepth;
         // getDepth never returns less than 1, so every createNavCore call in this method narrows
         // the tree to the nav root's subtree when one is found. It also overrides item depths
         // with this base.
         baseDepth = getDepth(self.getNavRoot());
         if (nav instanceof NavMenuModel) {
            // Menus list the home page first. If the home page exists but is hidden from
            // navigation, a null item is added in its place. Nothing is added when there is no top
            // page.
            if (nav.getTargetAttribute("home")) { //$NON-NLS-1$
               Set toShow = collectTop(model, self, nav);
               if (!toShow.isEmpty()) {
                  removeNotIncludeInNavigation(toShow);
                  if (toShow.isEmpty()) {
                     arItems.add(null);
                  } else {
                     createNavCore(toShow, baseDepth, model, self, nav, arTree, arItems, false);
                  }
               }
            }
            // Menu levels come only from LevelCollector; the other target collectors are not run
            // for menus.
            Set toShow = collectLevelItem(model, self, nav);
            if (!toShow.isEmpty()) {
               createNavCore(toShow, baseDepth, model, self, nav, arTree, arItems, false);
            }
         } else {
            // Other tags run every collector whose target matches. createNavCore still runs for an
            // empty set when previous or next is asked for, because those items come from self's
            // siblings, not from the set.
            Set toShow = collectItem(model, self, nav);

            if (!toShow.isEmpty() || nav.getTargetAttribute("previous") || nav.getTargetAttribute("next")) { //$NON-NLS-1$ //$NON-NLS-2$
               createNavCore(toShow, baseDepth, model, self, nav, arTree, arItems, true);
            }
         }

         // Each named group adds its own section, and names with no matching group are skipped.
         // For menus, a null item precedes every group that is found, even one that then yields no
         // pages.
         String[] groups = nav.getGroupAttribute();
         for (int i = 0; i < groups.length; i++) {
            GSGroup group = model.getGroup(groups[i], self.getComponent());
            if (group != null) {
               Set toShow;
               if (nav instanceof NavMenuModel) {
                  arItems.add(null);
                  toShow = collectGroupAndDescItem(group, nav.getAttribute("depth")); //$NON-NLS-1$
               } else {
                  toShow = collectGroupItem(group);
               }
               if (!toShow.isEmpty()) {
                  // Depth of the group itself, used as the base depth of its items.
                  int baseDepth1 = getDepth(group);
                  createNavCore(toShow, baseDepth1, model, self, nav, arTree, arItems, false);
               }
            }
         }

         // Items and tree keep the order in which sections were appended: the home or target items
         // first, then the level items, then groups in attribute order.
         SiteNavTreeNodeImpl[] tree = (SiteNavTreeNodeImpl[]) arTree.toArray(new SiteNavTreeNodeImpl[arTree.size()]);
         SiteNavItemImpl[] items = (SiteNavItemImpl[]) arItems.toArray(new SiteNavItemImpl[arItems.size()]);
         SiteNavGroupMapImpl groupMap = new SiteNavGroupMapImpl(model, self.getComponent());
         return new SiteNavImpl(items, tree, nav, groupMap);

      } else {
         return new SiteNavImpl(null, null, nav, null);
      }
   }

   /**
    * Filters toShow in place, so the caller's set changes. It then builds the tree for the
    * remaining pages, flattens it into items and appends both to arTree and arItems.
    */
   private static void createNavCore(Set toShow, int baseDepth, GSStructure model, GSPage self, NavModel nav, List arTree, List arItems, boolean needPrevNext) {

      // Site maps filter on the site map flag. Menus also drop the descendants of hidden pages
      // down to the menu depth. Other tags filter on the navigation flag only.
      if (nav instanceof NavSiteMapModel) {
         removeNotIncludeInSiteMap(toShow);
      } else if (nav instanceof NavMenuModel) {
         removeNotIncludeInNavigationAndChildren(toShow, nav.getAttribute("depth")); //$NON-NLS-1$
      } else {
         removeNotIncludeInNavigation(toShow);
      }

      // Group nodes stay only when the tag asks for group names.
      if (!nav.getGroupNameAttribute())
         removeGroups(toShow);

      SiteNavTreeNodeImpl[] tree = getNavTreeNode(model, self, toShow, nav);
      SiteNavItemImpl[] items = getItemList(self, tree, nav, needPrevNext);

      // When the nav root's node is in the tree, only that subtree is kept as the tree. The item
      // list was flattened earlier from the full tree and is not narrowed here; every item gets
      // baseDepth as its base.
      if (baseDepth > 0) {
         SiteNavTreeNodeImpl n = findRootTreeNode(tree);
         if (n != null) {
            tree = new SiteNavTreeNodeImpl[] { n };
         }
         for (int i = 0; i < items.length; i++) {
            items[i].overrideBaseDepth(baseDepth);
         }
      }

      arTree.addAll(Arrays.asList(tree));
      arItems.addAll(Arrays.asList(items));
   }

   // pageのnavroot(==top)からの階層を返すメソッド
   private static int getDepth(GSPage p) {
      // Counts p and each of its ancestors. A null or parentless page gives 1, and a page whose
      // parent is parentless gives 2, so the result is never below 1.
      if (p == null)
         return 1;
      GSPage parent = p.getParent();
      int i = 1;
      while (parent != null) {
         parent = parent.getParent();
         i++;
      }
      return i;
   }

   /**
    * Removes pages whose site component has the navigation flag cleared; null entries, unmapped
    * pages and pages without a site component stay. Removals are gathered first and applied after
    * the loop, because removing from the set while iterating it would break the iterator.
    */
   private static void removeNotIncludeInNavigation(Set toShow) {
      HashSet toRemove = new HashSet();
      Iterator it = toShow.iterator();
      while (it.hasNext()) {
         GSPage element = (GSPage) it.next();
         if (element == null)
            continue;
         // skip unmapped pages
         if (element instanceof GSUnmappedPage)
            continue;
         SiteComponent sc = element.getSiteComponent();
         if (sc != null) {
            NavItemSiteComponent pm = (NavItemSiteComponent) sc;
            if (!pm.getNavigation()) {
               toRemove.add(element);
            }
         }
      }
      toShow.removeAll(toRemove);
   }

   /**
    * Works like removeNotIncludeInNavigation, but a hidden page that is not a group also takes
    * along its descendants that are in toShow, down to the menu depth. An absent or unparsable
    * depth counts as 0, which removes only the hidden page itself.
    */
   private static void removeNotIncludeInNavigationAndChildren(Set toShow, String depthString) {
      int menuDepth;
      try {
         menuDepth = Integer.parseInt(depthString);
      } catch (NumberFormatException e) {
         menuDepth = 0;
      }

      HashSet toRemove = new HashSet();
      Iterator it = toShow.iterator();
      while (it.hasNext()) {
         GSPage element = (GSPage) it.next();
         if (element == null)
            continue;
         // skip unmapped pages
         if (element instanceof GSUnmappedPage)
            continue;
         SiteComponent sc = element.getSiteComponent();
         if (sc == null)
            continue;
         NavItemSiteComponent pm = (NavItemSiteComponent) sc;
         if (pm.getNavigation()) {
            continue;
         }
         toRemove.add(element);
         // A hidden group is removed alone; its members stay.
         if (element instanceof GSGroup) {
            continue;
         }
         SiteComponent[] children = sc.getChildren();
         if (children == null)
            continue;
         for (int i = 0; i < children.length; i++) {
            // Children sit at level 2 relative to the hidden page, so the count starts at 2.
            removeDescendant(children[i], toShow, toRemove, menuDepth, 2);
         }
      }
      toShow.removeAll(toRemove);
   }

   /**
    * Removes the toShow page whose site component equals sc, then recurses into sc's children with
    * count + 1, where count is sc's level below the hidden page. It does nothing once count
    * exceeds depth, and a matched non-group at count == depth stops there. If sc has no page in
    * toShow, its subtree is not visited. Example, depth 3: children (2) and grandchildren (3) are
    * removed, great-grandchildren stay.
    */
   private static void removeDescendant(SiteComponent sc, Set toShow, Set toRemove, int depth, int count) {
      if (sc == null || count > depth) {
         return;
      }
      Iterator it = toShow.iterator();
      while (it.hasNext()) {
         GSPage element = (GSPage) it.next();
         if (element == null)
            continue;
         // skip unmapped pages
         if (element instanceof GSUnmappedPage)
            continue;
         SiteComponent showedComponent = element.getSiteComponent();
         if (sc.equals(showedComponent)) {
            toRemove.add(element);
            if (element instanceof GSGroup) {
               // Offsets the +1 that its children get, so a group's children count at the group's
               // own level and the group uses no level.
               count--;
            } else {
               if (depth == count) {
                  return;
               }
            }
            SiteComponent[] children = sc.getChildren();
            if (children == null || children.length == 0) {
               return;
            }
            for (int i = 0; i < children.length; i++) {
               removeDescendant(children[i], toShow, toRemove, depth, count + 1);
            }
            // Only the first matching page is handled.
            return;
         }
      }
   }

   /**
    * Same pattern as removeNotIncludeInNavigation, keyed on the site map flag instead.
    */
   private static void removeNotIncludeInSiteMap(Set toShow) {
      HashSet toRemove = new HashSet();
      Iterator it = toShow.iterator();
      while (it.hasNext()) {
         GSPage element = (GSPage) it.next();
         if (element == null)
            continue;
         // skip unmapped pages
         if (element instanceof GSUnmappedPage)
            continue;
         SiteComponent sc = element.getSiteComponent();
         if (sc != null) {
            NavItemSiteComponent pm = (NavItemSiteComponent) sc;
            if (!pm.getSiteMap()) {
               toRemove.add(element);
            }
         }
      }
      toShow.removeAll(toRemove);
   }

   /**
    * Removed groups can still appear in the tree as item-less nodes when pages below them are
    * shown (see getNavTreeNodeCore).
    */
   private static void removeGroups(Set toShow) {
      HashSet toRemove = new HashSet();
      Iterator it = toShow.iterator();
      while (it.hasNext()) {
         GSPage element = (GSPage) it.next();
         if (element instanceof GSGroup) {
            toRemove.add(element);
         }
      }
      toShow.removeAll(toRemove);
   }

   /**
    * Flattens the tree depth first, each parent before its children, then optionally appends the
    * previous and next items at the end.
    */
   private static SiteNavItemImpl[] getItemList(GSPage self, SiteNavTreeNodeImpl[] nodes, NavModel nav, boolean needPrevNext) {
      List result = new ArrayList();
      getItemListCore(nodes, nav, result);
      if (needPrevNext)
         appendNextPrev(self, nav, result);
      return (SiteNavItemImpl[]) result.toArray(new SiteNavItemImpl[result.size()]);
   }

   /**
    * Nodes without an item, which stand for hidden pages above shown ones, add nothing, but their
    * children are still visited.
    */
   private static void getItemListCore(SiteNavTreeNodeImpl[] nodes, NavModel nav, List result) {
      for (int i = 0; i < nodes.length; i++) {
         SiteNavTreeNodeImpl n = nodes[i];
         if (n.getItem() != null) {
            result.add(n.getItem());
         }
         SiteNavTreeNodeImpl[] children = (SiteNavTreeNodeImpl[]) n.getChildren();
         if (children != null) {
            getItemListCore(children, nav, result);
         }
      }
   }

   /**
    * Adds the previous item, then the next item, each at depth 0 and only when such a neighbour
    * exists. A non-empty label attribute replaces the item's label.
    */
   private static void appendNextPrev(GSPage self, NavModel nav, List result) {
      if (nav.getTargetAttribute("previous")) { //$NON-NLS-1$
         GSPage p = Util.getPrevPage(self);
         if (p != null) {
            SiteNavItemImpl i = new SiteNavItemImpl(p, self, 0);
            // Override label if specified
            String label = nav.getLabelAttribute("previous");
            if (label != null && label.length() != 0) {
               i.overrideLabel(label);
            }
            result.add(i);
         }
      }
      if (nav.getTargetAttribute("next")) { //$NON-NLS-1$
         GSPage p = Util.getNextPage(self);
         if (p != null) {
            SiteNavItemImpl i = new SiteNavItemImpl(p, self, 0);
            // Override label if specified
            String label = nav.getLabelAttribute("next");
            if (label != null && label.length() != 0) {
               i.overrideLabel(label);
            }
            result.add(i);
         }
      }
   }

   /**
    * Builds one subtree per top page, keeping only subtrees that contain a shown page. It can
    * reorder each level so the branch leading to self comes first.
    */
   private static SiteNavTreeNodeImpl[] getNavTreeNode(GSStructure model, GSPage self, Set toShow, NavModel nav) {
      LinkedList<SiteNavTreeNodeImpl> result = new LinkedList<SiteNavTreeNodeImpl>();
      GSPage root = self.getNavRoot();
      GSPage[] tops = model.getTop();
      for (int i = 0; i < tops.length; i++) {
         SiteNavTreeNodeImpl nn = getNavTreeNodeCore(tops[i], self, root, toShow, 0);
         if (nn != null) {
            result.add(nn);
         }
      }
      SiteNavTreeNodeImpl[] nodes = (SiteNavTreeNodeImpl[]) result.toArray(new SiteNavTreeNodeImpl[result.size()]);

      // On each level, move the ancestor node of the self page to the front
      if (nav.getTopSiblingAttribute()) {
         SiteNavTreeNodeImpl[] n = nodes;
         SiteNavTreeNodeImpl ancestor;
         while (n != null) {
            ancestor = null;
            for (int i = 0; i < n.length; i++) {
               if (n[i].isAncestor()) {
                  ancestor = n[i];
                  // Shifts the nodes before the ancestor one place right, keeping their order: [A,
                  // B, C] with C the ancestor becomes [A, A, B], then [C, A, B]. Only the first
                  // flagged node on a level moves, and the loop then descends into its children.
                  System.arraycopy(n, 0, n, 1, i);
                  n[0] = ancestor;
                  break;
               }
            }
            n = (SiteNavTreeNodeImpl[]) (ancestor != null ? ancestor.getChildren() : null);
         }
      }
      return nodes;
   }

   /**
    * Returns the node for target and its subtree, or null when neither target nor any descendant
    * is in toShow. A node gets an item only if target is shown; a hidden target with shown
    * descendants gets an item-less node so they keep their place. The ancestor flag is set on
    * self's node and passed upward from flagged children.
    */
   private static SiteNavTreeNodeImpl getNavTreeNodeCore(GSPage target, GSPage self, GSPage root, Set toShow, int depth) {
      SiteNavTreeNodeImpl result = null;
      if (toShow.contains(target)) {
         SiteNavItemImpl item;
         // A group at the top is treated as depth 1
         if (depth == 0 && target instanceof GSGroup) {
            item = new SiteNavItemImpl(target, self, 1);
         } else
            item = new SiteNavItemImpl(target, self, depth);

         // target == root marks the nav root node that findRootTreeNode looks for later.
         result = new SiteNavTreeNodeImpl(item, target == root);

      }
      GSPage[] children = target.getChildren();
      // Guard against pages directly under a GSGroup at the top
      // and must be expanded
      if (children.length == 0 && target instanceof GSGroup && target.getParent() == null)
         children = ((GSGroup) target).getGroupContent();

      LinkedList list = null;
      boolean fAncestor = false;
      for (int i = 0; i < children.length; i++) {
         // Children are one level deeper: a page under a top page gets depth 1, and its children
         // get depth 2.
         SiteNavTreeNodeImpl c = getNavTreeNodeCore(children[i], self, root, toShow, depth + 1);
         if (c != null) {
            if (list == null)
               list = new LinkedList();
            list.add(c);
            if (c.isAncestor())
               fAncestor = true;
         }
      }
      if (list != null) {
         if (result == null) {
            // A hidden target with shown descendants gets a node without an item.
            result = new SiteNavTreeNodeImpl(target == root);
         }

         // self counts as ancestor too
         result.setAncestor(fAncestor || target == self);

         result.setChildren((SiteNavTreeNodeImpl[]) list.toArray(new SiteNavTreeNodeImpl[list.size()]));
      } else {
         if (result != null) {
            // Leaves get an empty array rather than null, so the walks over children need no null
            // case for them.
            result.setChildren(NULL_TREE_NODES);
            // no shown children: detect ancestry by walking up from self
            for (GSPage cur = self; cur != null; cur = cur.getParent())
               if (target == cur) {
                  fAncestor = true;
                  break;
               }
            result.setAncestor(fAncestor);
            return result;
         }
      }
      return result;
   }

   private static final SiteNavTreeNodeImpl[] NULL_TREE_NODES = new SiteNavTreeNodeImpl[0];

   /**
    * One kind of target: canHandle checks the tag's attributes, and collect adds the matching
    * pages to a shared result set. Overlapping targets therefore yield each page once.
    */
   protected static interface ItemCollector {
      public boolean canHandle(NavModel nav);

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult);
   }

   /**
    * Sibling navigation helpers on the GSPage tree; a page without a parent has no index, and so
    * no previous or next page.
    */
   protected static final class Util {
      /**
       * Does nothing for a null array; null entries inside the array are added to the set as they
       * are.
       */
      protected static void addPages(GSPage[] pages, Set set) {
         if (pages == null)
            return;
         int pageSize = pages.length;
         for (int i = 0; i < pageSize; i++) {
            set.add(pages[i]);
         }
      }

      protected static void addPage(GSPage page, Set set) {
         if (page == null)
            return;
         set.add(page);
      }

      /**
       * Position of self among its parent's children, compared by identity; -1 if self has no
       * parent or is not found.
       */
      protected static int getIndex(GSPage self) {
         GSPage p = self.getParent();
         if (p == null)
            return -1;
         GSPage[] c = p.getChildren();
         for (int i = 0; i < c.length; i++)
            if (c[i] == self)
               return i;
         return -1;
      }

      protected static GSPage getAt(GSPage p, int index) {
         if (p == null)
            return null;
         if (index < 0 || index >= p.getChildren().length)
            return null;
         return p.getChildren()[index];
      }

      /**
       * Walks left from self and returns the nearest sibling that is not a group. For index 0 or
       * -1 the loop does not run and null is returned.
       */
      protected static GSPage getPrevPage(GSPage p) {
         int index = getIndex(p);
         for (int i = index - 1; i >= 0; i--) {
            GSPage current = getAt(p.getParent(), i);
            if (!(current instanceof GSGroup))
               return current;
         }
         return null;
      }

      /**
       * Walks right from self until getAt runs past the last child, returning the first sibling
       * whose site component GSStructure.ST.hasDepth accepts, or null.
       */
      protected static GSPage getNextPage(GSPage p) {
         int index = getIndex(p);
         if (index < 0)
            return null;
         for (int i = index + 1;; i++) {
            GSPage current = getAt(p.getParent(), i);
            if (current == null)
               return null;
            if (GSStructure.ST.hasDepth(current.getSiteComponent()))
               return current;
         }
      }
   }

   /**
    * All nine collectors go into a HashSet before the array is taken, so the array follows hash
    * order rather than add order. collectItem puts every result into one set, so the order does
    * not change what is collected.
    */
   private static ItemCollector[] itemCollectors;
   static {
      HashSet c = new HashSet();
      c.add(new HomeCollector());
      c.add(new ParentCollector());
      c.add(new AncestorCollector());
      c.add(new SelfCollector());
      c.add(new ChildrenCollector());
      c.add(new SiblingCollector());
      c.add(new TopChildrenCollector());
      c.add(new FirstChildCollector());
      c.add(new LevelCollector());
      itemCollectors = (ItemCollector[]) c.toArray(new ItemCollector[c.size()]);
   }

   protected static class HomeCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("home");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPage(self.getTop(), setToAddResult);
      }
   }

   protected static class ParentCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("parent");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPage(self.getParent(), setToAddResult);
      }
   }

   protected static class AncestorCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("ancestor");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPages(self.getAncestor(), setToAddResult);
      }
   }

   protected static class SelfCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("self");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         // if unmapped pages, ignored
         if (self instanceof GSUnmappedPage) {
            return;
         }
         Util.addPage(self, setToAddResult);
      }
   }

   protected static class ChildrenCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("children");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPages(self.getChildren(), setToAddResult);
      }
   }

   protected static class SiblingCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("sibling");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPages(self.getSibling(), setToAddResult);
      }
   }

   protected static class TopChildrenCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("topchildren");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPages(self.getTopChildren(), setToAddResult);
      }

   }

   protected static class FirstChildCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         return nav.getTargetAttribute("firstchild");
      }

      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         Util.addPage(self.getFirstChild(), setToAddResult);
      }

   }

   /**
    * Handles a target level range whose first value is positive; collects the pages inside that
    * range below self's nav root.
    */
   protected static class LevelCollector implements ItemCollector {
      public boolean canHandle(NavModel nav) {
         int[] level = nav.getTargetLevelAttributeInt();
         // An absent range, or a first value of 0 or less, leaves the level target off.
         if (level != null && level.length > 0 && level[0] > 0) {
            return true;
         } else {
            return false;
         }
      }

      /**
       * trail ends up holding the pages from the nav root down to self, e.g. [navroot, A, self].
       * For an unmapped self the trail is just [self], and the walk starts at its parent.
       */
      public void collect(GSStructure model, GSPage self, NavModel nav, Set setToAddResult) {
         GSPage navroot = self;
         LinkedList trail = new LinkedList();
         trail.add(navroot);
         boolean trailPart;
         if (!(self instanceof GSUnmappedPage)) {
            // walk up to the nav root, recording the trail from the top
            while (true) {
               trailPart = false;
               // Stops at the first page, starting with self, whose page model has the navroot
               // flag, or at a page without a parent. Pages whose site component type is not PAGE
               // never stop the walk.
               if (navroot.getSiteComponent().getType() == SiteComponentType.PAGE) {
                  PageModel pm = (PageModel) navroot.getSiteComponent();
                  if (pm.getNavroot()) {
                     trailPart = true;
                  }
               }
               if (trailPart) {
                  break;
               }
               GSPage upper = navroot.getParent();
               if (upper == null) {
                  break;
               }
               navroot = upper;
               // Prepends, so trail[0] is the nav root and the last entry is self.
               trail.add(0, navroot);
            }
         } else
            navroot = ((GSUnmappedPage) self).getParent();

         int levelStart = 1;
         int levelEnd = 3;
         int[] level = nav.getTargetLevelAttributeInt();
         // An entry equal to Integer.MIN_VALUE keeps the default start of 1 or end of 3.
         if (level.length > 0 && (level[0] != Integer.MIN_VALUE))
            levelStart = level[0];
         if (level.length > 1 && (level[1] != Integer.MIN_VALUE))
            levelEnd = level[1];

         // Clamping makes start at least 1 and end at least start; a range of 4 then 2 becomes 4
         // to 4.
         if (levelStart < 1)
            levelStart = 1;
         if (levelEnd <= levelStart)
            levelEnd = levelStart;

         CollectorData data = new CollectorData();

         data.self = self;
         // Levels are zero-based with the nav root at 0, so a range of 2 to 3 collects the nav
         // root's children and grandchildren.
         data.lvStart = levelStart - 1;// levels start from 0 (site root)
         data.lvEnd = levelEnd - 1;
         data.toAddResult = setToAddResult;

         if (!(self instanceof GSUnmappedPage))
            data.onlyChildren = false;
         else {
            data.onlyChildren = nav.getOnlyChildrenAttribute();
         }
         data.trail = trail;

         // The only-children attribute limits the upper levels to the trail: each level takes only
         // the children of the trail page one level up, and full subtrees are taken below self.
         if (nav.getOnlyChildrenAttribute()) {
            itemCollectorOnlyChilld(navroot, 0, data);
         } else {
            itemCollector(navroot, 0, data);
         }
      }

      /**
       * Adds cur when lvCur is inside the range, and recurses into its children while lvCur is
       * below lvEnd, so nothing deeper than lvEnd is visited. Range 1..2 from the nav root adds
       * its children and grandchildren but not the root.
       */
      private static void itemCollector(GSPage cur, int lvCur, CollectorData data) {
         if (data.lvStart <= lvCur && lvCur <= data.lvEnd) {
            data.toAddResult.add(cur);
         }
         if (lvCur < data.lvEnd && cur != null) {
            GSPage[] child = cur.getChildren();
            if (child == null)
               return;
            for (int i = 0; i < child.length; i++) {
               itemCollector(child[i], lvCur + 1, data);
            }
         }
      }

      /**
       * Walks down the trail one level per call. At a level in range it adds every child of the
       * previous trail page, or the nav root itself at level 0. When the trail runs out it
       * switches to itemCollector from the last trail page. Example, trail [R, A, S] and range
       * 1..2: R's children, then A's children; S's children lie past lvEnd.
       */
      private static void itemCollectorOnlyChilld(GSPage navroot, int lvCur, CollectorData data) {
         GSPage cur = (GSPage) data.trail.get(lvCur);
         // An unmapped trail page falls back to the full level walk from navroot at this level;
         // with an unmapped self this happens at level 0.
         if (cur instanceof GSUnmappedPage) {
            itemCollector(navroot, lvCur, data);
            return;
         }

         if (data.lvStart <= lvCur && lvCur <= data.lvEnd && (lvCur < data.trail.size())) {
            if (lvCur != 0) {
               GSPage parent = (GSPage) data.trail.get(lvCur - 1);

               GSPage[] child = parent.getChildren();
               for (int i = 0; i < child.length; i++) {
                  data.toAddResult.add(child[i]);
               }
            } else {
               data.toAddResult.add(cur);
            }
         }
         if (lvCur < data.lvEnd) {

            if (lvCur + 1 >= data.trail.size()) {
               // cur is already in the set if its level is in range, and the set absorbs the
               // repeat; its descendants down to lvEnd are added.
               itemCollector(cur, lvCur, data);
            } else {
               itemCollectorOnlyChilld(navroot, lvCur + 1, data);
            }
         }
      }

      /**
       * Per-call settings and the result set, shared by the recursive walk.
       */
      private static class CollectorData {
         public GSPage self;
         public int lvStart;
         public int lvEnd;
         public Set toAddResult;
         public boolean onlyChildren;
         public List trail;
      }
   }

   /**
    * Depth-first search for the first node flagged as nav root, checking each node before its
    * children; returns null for a null or empty array.
    */
   private static SiteNavTreeNodeImpl findRootTreeNode(SiteNavTreeNodeImpl[] t) {
      if (t == null || t.length <= 0) {
         return null;
      }
      for (int i = 0; i < t.length; i++) {
         if (t[i].isRoot())
            return t[i];
         SiteNavTreeNodeImpl n = findRootTreeNode((SiteNavTreeNodeImpl[]) t[i].getChildren());
         if (n != null)
            return n;
      }
      return null;
   }

   /**
    * Collects the group, plus each page of its content with that page's navigation descendants
    * down to the menu depth (the content page counts as level 1). An absent or unparsable menu
    * depth, or one of 0 or less, gives an empty set.
    */
   private static Set collectGroupAndDescItem(GSGroup group, String menuDepthString) {
      int menuDepth;
      try {
         menuDepth = Integer.parseInt(menuDepthString);
      } catch (NumberFormatException e) {
         menuDepth = 0;
      }

      ArrayList result = new ArrayList();
      int depth = group.getGroupModel().getDepth();
      if (depth <= 0)
         depth = Integer.MAX_VALUE;
      if (depth <= 0 || menuDepth <= 0) {
         return new HashSet(result);
      }
      int cur = 1;
      result.add(group);

      ArrayList contentPage = new ArrayList();
      // Each content page is walked on its own, with itself as the root of that walk.
      contentPage.addAll(Arrays.asList(group.getGroupContent()));
      for (int i = 0; i < contentPage.size(); i++) {
         GSPage contentRoot = (GSPage) contentPage.get(i);
         collectDescItems(contentRoot, result, cur, menuDepth, contentRoot);
      }
      return new HashSet(result);
   }

   /**
    * Pre-order walk over first-child and next-sibling navigation items, where cur is node's level
    * relative to root. It descends while cur < depth, else moves to the next sibling, else climbs
    * parents (cur drops by one per level), and stops at root. Example, depth 2: root, its first
    * child, that child's siblings, then the climb reaches root. Stack depth grows with the number
    * of pages visited.
    */
   private static void collectDescItems(GSPage node, ArrayList result, int cur, int depth, GSPage root) {
      result.add(node);
      GSPage next = node.getFirstChildNavItem(); // first item may be group
      if (next != null && cur < depth) {
         collectDescItems(next, result, cur + 1, depth, root);
         return;
      }
      // The root's own siblings lie outside the walk.
      if (node.equals(root)) {
         return;
      }
      next = node.getNextSiblingNavItem();
      if (next != null) {
         collectDescItems(next, result, cur, depth, root);
         return;
      }
      node = node.getParent();
      while (node != null) {
         if (node.equals(root)) {
            return;
         }
         cur--;
         next = node.getNextSiblingNavItem();
         if (next != null) {
            collectDescItems(next, result, cur, depth, root);
            return;
         }
         node = node.getParent();
      }
   }

   /**
    * Breadth-first collection. It starts with the group and its content, then each round adds the
    * children of the entries the previous round added, for group depth minus 1 rounds. A depth of
    * 0 or less means no limit, and the loop ends once a round adds nothing. Example, depth 2: the
    * group, its content, and one round adding the children of the group and of each content page.
    */
   private static Set collectGroupItem(GSGroup group) {
      ArrayList result = new ArrayList();
      int depth = group.getGroupModel().getDepth();
      if (depth <= 0)
         depth = Integer.MAX_VALUE;
      if (depth <= 0) {
         return new HashSet(result);
      }
      result.add(group);
      result.addAll(Arrays.asList(group.getGroupContent()));
      // cur carries over between rounds, so each entry is expanded only once.
      for (int i = 1, cur = 0; i < depth; i++) {
         int last = result.size();
         for (; cur < last; cur++) {
            GSPage curPage = (GSPage) result.get(cur);
            result.addAll(Arrays.asList(curPage.getChildren()));
         }
         if (last == result.size())
            break; // no more
      }
      return new HashSet(result);
   }

   /**
    * Runs every collector whose target is set on the tag, all into one set.
    */
   private static Set collectItem(GSStructure model, GSPage self, NavModel nav) {
      HashSet result = new HashSet();
      int itemSize = itemCollectors.length;
      for (int i = 0; i < itemSize; i++) {

         ItemCollector c = itemCollectors[i];
         if (c.canHandle(nav)) {
            c.collect(model, self, nav, result);
         }
      }
      return result;
   }

   /**
    * Collects the home page only, whatever other targets the tag has.
    */
   private static Set collectTop(GSStructure model, GSPage self, NavModel nav) {
      HashSet result = new HashSet();
      ItemCollector c = new HomeCollector();
      if (c.canHandle(nav)) {
         c.collect(model, self, nav, result);
      }
      return result;
   }

   private static Set collectLevelItem(GSStructure model, GSPage self, NavModel nav) {
      HashSet result = new HashSet();
      ItemCollector c = new LevelCollector();
      if (c.canHandle(nav)) {
         c.collect(model, self, nav, result);
      }
      return result;
   }

   /**
    * Builds the placeholder model for template preview, shaped after the kind of tag. The menu and
    * generic variants may return a rewritten tag that points at their placeholder groups.
    */
   private static NavModel createDummySiteModel(SiteModel siteModel, String self, NavModel navModel) {
      if (navModel instanceof NavSiteMapModel) {
         return createDummy4SiteMap(siteModel, navModel);
      } else if (navModel instanceof NavMenuModel) {
         return createDummy4NavMenu(siteModel, navModel);
      } else {
         return createDummy(siteModel, self, navModel);
      }
   }

   /**
    * Builds a chain of placeholder level pages from startLevel and depth, each -1 when absent or
    * not a number, optionally after a hidden top group. When startGroup is set, it then adds a
    * start group with item pages. The first level gets one page, as does the start level, and each
    * later level gets three pages (-1, -2, -3) under the previous middle page.
    */
   private static NavModel createDummy4NavMenu(SiteModel siteModel, NavModel navModel) {
      String start = navModel.getAttribute("startLevel"); //$NON-NLS-1$
      String dep = navModel.getAttribute("depth"); //$NON-NLS-1$
      String[] startGroup = navModel.getStartGroupAttribute();
      boolean showGroup = (startGroup.length > 0);
      boolean includeTop = navModel.getAttributeBoolean("includeTop"); //$NON-NLS-1$
      int startLevel = -1;
      int depth = -1;
      try {
         startLevel = Integer.parseInt(start);
      } catch (NumberFormatException e) {
      }
      try {
         depth = Integer.parseInt(dep);
      } catch (NumberFormatException e) {
      }
      // With includeTop, a top page is placed inside a group hidden from navigation.
      if (includeTop) {
         GroupModel topGroup = siteModel.createGroupModel();
         topGroup.setNavigation(false);
         siteModel.appendChild(topGroup);
         PageModel topPage = siteModel.createPageModel();
         topPage.setTitle(TOPPAGE_TITLE);
         topPage.setSRC(TOPPAGE_SRC);
         topGroup.appendChild(topPage);
      }

      // add group and level item
      if (startLevel != -1 && depth != -1) {
         PageModel temp = null;
         int begin = 1;
         // With includeTop the chain begins at startLevel, otherwise at level 1. Example,
         // startLevel 2, depth 2, no includeTop: Level 1 at the root, a single Level 2 under it,
         // then Level 3-1, 3-2 and 3-3 under Level 2.
         if (includeTop) {
            begin = startLevel;
         }
         for (int i = begin; i < startLevel + depth; i++) {
            if (i == begin) {
               PageModel topLevel = siteModel.createPageModel();
               topLevel.setTitle(ResourceHandler.SiteNavMaker_2 + i);
               topLevel.setSRC(LEVEL_SRC + i);
               if (includeTop) {
                  GroupModel levelGroup = siteModel.createGroupModel();
                  levelGroup.setGroupId(LEVEL_GROUP_ID);
                  levelGroup.setTitle(LEVEL_TITLE);
                  levelGroup.setNavigation(false);

                  levelGroup.appendChild(topLevel);
                  siteModel.appendChild(levelGroup);
                  // The tag is rewritten so its group and startGroup select the level group; the
                  // level group itself is hidden from navigation.
                  navModel = (NavModel) SiteTagModelFactory.createModel(getModifiedNode4NavMenu(navModel.getTagNode(), startGroup, startLevel));
               } else {
                  siteModel.appendChild(topLevel);
               }
               temp = topLevel;
            } else {
               // Reached only without includeTop, and only when startLevel is above 1.
               if (i == startLevel) {
                  PageModel startModel = siteModel.createPageModel();
                  startModel.setTitle(LEVEL_TITLE + i);
                  startModel.setSRC(LEVEL_SRC + i);
                  temp.appendChild(startModel);
                  temp = startModel;
               } else {
                  PageModel left = siteModel.createPageModel();
                  left.setTitle(LEVEL_TITLE + i + "-1"); //$NON-NLS-1$
                  left.setSRC(LEVEL_SRC + i + "-1"); //$NON-NLS-1$
                  temp.appendChild(left);
                  PageModel middle = siteModel.createPageModel();
                  middle.setTitle(LEVEL_TITLE + i + "-2"); //$NON-NLS-1$
                  middle.setSRC(LEVEL_SRC + i + "-2"); //$NON-NLS-1$
                  temp.appendChild(middle);
                  PageModel right = siteModel.createPageModel();
                  right.setTitle(LEVEL_TITLE + i + "-3"); //$NON-NLS-1$
                  right.setSRC(LEVEL_SRC + i + "-3"); //$NON-NLS-1$
                  temp.appendChild(right);
                  temp = middle;
               }
            }
         }
      }
      // Without a start group, or without a parsed depth, the model ends here.
      if (!showGroup || depth == -1) {
         return navModel;
      }

      GroupModel group = siteModel.createGroupModel();
      group.setTitle(GROUP_TITLE);
      group.setGroupId(startGroup[0]);
      siteModel.appendChild(group);

      PageModel temp = null;
      // Builds depth levels of item pages: one first item, then three pages per level under the
      // previous middle one. Depth 3 gives item 1, items 2-1 to 2-3 under it, and 3-1 to 3-3 under
      // 2-2.
      for (int i = 1; i < depth + 1; i++) {
         if (i == 1) {
            PageModel item1 = siteModel.createPageModel();
            item1.setTitle(ITEM_TITLE + i);
            item1.setSRC(ITEM_SRC + i);
            group.appendChild(item1);
            temp = item1;
         } else {
            PageModel left = siteModel.createPageModel();
            left.setTitle(ResourceHandler.SiteNavMaker_13 + i + "-1"); //$NON-NLS-1$
            left.setSRC(ITEM_SRC + i + "-1"); //$NON-NLS-1$
            temp.appendChild(left);
            PageModel middle = siteModel.createPageModel();
            middle.setTitle(ITEM_TITLE + i + "-2"); //$NON-NLS-1$
            middle.setSRC(ITEM_SRC + i + "-2"); //$NON-NLS-1$
            temp.appendChild(middle);
            PageModel right = siteModel.createPageModel();
            right.setTitle(ITEM_TITLE + i + "-3"); //$NON-NLS-1$
            right.setSRC(ITEM_SRC + i + "-3"); //$NON-NLS-1$
            temp.appendChild(right);
            temp = middle;
         }
      }

      return navModel;
   }

   /**
    * Builds a single chain with as many levels as the target level range spans; values 2 and 4
    * give step 3. The first level has one page, and each further level has three pages under the
    * previous middle one. With fewer than two range values the model stays empty. The tag is
    * returned unchanged.
    */
   private static NavModel createDummy4SiteMap(SiteModel siteModel, NavModel navModel) {
      int[] targetLevel = navModel.getTargetLevelAttributeInt();
      if (targetLevel == null || targetLevel.length < 2) {
         return navModel;
      }
      int step = Math.abs(targetLevel[0] - targetLevel[1]) + 1;
      PageModel page = siteModel.createPageModel();
      page.setTitle(LEVEL_TITLE + "1-1"); //$NON-NLS-1$
      page.setSRC("Level 1-1"); //$NON-NLS-1$
      siteModel.appendChild(page);

      PageModel temp = page;
      for (int i = 1; i < step; i++) {
         // left item
         page = siteModel.createPageModel();
         page.setTitle(LEVEL_TITLE + (i + 1) + "-1"); //$NON-NLS-1$
         page.setSRC(LEVEL_SRC + (i + 1) + "-1"); //$NON-NLS-1$
         temp.appendChild(page);

         // middle item
         PageModel middle = siteModel.createPageModel();
         middle.setTitle(LEVEL_TITLE + (i + 1) + "-2"); //$NON-NLS-1$
         middle.setSRC(LEVEL_SRC + (i + 1) + "-2"); //$NON-NLS-1$
         temp.appendChild(middle);

         // right item
         page = siteModel.createPageModel();
         page.setTitle(LEVEL_TITLE + (i + 1) + "-3"); //$NON-NLS-1$
         page.setSRC(LEVEL_SRC + (i + 1) + "-3"); //$NON-NLS-1$
         temp.appendChild(page);

         // set new path to insert
         temp = middle;
      }

      return navModel;
   }

   /**
    * Builds a skeleton with one page per kind of target: top, top children, ancestor, parent, then
    * sibling, previous, current and next, and finally first child and children under current.
    * Pages whose target is off get navigation turned off, and the optional pages are created only
    * when their target is set. A positive level range adds a level chain and a rewritten tag.
    */
   private static NavModel createDummy(SiteModel siteModel, String self, NavModel navModel) {
      String[] groups = navModel.getGroupAttribute();

      String prevLabel = null;
      String nextLabel = null;

      // The second entry of the first list becomes the previous label, and the second entry of the
      // second list the next label; a list with a single entry leaves the default title.
      List labels = navModel.getAttributeListList("label", ",", "|");

      if (labels != null && labels.size() > 1) {
         List p = (List) labels.get(0);
         List n = (List) labels.get(1);
         if (p.size() > 1) {
            prevLabel = (String) p.get(1);
         }
         if (n.size() > 1) {
            nextLabel = (String) n.get(1);
         }

      }

      // Without two level values, start and end stay 0, which skips the level chain and the
      // level-4 check below.
      int[] targets = navModel.getTargetLevelAttributeInt();
      int start = 0;
      int end = 0;
      if (targets != null && targets.length > 1) {
         start = targets[0];
         end = targets[1];
      }

      PageModel top = siteModel.createPageModel();
      top.setTitle(TOPPAGE_TITLE);
      top.setSRC(TOPPAGE_SRC);
      if (!navModel.getTargetAttribute("home")) { //$NON-NLS-1$
         top.setNavigation(false);

      }
      siteModel.appendChild(top);

      if (navModel.getTargetAttribute("topchildren")) { //$NON-NLS-1$
         PageModel topChildren = siteModel.createPageModel();
         topChildren.setTitle(ResourceHandler.SiteNavMaker_27);
         topChildren.setSRC("Children of top page"); //$NON-NLS-1$
         top.appendChild(topChildren);
      }

      PageModel ancestor = siteModel.createPageModel();
      ancestor.setTitle(ResourceHandler.SiteNavMaker_28);
      ancestor.setSRC("Ancestor pages"); //$NON-NLS-1$
      if (!navModel.getTargetAttribute("ancestor")) { //$NON-NLS-1$
         ancestor.setNavigation(false);
      }
      top.appendChild(ancestor);

      PageModel parent = siteModel.createPageModel();
      parent.setTitle(ResourceHandler.SiteNavMaker_29);
      parent.setSRC("Parent page"); //$NON-NLS-1$
      if (!navModel.getTargetAttribute("parent")) { //$NON-NLS-1$
         parent.setNavigation(false);
      }
      ancestor.appendChild(parent);

      PageModel sibling = null;
      if (navModel.getTargetAttribute("sibling")) { //$NON-NLS-1$
         sibling = siteModel.createPageModel();
         sibling.setTitle(ResourceHandler.SiteNavMaker_30);
         sibling.setSRC("Sibling pages"); //$NON-NLS-1$
         parent.appendChild(sibling);
      }
      if (navModel.getTargetAttribute("previous")) { //$NON-NLS-1$
         PageModel prev = siteModel.createPageModel();
         if (prevLabel != null) {
            prev.setTitle(prevLabel);
         } else {
            prev.setTitle(ResourceHandler.SiteNavMaker_31);
         }
         prev.setSRC("Previous page"); //$NON-NLS-1$
         parent.appendChild(prev);

         // Previous, current and next sit on the fourth level (top, ancestor, parent, then them),
         // so navigation is turned off on this page when the sibling target is set or the level
         // range covers 4.
         if (sibling != null || (start <= 4 && 4 <= end)) {
            prev.setNavigation(false);
         }
      }

      PageModel current = siteModel.createPageModel();
      current.setTitle(ResourceHandler.SiteNavMaker_32);
      // self is the template file's project-relative path passed in by createNav.
      current.setSRC(self);
      if (!navModel.getTargetAttribute("self")) { //$NON-NLS-1$
         current.setNavigation(false);
      }
      parent.appendChild(current);

      if (navModel.getTargetAttribute("next")) { //$NON-NLS-1$
         PageModel next = siteModel.createPageModel();
         if (nextLabel != null) {
            next.setTitle(nextLabel);
         } else {
            next.setTitle(ResourceHandler.SiteNavMaker_33);
         }
         next.setSRC("Next page"); //$NON-NLS-1$
         parent.appendChild(next);

         if (sibling != null || (start <= 4 && 4 <= end)) {
            next.setNavigation(false);
         }
      }

      if (navModel.getTargetAttribute("firstchild")) { //$NON-NLS-1$
         PageModel firstChild = siteModel.createPageModel();
         firstChild.setTitle(ResourceHandler.SiteNavMaker_34);
         firstChild.setSRC("First child page"); //$NON-NLS-1$
         current.appendChild(firstChild);
      }

      PageModel children = siteModel.createPageModel();
      children.setTitle(ResourceHandler.SiteNavMaker_35);
      children.setSRC("Children pages"); //$NON-NLS-1$
      if (!navModel.getTargetAttribute("children")) { //$NON-NLS-1$
         children.setNavigation(false);
      }
      current.appendChild(children);

      if (start > 0 && end > 0) {
         PageModel temp = null;
         GroupModel levelGroup = siteModel.createGroupModel();
         levelGroup.setNavigation(false);
         // Chains Level 1 to Level end+1, one page per level, in a hidden group under top; only
         // levels inside start..end keep navigation. For 2 to 3, Levels 1 to 4 are built with
         // navigation on for 2 and 3.
         for (int i = 1; i <= end + 1; i++) {
            PageModel levelModel = siteModel.createPageModel();
            levelModel.setTitle(LEVEL_TITLE + i);
            levelModel.setSRC(LEVEL_SRC + i);
            if (i == 1) {
               levelGroup.appendChild(levelModel);
               top.appendChild(levelGroup);
               temp = levelModel;
            } else {
               temp.appendChild(levelModel);
            }
            if (!(start <= i && i <= end)) {
               levelModel.setNavigation(false);
            }

         }
         // The rewritten tag's group list starts with LEVEL_GROUP_ID, ahead of the tag's own
         // groups.
         navModel = (NavModel) SiteTagModelFactory.createModel(getModifiedNode(navModel.getTagNode(), start, end, groups));
      }

      GroupModel group = null;
      // Adds an empty group carrying the first group id, at the site root.
      if (groups != null && groups.length > 0) {
         group = siteModel.createGroupModel();
         group.setTitle(GROUP_TITLE);
         group.setGroupId(groups[0]);
         siteModel.appendChild(group);
      }

      return navModel;
   }

   /**
    * Returns a copy of the tag node with every attribute copied and group replaced by
    * LEVEL_GROUP_ID followed by the given groups, passed to getStringFromList with a comma. The
    * copy keeps the type, tag name, error reporter and custom-tag flag. The node is returned as is
    * unless both levels are positive.
    */
   private static NavElement getModifiedNode(TagNode node, int startLevel, int endLevel, String[] groups) {
      // change the group attribute if needed.
      if (!(startLevel > 0 && endLevel > 0)) {
         return (NavElement) node;
      }
      TagAttr attrs = new TagAttrImpl();
      ((TagAttrImpl) attrs).putAll((TagAttrImpl) node.getAllAttr());
      List newGroups = new ArrayList();
      newGroups.add(LEVEL_GROUP_ID);
      if (groups.length > 0) {
         for (int i = 0; i < groups.length; i++) {
            newGroups.add(groups[i]);
         }
      }
      String newValue = SiteTagModel.getStringFromList(newGroups, ","); //$NON-NLS-1$
      ((TagAttrImpl) attrs).put("group", newValue); //$NON-NLS-1$
      NavElement modifiedNode = new NavElement(node.getType(), node.getTagName(), attrs, node.getErrorReporter(), ((NavElement) node).isCustomTag());
      return modifiedNode;
   }

   /**
    * Returns a copy of the tag node with every attribute copied, and with startGroup and group
    * both set to LEVEL_GROUP_ID followed by the start groups.
    */
   private static NavElement getModifiedNode4NavMenu(TagNode node, String[] startGroups, int startLevel) {
      // change the group, startGroup and target attribute if needed.
      TagAttr attrs = new TagAttrImpl();
      ((TagAttrImpl) attrs).putAll((TagAttrImpl) node.getAllAttr());
      List newGroups = new ArrayList();
      newGroups.add(LEVEL_GROUP_ID);
      if (startGroups.length > 0) {
         for (int i = 0; i < startGroups.length; i++) {
            newGroups.add(startGroups[i]);
         }
      }
      String newValue = SiteTagModel.getStringFromList(newGroups, ","); //$NON-NLS-1$
      ((TagAttrImpl) attrs).put("startGroup", newValue); //$NON-NLS-1$
      ((TagAttrImpl) attrs).put("group", newValue); //$NON-NLS-1$

      // For start level 1, includeTop is set to false and target is emptied on the copy.
      if (startLevel == 1) {
         ((TagAttrImpl) attrs).put("includeTop", "false"); //$NON-NLS-1$ //$NON-NLS-2$
         ((TagAttrImpl) attrs).put("target", ""); //$NON-NLS-1$ //$NON-NLS-2$
      }

      NavElement modifiedNode = new NavElement(node.getType(), node.getTagName(), attrs, node.getErrorReporter(), ((NavElement) node).isCustomTag());
      return modifiedNode;
   }
}

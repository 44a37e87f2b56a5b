/*
 * Abstract base for per-editor helpers that the flow editor loads by class name.
 * getPaletteModifications extends a reference palette: it appends the categories from the palette
 * resource of each contributor to the nodes extension point, with a built-in node namespace first.
 * It also fills a map from tool entry ID to an infopop key, formed from a prefix and that ID.
 * scrollTo and setSelection act on the editor's primary viewer and need setEditorPart to be called
 * first. Subclasses supply the context menu actions for external models and the mapping from a
 * path to a URI.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.palette.utilities.FCBPaletteUtils;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.PaletteRef;
import com.ibm.etools.gef.emf.palette.ToolEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.viewers.StructuredSelection;

public abstract class FCBModelHelper {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Null until setEditorPart is called; while it is null, scrollTo does nothing and setSelection
   * returns false.
   */
  protected FCBGraphicalEditorPart fEditorPart = null;

  public static final String CATEGORY_BUILTIN = "Builtin"; //$NON-NLS-1$

  /**
   * Constructor for FCBModelHelper.
   */
  public FCBModelHelper() {
    // The returned bundle is discarded; this needs the plug-in to be constructed already, since
    // getInstance returns the static instance that FCBPlugin's constructor sets.
    FCBPlugin.getInstance().getResourceBundle();
  }

  /**
   * Adds (node ID -> infopop key) entries for all tool entries
   * in the passed palette category.
   */
  private void addInfopops(CategoryCmp category, String prefix, Map infopopsMap) {

    // Only ToolEntry items get a key, of the form prefix, dot, ID; for prefix "ns" and ID "X" the
    // map gets X to "ns.X". A later entry with the same ID replaces the earlier key.
    Iterator i = category.getCmpGroups().iterator();
    while (i.hasNext()) {
      GroupCmp group = (GroupCmp) i.next();
      Iterator k = group.getCmpEntries().iterator();
      while (k.hasNext()) {
        Entry entry = (Entry) k.next();
        if (entry instanceof ToolEntry) {
          String infopopKey = prefix + "." + MOF.getID(entry); //$NON-NLS-1$
          infopopsMap.put(MOF.getID(entry), infopopKey);
        }
      }
    }
  }

  /**
   * Adds (node ID -> infopop key) entries for all tool entries
   * in the passed palette group.
   */
  private void addInfopops(GroupCmp group, String prefix, Map infopopsMap) {

    // Same key scheme as the category form, applied to the entries of a single group.
    Iterator k = group.getCmpEntries().iterator();
    while (k.hasNext()) {
      Entry entry = (Entry) k.next();
      if (entry instanceof ToolEntry) {
        ToolEntry tooleEntry = (ToolEntry) entry;

        String infopopKey = prefix + "." + MOF.getID(tooleEntry); //$NON-NLS-1$
        infopopsMap.put(MOF.getID(entry), infopopKey);
      }
    }
  }

  /**
   * Return a IContributionItem[] representing actions
   * to contribute into the primary Context menu to handle the
   * passed external model.
   */
  public abstract IContributionItem[] getOpenExternalEditorActions(List resourceList);

  /**
   * Gets the editorPart.
   * @return Returns a FCBGraphicalEditorPart
   */
  public final FCBGraphicalEditorPart getEditorPart() {
    return fEditorPart;
  }

  /**
   * Modify the passed runtime palette
   *
   * @param thePalette the palette to modify; only a PaletteRef is changed
   * @param theInfopopsMap map receiving (node ID -> infopop key) entries
   */
  public void getPaletteModifications(Palette thePalette, Map theInfopopsMap) {

    // For any palette other than a PaletteRef, both the palette and the map are left unchanged.
    if (!(thePalette instanceof PaletteRef))
      return;

    PaletteRef theRefPalette = (PaletteRef) thePalette;

    /*
     * Get the reference control group
     */
    GroupCmp referenceGroup = (GroupCmp) theRefPalette.getRefControlGroup();

    @SuppressWarnings("rawtypes")
    Iterator j = referenceGroup.getCmpEntries().iterator();

    // Entries of the reference control group get keys prefixed with the editor plug-in's own ID.
    addInfopops(referenceGroup, "com.ibm.etools.mft.fcb", theInfopopsMap); //$NON-NLS-1$

    /*
     Look through all contributors of nodes for the built-in node palette.
     */
    IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();

    IExtensionPoint exp = extensionRegistry.getExtensionPoint("com.ibm.etools.mft.api", "nodes"); //$NON-NLS-1$ //$NON-NLS-2$

    IExtension[] ext = exp.getExtensions();

    String namespace = null;
    boolean ibmnodesFound = false;

    // First pass: look for the primary built-in namespace; on a match the loop breaks, so
    // namespace keeps that value for the load below.
    for (int j1 = 0; j1 < ext.length; j1++) {

      namespace = ext[j1].getNamespace();

      if (namespace.equals("com.ibm.etools.mft.ibmnodes")) {
        ibmnodesFound = true;
        break;
      }

    }

    // The fallback built-in namespace is checked only when the primary one is absent; if both are
    // contributed, only the primary palette is loaded, since the final loop skips both.
    if (!ibmnodesFound) {
      for (int j1 = 0; j1 < ext.length; j1++) {
        namespace = ext[j1].getNamespace();

        if (namespace.equals("com.ibm.etools.mft.ibmnodes.eb")) {
          ibmnodesFound = true;
          break;
        }

      }
    }

    if (ibmnodesFound) {

      Resource pr = FCBPaletteUtils.loadPalette(namespace);

      CategoryCmp cat;

      if (pr != null) {

        // Each root object of the palette resource is wrapped in a one-element collection, so that
        // getObjectByType tests just that object for the CategoryCmp type.
        for (int l = 0; l < pr.getContents().size(); l++) {
          Collection c = new ArrayList();
          EObject diag = (EObject) pr.getContents().get(l);
          c.add(diag);
          cat = (CategoryCmp) EcoreUtil.getObjectByType(c, PalettePackage.eINSTANCE.getCategoryCmp());
          // Add it into the output list
          theRefPalette.getRefCategories().add(cat);

          addInfopops(cat, namespace, theInfopopsMap);
        }
      }
    }

    // Second pass: the categories of every other contributor are appended in registry order after
    // the built-in ones; both built-in namespaces are skipped so that neither is added twice.
    for (int j1 = 0; j1 < ext.length; j1++) {

      namespace = ext[j1].getNamespace();

      if (namespace.equals("com.ibm.etools.mft.ibmnodes")) {
        continue;
      }
      if (namespace.equals("com.ibm.etools.mft.ibmnodes.eb")) {
        continue;
      }

      Resource pr = FCBPaletteUtils.loadPalette(namespace);

      CategoryCmp cat;

      if (pr != null) {

        for (int l = 0; l < pr.getContents().size(); l++) {
          Collection c = new ArrayList();
          EObject diag = (EObject) pr.getContents().get(l);
          c.add(diag);
          cat = (CategoryCmp) EcoreUtil.getObjectByType(c, PalettePackage.eINSTANCE.getCategoryCmp());
          // Add it into the output list
          theRefPalette.getRefCategories().add(cat);

          addInfopops(cat, namespace, theInfopopsMap);
        }
      }
    }

  }

  public abstract String getURIForPath(String path, ResourceSet rset);

  /**
   * The model object is looked up in the primary viewer's edit part registry; an object with no
   * edit part is ignored.
   */
  public final void scrollTo(EObject obj) {
    if (fEditorPart == null) {
      return;
    }

    EditPartViewer viewer = fEditorPart.getPrimaryViewer();

    EditPart ep = (EditPart) viewer.getEditPartRegistry().get(obj);
    if (ep != null)
      viewer.reveal(ep);
  }

  /**
   * Sets the editorPart.
   * @param editorPart The editorPart to set
   */
  public final void setEditorPart(FCBGraphicalEditorPart editorPart) {
    this.fEditorPart = editorPart;
  }

  /**
   * Maps each model object to its edit part and drops objects without one. Returns true only when
   * at least one part was selected. An empty list clears the selection; a non-empty list with no
   * edit parts leaves the current selection as it is and returns false.
   */
  public final boolean setSelection(List listToSelect) {

    if (fEditorPart == null) {
      return false;
    }

    Vector editPartVector = new Vector();
    EditPartViewer viewer = fEditorPart.getPrimaryViewer();
    Map epMap = viewer.getEditPartRegistry();

    for (int i = 0; i < listToSelect.size(); i++) {
      EditPart ep = (EditPart) epMap.get(listToSelect.get(i));
      if (ep != null)
        editPartVector.add(ep);
    }

    if (editPartVector.size() > 0) {
      viewer.setSelection(new StructuredSelection(editPartVector));
      return true;
    } else {
      if (listToSelect.size() == 0) {
        viewer.deselectAll();
        return false;
      } else {
        return false;
      }
    }
  }
}

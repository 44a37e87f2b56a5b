/*
 * Orders elements in a JFace viewer either by their displayed name or by their file extension and
 * then their name, as chosen by the type passed at construction. Both orders compare strings with
 * the inherited collator.
 */
package com.ibm.etools.mft.builder.ui.navigator.internal;

import com.ibm.etools.mft.builder.ui.navigator.ISorterConstants;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class ResourceSorter extends ViewerSorter
implements
ISorterConstants {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  protected int type;

  /**
   * A type of 0 sorts by name and 1 by extension then name; any other value makes compare treat
   * every pair as equal.
   */
  public ResourceSorter(int type) {
    super();
    this.type = type;
  }

  public int compare(Viewer viewer, Object obj1, Object obj2) {
    // 0 sorts by name, 1 by type
    if (type == 0)
      return compareNames(viewer, obj1, obj2);

    if (type == 1)
      return compareTypes(viewer, obj1, obj2);

    return 0;
  }

  /**
   * Text comes from the viewer's ILabelProvider when the viewer is a ContentViewer that has one,
   * and otherwise from toString.
   */
  protected int compareNames(Viewer viewer, Object obj1, Object obj2) {
    String str1;
    String str2;
    if ((viewer != null) && (viewer instanceof ContentViewer)) {
      IBaseLabelProvider prov = ((ContentViewer) viewer).getLabelProvider();
      if (prov instanceof ILabelProvider) {
        ILabelProvider lprov = (ILabelProvider) prov;
        str1 = lprov.getText(obj1);
        str2 = lprov.getText(obj2);

      }
      else {
        str1 = obj1.toString();
        str2 = obj2.toString();
      }
    }
    else {
      str1 = obj1.toString();
      str2 = obj2.toString();
    }

    // Null label text is replaced by an empty string before it reaches the collator.
    if (str1 == null)
      str1 = "";
    if (str2 == null)
      str2 = "";

    return collator.compare(str1, str2);
  }

  protected int compareTypes(Viewer viewer, Object obj1, Object obj2) {
    String ext1 = getExtensionFor(obj1);
    String ext2 = getExtensionFor(obj2);
    // For "b.xml" and "a.msgflow", the extensions "xml" and "msgflow" decide the order, so
    // a.msgflow comes first; equal extensions fall back to the names.
    int result = collator.compare(ext1, ext2);
    if (result != 0)
      return result;

    return compareNames(viewer, obj1, obj2);
  }

  /**
   * Elements that are not adaptable, have no IResource adapter, or have no extension all get an
   * empty extension and so group together.
   */
  protected String getExtensionFor(Object obj) {
    String ext = null;
    if (obj instanceof IAdaptable) {
      IAdaptable ad = (IAdaptable) obj;
      // The IResource class is looked up by name on first use and then cached in the static field.
      IResource resource = (IResource) ad.getAdapter(iResourceClass == null ? (iResourceClass = classForName("org.eclipse.core.resources.IResource")) : iResourceClass);
      if (resource != null) {
        ext = resource.getFileExtension();
      }
    }
    if (ext == null)
      return "";

    return ext;
  }

  /**
   * Returns the type.
   * @return int
   */
  public int getType() {
    return type;
  }

  static Class iResourceClass;
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      // A missing class is rethrown as an error rather than a checked exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}

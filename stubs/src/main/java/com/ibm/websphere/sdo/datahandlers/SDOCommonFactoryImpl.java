// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.datahandlers;

import java.util.Iterator;
import java.util.StringTokenizer;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;

public abstract class SDOCommonFactoryImpl implements SDOCommonFactory {
  private String metadataFileName;
  private String subPath;
  private String dataType;
  private Object metaDataModel;

  public String getMetadataFileName() { return metadataFileName; }
  public void setMetadataFileName(String name) { metadataFileName = name; metaDataModel = null; }
  public String getSubPath() { return subPath; }
  public void setSubPath(String subPath) { this.subPath = subPath; }
  public String getDataType() { return dataType; }
  public void setDataType(String dataType) { this.dataType = dataType; }

  /** The model, read by createMetaDataModel on first use. */
  public Object getMetaDataModel() {
    if (metaDataModel == null) metaDataModel = createMetaDataModel();
    return metaDataModel;
  }

  public void setMetaDataModel(Object model) { metaDataModel = model; }

  protected abstract Object createMetaDataModel();

  /** The class reached from root by this factory's sub path (see findSubPath). */
  protected EClass applySubPath(EClass root) { return findSubPath(root, getSubPath()); }

  /** Follows a path of reference names ("a/b") from the root class; null where one is missing. */
  public static EClass findSubPath(EClass root, String subPath) {
    EClass current = root;
    StringTokenizer t = new StringTokenizer(subPath, "/.");
    while (current != null && t.hasMoreTokens()) {
      String name = t.nextToken();
      EClass next = null;
      for (Iterator i = current.getEAllReferences().iterator(); i.hasNext();) {
        EReference r = (EReference) i.next();
        if (r.getName().equals(name)) { next = r.getEReferenceType(); break; }
      }
      current = next;
    }
    return current;
  }
}

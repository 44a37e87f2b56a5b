/*
 * Keeps a per-file list of anchor names inside the anchors table of a project's RelationData,
 * which it gets from the RelationDataManager singleton. Each file key maps to one string of the
 * form "#a#b#c#", so adding, listing and lookup are string operations on that value. When the
 * project has no relation data, or the data has no anchors table, every method does nothing or
 * returns an empty or false result. Callers share one instance through getAnchorManager.
 */
package com.ibm.etools.linksmanagement.management;

import com.ibm.icu.util.StringTokenizer;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.web.operations.RelationData;

public class AnchorManager {
  private static AnchorManager anchorManager = null;
  private static String ANCHOR_SEPARATOR = "#"; //$NON-NLS-1$
  /**
   * Fetched once when the singleton is built; each operation looks up the project's RelationData
   * through it on every call.
   */
  private RelationDataManager rdMgr = RelationDataManager.getRelationDataManager();

  private AnchorManager() {
    super();
  }

  /**
   * Creates the instance lazily on the first call and hands back the same one afterwards.
   */
  public static AnchorManager getAnchorManager() {
    if (anchorManager == null) {
      anchorManager = new AnchorManager();
    }
    return anchorManager;
  }

  /**
   * Adds the link anchor key (e.g. http://localhost:8080/xyz#anchor will collect, anchor) to the
   * anchors stored for the file in the project's anchors table as #anchor1#anchor2#anchor3#...
   * 
   * @param project
   * @param linksFileKey
   * @param anchorKey
   */
  public void addAnchor(IProject project, String linksFileKey, String anchorKey) {
    RelationData rd = rdMgr.getRelationData(project);
    if (rd != null) {


      Hashtable anchorsTable = rd.getAnchorsTable();
      if (anchorsTable != null) {
        String anchors = (String) anchorsTable.get(linksFileKey);
        // A file with no anchors yet starts from a lone separator, so the first append gives
        // "#anchor#" and every stored value begins and ends with "#".
        if (anchors == null) {
          anchors = ANCHOR_SEPARATOR;
        }
        // Wrapping the name in separators matches whole entries only. With "#top#topics#", adding
        // "top" is skipped, but adding "to" is not, since "#to#" doesn't occur. A duplicate leaves
        // the table untouched.
        if (anchors.indexOf(ANCHOR_SEPARATOR + anchorKey + ANCHOR_SEPARATOR) == -1) {
          anchors += anchorKey + ANCHOR_SEPARATOR;
          anchorsTable.put(linksFileKey, anchors);
        }
      }
    }
  }

  public Vector getAnchors(IProject project, String linksFileKey) {
    RelationData rd = rdMgr.getRelationData(project);
    Vector anchorsContainer = new Vector();
    if (rd != null) {
      Hashtable anchorsTable = rd.getAnchorsTable();
      if (anchorsTable != null) {
        String anchors = (String) anchorsTable.get(linksFileKey);
        if (anchors != null) {
          // Tokenizing on "#" drops the empty pieces at both ends, so "#a#b#" gives [a, b]. An
          // unknown file key yields an empty Vector, never null.
          StringTokenizer tok = new StringTokenizer(anchors, ANCHOR_SEPARATOR);
          while (tok.hasMoreTokens()) {
            anchorsContainer.add(tok.nextToken());
          }
          return anchorsContainer;
        }
      }
    }
    return anchorsContainer;
  }

  public boolean anchorExists(IProject project, String linksFileKey, String anchorKey) {
    boolean exists = false;
    RelationData rd = rdMgr.getRelationData(project);
    if (rd != null) {
      Hashtable anchorsTable = rd.getAnchorsTable();
      if (anchorsTable != null) {
        String anchors = (String) anchorsTable.get(linksFileKey);
        if (anchors != null) {
          // Unlike addAnchor, this lookup upper-cases both sides, so a stored "#Top#" satisfies a
          // query for "top".
          if (anchors.toUpperCase().indexOf(ANCHOR_SEPARATOR + anchorKey.toUpperCase() + ANCHOR_SEPARATOR) != -1) {
            exists = true;
          }
        }
      }

    }

    return exists;
  }

  public void clearAnchors(IProject project, String linksFileKey) {
    RelationData rd = rdMgr.getRelationData(project);
    if (rd != null) {
      Hashtable anchorsTable = rd.getAnchorsTable();
      if (anchorsTable != null) {
        // Removes the whole string for the file; a later addAnchor starts it again from "#".
        anchorsTable.remove(linksFileKey);
      }

    }
  }
}

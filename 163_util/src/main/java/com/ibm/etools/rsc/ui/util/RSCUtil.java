package com.ibm.etools.rsc.ui.util;

import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Relational tools helpers used by the mapping resources (written: no part holds the
 * com.ibm.etools.rsc.ui bundle; RDBXMLResourceImpl loads table documents through it).
 */
public class RSCUtil {

  /** The first table of the table document in the workspace file, or null. */
  public static RDBTable loadTableDoc(IFile file) {
    Resource resource = RSCCoreUIUtil.loadDoc(file);
    return (RDBTable) EcoreUtil.getObjectByType(resource.getContents(),
      com.ibm.etools.rdbschema.RDBSchemaPackage.eINSTANCE.getRDBTable());
  }
}

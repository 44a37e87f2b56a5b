/*
 * An XMI resource that reads and writes SQL statements through SqlToMof and SqlWriter and keeps
 * its own two-way map between objects and IDs. IDs are built from the EClass name and a per-class
 * counter, and qualified with the container's ID when the container sits in another
 * SQLResourceImpl. After a load, ensureFullIDHydration gives an ID to every object the resource
 * contains and records it in both maps, and getEObject and getURIFragment answer from those maps.
 */
package com.ibm.etools.sqlbuilder.model;

import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlquery.SQLStatement;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SQLResourceImpl extends ReferencedXMIResourceImpl {
  public static final String copyright = "(c) Copyright Example Soft 2002.";

  /**
   * Filled only by ensureFullIDHydration; the ID-to-object map backs getEObject, and the
   * object-to-ID map backs getURIFragment.
   */
  protected HashMap idToObjectHashMap = new HashMap();
  protected HashMap objectToIdHashMap = new HashMap();
  /**
   * Maps each class-name prefix to the last counter given out; it is created on first use and is
   * never reset, so a later hydration continues the numbering.
   */
  protected HashMap namesToCounters;
    

  /**
   * Constructor
   */
  public SQLResourceImpl() {
    super();
  }

  /**
   * Constructor
   */
  public SQLResourceImpl(String path) {
    super(URI.createURI(path));
  }

  /**
   * Constructor
   */
  public SQLResourceImpl(URI uri) {
    super(uri);
  }
  
  /**
   * Finds only IDs recorded by a hydration pass and returns null for any other string.
   */
  public EObject getEObject(String idString) {
    return (EObject)idToObjectHashMap.get(idString);
  }

  /**
   * An object missing from the map gets a new ID, which is not recorded, so each such call
   * advances that class's counter again.
   */
  public String getURIFragment(EObject eObject) {
    String result = (String)objectToIdHashMap.get(eObject);
    if (result == null) {
      result = getIDForAssignment(eObject);
    }

    return result;
  }

  /**
   * Assigns a new ID to the object, built from its class name and a counter,
   * and returns it qualified with the container's ID, if any
   */
  protected String getIDForAssignment(EObject eObject) {
    String eClassName = eObject.eClass().getName();
    String idString = eClassName + "_"; //$NON-NLS-1$
    int counter = getCounter(idString);
    idString += counter;
    setID(eObject, idString);
    String containerIDString = getContainerID(eObject);
    if (containerIDString != null)
      idString = containerIDString + ":" + idString; //$NON-NLS-1$
    return idString;
  }
  
  /**
   * The container's ID comes from its own resource's getURIFragment, which may assign and count a
   * new ID for the container as well.
   */
  String getContainerID(EObject eObject) {
    String containerIDString = null;
    EObject container = eObject.eContainer();
    // skip a missing container and an object that contains itself
    if (container != null && container != eObject) {
      // check namespace qualification
      if (container.eResource() instanceof SQLResourceImpl)
        containerIDString = container.eResource().getURIFragment(container);
    }
    
    return containerIDString;
  }

  /**
   * Counts from 1 for each key; the caller passes the class name with a trailing underscore, so
   * the keys look like Column_.
   */
  protected int getCounter(String eClassName) {
    if (namesToCounters == null)
      namesToCounters = new HashMap();

    Integer currentCount = (Integer) namesToCounters.get(eClassName);
    Integer result;
    if (currentCount == null)
      result = new Integer(1);
    else
      result = new Integer(currentCount.intValue() + 1);
    namesToCounters.put(eClassName, result);
    return result.intValue();
  }
   
  /**
   * Returns without reading anything when the workspace file exists and the workspace refuses the
   * load; errors while parsing are logged and not rethrown, so the resource keeps whatever was
   * added before the failure.
   */
  public void basicDoLoad(InputStream inputStream, Map options) throws IOException {
    String fileStr = getURI().toString();
    SQLBuilderPlugin.getPlugin().getLogger().writeTrace("SQLResourceImpl::load() uri File="+fileStr);
      IFile workbenchFile = (IFile) SQLBuilderPlugin.getWorkspace().getRoot().findMember(new Path(fileStr)); 
      if(workbenchFile !=null ) {
        
    	   if (workbenchFile != null &&
                !RSCCoreUIUtil.okToLoadRDBDoc(workbenchFile)) {
            return;
          }
      }
    try {
      ResourceSet resourceSet = getResourceSet();
      // The reader uses this resource's own set both to resolve references and as the owning set.
      SqlToMof reader = new SqlToMof();
      reader.setResourceSet(resourceSet);
      reader.setOwningResourceSet(resourceSet);
      reader.load(fileStr,inputStream);

      // Copy contents from SqlToMof reader into resource
      getContents().addAll(reader.getContents());
      
      ensureFullIDHydration();
      
      // A fresh load counts as unmodified, even though hydration has just assigned IDs.
      setModified(false);
    
    } catch (Exception e) {
      SQLBuilderPlugin.getPlugin().getLogger().writeLog( "...Loading resource error..." + e);
	}
  }

  /**
   * Each root is added to the list before the objects it contains, then every listed object gets a
   * new ID that is recorded in both maps.
   */
  public void ensureFullIDHydration() {
    String idString = null;
    List containedObjects = new ArrayList();
    for (Iterator itor = getContents().iterator(); itor.hasNext();) {
      EObject obj = (EObject) itor.next();
      containedObjects.add(obj);
      collectContainedObjects(containedObjects, obj);
    }
    Iterator itor = containedObjects.iterator();
    while (itor.hasNext()) {
      EObject objectWithNoID = (EObject) itor.next();
      idString = getIDForAssignment(objectWithNoID);
      idToObjectHashMap.put(idString, objectWithNoID);
      objectToIdHashMap.put(objectWithNoID, idString);
    }
  }

  /**
 * Writes the first SQLStatement of the contents to the stream.
 */
public void doSave(OutputStream outputStream, Map options) {
	Iterator iter = getContents().iterator();
	while (iter.hasNext()) {
		Object obj = iter.next();
		if (!(obj instanceof SQLStatement))
			continue;
		SQLStatement stmt = (SQLStatement) obj;
		try {
			new SqlWriter(stmt, outputStream);
		} 
			catch (Exception e) {
				e.printStackTrace();
		}
		setModified(false);
		break;
	}
}

  /**
   * Saving into a zip stream always throws, with a message saying the operation is not supported.
   */
  public void save(ZipOutputStream zipOutputStream, String zipURI, String zipEntryURI) throws Exception {
          throw new Exception(SQLBuilderPlugin.getGUIString("_EXC_OPERATION_UNSUPPORTED")); //$NON-NLS-1$
     }

}

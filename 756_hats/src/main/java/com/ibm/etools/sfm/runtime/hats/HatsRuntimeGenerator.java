package com.ibm.etools.sfm.runtime.hats;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeGenerator;
import com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.wsdl.util.WSDLResourceFactoryImpl;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.internal.resources.File;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Generates a HATS macro file from a sequence flow file.
 */
public class HatsRuntimeGenerator extends AbstractNeoRuntimeGenerator
{
  public final static String copyright = 
    "Licensed Materials - Property of Northwind "
    + "AIMCSFM00 "
    + "(C) Copyright Northwind Ltd. 2005 All Rights Reserved. "
    + "US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Northwind Ltd.";

  protected static boolean debug=true;
  String targetDirectory="";

  Node nodeset=null;
  IFile seqflow=null;

  private EPackage ePackage;
  private FCMComposite composite;
  private Hashtable ht = new Hashtable();

  private HatsGeneratedFiles generatedFiles;

  /**
   * Constructor for HatsRuntimeGenerator.
   */
  public HatsRuntimeGenerator(Node nodeset, IFile seqflow)   {
    super();
    this.seqflow = seqflow;
    this.nodeset = nodeset;
  }

  /**
   * @see com.ibm.etools.sfm.generator.INeoRuntimeGenerator#generate()
   */
  public boolean generate() {
	
	// A fresh container per call, so files from an earlier run are not reported again.
	generatedFiles=new HatsGeneratedFiles();
	generatedFiles.initializeFileContainers();
    
    // Only a workspace file handle of this concrete type is processed; any other IFile makes
    // generate return false without writing anything.
    if (seqflow instanceof File) {
      // Compute flow name from file name
      File handle = (File) seqflow;
      String flowName = handle.getName();
      // Cuts at the first dot, so "order.v2.seqflow" yields the flow name "order".
      int index=flowName.indexOf(".");
      if (index!=-1) {
    	  flowName = flowName.substring(0,index);
      }
	  
      String flowFile = handle.toString();
      IProject project = handle.getProject();
      if (debug) {
        System.out.println("HatsRuntimeGenerator.generate-seqflow file name " + flowFile);
      }
      // A null resource set ends generation with false before any file is read.
      ResourceSet resourceSet = MOF.createResourceSet(project);
      if (resourceSet == null) {
        // Bad things happen if not projects have been defined
        return false;
      }
      // Need special factories to build WSDL and MXSD
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
        "wsdl",
        new WSDLResourceFactoryImpl());
      resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
        "mxsd",
        new WSDLResourceFactoryImpl());

      // Convert the seqflow file into the root of a resource and return
      // the EOjects we need
      Resource resource =
        resourceSet.getResource(
          URI.createPlatformResourceURI(handle.getFullPath().toString()),
          true);
      resourceSet.getResources().add(resource);
      ePackage = MOF.getEPackage(resource);

      // There could be other types of scripts that are not sequential FCM composites
      // such as ESQL, JavaFlow etc.
      FCMComposite composite = MOF.getFCMComposite(ePackage);
      
      TerminalModelEncapsulator tme=new TerminalModelEncapsulator(flowName,composite,project,nodeset);
      ByteArrayOutputStream baos=tme.loadFlow();
      // loadFlow returns null when building the macro throws, and toByteArray on it then raises a
      // NullPointerException here.
      return save(baos.toByteArray(),flowName);
    }
    return false;
  }
  /**
   * Writes the macro bytes to targetDirectory/flowName.hma and records them; returns false only on
   * an I/O error, while a missing, absent or non-directory target throws NullPointerException.
   */
  private boolean save(byte[] output, String flowName) {
	  
	  if (targetDirectory==null) {
		  throw new NullPointerException("HatsRuntimeGenerator.save-null targetDirectory");
	  }
	  
	  if (debug) {
		  System.out.println("HatsRuntimeGenerator.save- targetDirectory="+targetDirectory);
	  }
	  
	  try {
		  java.io.File targetDir=new java.io.File(targetDirectory);
		  if (!targetDir.exists()) {
			  throw new NullPointerException("HatsRuntimeGenerator.save-"+targetDirectory+" does not exist");
		  }
		  if (!targetDir.isDirectory()) {
			  throw new NullPointerException("HatsRuntimeGenerator.save-"+targetDirectory+" is not a directory");
		  }
		  java.io.File outputFile=new java.io.File(targetDir,flowName+HatsRuntimeGeneratorConstants.HATS_FILE_EXTENSION);
		  // If writing throws, the stream is not closed before the catch returns false.
		  FileOutputStream fos=new FileOutputStream(outputFile);
		  writeHodMacro(fos,output);
		  fos.flush();
		  fos.close();
		  
		  // Recorded only after the file was written, so a failed write leaves nothing registered;
		  // the bytes are decoded with the platform default charset.
		  generatedFiles.addHatsMacro(flowName+HatsRuntimeGeneratorConstants.HATS_FILE_EXTENSION,new String(output));

      }
      catch (java.io.IOException ex) {
    	  ex.printStackTrace();
    	  return false;
      }
      return true;

	}
	/**
	 * Not called by save, so the written file holds only the bytes from loadFlow.
	 */
	private void writeHatsHeader(FileOutputStream fos) throws IOException {
		String header_tag = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
		String header    = "<macro>\n";
		String extracts = "<extracts/>\n";
		fos.write(header_tag.getBytes());
		fos.write(header.getBytes());
		fos.write(extracts.getBytes());
	}
	private void writeHodMacro(FileOutputStream fos, byte[] output) throws IOException {
		fos.write(output);
	}
	private void writeHatsTrailer(FileOutputStream fos) throws IOException {
		String trailer    = "</macro>\n";
		fos.write(trailer.getBytes());
	}

  /**
   * Forces a .seqflow extension, tries the project root, then the "flow/" folder, and asserts the
   * file exists there.
   */
  private String getValidFlowName(IProject project, String flowName) {
    // Need a valid name to evaluate the file existance
    int index = flowName.lastIndexOf(".");
    if (index != -1) {
      // Verify the extension of the file
      if (!flowName.substring(index + 1).equals("seqflow")) {
        // "a.txt" becomes "a.seqflow"; a name without a dot gets ".seqflow" appended.
        flowName = flowName.substring(0, index) + ".seqflow";
      }
    } else {
      flowName += ".seqflow";
    }

    // Verify the existance of this file in the directory
    IFile file = project.getFile(new Path(flowName));
    if (file == null || !file.exists()) {
      flowName = "flow/" + flowName;
      file = project.getFile(new Path(flowName));
    }
    AssertUtil.Assert(
      file != null && file.exists(),
      "HatsRuntimeGenerator.getFile-invalid file for " + flowName);
    return flowName;
  }

  /**
   * Stores the composite used by the connection lookups, so it must run before buildFlow.
   */
  public void run(FCMComposite composite) throws Exception {
    if (!(composite instanceof FCMCompositeImpl))
      throw new Exception("FCMComposite not found for generation");
    this.composite = composite;

    // Find out how many receive's at the top of the flow.
    ReceiveImpl receive = null;
    int receiveCount = 0;
    EList nodeList = composite.getComposition().getNodes();
    for (int i = 0; i < nodeList.size(); i++) {
      FCMNode node = (FCMNode) nodeList.get(i);
      System.out.println(node.getDisplayName());
      if (node instanceof ReceiveImpl) {
        receive = (ReceiveImpl) node;
        receiveCount++;
      }
    }
    // Exactly one Receive node is required; zero or several are rejected.
    if (receive == null || receiveCount != 1)
      throw new Exception("Invalid number of Receive terminals");

    buildFlow(receive, 0, false);

  }
  /**
   * Walks the flow from the given node along its out connections.
   *
   * @param node the node to start from
   * @param level the current level
   * @param duplicate whether the node is reached as a possible duplicate
   * @throws CoreException
   */
  private int buildFlow(EObjectImpl node, int level, boolean duplicate)
    throws CoreException {
    int currentLevel = level;

    if (null == node)
      return currentLevel;
    String nodeID = MOF.getID(node);

    // Find out how many levels next to expect...
    int ports = 0;
    if (node instanceof ReceiveImpl) {
      EClass qn = node.eClass();
      String dn = node.eClass().getName();
      ports = 1;
    } else if (
      node instanceof com.ibm.etools.eflow.seqflow.impl.ReplyImpl
        || node
          instanceof com.ibm.etools.eflow.seqflow.impl.ThrowImpl) {
      ports = 0;
    } else {
      // Other nodes are assumed to have a composite as their eClass; the count of its Reply and
      // Throw nodes gives the number of outputs.
      ports = countPorts((FCMCompositeImpl) node.eClass(), "Out");
    }

    // Avoid duplicates unless this is a valid duplicate...
    if (getInConnections(node).size() > 1) {
      if (!ht.containsKey(nodeID))
        ht.put(nodeID, new Integer(currentLevel));
      else {
        Integer prevLevel = (Integer) ht.get(nodeID);
        // Just used the previous flow if not the original source of the duplicate
        // otherwise we are done
        if (duplicate == true)
          return prevLevel.intValue();
        // else fall thru and process it

      }
    } else {
      // Single-input nodes reached as duplicates are recorded too, but never checked because their
      // in-count is not above one.
      if (duplicate == true)
        ht.put(nodeID, new Integer(currentLevel));

    }

    // Pick the first output
    Vector connections = getOutConnections(node);

    EObjectImpl target = null;
    switch (ports) {
      case 0 :
        {
          // We found a reply or throw...
          break;
        }
      case 1 :
        {
          // Default to the first connection for now
          if (connections.size() == 0) {
            // Non-back-end service
            break;
          }
          // Only the first out connection is followed; any others are ignored.
          target = (EObjectImpl) ((FCMNode) ((FCMConnection) connections
            .get(0))
            .getTargetNode());
          buildFlow(target, currentLevel, false);
          break;
        }
      default :
        {
          // Every iteration takes the first connection whose source is this node, so each pass
          // follows the same target.
          for (int i = 0; i < ports; i++) {
            FCMConnection found = null;
            for (
              Enumeration enumerator = connections.elements();
                enumerator.hasMoreElements();
                ) {
              FCMConnection conn =
                (FCMConnection) enumerator.nextElement();
              FCMNode source = (FCMNode) conn.getSourceNode();
              if (source == node) {
                found = conn; // change this to look at the port
                // but what about duplicates?
                break;
              }
            }
            if (null != found) {
              FCMNode target2 = (FCMNode) found.getTargetNode();

              buildFlow(
                (EObjectImpl) (FCMNode) found.getTargetNode(),
                currentLevel,
                true);
            }
          }
          break;
        }
    }
    return currentLevel;
  }
  /**
   * "In" counts Receive nodes and "Out" counts Reply and Throw nodes; any other direction or a
   * null classifier gives 0.
   */
  private int countPorts(EClassifier eclass, String direction) {
    int ports = 0;

    // Count the ports of the given direction
    if (null != eclass) {
      com.ibm.etools.eflow.model.eflow.FCMComposition composition =
        ((FCMCompositeImpl) eclass).getComposition();
      EList nodeList = composition.getNodes();
      for (int i = 0; i < nodeList.size(); i++) {
        FCMNode node = (FCMNode) nodeList.get(i);
        if (direction.equals("In") && node instanceof ReceiveImpl)
          ports++;
        if (direction.equals("Out")
          && (node instanceof ReplyImpl || node instanceof ThrowImpl))
          ports++;
      }

    }
    return ports;
  }

  /**
   * Scans every connection of the composite, so each call costs time proportional to the
   * connection count; ports are not distinguished.
   */
  public Vector getInConnections(EObjectImpl node) {
    FCMConnection conn;
    Vector connections = new Vector();

    // Collect the connections that end at the node
    if (node instanceof FCMNode) {

      EList connectionsList = composite.getComposition().getConnections();
      for (int j = 0; j < connectionsList.size(); j++) {
        conn = (FCMConnection) connectionsList.get(j);
        // What about ports?
        if ((FCMNode) conn.getTargetNode() == node)
          connections.add(conn);
      }
    }
    return connections;
  }
  public Vector getOutConnections(EObjectImpl node) {
    FCMConnection conn;
    Vector connections = new Vector();

    // Collect the connections that start at the node
    if (node instanceof FCMNode) {

      EList connectionsList = composite.getComposition().getConnections();
      for (int j = 0; j < connectionsList.size(); j++) {
        conn = (FCMConnection) connectionsList.get(j);
        // What about ports?
        if ((FCMNode) conn.getSourceNode() == node)
          connections.add(conn);
      }
    }
    return connections;
  }

	public String getTargetDirectory() {
		return targetDirectory;
	}

	public void setTargetDirectory(String targetDirectory) {
		this.targetDirectory = targetDirectory;
	}

	public INeoRuntimeGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

}

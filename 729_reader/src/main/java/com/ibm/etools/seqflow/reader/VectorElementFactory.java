/*
 * Turns the nodes of a SeqFlow model into vector elements (plain nodes, branch nodes and row
 * references) and keeps them in lookup lists keyed by id or row number. The create methods pick a
 * VectorNode subclass from the type of the node's eClass (or of the node itself for receive, reply
 * and throw nodes), then attach operations, messages, conditions, mapping routines or declarations
 * and the workspace file that holds them. createVectorNode and createBranchNode search their own
 * list first, so asking again for a known id returns the object already built. Mapping
 * declarations held as proxies are resolved by index against a cache (mappingFile, mappingRoot,
 * mappingDeclarationVector) that getMappingInformation loads from the flow's default .sfmap file
 * or a referenced mapping file. A missing required input is logged through the messages plugin and
 * then thrown as a SeqflowReaderException.
 */
package com.ibm.etools.seqflow.reader;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.ccl.mapping.util.MappingResourceImpl;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.Terminal;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMBlockImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMCompositeImpl;
import com.ibm.etools.eflow.model.eflow.impl.FCMSinkImpl;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.impl.AssignImpl;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.SwitchImpl;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.gef.emf.utility.impl.ConstantStringImpl;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.uri.IProtocolResolver;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.seqflow.serialization.SerializationPlugin;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.msgs.MsgsPlugin;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;

public class VectorElementFactory {

   public static final String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Corp. "
                                           + "2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, "
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme "
                                           + "Corp.";

   /*
    * Defines the Ecore namespace for the SeqFlow model that is to be processed by this reader.
    */
   private EPackage ePackage = null;

   /*
    * Vectors in a Vector hold all the nodes and arcs that have been created
    */
   private Vector nodes = null;
   /**
    * Created on the first addReference call; createVectorReference always appends, so several
    * references may share a row number and the lookups return the earliest one.
    */
   private Vector references = null; // to hold Vector Node references to other

   /**
    * Holds only nodes whose containsBranch flag is set; it is searched by getBranchNode and kept
    * apart from the plain node list, so one id can have an entry in both.
    */
   private Vector branches = null; // to hold branches for this flow

   /**
    * Overwritten by every failure path just before the matching status is logged and thrown, so it
    * holds only the most recent error text.
    */
   private String errorMsg = "";
   /**
    * The flow being read: its full-path segment count limits how many leading segments are dropped
    * from mapping resource paths, its file name yields the default .sfmap name, and its project is
    * the first place mapping files are searched.
    */
   private IFile seqFlowFile;
   /**
    * The three mapping caches are filled together by getMappingInformation; when any of them is
    * still null, the mapping paths call it again before resolving a proxy.
    */
   private Resource mappingFile;
   private MappingRoot mappingRoot;
   /**
    * Holds the MappingDeclaration children of mappingRoot in their nested order;
    * resolveMappingDeclaration reads a proxy's index straight from this order.
    */
   private Vector<MappingDeclaration> mappingDeclarationVector;

   /*
    * Flag used to enable debug output for this plugin.
    */
   private boolean debug = false;

   /**
    * Constructor
    */
   public VectorElementFactory(IFile f) {
      // Leaves the package null, so getEPackage returns null until setEPackage is given a non-null
      // value.
      this(f, null);
   }


   /**
    * Constructor
    */
   public VectorElementFactory(IFile f, EPackage ePackage) {
      // The file is stored without a check; a null file only fails once a mapping or default-file
      // lookup reads its path or project.
      this.ePackage = ePackage;
      this.seqFlowFile = f;
      if (this.debug)
         System.out.println("VectorElementFactory created....");
   }


   /**
    * Ignores null and any node without the branch flag; there is no duplicate check, so adding the
    * same node twice stores it twice and getBranchNode returns the first copy.
    */
   public void addBranch(VectorNode bn) {
      if (bn == null)
         return;

      // Do not add if flow node does not contain branches
      if (!bn.containsBranch())
         return;

      // Created on first use with room for 50 entries, growing by 20; until then getBranchNode
      // returns null for every id.
      if (this.branches == null)
         this.branches = new Vector(50, 20);

      this.branches.addElement(bn);
   }


   /**
    * No duplicate check here; createVectorNode avoids duplicates by looking the id up before it
    * builds and adds a node.
    */
   public void addNode(VectorNode vn) {
      if (vn == null)
         return;

      if (this.nodes == null)
         this.nodes = new Vector(50, 20);

      this.nodes.addElement(vn);
   }


   /**
    * addReference
    * 
    */
   public void addReference(VectorReference vr) {
      // A null reference is dropped silently, and the list is created on first use with the same
      // 50/20 sizing as the node lists.
      if (vr == null)
         return;

      if (this.references == null)
         this.references = new Vector(50, 20);
      this.references.addElement(vr);
   }


   /**
    * createBranchNode
    * 
    * Method to lookup and get a VectorNode associated with the SeqFlow Node. If this node has already been added (as
    * indicated by the VectorNode), then just return the node. Otherwise create the VectorNode and add it to this
    * element factory.
    * 
    */
   public VectorNode createBranchNode(String id, EObjectImpl node) throws SeqflowReaderException {
      // The name is only used in debug output and in the text of the error message.
      String thisMethod = "createBranchNode(String, EObjectImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for null args
      if (id == null || node == null)
         return null;

      VectorNode bn = null;
      // Only the branch list is searched, so a node built earlier by createVectorNode under the
      // same id is not reused here and a separate branch node is built.
      bn = this.getBranchNode(id);

      if (bn == null) {
         // The dispatch tests the type of the node's eClass, not of the node: Switch gives a
         // decision node, While an iteration node, Invoke a command node and Sequence a navigator
         // node; any other type is logged and thrown.
         EClass eClass = node.eClass();
         if (eClass instanceof SwitchImpl) {
            bn = this.createVNDecisionFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof WhileImpl) {
            bn = this.createVNIterationFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof InvokeImpl) {
            bn = this.createVNCommandFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof SequenceImpl) {
            // The plain navigator builder takes an FCMBlockImpl, so the node is cast to that type
            // rather than to SeqBlockImpl.
            bn = this.createVNNavigator(id, (FCMBlockImpl)node);
         }
         else {
            this.errorMsg = SerializationPlugin.getString("SEQ_INVALID_VECTOR_ELEMENT", new Object[] {
                  "Switch, While, Invoke, or SeqBlock", id, thisMethod });
            Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
                  0 /* arbitrary */, this.errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new SeqflowReaderException(status);
         }

         // Add this bn to the array of all branch nodes...
         bn.setContainsBranch(true);
         // The flag is set first because addBranch drops any node that does not report
         // containsBranch.
         this.addBranch(bn);
      }

      return bn;
   }


   /**
    * createBranchNode
    * 
    * Method to lookup and get a VectorNode associated with the SeqFlow Node. If this node has already been added (as
    * indicated by the VectorNode), then just return the node. Otherwise create the VectorNode and add it to this
    * element factory.
    * 
    */
   public VectorNode createBranchNode(String id, EObjectImpl node, VectorReference[] references)
         throws SeqflowReaderException {
      // The same dispatch as the two-argument form, except that the decision, command and
      // navigator builders also receive the references and copy them into the node's Branch; the
      // iteration builder is called without them.
      String thisMethod = "createBranchNode(String, EObjectImpl, VectorReference[])";
      if (this.debug)
         System.out.println(thisMethod);

      // check for null args
      if (id == null || node == null)
         return null;

      VectorNode bn = null;
      bn = this.getBranchNode(id);

      if (bn == null) {
         EClass eClass = node.eClass();
         if (eClass instanceof SwitchImpl) {
            bn = this.createVNDecisionFC(id, (SeqBlockImpl)node, references);
         }
         else if (eClass instanceof WhileImpl) {
            bn = this.createVNIterationFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof InvokeImpl) {
            bn = this.createVNCommandFC(id, (SeqBlockImpl)node, references);
         }
         else if (eClass instanceof SequenceImpl) {
            // Casting to SeqBlockImpl still selects the FCMBlockImpl overload of
            // createVNNavigator, the one that also takes the references.
            bn = this.createVNNavigator(id, (SeqBlockImpl)node, references);
         }
         else {
            this.errorMsg = SerializationPlugin.getString("SEQ_INVALID_VECTOR_ELEMENT", new Object[] {
                  "Switch, While, Invoke, or SeqBlock", id, thisMethod });
            Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
                  0 /* arbitrary */, this.errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new SeqflowReaderException(status);
         }

         // Add this bn to the array of all branch nodes...
         bn.setContainsBranch(true);
         this.addBranch(bn);
      }

      return bn;
   }


   /**
    * Scans the iterator until a terminal's terminal node has a MOF id equal to terminalName and
    * returns the first match; a null id never matches, and null comes back when nothing matches,
    * with the iterator used up either way.
    */
   public Terminal getTerminal(String terminalName, Iterator terminals) {
      Terminal terminal;
      String xmiID;
      while (terminals.hasNext()) {
         terminal = (Terminal)terminals.next();
         xmiID = MOF.getID(terminal.getTerminalNode());
         if (xmiID != null && xmiID.equals(terminalName)) {
            return terminal;
         }
      }
      return null;
   }


   /**
    * Tries three sources of mappings in turn: the mapping routine on the named terminal, then the
    * mapping declaration on that terminal, then the declarations found by name in the flow's
    * default .sfmap file.
    */
   public VNMapFC createVectorInstanceMap(String id, EObjectImpl node, String terminalName, String parentName)
         throws SeqflowReaderException {
      String thisMethod = "createVectorInstanceMap(String, String, EObjectImpl, EObjectImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for null args
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);
         throw new SeqflowReaderException(status);
      }
      // A null node also fails this test, so both the null case and a node of the wrong type
      // report the same error.
      if (node == null || !(node instanceof SeqBlockImpl)) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Source Node", id,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);
         throw new SeqflowReaderException(status);
      }
      SeqBlockImpl invokeNode = (SeqBlockImpl)node;

      MappingDeclaration mapDeclaration;
      Iterator i;
      Iterator i1;
      String mapPrefix = "";
      IFile file = null;

      // The terminal-specific sources are only tried for a non-empty terminal name; a null or
      // empty name goes straight to the default mapping file.
      if ((terminalName != null) && (!terminalName.equals(""))) {
         Terminal term = null;
         String pathString;
         IPath path;
         // Ids starting with "input" are looked up among the in-terminals and all others among the
         // out-terminals; the same test picks the "t_" or "s_" prefix further down.
         if (id.startsWith("input")) {
            term = getTerminal(terminalName, invokeNode.getInTerminals().iterator());
         } else {
            term = getTerminal(terminalName, invokeNode.getOutTerminals().iterator());
         }
         if ((term != null) && (term.getTerminalNode() != null)) {
            if (((SeqTerminal) term.getTerminalNode()).getMappingRoutine() != null) {
               MappingRoutine mapRoutine = ((SeqTerminal)term.getTerminalNode()).getMappingRoutine();
               // The routine's resource URI path loses its first segment to become a workspace
               // path; for example a path of /resource/P/m/x.map becomes P/m/x.map.
               path = new Path(mapRoutine.eResource().getURI().path());
               file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(1));
               Vector mapRoutines = new Vector();
               mapRoutines.add(mapRoutine);
               VNMapFC vInstMap = new VNMapFC(id, invokeNode, mapRoutines);
               if (vInstMap != null) {
                  vInstMap.setFile(file);
               }
               return vInstMap;
            }
            else if (((SeqTerminal) term.getTerminalNode()).getMappingDeclaration() != null) {
               mapDeclaration = ((SeqTerminal) term.getTerminalNode()).getMappingDeclaration();
               pathString = "";
               if (mapDeclaration.eResource() == null) {
                  // An unresolved proxy has no resource, so its location comes from the proxy URI
                  // instead.
                  pathString = ((InternalEObject)mapDeclaration).eProxyURI().path();
               } else {
                  pathString = mapDeclaration.eResource().getURI().path();
               }
               path = new Path(pathString);
               // Keeps only as many trailing segments as the flow file's full path has; with a
               // flow at /P/f/a.seqflow (3 segments) and a mapping path /resource/P/seqmap/a.sfmap
               // (4 segments), one segment is removed, giving P/seqmap/a.sfmap.
               int segmentsToRemove = 0;
               if (seqFlowFile.getFullPath().segmentCount() < path.segmentCount()) {
                  segmentsToRemove = path.segmentCount() - seqFlowFile.getFullPath().segmentCount();
               }

               file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(segmentsToRemove));
               Vector<MappingDeclaration> mapDeclarations = new Vector<MappingDeclaration>();

               if ((mappingFile == null) || (mappingRoot == null) ||
                   (mappingDeclarationVector == null)) {
                  // The cache is loaded from the file derived from this declaration, and only when
                  // it is not already complete.
                  getMappingInformation(file);
               }
               // A proxy is swapped for the cached declaration at its index; a loaded declaration
               // is returned unchanged, and a failed lookup gives null.
               mapDeclaration = resolveMappingDeclaration(mapDeclaration);

               if (mapDeclaration != null) {
                  mapDeclarations.add(mapDeclaration);
                  // The file is derived again, this time from the resource of the resolved
                  // declaration, which can differ from the proxy's location.
                  pathString = mapDeclaration.eResource().getURI().path();
                  path = new Path(pathString);
                  segmentsToRemove = 0;
                  if (seqFlowFile.getFullPath().segmentCount() < path.segmentCount()) {
                     segmentsToRemove = path.segmentCount() - seqFlowFile.getFullPath().segmentCount();
                  }
                  file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(segmentsToRemove));
               }
               // On this path a map node is built even when resolution failed and the list is
               // empty; the default-file path further down returns null in that case.
               VNMapFC vInstMap = new VNMapFC(id, invokeNode, mapDeclarations);
               if (vInstMap != null) {
                  vInstMap.setFile(file);
               }
               return vInstMap;
            }
         }
      }
      // Reached when no terminal name was given, the terminal was not found, or the terminal
      // carries neither a mapping routine nor a mapping declaration.
      file = getSeqFlowMappingFile();

      if (id.startsWith("input")) {
         mapPrefix = "t_";
      } else {
         mapPrefix = "s_";
      }
      // The invoke node's translation is expected to be a ConstantStringImpl; its string is the
      // module name that prefixes the mapping names looked up below.
      ConstantStringImpl name = (ConstantStringImpl) invokeNode.getTranslation();
      String moduleName = name.getString();

      // Resolve file to URI and get the mapping model and mapping nested routines
      IDomain domain = MappingUtils.getDomain();
      URI uri = domain.getResourcesResolver().getURI(file);

      ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);
      Resource resource = null;
      try {
          // If the resource set throws while loading, the mapping loader is tried on the same
          // file; when both come up empty the method returns null.
          resource = rset.getResource(uri, true);
      } catch (Exception e) {
         MappingResourceLoader loader = new MappingResourceLoader(rset);
         resource = loader.loadResource(file);
      }
      if (resource == null) {
         return null;
      }
      MappingRoot root = null;
      // When the resource holds more than one MappingRoot, the last one found is used.
      i = resource.getContents().iterator();
      while (i.hasNext()) {
         Object content = i.next();
         if (content instanceof MappingRoot) {
            root = (MappingRoot)content;
         }
      }
      if (root == null) {
         return null;
      }

      Vector<MappingDeclaration> mapDeclarations = new Vector<MappingDeclaration>();
      i1 = root.getNested().iterator();
      while (i1.hasNext()) {
         Object nested = i1.next();
         if (nested instanceof MappingDeclaration) {
            String mapDeclarationName = ((MappingDeclaration)nested).getName();
            // With an empty terminal name, every declaration whose name starts with the prefix is
            // taken; otherwise only an exact match is taken, e.g. module "Mod", a non-input id and
            // terminal "Out1" look for "Mod.s_Out1".
            if (terminalName.equals("")) {
               if (mapDeclarationName.startsWith(mapPrefix)) {
                  mapDeclarations.add((MappingDeclaration)nested);
               }
            } else {
               String mapRoutineLookup = moduleName + "." + mapPrefix + terminalName;
               if (mapDeclarationName.equals(mapRoutineLookup)) {
                  mapDeclarations.add((MappingDeclaration)nested);
               }
            }
         }
      }
      // No matching declaration means no map node, and the caller gets null instead of an empty
      // node.
      if (mapDeclarations.isEmpty()) {
         return null;
      }

      VNMapFC vInstMap = new VNMapFC(id, invokeNode, mapDeclarations);
      if (vInstMap != null) {
         vInstMap.setFile(file);
      }
      return vInstMap;

   }


   /**
    * Looks in the plain node list only and builds a node just for an unknown id; decision,
    * iteration and other branch nodes with branch lists come from createBranchNode.
    */
   public VectorNode createVectorNode(String id, EObjectImpl node) throws SeqflowReaderException {

      // check for Null Args...
      if (id == null || node == null)
         return null;

      VectorNode vn = null;
      vn = this.getVectorNode(id);

      if (vn == null) {

         // Now instantiate a vector node
         EClass eClass = node.eClass();
         // A Switch gets a plain VectorNode here; a decision node with conditions is only built by
         // createBranchNode.
         if (eClass instanceof SwitchImpl) {
            vn = new VectorNode(id, node);
         }
         else if (eClass instanceof WhileImpl) {
            vn = this.createVNIterationFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof InvokeImpl) {
            vn = this.createVNCommandFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof AssignImpl) {
            vn = this.createVNMapFC(id, (SeqBlockImpl)node);
         }
         else if (eClass instanceof SequenceImpl) {
            vn = this.createVNNavigator(id, (FCMBlockImpl)node);
         }
         // input/output nodes
         else if (node instanceof ReceiveImpl) {
            vn = this.createVNInTerminal(id, (ReceiveImpl)node);
         }
         else if (node instanceof ReplyImpl || node instanceof ThrowImpl) {
            vn = this.createVNOutTerminal(id, (FCMSinkImpl)node);
         }
         else {
            // Any other node type becomes a plain VectorNode, so unknown types never raise an
            // error here.
            vn = new VectorNode(id, node);
         }

         // Only nodes built here go into the node list; branch nodes go into the separate branch
         // list.
         this.addNode(vn);
      }
      return vn;
   }


   /**
    * Always builds and appends a new reference without searching, so repeated calls with the same
    * row number create separate entries.
    */
   public VectorReference createVectorReference(int rowRef) {

      VectorReference vr = new VectorReference(rowRef);
      this.addReference(vr);
      return vr;
   }


   public VectorReference createVectorReference(int rowRef, VectorElement ve) {
		
	  // Same as the one-argument form, but also passes the element the reference points to into
	  // the new reference.
	  VectorReference vr = new VectorReference(rowRef, ve);
	  this.addReference(vr);
	  return vr;
   }


   /**
    * createVNCommand
    * 
    */
   private VNCommandFC createVNCommandFC(String id, SeqBlockImpl node) throws SeqflowReaderException {
      // The numeric codes passed to Status here (3, 4, 5) tell apart a null id, a null node and a
      // missing input message.
      String thisMethod = "createVNCommandFC(String, SeqBlockImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               3, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               4, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // The node's eClass is treated as the Invoke definition whose composition supplies the
      // receive message and the reply nodes.
      InvokeImpl invokeEclass = (InvokeImpl)node.eClass();
      // With no eClass, a bare command node without operation or messages is returned, and it is
      // not typed.
      if (invokeEclass == null) {

         VNCommandFC shortVNC = null;
         shortVNC = new VNCommandFC(id, node);
         return shortVNC;

      }

      Operation operation = invokeEclass.getOperation();
      // The message of the first Receive in the composition; a composition without any Receive
      // throws inside the call, and a Receive without a message throws here.
      Message inMsg = this.getReceiveMsgForClass(invokeEclass, id);
      // Throw exception if msg is null
      if (inMsg == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Input Message", id,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               5, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // Throws when the composition has no Reply or Throw node, so the qualifier array below
      // always has at least one slot.
      Vector replyNodes = this.getReplyNodesForClass(invokeEclass, id);

      // One slot per reply or throw node, filled in composition order, each pairing the node with
      // its message; that message may be null.
      MessageQualifier[] msgQualf = new MessageQualifier[replyNodes.size()];
      Enumeration e = replyNodes.elements();
      int i = 0;
      while (e.hasMoreElements()) {
         Message msg = null;
         FCMNode replyNode = (FCMNode)e.nextElement();
         if (replyNode instanceof ReplyImpl) {
            msg = ((ReplyImpl)replyNode).getMessage();
            msgQualf[i++] = new MessageQualifier(replyNode, msg);
         }
         if (replyNode instanceof ThrowImpl) {
            msg = ((ThrowImpl)replyNode).getMessage();
            msgQualf[i++] = new MessageQualifier(replyNode, msg);
         }
      }

      // Now instantiate a vector command node
      VNCommandFC vnCmd = new VNCommandFC(id, node, operation, inMsg, msgQualf);
      if (vnCmd != null) {
         vnCmd.setTypeElement(invokeEclass);
         // Node type codes used in this class: 0 command, 2 in-terminal, 4 navigator, 5
         // out-terminal, 6 decision, 7 iteration.
         vnCmd.setNodeType(0);
      }

      return vnCmd;
   }


   /**
    * Builds the plain command node, then puts the given references into its Branch; when the node
    * has no Branch the references are dropped without notice.
    */
   private VNCommandFC createVNCommandFC(String id, SeqBlockImpl node, VectorReference[] newBranches)
         throws SeqflowReaderException {

      // First get a short version of the vector command node,
      // which includes branches added later...
      VNCommandFC bnCmd = null;
      bnCmd = this.createVNCommandFC(id, node);

      if (bnCmd != null) {
         Branch br = bnCmd.getBranch();
         if (br != null) {
            br.setBranches(newBranches);
            // The changed Branch is set back on the node after its branch list is replaced.
            bnCmd.setBranch(br);
         }
      }

      return bnCmd;
   }


   private VNDecisionFC createVNDecisionFC(String id, SeqBlockImpl node) throws SeqflowReaderException {
      // Only a null id or a null node raises an error in this builder; the rest of the node's
      // contents are checked by getExpressionsForClass.
      String thisMethod = "createVNDecisionFC(String, SeqBlockImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);
         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // The eClass is treated as the Switch definition; a null eClass gives a bare decision node
      // with no type or conditions.
      SwitchImpl switchEclass = (SwitchImpl)node.eClass();
      if (switchEclass == null) {

         VNDecisionFC shortNode = null;
         shortNode = new VNDecisionFC(id, node);
         return shortNode;

      }

      VNDecisionFC bnDec = new VNDecisionFC(id, node);
      // Code 6 marks a decision node; the branch flag is also set here, so the node is accepted by
      // addBranch whichever path built it.
      bnDec.setNodeType(6);
      bnDec.setTypeElement(switchEclass);
      bnDec.setContainsBranch(true);

      // The conditions are the composition's Expression nodes followed by its default Reply nodes,
      // in that order.
      Vector expressions = this.getExpressionsForClass(switchEclass, id);
      bnDec.setConditionExpression(expressions);

      return bnDec;
   }


   /**
    * Wraps the plain decision builder and replaces the branch list only when the node already has
    * a Branch.
    */
   private VNDecisionFC createVNDecisionFC(String id, SeqBlockImpl node, VectorReference[] newBranches)
         throws SeqflowReaderException {

      // First get a short version of the vector decision node,
      // which includes branches added later...
      VNDecisionFC bnDec = null;
      bnDec = this.createVNDecisionFC(id, node);

      if (bnDec != null) {
         Branch br = bnDec.getBranch();
         if (br != null) {
            br.setBranches(newBranches);
            bnDec.setBranch(br);
         }
      }

      return bnDec;
   }


   /**
    * createVNInTerminal
    * 
    */
   private VNInTerminal createVNInTerminal(String id, ReceiveImpl node) throws SeqflowReaderException {
      // Each error here carries its own Status code: 3 for a null id, 4 for a null node, 1 for a
      // missing message.
      String thisMethod = "createVNInTerminal(String, ReceiveImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               3, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               4, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      EClass receiveEclass = node.eClass();
      Message inMsg = node.getMessage();
      // Throw exception if msg is null and it is not contained in a while loop
      if ((inMsg == null)&&(!(node.eContainer().eContainer() instanceof WhileImpl))) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Input Message", id,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               1, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // Now instantiate a vector in terminal
      VNInTerminal vnIn = null;
      vnIn = new VNInTerminal(id, node);
      if (vnIn != null) {
         vnIn.setInTerminalMessage(inMsg);
         // The node's eClass is stored as the type element, cast to EObjectImpl.
         vnIn.setTypeElement((EObjectImpl)receiveEclass);
         vnIn.setNodeType(2);
      }
      return vnIn;
   }


   /**
    * createVNIterationFC
    * 
    */
   private VNIterationFC createVNIterationFC(String id, SeqBlockImpl node) throws SeqflowReaderException {
      // Only a null id or a null node raises an error here; a While without an ESQL routine is
      // still built.
      String thisMethod = "createVNIterationFC(String, SeqBlockImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               3, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               4, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // The eClass is treated as the While definition; a null eClass gives a bare iteration node.
      WhileImpl aWhile = (WhileImpl)node.eClass();
      if (aWhile == null) {

         VNIterationFC shortNode = null;
         shortNode = new VNIterationFC(id, node);
         return shortNode;

      }

      Routine routine = aWhile.getESQLRoutine();
      IFile file = null;

      // Without an ESQL routine the node's file stays null; with one, the file is derived from the
      // routine's module URI.
      if (routine != null) {
    	  file = getESQLFileForRoutine(routine);
      } 

      VNIterationFC bnIter = null;
      bnIter = new VNIterationFC(id, node);
      if (bnIter != null) {
         bnIter.setTypeElement(aWhile);
         bnIter.setNodeType(7);
         bnIter.setContainsBranch(true);
         bnIter.setFile(file);
         // Every iteration node built here gets iteration type 1 and node type 7, and is marked as
         // holding branches.
         bnIter.setIterationType(1);
      }

      return bnIter;
   }


   /**
    * createVNMapFC
    * 
    */
   private VNMapFC createVNMapFC(String id, SeqBlockImpl node) throws SeqflowReaderException {
      // Only the id and node checks raise errors here; a node with no mapping at all still gets a
      // map node with empty lists.
      String thisMethod = "createVNMapFC(String, SeqBlockImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               3, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               4, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // The eClass is treated as the Assign definition carrying the mapping routine and
      // declaration.
      AssignImpl assignEclass = (AssignImpl)node.eClass();

      VNMapFC vnMap = null;
      vnMap = new VNMapFC(id, node);
      vnMap.setTypeElement(assignEclass);
      IFile file = null;
      boolean foundMapping = false;
      Vector mapRoutines = new Vector();

      // A routine counts only when it is loaded in a resource; its file is the URI path minus its
      // first segment, as in the instance-map builder.
      if ((assignEclass.getMappingRoutine()!=null)&&(assignEclass.getMappingRoutine().eResource() != null)) {
         mapRoutines.add(assignEclass.getMappingRoutine());
         IPath path = new Path((assignEclass.getMappingRoutine().eResource().getURI()
               .path()));
         file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(1));
         foundMapping = true;
      }

      Vector<MappingDeclaration> mapDeclarations = new Vector<MappingDeclaration>();

      MappingDeclaration mapDeclaration;
      mapDeclaration = assignEclass.getMappingDeclaration();
      // A declaration counts only when it has a resource, so a proxy is skipped here; when both a
      // routine and a declaration are present, the declaration's file wins because it is set last.
      if ((assignEclass.getMappingDeclaration() != null) && (assignEclass.getMappingDeclaration().eResource() != null)){
         mapDeclarations.add(mapDeclaration);
         IPath path = new Path((assignEclass.getMappingDeclaration().eResource().getURI()
            .path()));
         int segmentsToRemove = 0;

         // Same trailing-segment rule as in the instance-map builder: only the segments beyond the
         // flow path's count are dropped.
         if (seqFlowFile.getFullPath().segmentCount() < path.segmentCount()) {
            segmentsToRemove = path.segmentCount() - seqFlowFile.getFullPath().segmentCount();
         }

         file = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(segmentsToRemove));

         foundMapping = true;
      }

      if (!foundMapping) {
         // Reached only when neither a loaded routine nor a loaded declaration was found; the
         // default .sfmap file becomes the node's file.
         file = getSeqFlowMappingFile();

         if ((mappingFile == null) || (mappingRoot == null) || (mappingDeclarationVector == null)) {
            getMappingInformation(file);
         }

         if (mapDeclaration != null) {
            // A proxy declaration is resolved by index against the cache loaded from the default
            // file; a failed lookup leaves the list empty.
            mapDeclaration = resolveMappingDeclaration(mapDeclaration);
            if (mapDeclaration != null) {
               mapDeclarations.add(mapDeclaration);
            }
         }
      }

      // Both lists are set even when empty, and the file is always set, possibly to the default
      // mapping file.
      vnMap.setMapRoutines(mapRoutines);
      vnMap.setMapDeclarations(mapDeclarations);
      vnMap.setFile(file);

      return vnMap;
   }

   /**
    * Builds a name from the flow file's base name under "seqmap": a flow at /P/flows/Order.seqflow
    * gives "seqmap/Order.sfmap", which is then resolved through the workspace search.
    */
   private IFile getSeqFlowMappingFile() {
      String mappingFileName = "";
      String mappingRoutineName = null;

      IPath path = seqFlowFile.getFullPath();
      path = path.removeFileExtension();
      String filename = path.lastSegment();
      path = new Path("seqmap");
      path = path.append(filename);
      mappingFileName = path.toString().concat(".sfmap");

      IFile file = getDefaultResourceForModule(
            mappingRoutineName, mappingFileName);
      return file;
   }

   /**
    * Loaded declarations are returned unchanged. For a proxy, the text after the last dot of its
    * URI fragment is read as an index into the cached declarations; a fragment ending in ".2"
    * picks the third. When there is no dot, the whole fragment is parsed.
    */
   private MappingDeclaration resolveMappingDeclaration(MappingDeclaration mapDeclaration) {
      // check if there is a proxy and resolve it
      if (!mapDeclaration.eIsProxy()) {
         return mapDeclaration;
      }
      String fragmentName = ((InternalEObject)mapDeclaration).eProxyURI().fragment();
      int dot = fragmentName.lastIndexOf(".");
      String number = fragmentName.substring(dot+1);

      MappingDeclaration md = null;
      try {
         int indexNumber = Integer.parseInt(number);
         // A bad number or an index past the end prints the stack trace and leaves the result
         // null.
         md = mappingDeclarationVector.elementAt(indexNumber);
      } catch (IndexOutOfBoundsException iobe) {
         iobe.printStackTrace();
      } catch (NumberFormatException nfe) {
         nfe.printStackTrace();
      }
      return md;
   }

   /**
    * Loads the mapping resource in up to three ways: through the domain's resource set, then with
    * the mapping loader if the file exists, then as a new MappingResourceImpl loaded with UTF-8
    * encoding.
    */
   private void getMappingInformation(IFile file) {
      // Resolve file to URI and get the mapping model and mapping nested elements
      IDomain domain = MappingUtils.getDomain();
      URI uri = domain.getResourcesResolver().getURI(file);
      ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);

      Resource resource = null;
      try {
        resource = rset.getResource(uri, true);
      } catch (Exception e) {
         MappingResourceLoader loader = new MappingResourceLoader(rset);
         if (file.exists()) {
            resource = loader.loadResource(file);
         }
      }
      MappingRoot mappingRoot = null;
      if (resource == null) {
         try {
            resource = new MappingResourceImpl(uri);
            HashMap myMap = new HashMap();
            myMap.put("ENCODING", "UTF-8");
            resource.load(myMap);
            // A root found during the UTF-8 load is kept, so the later scan of the contents is
            // skipped.
            for (Object content : resource.getContents()) {
               if (content instanceof MappingRoot) {
                  mappingRoot = (MappingRoot)content;
               }
            }
         } catch (IOException ex) {
            ex.printStackTrace();
         }
      }
      if (resource == null) {
         return;
      }
      // The resource is cached even when no MappingRoot is found in it, so a later call sees
      // mappingRoot still null and loads again.
      mappingFile = resource;

      // If more than one MappingRoot is present, the last one wins, as in the instance-map
      // builder.
      if (mappingRoot == null) {
         Iterator i = resource.getContents().iterator();
         while (i.hasNext()) {
            Object content = i.next();
            if (content instanceof MappingRoot) {
               mappingRoot = (MappingRoot)content;
            }
         }
      }
      if (mappingRoot == null) {
        return;
      }
      this.mappingRoot = mappingRoot;

      // Create a Vector containing mapping declarations element
      if (mappingDeclarationVector == null) {
         mappingDeclarationVector = new Vector<MappingDeclaration>();
      }
      Iterator i = mappingRoot.getNested().iterator();
      while (i.hasNext()) {
         Object nested = i.next();
         if (nested instanceof MappingDeclaration) {
            mappingDeclarationVector.add((MappingDeclaration)nested);
         }
      }
   }


   /**
    * createVNNavigator
    * 
    */
   private VNNavigator createVNNavigator(String id, FCMBlockImpl node) throws SeqflowReaderException {
      // Same checks and error codes as the command builder: 3 for a null id, 4 for a null node, 5
      // for a missing input message.
      String thisMethod = "createVNNavigator(String, SeqBlockImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               3, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               4, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // The eClass is treated as the Sequence definition; a null eClass gives a bare navigator
      // node.
      SequenceImpl naviagatorEclass = (SequenceImpl)node.eClass();
      if (naviagatorEclass == null) {

         VNNavigator shortNav = null;
         shortNav = new VNNavigator(id, node);
         return shortNav;

      }

      Operation operation = naviagatorEclass.getOperation();
      // The first Receive supplies the input message, as in the command builder; no Receive, or a
      // Receive without a message, is an error.
      Message inMsg = this.getReceiveMsgForClass(naviagatorEclass, id);
      // Throw exception if msg is null
      if (inMsg == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Input Message", id,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               5, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      Vector replyNodes = this.getReplyNodesForClass(naviagatorEclass, id);

      // One qualifier per Reply or Throw node in composition order; getReplyNodesForClass has
      // already thrown if there were none.
      MessageQualifier[] msgQualf = new MessageQualifier[replyNodes.size()];
      Enumeration e = replyNodes.elements();
      int i = 0;
      while (e.hasMoreElements()) {
         Message msg = null;
         FCMNode replyNode = (FCMNode)e.nextElement();
         if (replyNode instanceof ReplyImpl) {
            msg = ((ReplyImpl)replyNode).getMessage();
            msgQualf[i++] = new MessageQualifier(replyNode, msg);
         }
         if (replyNode instanceof ThrowImpl) {
            msg = ((ThrowImpl)replyNode).getMessage();
            msgQualf[i++] = new MessageQualifier(replyNode, msg);
         }
      }

      // Now instantiate a vector navigator node
      VNNavigator vnNav = null;
      vnNav = new VNNavigator(id, node, operation, inMsg, msgQualf);
      if (vnNav != null) {
         vnNav.setTypeElement(naviagatorEclass);
         // Code 4 marks a navigator; unlike the decision and iteration builders, the branch flag
         // is not set here.
         vnNav.setNodeType(4);
      }

      return vnNav;
   }


   /**
    * Replaces the branch list only when the navigator already has a Branch; otherwise the
    * references are dropped.
    */
   private VNNavigator createVNNavigator(String id, FCMBlockImpl node, VectorReference[] newBranches)
         throws SeqflowReaderException {

      // First get a short version of the vector navigator node,
      // which includes branches added later...
      VNNavigator bnNav = null;
      bnNav = this.createVNNavigator(id, node);

      if (bnNav != null) {
         Branch br = bnNav.getBranch();
         if (br != null) {
            br.setBranches(newBranches);
            bnNav.setBranch(br);
         }
      }

      return bnNav;
   }


   /**
    * createVNOutTerminal
    * 
    */
   private VNOutTerminal createVNOutTerminal(String id, FCMSinkImpl node) throws SeqflowReaderException {
      // Error codes here are 3 for a null id, 4 for a null node and 2 for a missing output
      // message.
      String thisMethod = "createVNOutTerminal(String, ReplyImpl)";
      if (this.debug)
         System.out.println(thisMethod);

      // check for Null Args...
      if (id == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "id String", "unknown",
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               3, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      if (node == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Node", id, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               4, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // Get a ref to the eClass of this node
      EClass sinkEclass = node.eClass();

      // Only Reply and Throw nodes supply a message; for any other sink type the message stays
      // null and the While check below decides.
      Message outMsg = null;
      if (node instanceof ReplyImpl)
         outMsg = ((ReplyImpl)node).getMessage();
      else if (node instanceof ThrowImpl)
         outMsg = ((ThrowImpl)node).getMessage();

      // Throw exception if msg is null and not contained in a while loop
      if ((outMsg == null)&&(!(node.eContainer().eContainer() instanceof WhileImpl)))  {
         // Reached when there is no message and the node's container's container is not a While.
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "Output Message", id,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               2, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      // Now instantiate a vector out terminal
      VNOutTerminal vnOut = null;
      vnOut = new VNOutTerminal(id, node);
      if (vnOut != null) {
         vnOut.setOutTerminalMessage(outMsg);
         vnOut.setTypeElement((EObjectImpl)sinkEclass);
         // Code 5 marks an out terminal; its type element is the sink's eClass.
         vnOut.setNodeType(5);
      }

      return vnOut;
   }


   /**
    * getEPackage
    * 
    */
   public EPackage getEPackage() {
      // Returns the package given to the constructor or to setEPackage, which may still be null.
      return this.ePackage;
   }


   /**
    * getBranchNode
    * 
    */
   public VectorNode getBranchNode(String id) {
      // A linear search by exact id through the branch list; the first matching entry wins, and
      // null comes back while the list is unset.
      if (this.branches == null || id == null)
         return null;

      // Get an enumeration of the vectornodes
      Enumeration e = this.branches.elements();
      while (e.hasMoreElements()) {
         VectorNode bn = (VectorNode)e.nextElement();
         if (bn != null && id.compareTo(bn.getId()) == 0)
            return bn;
      }

      return null;
   }


   protected IFile getESQLFileForRoutine(Routine routine) {
      // Expects the routine's module name as a URI followed by "#//"; only the part before that
      // marker is used to find the file.
      String xpathMsg = routine.getModuleNameAsXPathURI();

      System.out.println("parsing encoded ESQL string");
      int ind = xpathMsg.indexOf("#//");
      // Without the marker the stack is dumped and null is returned, which leaves an iteration
      // node with no file.
      if ( ind==-1 ) {
         Thread.dumpStack();
         return null;
      }
      String uri = xpathMsg.substring(0, ind);
      URI u = URI.createURI(uri);
      // A file URI gives its file-system string. For a platform resource URI the prefix is cut
      // off, e.g. "platform:/resource/P/m.esql" becomes the workspace path "P/m.esql".
      String filestr = u.toFileString();
      if ( filestr==null && uri.startsWith("platform:/resource/") ) {
         filestr = uri.substring("platform:/resource/".length());
      }
      return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(filestr));
   }


   /**
    * Resolves a portable file name against a workspace search path rooted at the flow's project.
    * With no match it returns a handle in that project, which may not exist; otherwise it returns
    * a match from that same project, or else the first match.
    */
   protected IFile getDefaultResourceForModule(String
         functionName, String fileNameWithExt) {
      // fileNameWithExt is a portable uri not a physical path
      // which can appear in another project on the compute node
      String uri = fileNameWithExt;
      IProject project = this.seqFlowFile.getProject();

      ISearchPath searchPath = new WorkspaceSearchPath(
            project);

      IProtocolResolver resolver = new FileProtocolResolver();
      ISearchMatch[] matches = resolver.resolveURI(URI
            .createURI(uri), searchPath);
      if (matches.length == 0) {
         return project.getFile(uri);
      }
      //try to resolve it to the same project where this model exists
      for (int i = 0; i < matches.length; i++) {
         ISearchMatch match = matches[i];
         IProject matchProject = (IProject)match
               .getWorkspaceContainer();
         // The project handles are compared by reference, and the first match in the flow's own
         // project is returned.
         if (project == matchProject) {
            return((WorkspaceSearchMatch)match).getFileHandle();
         }
      }

      return((WorkspaceSearchMatch)matches[0]).getFileHandle();
   }


   /**
    * Gathers a composition's Expression nodes and then, in a second pass, its Reply nodes whose
    * MOF id is null or "Default", so all expressions come before any default reply; both keep
    * composition order. A null eClass is logged and thrown.
    */
   public Vector getExpressionsForClass(FCMCompositeImpl eClass, String nodeId) throws SeqflowReaderException {
      String thisMethod = "getExpressionsForClass(FCMCompositeImpl, String)";

      if (eClass == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "EClass", nodeId, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      Vector expressions = new Vector();

      EList nodes = eClass.getComposition().getNodes();
      FCMNode node = null;
      for (int i = 0; i < nodes.size(); i++) {
         node = (FCMNode)nodes.get(i);
         if (node instanceof ExpressionImpl) {
            expressions.add(node);
            }
      }
      for (int i = 0; i < nodes.size(); i++) {
         node = (FCMNode)nodes.get(i);
         if (node instanceof ReplyImpl) {
            if ((MOF.getID(node) == null) ||
                (MOF.getID(node).equals("Default"))) {
               expressions.add(node);
            }
         }         
      }
      
      return expressions;
   }


   /**
    * Returns the message of the first Receive in the composition; with no Receive it throws, while
    * a Receive without a message yields null for the caller to handle.
    */
   public Message getReceiveMsgForClass(FCMCompositeImpl eClass, String nodeId) throws SeqflowReaderException {
      String thisMethod = "getReceiveMsgForClass(FCMCompositeImpl, String)";

      if (eClass == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "EClass", nodeId, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      Message msg = null;
      ReceiveImpl receiveNode = null;

      // Get ref to the first receive node and the associated msg
      EList nodes = eClass.getComposition().getNodes();
      for (int i = 0; i < nodes.size(); i++) {
         FCMNode node = (FCMNode)nodes.get(i);
         if (node instanceof ReceiveImpl) {
            receiveNode = (ReceiveImpl)node;
            break;
         }
      }

      if (receiveNode == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "EClass Receive", nodeId,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }
      msg = receiveNode.getMessage();

      return msg;
   }


   /**
    * Collects every Reply and Throw node in composition order and throws when there are none, so
    * callers always get a non-empty vector.
    */
   public Vector getReplyNodesForClass(FCMCompositeImpl eClass, String nodeId) throws SeqflowReaderException {
      String thisMethod = "getReplyNodesForClass(FCMCompositeImpl, String)";

      if (eClass == null) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "EClass", nodeId, thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      Vector replyNodes = new Vector();

      EList nodes = eClass.getComposition().getNodes();
      for (int i = 0; i < nodes.size(); i++) {
         FCMNode node = (FCMNode)nodes.get(i);
         if (node instanceof ReplyImpl) {
            replyNodes.add(node);
         }
         if (node instanceof ThrowImpl) {
            replyNodes.add(node);
         }
      }
      if (replyNodes.isEmpty()) {
         this.errorMsg = SerializationPlugin.getString("SEQ_NULL_ELEMENT", new Object[] { "EClass Reply nodes", nodeId,
               thisMethod });
         Status status = new Status(IStatus.ERROR, SerializationPlugin.getDefault().getBundle().getSymbolicName(),
               0 /* arbitrary */, this.errorMsg, null);
         MsgsPlugin.getDefault().getLog().log(status);

         throw new SeqflowReaderException(status);
      }

      return replyNodes;
   }


   /**
    * getVectorNode
    * 
    */
   public VectorNode getVectorNode(String id) {
      // A linear search by exact id through the plain node list; the first match wins, and null
      // comes back while the list is unset or the id is null.
      if (this.nodes == null || id == null)
         return null;

      // Get an enumeration of the vectornodes
      Enumeration e = this.nodes.elements();
      while (e.hasMoreElements()) {
         VectorNode vn = (VectorNode)e.nextElement();
         if (vn != null && id.compareTo(vn.getId()) == 0)
            return vn;
      }

      return null;
   }


   /**
    * getVectorReference
    * 
    */
   public VectorReference getVectorReference(int rowRef) {
      // Row numbers of zero or below never match, even if such a reference was stored; otherwise
      // the earliest reference with that row number is returned.
      if (this.references == null || rowRef <= 0)
         return null;

      // Get an enumeration of references
      Enumeration e = this.references.elements();
      while (e.hasMoreElements()) {
         VectorReference vr = (VectorReference)e.nextElement();
         if (vr != null && vr.getVectorRowRef() == rowRef)
            return vr;
      }

      return null;
   }


   /**
    * getVectorReference
    * 
    */
   public VectorReference getVectorReference(String id) {
      // Matches on the reference's id with the first hit returned; null comes back for a null id
      // or an empty list.
      if (this.references == null || id == null)
         return null;

      // Get an enumeration of references
      Enumeration e = this.references.elements();
      while (e.hasMoreElements()) {
         VectorReference vr = (VectorReference)e.nextElement();
         if (vr != null && id.compareTo(vr.getId()) == 0)
            return vr;
      }

      return null;
   }


   /**
    * setEPackage
    * 
    */
   public void setEPackage(EPackage newEPackage) {

      // A null argument is ignored, so once set the package cannot be cleared through this method.
      if (newEPackage != null)
         this.ePackage = newEPackage;
   }

}

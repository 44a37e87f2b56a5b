package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.comptest.node.AbstractNode;
import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;
import com.ibm.etools.perftrace.TRCAgent;
import com.ibm.etools.perftrace.TRCClass;
import com.ibm.etools.perftrace.TRCMethodInvocation;
import com.ibm.etools.perftrace.TRCMonitor;
import com.ibm.etools.perftrace.TRCNode;
import com.ibm.etools.perftrace.TRCObject;
import com.ibm.etools.perftrace.TRCProcess;
import com.ibm.etools.perftrace.TRCProcessProxy;
import com.ibm.etools.perftrace.TRCThread;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class TRCModelLoaderUtility
{
  private static final String kCBIBMCopyright =
    "Acme Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Inc. 2002";
    
  protected Graph graph = null;
  
  // store all the NodeContainers keyed by the respective Agents/nodes
  protected Hashtable containers = new Hashtable();
  
  // store all the Nodes keyed by the respective MethodInvocations
  protected Hashtable nodes = new Hashtable();
  
  // stores all the currently known agent deltas
  protected Hashtable agents = new Hashtable();
  protected TRCAgent[] agentList = new TRCAgent[3];
  protected int nextAgent = 0;
  
  protected double oldestEndTime = 0;
  
  protected String unknownString = "_unknown";
  
  protected void setGraph(Graph aGraph)
  {
    graph = aGraph;
  }
  protected Graph getGraph()
  {
    return graph;
  }

  /************************************************
   *    RESOLVE CONTAINERS
   ************************************************/
  // find the NodeContainer (e.g. TRCAgent) that corresponds to
  // the current MethodInvocation based on the given grouping.
  // If the NodeContainer has not been created yet, it is created
  // and added to the graph.
  protected NodeContainer resolveContainer(TRCMethodInvocation mi, int grouping)
  {
    NodeContainer container = null;
    
    // The grouping codes fall into families: node, agent, process, thread and object. Any other
    // value, including 17, groups by class. invocationIsOfInterest and the name builders repeat
    // these same groupings, so they must be changed together.
    switch(grouping)
    {
      // groupings by node
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
      case 15:
      {
        container = resolveToNode(mi);
        break;
      }
      
      // groupings by agent
      case 3:
      case 5:
      case 8:
      case 12:
      case 20:
      {
        container = resolveToAgent(mi);
        break;
      }

      // groupings by process
      case 6:
      case 9:
      case 13:
      case 19:
      {
        container = resolveToProcess(mi);
        break;
      }

      // groupings by thread
      case 10:
      case 14:
      case 18:
      {
        container = resolveToThread(mi);
        break;
      }
      // grouping by object
      case 16:
      {
        container = resolveToObject(mi);
        break;
      }
      
      default:
      {
        container = resolveToClass(mi);
        break;
      }
    }
    
    return container;
  }
  
  // create and return a new NodeContainer that describes a Monitor
  protected NodeContainer resolveToMonitor(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCMonitor monitor = mi.getEnvironment().getProcess().getAgent().getProcessProxy().getNode().getMonitor();
    // Containers are cached by model object, so every invocation on the same monitor, node, agent,
    // process, thread, class or object shares one container.
    container = (NodeContainer) containers.get(monitor);
    if (container == null)
    {
      container = addTopNode(monitor);
      containers.put(monitor, container);
    } 
    return container;
  }

  // create and return a new NodeContainer that describes a TCP/IP Node
  protected NodeContainer resolveToNode(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCNode node = mi.getEnvironment().getProcess().getAgent().getProcessProxy().getNode();
    container = (NodeContainer) containers.get(node);
    if (container == null)
    {
      container = addTopNode(node, mi);
      containers.put(node, container);
    } 
    return container;
  }

  // create and return a new NodeContainer that describes a Agent
  protected NodeContainer resolveToAgent(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCAgent agent = mi.getEnvironment().getProcess().getAgent();
    container = (NodeContainer) containers.get(agent);
    if (container == null)
    {
      container = addTopNode(agent, mi);
      containers.put(agent, container);
    } 
    return container;
  }
  
  // create and return a new NodeContainer that describes a Process
  protected NodeContainer resolveToProcess(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCProcess process = mi.getEnvironment().getProcess();
    container = (NodeContainer) containers.get(process);
    if (container == null)
    {
      container = addTopNode(process, mi);
      containers.put(process, container);
    } 
    return container;
  }
  
  // create and return a new NodeContainer that describes a Thread
  protected NodeContainer resolveToThread(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCThread thread = mi.getEnvironment();
    container = (NodeContainer) containers.get(thread);
    if (container == null)
    {
      container = addTopNode(thread, mi);
      containers.put(thread, container);
    } 
    return container;
  }
  
  
  // create a NodeContainer to describe a class
  protected NodeContainer resolveToClass(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCClass jclass = null;
    // When the owner has no isA class, its class-class type is used, so static calls are grouped
    // under the class itself.
    if (mi.getOwnedBy().getIsA() != null)
    {
      jclass = mi.getOwnedBy().getIsA();
    }
    else
    {
      jclass = mi.getOwnedBy().getClassClassType();
    }
    container = (NodeContainer) containers.get(jclass);
    if (container == null)
    {
      container = addTopNode(jclass, mi);
      containers.put(jclass, container);
    } 
    return container;
  }
  
  // create an container to describe the object
  protected NodeContainer resolveToObject(TRCMethodInvocation mi)
  {
    NodeContainer container = null;
    TRCObject object = null;
    object = mi.getOwnedBy();
    container = (NodeContainer) containers.get(object);
    if (container == null)
    {
      container = addTopNode(object, mi);
      containers.put(object, container);
    }
    return container;
  }
  
  

  /************************************************
   *    RESOLVE NODES
   ************************************************/
  // create and add a new Node to its Container for the current TRCMethodInvocation
  protected void resolveMethodNode(TRCMethodInvocation mi, NodeContainer container)
  {
    // check filter and return if not of interest per filter
    if (!invocationIsOfInterest(mi))
      return;
    
    GraphNode node = null;
    // Each invocation gets at most one node, so resolving the same invocation again is a no-op.
    node = (GraphNode) nodes.get(mi);
    if (node == null)
    {
      // The node's secondary name is the invocation id, and its short name is the bare method
      // name. Type 8 marks a method node.
      node = addNode(resolveFullMethodName(mi), mi.getMethodType().getName(), String.valueOf(mi.getId()), 8, container);
      // Entry times are shifted by the agent's delta so invocations from clock-skewed agents line
      // up on one timeline. syncAgentTimes must already have run, or the delta is 0.
      node.setStartTime(mi.getEntryTime() + getAgentDelta(mi.getEnvironment().getProcess().getAgent()));

      // there can be cases where a start time may be used but no end time exists,
      // setting this end time allows the node to diagram
      if (mi.getExitTime() != 0)
      {
        node.setEndTime(mi.getExitTime() + getAgentDelta(mi.getEnvironment().getProcess().getAgent()));
        setOldestEndTime(node.getEndTime());
      }
      else
      {
        // there is no end time...define one
        setOldestEndTime(node.getStartTime());
        node.setEndTime(getOldestEndTime());
      }
      nodes.put(mi, node);
    }
  }
  
  private boolean invocationIsOfInterest(TRCMethodInvocation mi)
  {
    // no filter
    if (!getGraph().getFiltered())
      return true;
    
    // with a filter the method must be interesting
    boolean rc = true;
    TRCMethodInvocation invocation = mi;
    
    switch (getGraph().getType())
    {
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
      case 15:
      {
        rc = isOnNodeBoundary(invocation);
        break;
      }
      
      case 3:
      case 5:
      case 8:
      case 12:
      case 20:
      {
        rc = isOnAgentBoundary(invocation);
        break;
      }
      case 6:
      case 9:
      case 13:
      case 19:
      {
        rc = isOnProcessBoundary(invocation);
        break;
      }
      case 10:
      case 14:
      case 18:
      {
        rc = isOnThreadBoundary(invocation);
        break;
      }
      case 16:
      {
        // 6 is an object owner, 7 a class owner
        if (resolveType(mi.getOwnedBy()) == 6)
        {
          rc = isOnObjectBoundary(invocation);
        }
        else if (resolveType(mi.getOwnedBy()) == 7)
        {
          rc = isOnClassBoundary(invocation);
        }
        break;
      }
      case 17:
      {
        rc = isOnClassNameBoundary(invocation);
        break;
      }
      default:
      {
        rc = true;
      }
    }
    
    return rc;
  }
  
  private boolean isOnClassBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;
    TRCMethodInvocation invocation = mi;
    
    // is the invoking/invoked within the same class
    TRCClass cl = invocation.getMethodType().getDefiningClass();
    
    // look at the invoking method
    if (invocation.getInvokedBy() != null)
    {
      // An invocation is kept when its caller is in a different class. For the same class, the
      // loop below keeps it if it has any non-null child, whatever that child's class; with no
      // children it is dropped. Invocations with no caller are always kept.
      if (invocation.getInvokedBy() != null && (!invocation.getInvokedBy().getMethodType().getDefiningClass().getName().equals(cl.getName())))
      {
        rc = true;
      }
      else
      {      
        // invoking method was on our class,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (!child.getMethodType().getDefiningClass().getName().equals(cl.getName()))
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }

    return rc;
  }

  
  private boolean isOnClassNameBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;
    TRCMethodInvocation invocation = mi;
    
    // is the invoking/invoked within the same class name prefix
    TRCClass cl = invocation.getMethodType().getDefiningClass();
    
    // look at the invoking method
    if (invocation.getInvokedBy() != null)
    {
      // The class-name test treats two classes as the same when either name is a prefix of the
      // other, so a caller named a.b counts as the same as a.b.C.
      if (invocation.getInvokedBy() != null && (!invocation.getInvokedBy().getMethodType().getDefiningClass().getName().startsWith(cl.getName()) && !(cl.getName().startsWith(invocation.getInvokedBy().getMethodType().getDefiningClass().getName()))))
      {
        rc = true;
      }
      else
      {      
        // invoking method was on our class,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (!child.getMethodType().getDefiningClass().getName().startsWith(cl.getName()) && !(cl.getName().startsWith(child.getMethodType().getDefiningClass().getName())))
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }

    return rc;
  }

  
  private boolean isOnObjectBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;
    TRCMethodInvocation invocation = mi;
    // under filter control, include if the invoking is not the same object
    TRCObject objectInstance = invocation.getOwnedBy();
    if (invocation.getInvokedBy() != null)
    {
      // Objects, threads, processes and agents are compared by reference, not by value.
      if (invocation.getInvokedBy() != null && invocation.getInvokedBy().getOwnedBy() != objectInstance)
      {
        rc = true;
      }
      else
      {
        // invoking method was on our object,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (child.getOwnedBy() != objectInstance)
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }
    return rc;
  }
  
  private boolean isOnThreadBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;

    TRCMethodInvocation invocation = mi;
    // under filter control, include if the invoker is made on a different thread than the invokee/self
    
    // get the thread instance on which this method originated
    TRCThread threadEnvironment = invocation.getEnvironment();
    if (invocation.getInvokedBy() != null)
    {
      if (invocation.getInvokedBy() != null && invocation.getInvokedBy().getEnvironment() != threadEnvironment)
      {
        rc = true;
      }
      else
      {
        // invoking method was on our thread,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (child.getEnvironment() != threadEnvironment)
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }

    return rc;
  }
  
  
  private boolean isOnProcessBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;

    TRCMethodInvocation invocation = mi;
    // under filter control, include if the invoker is made on a different process than the invokee/self
    
    // get the process instance on which this method originated
    TRCProcess processEnvironment = invocation.getEnvironment().getProcess();
    if  (invocation.getInvokedBy() != null)
    {
      if (invocation.getInvokedBy() != null && invocation.getInvokedBy().getEnvironment().getProcess() != processEnvironment)
      {
        rc = true;
      }
      else
      {
        // invoking method was on our process,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (child.getEnvironment().getProcess() != processEnvironment)
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }

    return rc;
  }

  private boolean isOnAgentBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;
    
    TRCMethodInvocation invocation = mi;
    // under filter control, include if the invoker is made on a different agent than the invokee/self
    
    // get the agent instance on which this method originated
    TRCAgent agentEnvironment = invocation.getEnvironment().getProcess().getAgent();
    if (invocation.getInvokedBy() != null)
    {
      if (invocation.getInvokedBy() != null && invocation.getInvokedBy().getEnvironment().getProcess().getAgent() != agentEnvironment)
      {
        rc = true;
      }
      else
      {
        // invoking method was on our agent,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (child.getEnvironment().getProcess().getAgent() != agentEnvironment)
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }

    return rc;
  }
  
  private boolean isOnNodeBoundary(TRCMethodInvocation mi)
  {
    boolean rc = false;
    
    TRCMethodInvocation invocation = mi;
    // under filter control, include if the invoker is made on a different node than the invokee/self
    
    // get the node instance on which this method originated
    TRCNode nodeEnvironment = invocation.getEnvironment().getProcess().getAgent().getProcessProxy().getNode();
    if (invocation.getInvokedBy() != null)
    {
      // The caller's node is read with getAgent().getNode(), while this invocation and its
      // children use getProcessProxy().getNode(), so both routes must yield the same TRCNode
      // instance for the identity test to hold.
      if (invocation.getInvokedBy() != null && invocation.getInvokedBy().getEnvironment().getProcess().getAgent().getNode() != nodeEnvironment)
      {
        rc = true;
      }
      else
      {
        // invoking method was on our node,
        // let it on if it invokes any other method
        List invokes = invocation.getInvokes();
        for (Iterator iter = invokes.iterator(); iter.hasNext(); )
        {
          TRCMethodInvocation child = (TRCMethodInvocation) iter.next();
          if (child != null)
          {
            if (child.getEnvironment().getProcess().getAgent().getProcessProxy().getNode() != nodeEnvironment)
            {
              rc = true;
              break;
            }
            else
            {
              rc = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      rc = true;
    }

    return rc;
  }
  
  private StringBuffer appendNodeName(StringBuffer name, TRCMethodInvocation mi)
  {
    // append if relevent
    if (mi.getEnvironment().getProcess().getAgent().getProcessProxy().getNode().getMonitor().getNodes().size() > 1)
    {
      name.append(((AbstractNode)mi.getEnvironment().getProcess().getAgent().getProcessProxy().getNode()).getName());
      name.append(":");
    }
    return name;
  }
  
  private StringBuffer appendProcessName(StringBuffer name, TRCMethodInvocation mi)
  {
    // append
    if (mi.getEnvironment().getProcess().getName() != null)
    {
      name.append(mi.getEnvironment().getProcess().getName());
    } else {
      name.append((unknownString));
    }
    return name;
  }
  
  private StringBuffer appendProcessId(StringBuffer name, TRCMethodInvocation mi)
  {
    // append if relevent
    if (mi.getEnvironment().getProcess().getAgent().getProcessProxy().getNode().getProcessProxies().size() > 1)
    {
      if (mi.getEnvironment().getProcess().getAgent().getProcessProxy().getId() != 0)
      {
        name.append(mi.getEnvironment().getProcess().getAgent().getProcessProxy().getId());
      } else {
        name.append((unknownString));
      }
      name.append(":");
    }
    return name;
  }
  
  private StringBuffer appendThreadName(StringBuffer name, TRCMethodInvocation mi)
  {
    // append
    if (mi.getEnvironment().getName() != null)
    {
      name.append(mi.getEnvironment().getName());
    } else {
      name.append((unknownString));
    }
    return name;
  }
  
  private StringBuffer appendThreadId(StringBuffer name, TRCMethodInvocation mi)
  {
    // append if relevent
    if (mi.getEnvironment().getProcess().getOwns().size() > 1)
    {
      if (mi.getEnvironment().getName() != null)
      {
        name.append(mi.getEnvironment().getName());
      } else {
        name.append(mi.getEnvironment().getId());
      }
      name.append(":");
    }
    return name;
  }
      
  /**
   * Builds the container label for the current graph type. Node groupings use the bare node name,
   * agent and process groupings use node plus process name, and thread groupings add the process
   * id and thread name.
   */
  private String resolveFullContainerName(TRCMethodInvocation mi)
  {
    StringBuffer containername = new StringBuffer();
    switch (getGraph().getType())
    {
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
      case 15:
      {
        containername.append(((AbstractNode)mi.getEnvironment().getProcess().getAgent().getProcessProxy().getNode()).getName());
        break;
      }
      case 3:
      case 5:
      case 6:
      case 8:
      case 9:
      case 12:
      case 13:
      case 19:
      case 20:
      {
        containername = appendNodeName(containername, mi);
        containername = appendProcessName(containername, mi);
        break;
      }
      case 10:
      case 14:
      case 18:
      {
        containername = appendNodeName(containername, mi);
        containername = appendProcessId(containername, mi);
        containername = appendThreadName(containername, mi);
        break;
      }
      case 16:
      {
        if (mi.getOwnedBy().getIsA() != null)
        {
          containername = appendNodeName(containername, mi);
          containername = appendProcessId(containername, mi);
          containername = appendThreadId(containername, mi);
          containername.append(mi.getMethodType().getDefiningClass().getName());
        }
        else
        {
          // we are dealing with a class, not an object
          containername = appendNodeName(containername, mi);
          containername = appendProcessId(containername, mi);
          containername = appendThreadId(containername, mi);
          containername.append(mi.getMethodType().getDefiningClass().getName());
        }
        break;
      }
      case 17:
      {
        containername = appendNodeName(containername, mi);
        containername = appendProcessId(containername, mi);
        containername = appendThreadId(containername, mi);
        containername.append(mi.getMethodType().getDefiningClass().getName());
        break;
      }  

      default:
      {
        containername.append(mi.getMethodType().getName());
        break;
      }
    }  
    return containername.toString();
  }
  
  /**
   * Method labels drop whatever the container label already shows. Node groupings prefix the
   * process id and thread, agent and process groupings prefix only the thread, and class or object
   * groupings use the bare method name.
   */
  private String resolveFullMethodName(TRCMethodInvocation mi)
  {
    StringBuffer methodName = new StringBuffer();
    switch (getGraph().getType())
    {
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
      case 15:
      {
        methodName = appendProcessId(methodName, mi);
        methodName = appendThreadId(methodName, mi);
        methodName.append(mi.getMethodType().getDefiningClass().getName());
        methodName.append(".");
        methodName.append(mi.getMethodType().getName());
        break;
      }
      case 3:
      case 5:
      case 6:
      case 8:
      case 9:
      case 12:
      case 13:
      case 19:
      case 20:
      {
        methodName = appendThreadId(methodName, mi);
        methodName.append(mi.getMethodType().getDefiningClass().getName());
        methodName.append(".");
        methodName.append(mi.getMethodType().getName());
        break;
      }
      case 10:
      case 14:
      case 18:
      {
        methodName.append(mi.getMethodType().getDefiningClass().getName());
        methodName.append(".");
        methodName.append(mi.getMethodType().getName());
        break;    
      }
      case 16:
      {
        if (mi.getOwnedBy().getIsA() != null)
        {
          methodName.append(mi.getMethodType().getName());
        }
        else
        {
          // we are dealing with a class, not an object
          methodName.append(mi.getMethodType().getName());
        }
        break;
      }
      case 17:
      {
        methodName.append(mi.getMethodType().getName());
        break;
      }
      
      default:
      {
        methodName.append(mi.getMethodType().getName());
        break;
      }
    }
    return methodName.toString();
  }
  
  /************************************************
   *    RESOLVE CONTAINER NAMING UTILITIES FOR MODEL
   ************************************************/
  protected String createTypeName(TRCObject instance)
  {
    String typeName = null;
    if (instance.getIsA() != null)
    {
      // use the class name
      if(instance.getIsA().getName() == null)
      {
        typeName = unknownString;
      }
      else
      {
        typeName = instance.getIsA().getName();
      }
    }
    else if (instance.getClassClassType() != null)
    {
      // use the class type name
      if(instance.getClassClassType().getName() == null)
      {
        typeName = unknownString;
      }
      else
      {
        typeName = instance.getClassClassType().getName();
      }
    }
    else
    {
      // describe the array element type
      switch (instance.getIsArray().getValue())
      {
        case 1: typeName = "Class Array"; break;
        case 2: typeName = "boolean Array"; break;
        case 3: typeName = "byte Array"; break;
        case 4: typeName = "short Array"; break;
        case 5: typeName = "int Array"; break;
        case 6: typeName = "long Array"; break;
        case 7: typeName = "float Array"; break;
        case 8: typeName = "double Array"; break;
        case 0:
        {
          typeName = "Normal Object Array";
          break;
        }
        default: typeName = "unknown type Array";
      }
    }
    return typeName;
  }
  
  protected String createShortClassName(String fullName)
  {
    String newName = null;
    // The last '/' or '.' wins for class names, so "java/lang/String" becomes "String". The ':'
    // branch applies only when neither is present.
    if (fullName.lastIndexOf("/")>-1)
    {
      newName = fullName.substring(fullName.lastIndexOf("/")+1);
    }
    else if (fullName.lastIndexOf(".")>-1)
    {
      newName = fullName.substring(fullName.lastIndexOf(".")+1);
    }
    else if (fullName.indexOf(":")>-1)
    {
      newName = fullName.substring(fullName.lastIndexOf(":")+1);
    }
    else
    {
      newName = fullName;
    }
    return newName;
  }

  protected String createShortNodeName(String fullName)
  {
    String newName = null;
    // Node names keep the part before the last '/' or '.', but after the last ':'. For example,
    // "host.example.com" becomes "host.example".
    if (fullName.indexOf("/")>-1)
    {
      newName = fullName.substring(0, fullName.lastIndexOf("/"));
    }
    else if (fullName.indexOf(":")>-1)
    {         
      newName = fullName.substring(fullName.lastIndexOf(":")+1);
    } 
    else if (fullName.indexOf(".")>-1)
    {         
      newName = fullName.substring(0, fullName.lastIndexOf("."));
    } 
    else
    {
      newName = fullName;
    }
    return newName;
  }
  
  protected String createSecondaryName(TRCObject instance)
  {
    String secondaryName = null;
    if (instance.getId() == 0)
    {
      secondaryName = unknownString;
    }
    else
    {
      secondaryName = String.valueOf(instance.getId());
    }      
    return secondaryName;
  }

  /************************************************
   *    ADD NODECONTAINERS TO MODEL
   ************************************************/
  protected NodeContainer addTopNode(TRCObject object, TRCMethodInvocation mi)
  {
    NodeContainer container = null; 
    // Object owners, type 6, get a container named after the invocation. Class owners, type 7, are
    // routed to the class overload. Any other owner yields null, which is then cached in
    // containers as a null value.
    if (resolveType(object) == 6)
    {
      container = graph.getContentFactory().createNodeContainer();
      container.setName(resolveFullContainerName(mi));
      container.setShortName(createShortClassName(container.getName()));
      container.setSecondaryName(createSecondaryName(object));
      container.setType(resolveType(object));
      graph.addTopNode(container);
      container.setGraph(graph);
    }
    else if (resolveType(object) == 7)
    {
      container = addTopNode(object.getClassClassType(), mi);
    }
    return container;
  }
  
  protected NodeContainer addTopNode(TRCClass clazz, TRCMethodInvocation mi)
  {
    NodeContainer container = graph.getContentFactory().createNodeContainer();
    container.setName(resolveFullContainerName(mi));
    container.setShortName(createShortClassName(container.getName()));
    container.setSecondaryName(String.valueOf(clazz.getId()));
    container.setType(7);
    graph.addTopNode(container);
    container.setGraph(graph);
    return container;
  }
  
  protected NodeContainer addTopNode(TRCThread thread, TRCMethodInvocation mi)
  {
    NodeContainer container = graph.getContentFactory().createNodeContainer();
    container.setName(resolveFullContainerName(mi));
    container.setShortName(createShortNodeName(container.getName()));
    if (thread.getId() == 0)
    {
      container.setSecondaryName(unknownString );
    }
    else
    {
      container.setSecondaryName(String.valueOf(thread.getId()));
    }     
    container.setType(5);
    graph.addTopNode(container);
    container.setGraph(graph);
    return container;
  } 

  protected NodeContainer addTopNode(TRCProcess process, TRCMethodInvocation mi)
  {
    NodeContainer container = graph.getContentFactory().createNodeContainer();
    // A null proxy name gives the unknown marker. The label itself still comes from
    // resolveFullContainerName.
    if (process.getAgent().getProcessProxy().getName() == null)
    {
      container.setName(unknownString );
    }
    else
    {
      container.setName(resolveFullContainerName(mi));
    }
    container.setShortName(createShortNodeName(container.getName()));
    if (process.getAgent().getProcessProxy().getId() == 0)
    {
      container.setSecondaryName(unknownString );
    }
    else
    {
      container.setSecondaryName(String.valueOf(process.getAgent().getProcessProxy().getId()));
    }     
    container.setType(4);
    graph.addTopNode(container);
    container.setGraph(graph);
    return container;
  } 
  
  protected NodeContainer addTopNode(TRCAgent agent, TRCMethodInvocation mi)
  {
    NodeContainer container = graph.getContentFactory().createNodeContainer();
    if (agent.getName() == null)
    {
      container.setName(unknownString );
    }
    else
    {
      container.setName(resolveFullContainerName(mi));
    }
    container.setShortName(createShortClassName(container.getName()));
    if (agent.getRuntimeId() == null)
    { 
      container.setSecondaryName(unknownString );
    }
    else
    {
      container.setSecondaryName(agent.getRuntimeId());
    }     
    container.setType(3);
    graph.addTopNode(container);
    container.setGraph(graph);
    return container;
  }

  protected NodeContainer addTopNode(TRCNode node, TRCMethodInvocation mi)
  {
    NodeContainer container = graph.getContentFactory().createNodeContainer();
    if (((AbstractNode)node).getName() == null)
    {
      container.setName(unknownString);
    }
    else
    {
      container.setName(resolveFullContainerName(mi));
    }
    container.setShortName(createShortNodeName(container.getName()));
    if (((AbstractNode)node).getIPaddress() == null)
    {
      container.setSecondaryName(unknownString);
    }
    else
    {
      container.setSecondaryName(((AbstractNode)node).getIPaddress());
    }
    container.setType(2);
    graph.addTopNode(container);
    container.setGraph(graph);
    return container;
  }
  
  
  protected NodeContainer addTopNode(TRCMonitor monitor)
  {
    NodeContainer container = graph.getContentFactory().createNodeContainer();
    if (monitor.getName() == null)
    {
      container.setName(unknownString );
    }
    else
    {
      container.setName(monitor.getName());
    }
    container.setShortName(createShortNodeName(container.getName()));
    if (monitor.getName() == null)
    {
      container.setSecondaryName(unknownString );
    }
    else
    {
      container.setSecondaryName(monitor.getName());
    }     
    // Monitor containers use type 9 and the monitor name for both the name and the secondary name.
    container.setType(9);
    graph.addTopNode(container);
    container.setGraph(graph);
    return container;
  }  

  /************************************************
   *    ADD NODES TO MODEL
   ************************************************/
  protected GraphNode addNode(String name, String shortName, String secondaryName, int type, NodeContainer container)
  {
    GraphNode node = graph.getContentFactory().createGraphNode();
    node.setName(name);
    node.setShortName(shortName);
    node.setSecondaryName(secondaryName);
    node.setType(type);
    container.addInternalNode(node);
    node.setContainer(container);
    return node;
  }


  /************************************************
   *    ADD NODECONNECTIONS TO MODEL
   ************************************************/
  protected void addNodeConnections(TRCMethodInvocation mi)
  {
    GraphNode source = null;
    NodeConnection connection = null;

    source = (GraphNode) nodes.get(mi);
    GraphNode target = null;
    double agentDiff = 0.0;

    // add a connection to each defined invocation that this Node invokes
    for (Iterator iter = mi.getInvokes().iterator(); iter.hasNext(); )
    {
      TRCMethodInvocation invoke = (TRCMethodInvocation) iter.next();
      if (invoke != null)
      {
        // because invocations could occur in other agents that may be clock-skewed,
        // we need to factor in an agent delta to our invocation times
        agentDiff = getAgentDelta(invoke.getEnvironment().getProcess().getAgent());
        // A child with no node, for example one rejected by invocationIsOfInterest, gets no
        // connections.
        target = (GraphNode) nodes.get(invoke);
        if (target != null)
        {
          if (getGraph().getFiltered())
          {
            // check for filter
            if (source.getContainer() == target.getContainer())
            {
              // With a filter on, the first child whose node sits in the same container as the
              // source ends the whole method, so any children after it get no connections either.
              return;
            }
          }
          //add an entry connection
          if (invoke.getEntryTime() != 0)
          {
            // construct the entry connection
            connection = graph.createNodeConnection();
            connection.setName(target.getName());
            connection.setShortName(target.getShortName());
            connection.setSecondaryName(target.getSecondaryName());
            connection.setTarget(target);
            connection.setSource(source);  
            connection.setType(5);
            // If the target node already starts at or after the adjusted entry time, the arrow is
            // anchored to the node's start increment; otherwise it is placed at the adjusted entry
            // time.
            if (target.getStartTime() >= invoke.getEntryTime() + agentDiff)
            {
              connection.setEndIncrement(target.getStartIncrement());
            }
            else
            {
              connection.setEndTime(invoke.getEntryTime() + agentDiff);
            }             
            
            // set the source time based on the end connection time
            connection.setStartIncrement(connection.getEndIncrement());
            // now that both start and end times are set, determine if the node duration
            // was changed (end increment will be greater than [node] end time)
            // if so, we need to set the end increment on the node
            if (connection.getStartTime() > source.getEndTime())
            {
              source.setEndIncrement(connection.getStartIncrement());
            }

            // add connection to objects that reference it
            target.addTargetConnection(connection);
            source.addSourceConnection(connection);        
          }

          // add an exit connection
          if (invoke.getExitTime() != 0)
          {
            connection = graph.createNodeConnection();
            // The return arrow swaps source and target so it runs from the callee back to the
            // caller.
            connection.setName(target.getName() + " return");
            connection.setShortName(target.getShortName());
            connection.setSecondaryName(target.getSecondaryName());
            connection.setTarget(source);
            connection.setSource(target);
            connection.setType(7);
                        
            // This is the mirror of the entry case: the adjusted exit time is used only when it
            // falls before the target's end, otherwise the target's end increment is used.
            if (target.getEndTime() > invoke.getExitTime() + agentDiff)
            {
              connection.setStartTime(invoke.getExitTime() + agentDiff);
            }
            else
            {
              connection.setStartIncrement(target.getEndIncrement());
            }             

            connection.setEndIncrement(connection.getStartIncrement());
            // now that both start and end times are set, determine if the node duration
            // was changed (end increment will be greater than [node] end time)
            // if so, we need to set the end increment on the node
            if (connection.getEndTime() > source.getEndTime())
            {
              source.setEndIncrement(connection.getEndIncrement());
            }         

            // add connection to objects that reference it
            source.addTargetConnection(connection);
            target.addSourceConnection(connection);        
          }
        } 
        else
        {
          // nodes cannot be null, unless it is not a node that should be on our model
          // possibly due to filtering
        }
      } // skipping a null child
    } // no more children to add
  }
  
  protected int resolveType(TRCObject object)
  { 
    // 7 is a class, 6 an object, 0 an internal node
    if (object.getClassClassType() != null && object.getClassClassType().getClassObjectInstance() != null)
    {
      return 7;
    }
    if (object.getIsA() != null)
    {
      return 6;
    }
    return 0;
  }
  
  protected void resolveConnections()
  {
    for (Enumeration e = nodes.keys(); e.hasMoreElements(); )
    {
      // This must run after every node has been created through resolveMethodNode, because a child
      // missing from nodes is silently left without arrows.
      addNodeConnections((TRCMethodInvocation) e.nextElement());
    }
  }
  
  /**
   * This keeps a running maximum and never lowers the value, so open-ended nodes end at the latest
   * time seen when they are loaded.
   */
  protected void setOldestEndTime(double endTime)
  {
    if (endTime > oldestEndTime)
      oldestEndTime = endTime;
  }
  
  protected double getOldestEndTime()
  {
    return oldestEndTime;
  }

  protected double getAgentDelta(TRCAgent agent)
  {
    double delta = 0;
    if (agents.containsKey(agent))
    {
      // The stored delta from syncAgentTimes is added to the node's own delta time, so the node
      // delta is counted on top of a value that already includes it. Agents never registered with
      // addAgent get a delta of 0.
      delta = ((Double)agents.get(agent)).doubleValue() + agent.getNode().getDeltaTime();
    }  
    return delta;
  }
  
  protected void addAgent(TRCAgent agent)
  {
    // A duplicate agent is ignored so it is never added to agentList twice and nextAgent stays
    // equal to the number of distinct agents.
    if (agents.containsKey(agent))
      return;
    
    agents.put(agent, new Double(0));
    try
    {
      // agentList grows only when a store overflows. The out-of-bounds exception triggers a copy
      // into an array 16 slots larger, so the starting capacity of 3 becomes 19, then 35.
      agentList[nextAgent] = agent;
    }
    catch (ArrayIndexOutOfBoundsException ai)
    {
      TRCAgent[] tempList = new TRCAgent[agentList.length + 16];
      System.arraycopy(agentList, 0, tempList, 0, agentList.length);
      agentList = tempList;
      agentList[nextAgent] = agent;
    }
    // nextAgent is both the count of stored agents and the next free slot; every loop over
    // agentList stops at it, so slots at or past it may be null.
    nextAgent++;
  }

  protected void loadAllAgents(TRCMonitor monitor)
  {
    List nodes;
    TRCNode node;
    // get every agent that the trace contains
    if (monitor != null)
    {
      nodes = monitor.getNodes();
      for (Iterator iter = nodes.iterator(); iter.hasNext(); )
      {
        node = (TRCNode) iter.next();
        if (node != null)
        {
          if (!((EObject)node).eIsProxy())
            loadAllAgents(node);
        }
      }
    }
  }
  

  protected void loadAllAgents(TRCNode node)
  {
    List processProxies;
    TRCProcessProxy processProxy;
    processProxies = node.getProcessProxies();
    for (Iterator iter = processProxies.iterator(); iter.hasNext(); )
    {
      processProxy = (TRCProcessProxy) iter.next();
      if (processProxy != null)
      {
        if (!((EObject)processProxy).eIsProxy())
          loadAllAgents(processProxy);
      }
    }
  }
  
  protected void loadAllAgents(TRCProcessProxy processProxy)
  {
    List agents;
    TRCAgent agent;
    agents = processProxy.getAgents();
    for (Iterator iter = agents.iterator(); iter.hasNext(); )
    {
      agent = (TRCAgent) iter.next();
      if (agent != null)
      {
        if (!((EObject)agent).eIsProxy())
          addAgent(agent);
      }
    }
  }
  
  protected Hashtable getAgentTable()
  {
    return agents;
  }
  
  
  protected void syncAgentTimes()
  {
    int index;
    TRCAgent firstActualTotimeAgent;
    int firstActualTotimeAgentIndex;
    Hashtable groupAgents = getAgentTable();
    double agentdelta;

    // return if no agents exist
    if (nextAgent == 0)
    {
      return;
    }
    
    // we are now syncing ALL the agents we know about
    else
    {
      // find the first agent that has an actual start time
      firstActualTotimeAgentIndex = 0;
      firstActualTotimeAgent = null;

      // The first agent whose start time is nonzero seeds the search; agents before that index are
      // never given a delta and keep the 0 stored by addAgent.
      for (index = firstActualTotimeAgentIndex; index < nextAgent; index++)
      {
        if (agentList[index].getStartTime() != 0)
        {
          firstActualTotimeAgentIndex = index;
          firstActualTotimeAgent = agentList[index];
          
          break;
        }
      }
      
      // find the agent with the earliest start time including its node delta
      for (index = firstActualTotimeAgentIndex; index < nextAgent; index++)
      {
        try
        {
          // A NullPointerException here is swallowed, so an agent without a node, or a run with no
          // agent having a nonzero start time (firstActualTotimeAgent still null), leaves the
          // reference agent unchanged rather than aborting the sync.
          if ((agentList[index].getStartTime() + agentList[index].getNode().getDeltaTime())  <
              (firstActualTotimeAgent.getStartTime() + firstActualTotimeAgent.getNode().getDeltaTime()))
          {
            firstActualTotimeAgent = agentList[index];
          }
        }
        catch (NullPointerException ex)
        {
          // agents that cannot be compared are skipped
        }
      }
      
      // now apply the deltas to all the agents relative to the earliest agent
      for (index = firstActualTotimeAgentIndex; index < nextAgent; index++)
      {
        // Agents whose start time plus node delta is exactly zero keep their previous delta,
        // normally the 0 stored by addAgent.
        if (agentList[index].getStartTime() + agentList[index].getNode().getDeltaTime() != 0)
        {          
          // The delta is this agent's adjusted start minus the earliest adjusted start, so it is
          // never negative. For example, starts of 100 and 250 with node deltas of 0 and 10 give
          // deltas of 0 and 160.
          agentdelta = (agentList[index].getStartTime() + agentList[index].getNode().getDeltaTime() 
            - firstActualTotimeAgent.getStartTime() - firstActualTotimeAgent.getNode().getDeltaTime());
          
          groupAgents.put(agentList[index], new Double(agentdelta));
        }
      }
    }  
  }  
}

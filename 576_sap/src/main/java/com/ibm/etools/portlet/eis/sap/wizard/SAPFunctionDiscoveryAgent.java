/*
 * Builds the parameter tree of one SAP function or business object method chosen in the SAP
 * discovery tree. On first use, the target node given to setBusinessObjectDiscoveryInput is turned
 * into SAPMediatorMetaData over a short-lived SAP connection. getElements then derives an input
 * node from the import parameters and an output node from the export and table parameters; each
 * holds one field node per parameter, and both are cached on the target. getHelpValues opens a
 * further connection to create help value commands from the same metadata.
 */
package com.ibm.etools.portlet.eis.sap.wizard;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.sap.SAPUtil;
import com.ibm.etools.portlet.eis.sap.wizard.discovery.SAPDiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.sap.connect.SAPConnection;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

import commonj.sdo.DataObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.resource.ResourceException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.sdo.EDataGraph;
import org.eclipse.emf.ecore.sdo.SDOFactory;
import org.eclipse.swt.custom.BusyIndicator;

public class SAPFunctionDiscoveryAgent implements IBusinessObjectDiscoveryAgent {
  
  /**
   * Metadata for the current target; null until getAgent succeeds, and reset whenever the input
   * changes.
   */
  private SAPMediatorMetaData agent;
  private BusinessObjectDiscoveryInput input;
  
  /**
   * Builds the metadata while a busy cursor is shown. showWhile runs the runnable synchronously,
   * so the one-element array, used because the anonymous class can only capture final locals,
   * already holds the result when it is read after the call. If connecting or building fails, the
   * error is reported and both the slot and the field stay null, so the next call tries again.
   */
  private SAPMediatorMetaData getAgent() {
    if (this.agent == null) {
      final SAPMediatorMetaData[] metadata = new SAPMediatorMetaData[1];
      BusyIndicator.showWhile(null, new Runnable() {
                              public void run() {
                                SAPConnection conn = 
                                  (SAPConnection) SAPFunctionDiscoveryAgent.this.input.getConnection();                                 
                                SAPMediatorMetaDataHelper helper = 
                                  SAPMediatorMetaDataHelper.INSTANCE;
                                // The node type decides the metadata source: a BAPI method also
                                // needs its parent business object, while an RFM function needs
                                // only itself; any other type leaves the metadata null.
                                SAPDiscoveryObject target = (SAPDiscoveryObject)input.getTargetObject();
                                String type = target.getType();
                                SAPConn sapConn = null;
                                try {
                                  // The connection is used only to build the metadata and is
                                  // closed in the finally block whether or not building succeeds.
                                  sapConn = SAPUtil.connectToSAP(conn);                                  
                                  if (type.equals("discovery.bapi.function")) {
                                    SAPDiscoveryObject parent = (SAPDiscoveryObject) target.getParent();
                                    SAPBusObjectInfo busObj = (SAPBusObjectInfo) parent.getSAPObject();
                                    SAPBusObjectMethodInfo method = (SAPBusObjectMethodInfo) target.getSAPObject();
                                    metadata[0] = helper.createSAPMediatorMetaData(sapConn,
                                                                             "com.ibm.etools.portlet.eis.sap",
                                                                             busObj, method);
                                  } else if (type.equals("discovery.rfm.function")) {
                                    SAPFunctionInfo function = (SAPFunctionInfo) target.getSAPObject();
                                    metadata[0] = helper.createSAPMediatorMetaData(sapConn,
                                                                             "com.ibm.etools.portlet.eis.sap",
                                                                             function);
                                  }
                                } catch (MediatorException e) {
                                  EISToolsPlugin.handleException(e);
                                } catch (ResourceException e) {
                                  EISToolsPlugin.handleException(e);
                                } catch (CoreException e) {
                                  EISToolsPlugin.handleException(e);
                                } finally {
                                  if (sapConn != null)
                                    try {
                                      sapConn.close();
                                    } catch (ResourceException e1) {
                                      // A failed close is only printed, so it does not replace the
                                      // outcome of the build.
                                      e1.printStackTrace();
                                    }
                                }
                              }
                              });
      this.agent = metadata[0];
    }
    return this.agent;
  }

  /**
   * Returns the target's input and output nodes, built once and read back from the target's
   * children on later calls. For a function with two import, one export and three table
   * parameters, the input node gets two fields and the output node gets four. For a target of any
   * other type nothing is built, and whatever children the target already has are returned,
   * possibly null.
   */
  public DiscoveryObject[] getElements() throws MediatorException {
    String type = this.input.getTargetObject().getType();
    SAPDiscoveryObject target = (SAPDiscoveryObject) this.input.getTargetObject();
    if (target.getChildren() == null) {
      FunctionMetaData functionMD = 
        getAgent().getSAPCommandMetaData().getMainFunctionMetaData();             
      List inputFields = functionMD.getImportParams();
      List outputFields = functionMD.getExportParams();  
      List tableParams = functionMD.getTableParams();
      //We will put the Table Parameters into the list of output fields. 
      if (tableParams != null && tableParams.size() > 0) {
        // Copies the export list before appending, so the list held by the metadata is not
        // extended with the table parameters.
        outputFields = new ArrayList(outputFields);
        outputFields.addAll(tableParams);
      }
        
      if (type.equals("discovery.bapi.function") || 
          type.equals("discovery.rfm.function")) {        
        DiscoveryObject[] ret = new DiscoveryObject[2];
        DiscoveryObject inputList = new DiscoveryObject();
        inputList.setParent(target);
        inputList.setType("discovery.input");
        populateChildren(inputFields, inputList); 
        ret[0] = inputList;
        DiscoveryObject outputList = new DiscoveryObject();
        outputList.setParent(target);
        outputList.setType("discovery.output");
        populateChildren(outputFields, outputList);  
        ret[1] = outputList;
        // Because the nodes are cached on the target, a later input for the same node skips the
        // metadata lookup here.
        target.setChildren(ret);
      }
    }
    
    return target.getChildren();
  }

  /**
   * Creates one field node per parameter, in list order, carrying the parameter's required flag,
   * and stores the array on the given input or output node, where getChildren later finds it.
   */
  private void populateChildren(List sapFields, DiscoveryObject parent) 
  {    
    SAPDiscoveryObject[] children = new SAPDiscoveryObject[sapFields.size()];
    Iterator itr = sapFields.iterator();
    int idx = 0;
    while(itr.hasNext()) {
      ParamMetaData param = (ParamMetaData) itr.next();
      SAPDiscoveryObject instance = new SAPDiscoveryObject();
      instance.setName(param.getName());
      instance.setParent(parent);
      instance.setRequired(param.isRequired());
      instance.setType("discovery.field");
      instance.setSAPObject(param);
      children[idx++] = instance;
    }    
    parent.setChildren(children);
  }

  /**
   * Only the input and output group nodes expand; field nodes are leaves.
   */
  public boolean hasChildren(DiscoveryObject object) {
    String type = object.getType();
    if (type.equals("discovery.input") || 
                   type.equals("discovery.output")) {
      return true;
    } else {
      return false;
    }   
  }

  /**
   * Returns what populateChildren stored; a node that was never populated gives null.
   */
  public DiscoveryObject[] getChildren(DiscoveryObject parent) throws MediatorException {
    return parent.getChildren();
  }

  /**
   * Drops the metadata so it is rebuilt for the new target on next use.
   */
  public void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput target) {
    this.input = target;
    this.agent = null;    
  }

  /**
   * Opens its own SAP connection, separate from any connection getAgent opens and closes, and asks
   * the helper for help value commands built from the current metadata. Returns null when the
   * metadata cannot be built. The connection is closed in the finally block, and a failure to
   * close propagates as a ResourceException.
   */
  public List getHelpValues() throws MediatorException, CoreException, ResourceException {
    List values = null;
    SAPConn sapConn = null;
    try {    
      Connection conn = this.input.getConnection();
      sapConn = 
        SAPUtil.connectToSAP((SAPConnection)conn);
      if (getAgent() != null)
        values = 
          SAPMediatorMetaDataHelper.INSTANCE.createHelpValueCommands(sapConn, this.agent);
    } catch (InvalidMetaDataException e) {
      // The fault is attached only when the main function is not a BAPI and reports no object
      // type.
      SAPCommandMetaData cmd = agent.getSAPCommandMetaData();
      if (cmd != null && 
          cmd.getMainFunctionMetaData() != null &&       
          !cmd.getMainFunctionMetaData().isBapi() && 
          cmd.getMainFunctionMetaData().getObjectType() == null) {
        //No object type: attach an "objectTypeNotFound" fault before rethrowing
        EDataGraph dg = SDOFactory.eINSTANCE.createEDataGraph();
        EClass faultEClass = SapPackage.eINSTANCE.getSAPFault();    
        // The fault is the root object of a new SDO data graph, of the SAPFault class, and its
        // string property at index 1 is set to the reason text.
        DataObject root = dg.createRootObject("http:///com/ibm/wps/wpai/mediator/sap.ecore", faultEClass.getName());
        int field = 1;    
        root.setString(field, "objectTypeNotFound");                                                                          
        e.setFaultObject(root);    
        throw e;          
      }
    } finally {
      if (sapConn != null)
        sapConn.close();
    }    
    return values;
  }

}

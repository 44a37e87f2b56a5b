/*
 * Lists the fields of one Siebel business component as discovery objects for the field selection
 * tree. setBusinessObjectDiscoveryInput must be called first: it sets the target and drops any
 * cached agent. getElements then resolves the business component agent lazily through getAgent.
 * The field list is flat, so hasChildren is false for every object.
 */
package com.ibm.etools.portlet.eis.siebel.wizard;

import com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectDiscoveryInput;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryAgentsManager;
import com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject;
import com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.mediator.siebel.oda.BusCompDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.FieldInfo;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;

import java.util.List;

public class SiebelBusinessObjectDiscoveryAgent implements IBusinessObjectDiscoveryAgent {
    private BusinessObjectDiscoveryInput target;
    /**
     * Cached for the current target and cleared whenever a new target is set.
     */
    private BusCompDiscoveryAgent agent;

    /**
	 * Lazily looks up the business component discovery agent for the current target.
	 */
	private BusCompDiscoveryAgent getAgent() throws MediatorException {
		if (agent == null) {
			// The target object is the business component and its parent names the business
			// object. A SiebelDiscoveryAgent must already be stored in the manager under the
			// connection name.
			String busComp = target.getTargetObject().getName();
			String busObj = target.getTargetObject().getParent().getName();
			SiebelDiscoveryAgent sdAgent = (SiebelDiscoveryAgent)DiscoveryAgentsManager.getInstance().getAgentForConnection(target.getConnection().getName());
			agent = sdAgent.getBusObjDiscoveryAgent(busObj).getBusCompDiscoveryAgent(busComp);
		}
		return agent;
  	}	

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDiscoveryAgent#getElements()
	 */
	public DiscoveryObject[] getElements() throws MediatorException {
		BusCompDiscoveryAgent ag = getAgent();
		List fields = ag.getFields();
		if (fields != null && fields.size() > 0) {
			DiscoveryObject[] ret = new DiscoveryObject[fields.size()];
			for (int i = 0; i<fields.size(); i++) {
				String field = (String)fields.get(i);
				// Each discovery object is named after its field and typed discovery.field.
				ret[i] = new DiscoveryObject();
				ret[i].setName(field);
				ret[i].setType("discovery.field");
				// Primary key fields and required fields are both shown as required.
				FieldInfo info = ag.getFieldInfo(field);
				//any field that is a primary key or required is required.
				if (info.isPrimaryKey() || info.isRequired()) {
					ret[i].setRequired(true);//From UI perspective. I believe, we need to mark a col required for both primary and required fields
				} else {
					ret[i].setRequired(false);
				}
				// A field can be created or updated only if it is neither calculated nor a primary
				// key, so a required non-key field stays valid for both.
				ret[i].setValidForCreateOrUpdate(!info.isCalculated() & !info.isPrimaryKey());
			}
			return ret;
		}
		// A null or empty field list gives an empty array rather than null.
		return new DiscoveryObject[0];
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDiscoveryAgent#hasChildren(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject)
	 */
	public boolean hasChildren(DiscoveryObject object) {
		return false;
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IDiscoveryAgent#getChildren(com.ibm.etools.portlet.eis.wizard.discovery.DiscoveryObject)
	 */
	public DiscoveryObject[] getChildren(DiscoveryObject parent) throws MediatorException {
		return null;
	}

	/**
	 * @see com.ibm.etools.portlet.eis.wizard.discovery.IBusinessObjectDiscoveryAgent#setBusinessObjectDiscoveryInput(com.ibm.etools.portlet.eis.wizard.discovery.BusinessObjectDiscoveryInput)
	 */
	public void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput target) {
		this.target = target;
		agent = null;
	}

}

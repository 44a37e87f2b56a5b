/*
 * Defines the message-broker ("mb") mapping domain UI on top of the relational-database one. Each
 * instance hands out one domain UI handler and one action provider, a type handler built on first
 * request, and the parent's decorator ids with the message map conversion decorator added.
 */
package com.ibm.etools.mft.map.ui.domain;

import com.ibm.etools.mft.map.resources.MBMapTypeHandler;
import com.ibm.etools.mft.map.ui.MBMapUITypeHandler;
import com.ibm.etools.mft.map.ui.actions.MBRDBMappingActionProvider;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.domain.DomainTypeHandler;
import com.ibm.msl.mapping.internal.ui.domain.DomainUITypeHandler;
import com.ibm.msl.mapping.rdb.ui.domain.RDBMappingDomainUI;
import com.ibm.msl.mapping.ui.actions.IMappingActionProvider;
import com.ibm.msl.mapping.ui.domain.DomainUIHandler;
import com.ibm.msl.mapping.ui.registry.IUITypeHandler;

public class MBRDBMappingDomainUI extends RDBMappingDomainUI {


	private MBMapDomainUIHandler domainUIHandler = new MBMapDomainUIHandler();
	private MBRDBMappingActionProvider actionProvider = new MBRDBMappingActionProvider();
	private IUITypeHandler mbDomainUITypeHandler = null;

	private static final String MsgmapConversionDecoratorId = "com.ibm.etools.mft.map.decorator.msgmap";

	public String getDomainExtensionID() {
		return "mb";
	}

	public DomainUIHandler getDomainUIHandler() {
		return domainUIHandler;
	}

	
	public IMappingActionProvider getMappingActionProvider(MappingRoot mappingRoot) {
		return actionProvider;
	}

	/**
	 * Built on the first call by wrapping MBMapTypeHandler in a DomainTypeHandler and pairing it
	 * with MBMapUITypeHandler; later calls return the same object.
	 */
	public IUITypeHandler getUITypeHandler() {
		if (mbDomainUITypeHandler == null) {
			DomainTypeHandler dth = new DomainTypeHandler(new MBMapTypeHandler());
			mbDomainUITypeHandler = new DomainUITypeHandler(dth, new MBMapUITypeHandler());
		}
		return mbDomainUITypeHandler;
	}



	public String getTabbedPropertySheetPageContributorID() {
		return "com.ibm.etools.mft.map.ui";
	}

	/**
	 * Copies the parent ids in order and appends the message map conversion id last, so n ids
	 * become n + 1. For example, 3 parent ids give 4, with the new id at index 3.
	 */
	@Override
	public String[] getMappingDecoratorDescriptorIds() {
		String[] descriptorIds = super.getMappingDecoratorDescriptorIds();
		String[] allDecoratorIds = new String[descriptorIds.length + 1];
		int i;
		for (i = 0; i < descriptorIds.length; i++) {
			allDecoratorIds[i] = descriptorIds[i];
		}
		// Add the message map conversion decorator
		allDecoratorIds[i] = MsgmapConversionDecoratorId;

		return allDecoratorIds;
	}


}

/*
 * Region data for the SDO data-list wizard, which builds its fields model lazily in list mode.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenUtil;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.internal.CodeGenModel;

public class SDODataListData extends AbstractSDOData {

	public SDODataListData() {
		super();
	}
	
	@Override
	public ICodeGenModel getFieldsDataModel() {
		// Created on first call and cached, so the settings below are applied once.
		if ( fFieldsDataModel == null ) {
			fFieldsDataModel = new CodeGenModel( getProject(), getPageType() );
			fFieldsDataModel.setIsList( true );
			fFieldsDataModel.setUseColon(false);
			// getPageType must be non-null; JSF pages get control type 1.
			if (getPageType().equals( "JSF" )) {
				fFieldsDataModel.setControlType( 1 );
			}
			// Dialog settings are initialised after the list flags are set.
			CodeGenUtil.initDialogSettings( fFieldsDataModel );
		}
		return fFieldsDataModel;
	}

}

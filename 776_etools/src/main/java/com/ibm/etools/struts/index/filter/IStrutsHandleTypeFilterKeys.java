/*
 * Gathers the handle type constants for action mappings, form beans, forwards, exceptions, XML,
 * HTML, JSP, link, project and folder handles under one interface, so filters can name them
 * through one import. Each field copies its handle class's TYPE constant and is implicitly public
 * static final.
 */
package com.ibm.etools.struts.index.filter;

import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.image.extensible.ProjectHandle;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.model2.webtools.handles.JSPHandle;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.model2.webtools.handles.XMLHandle;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.index.strutsconfig.FormBeanHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;

public interface IStrutsHandleTypeFilterKeys {

	/**
	 * Filters in filter.impl pass the action mapping, form bean, forward and exception keys from
	 * here to setFilter.
	 */
	IHandleType ActionMappingHandle_2=ActionMappingHandle.TYPE_ACTION_MAPPING_HANDLE;
	IHandleType FormBeanHandle_2=FormBeanHandle.TYPE_FORM_BEAN_HANDLE;
	IHandleType XMLHandle_2=XMLHandle.TYPE_XML_HANDLE;
	IHandleType HTMLHandle_2=HTMLHandle.TYPE_HTML_HANDLE;
	IHandleType JSPHandle_2=JSPHandle.TYPE_JSP_HANDLE;
	IHandleType LinkHandle_2=LinkHandle.TYPE_LINK_HANDLE;
	IHandleType ForwardHandle_2=ForwardHandle.TYPE_FORWARD_HANDLE;
	IHandleType ExceptionHandle_2=ExceptionHandle.TYPE_EXCEPTION_HANDLE;
	IHandleType ProjectHandle_2=ProjectHandle.TYPE_PROJECT_HANDLE;
	IHandleType FolderHandle_2=FolderHandle.TYPE_FOLDER_HANDLE;
	
}

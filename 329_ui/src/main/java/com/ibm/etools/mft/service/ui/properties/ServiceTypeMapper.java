/*
 * Maps properties-view selections to the types and model objects that tab and label lookups work
 * with. Its static helpers unwrap a selection or edit part and sort objects into message flow or
 * service model groups, and the page and label provider in this package rely on them.
 */
package com.ibm.etools.mft.service.ui.properties;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.ui.model.ServiceBinding;
import com.ibm.etools.mft.service.ui.model.ServiceContainer;
import com.ibm.etools.mft.service.ui.model.ServiceInputNode;
import com.ibm.etools.mft.service.ui.model.ServiceInterface;
import com.ibm.etools.mft.service.ui.model.ServiceOperation;
import com.ibm.etools.msg.wsdl.ui.internal.properties.TypeMapper;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

public class ServiceTypeMapper implements ITypeMapper {

	private TypeMapper interfaceEditorTypeMapper = null;

	public ServiceTypeMapper() {
		interfaceEditorTypeMapper = new TypeMapper();
	}

	/**
	 * Uses the WSDL interface editor's mapping first. If that gives nothing, an edit part maps to
	 * the class of its model, and anything else maps to null.
	 */
	public Class mapType(Object object) {
		Class clazz = null;

		clazz = interfaceEditorTypeMapper.mapType(object);
		if (null != clazz) {
			return clazz;
		}

		Class objectClass = object.getClass();
		if (object instanceof EditPart) {
			EditPart editPart = (EditPart) object;
			Object editModel = editPart.getModel();
			if (editModel != null) {
				return editModel.getClass();
			}
		}

		return null;
	}

	/**
	 * The selection is unwrapped first, so an edit part held in a selection also resolves to its
	 * model. An empty selection gives null.
	 */
	public static Object mapObject(Object object) {
		if (object instanceof StructuredSelection) {
			object = ((StructuredSelection) object).getFirstElement();
		}

		if (object instanceof EditPart) {
			object = ((EditPart) object).getModel();
		}

        return object;
	}

	/**
	 * True for message flow model objects, which are shown with the base properties page's tabs.
	 */
	public static boolean isEFlowEObject(Object element) {
		return element instanceof Composition
				|| element instanceof FCMComposite
				|| element instanceof FCMBlock || element instanceof FCMSource
				|| element instanceof FCMSink;
	}

	/**
	 * True for any of the six service editor model types.
	 */
	public static boolean isServiceEObject(Object element) {
		return element instanceof ServiceContainer
				|| element instanceof ServiceInputNode
				|| element instanceof ServiceBinding
				|| element instanceof ServiceInterface
				|| element instanceof ServiceOperation
				|| element instanceof Flow;
	}

	public static boolean isServiceInput(Object element) {
		return element instanceof ServiceInputNode;
	}
}

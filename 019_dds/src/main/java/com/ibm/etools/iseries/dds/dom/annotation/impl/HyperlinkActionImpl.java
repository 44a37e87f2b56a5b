package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.HyperlinkAction;
import com.ibm.etools.iseries.dds.dom.annotation.WSHyperlink;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
* <!-- begin-user-doc -->
* An implementation of the model object '<em><b>Hyperlink Action</b></em>'.
* <!-- end-user-doc -->
*
* @generated
*/
public class HyperlinkActionImpl extends EObjectImpl implements HyperlinkAction
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	protected WSHyperlink _container = null;
	
	protected HyperlinkActionImpl() //NOPMD
	{
		super();
	}

	protected EClass eStaticClass() //NOPMD
	{
		return AnnotationPackage.eINSTANCE.getHyperlinkAction();
	}

	public String getValue()
	{
		return null;
	}

	public void setValue(String newValue)
	{
	}

	public void setContainer(WSHyperlink cnr)
	{
		_container = cnr;
	}
	
	protected String processNlsChars(String data)
	{
		if ((_container != null) && (_container instanceof WebSettingImpl))
		{
			return ((WebSettingImpl)_container).processNlsChars(data);
		}
		return data;
	}
} //HyperlinkActionImpl

package com.ibm.etools.msg.coremodel.helpers;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Random;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Helper methods to work with the XSD model.
 *
 * @generated
 */
public class MRBaseHelper {
	
	public static final String copyright="Licensed Material - Property of Example Corp "  //$NON-NLS-1$
		  +"5724-E11, 5724-E26 " //$NON-NLS-1$
		  +"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
		  +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
		  +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		  +"Contract with Example Corp."; //$NON-NLS-1$
	
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MRBaseHelper.class, "WBIMessageModel"); //$NON-NLS-1$
	
	protected MSGCoreModelFactory fMSGCoreModelFactory = MSGCoreModelPackage.eINSTANCE.getMSGCoreModelFactory();
	
	protected int getId () {		
		tc.entry("getId", new Object[0]);
		int res = new Random().nextInt();
		tc.exit("getId",Integer.valueOf(res));
		return res;
	}
	
	/**
	 * @param sourcePieceToWrap 
	 * @param mrType 
	 *
	 * @return Corresponding MRType
	 * @generated NOT
	 */
	public MRBase createMRObject(XSDComponent sourcePieceToWrap, Class mrType) {
		
		tc.entry("createMRObject", new Object[] {sourcePieceToWrap, mrType});		
		MRBase result = null;
		
		
		if (mrType == MRComplexType.class && 
			sourcePieceToWrap instanceof XSDComplexTypeDefinition) {
			result = getMSGCoreModelFactory().createMRComplexType();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRSimpleType.class && 
			sourcePieceToWrap instanceof XSDSimpleTypeDefinition) {
			result = getMSGCoreModelFactory().createMRSimpleType();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRLocalElement.class && 
			sourcePieceToWrap instanceof XSDElementDeclaration) {
			result = getMSGCoreModelFactory().createMRLocalElement();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRGlobalElement.class && 
			sourcePieceToWrap instanceof XSDElementDeclaration) {
			result = getMSGCoreModelFactory().createMRGlobalElement();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRElementRef.class && 
			sourcePieceToWrap instanceof XSDElementDeclaration){
			result = getMSGCoreModelFactory().createMRElementRef();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRGlobalGroup.class && 
			sourcePieceToWrap instanceof XSDModelGroupDefinition) {
			result = getMSGCoreModelFactory().createMRGlobalGroup();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRGroupRef.class && 
			sourcePieceToWrap instanceof XSDModelGroupDefinition){			
			result = getMSGCoreModelFactory().createMRGroupRef();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRLocalGroup.class && 
			sourcePieceToWrap instanceof XSDModelGroup){			
			result = getMSGCoreModelFactory().createMRLocalGroup();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRGlobalAttribute.class && 
			sourcePieceToWrap instanceof XSDAttributeDeclaration){			
			result = getMSGCoreModelFactory().createMRGlobalAttribute();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRAttributeRef.class && 
			sourcePieceToWrap instanceof XSDAttributeDeclaration){			
			result = getMSGCoreModelFactory().createMRAttributeRef();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRLocalAttribute.class && 
			sourcePieceToWrap instanceof XSDAttributeDeclaration){			
			result = getMSGCoreModelFactory().createMRLocalAttribute();
			result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRAttributeGroup.class && 
			sourcePieceToWrap instanceof XSDAttributeGroupDefinition){			
				result = getMSGCoreModelFactory().createMRAttributeGroup();
				result.setSchemaObject(sourcePieceToWrap);
		} else if (mrType == MRAttributeGroupRef.class && 
			sourcePieceToWrap instanceof XSDAttributeGroupDefinition){			
				result = getMSGCoreModelFactory().createMRAttributeGroupRef();
				result.setSchemaObject(sourcePieceToWrap);
		}	else {
			tc.error("createMRObject(...): Unhandled MR Type", new Object[] {mrType}); //$NON-NLS-1$

		}

		tc.exit("createMRObject",result); //$NON-NLS-1$
		return result;
	}
	
	/** 
	 * Gets the referenced XSDAttributeGroup object.
	 * @param arg0 
	 * @return XSDAttributeGroupDefinition or null
	 * @generated
	 */
	public XSDAttributeGroupDefinition getAttributeGroupDefinition(MRAttributeGroup arg0) {
		tc.entry("getAttributeGroupDefinition", new Object[] {arg0}); //$NON-NLS-1$		
		XSDAttributeGroupDefinition res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDAttributeGroupDefinition) {
			res = (XSDAttributeGroupDefinition) baseObj;
		} else {
			res = null;
		}
		tc.exit("getAttributeGroupDefinition",baseObj);
		return res;
	}
	
	/** 
	 * Gets the referenced XSDAttributeGroup object.
	 * @param arg0 
	 * @return XSDAttributeGroupDefinition or null
	 * @generated
	 */
	public XSDAttributeGroupDefinition getAttributeGroupDefinition(MRAttributeGroupRef arg0) {
		tc.entry("getAttributeGroupDefinition", new Object[] {arg0}); //$NON-NLS-1$		
		XSDAttributeGroupDefinition res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDAttributeGroupDefinition) {
			res = (XSDAttributeGroupDefinition) baseObj;
		} else {
			res = null;
		}
		tc.exit("getAttributeGroupDefinition",baseObj);
		return res;
	}
	

	
	/** 
	 * Gets the referenced XSDAttribute object.
	 * @param arg0 
	 * @return XSDAttributeDeclaration 
	 * @generated
	 */
	public XSDAttributeDeclaration getAttributeDeclaration(MRGlobalAttribute arg0) {
		tc.entry("getAttributeDeclaration", new Object[] {arg0}); //$NON-NLS-1$
		XSDAttributeDeclaration res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDAttributeDeclaration) {
			res = (XSDAttributeDeclaration) baseObj;
		} else {
			res = null;
		}
		tc.exit("getAttributeDeclaration",baseObj);
		return res;
	}
	
	
	
	/** 
	 * Gets the referenced XSDAttribute object.
	 * @param arg0 
	 * @return XSDAttributeDeclaration 
	 * @generated
	 */
	public XSDAttributeDeclaration getAttributeDeclaration(MRLocalAttribute arg0) {
		tc.entry("getAttributeDeclaration", new Object[] {arg0}); //$NON-NLS-1$
		XSDAttributeDeclaration res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDAttributeDeclaration) {
			res = (XSDAttributeDeclaration) baseObj;
		} else {
			res = null;
		}
		tc.exit("getAttributeDeclaration",baseObj);
		return res;
	}

	/** 
	 * Gets the referenced XSDAttribute object.
	 * @param arg0 
	 * @return XSDAttributeDeclaration 
	 * @generated
	 */
	public XSDAttributeDeclaration getAttributeDeclaration(MRAttributeRef arg0) {
		tc.entry("getAttributeDeclaration", new Object[] {arg0}); //$NON-NLS-1$

		XSDAttributeDeclaration res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();		
		if (baseObj instanceof XSDAttributeDeclaration) {
			res = (XSDAttributeDeclaration) baseObj;
		} else {
			res = null;
		}
		tc.exit("getAttributeDeclaration",baseObj);
		return res;
	}
	
	
	/** 
	 * Gets the referenced XSDModelGroupDefinition object.
	 * @param arg0 
	 * @return XSDModelGroupDefinition
	 * @generated
	 */
	public XSDModelGroupDefinition getModelGroupDefinition(MRGlobalGroup arg0) {
		tc.entry("getModelGroupDefinition", new Object[] {arg0}); //$NON-NLS-1$

		XSDModelGroupDefinition res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDModelGroupDefinition) {
			res = (XSDModelGroupDefinition) baseObj;
		} else {
			res = null;
		}
		tc.exit("getModelGroupDefinition",baseObj);
		return res;
	} 
	
	/** 
	 * Gets the referenced XSDModelGroup object.
	 * @param arg0 
	 * @return XSDModelGroupDefinition
	 * @generated
	 */
	public XSDModelGroupDefinition getModelGroupDefinition(MRGroupRef arg0) {
		tc.entry("getModelGroupDefinition", new Object[] {arg0}); 

		XSDModelGroupDefinition res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDModelGroupDefinition) {
			res = (XSDModelGroupDefinition) baseObj;
		} else {
			res = null;
		}
		tc.exit("getModelGroupDefinition", baseObj);
		return res;
	}
	
	/** 
	 * Gets the referenced XSDModelGroup object.
	 * @param arg0 
	 * @return XSDModelGroup
	 * @generated
	 */
	public XSDModelGroup getLocalGroup(MRLocalGroup arg0) {
		tc.entry("getLocalGroup", new Object[] {arg0}); //$NON-NLS-1$
		XSDModelGroup res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDModelGroup) {
			res = (XSDModelGroup) baseObj;
		} else {
			res = null;
		}
		tc.exit("getLocalGroup",baseObj);
		return res;
	}
	/** 
	 * Gets the referenced XSDComplexTypeDefinition object.
	 * @param arg0 
	 * @return XSDComplexTypeDefinition 
	 * @generated
	 */
	public XSDComplexTypeDefinition getComplexTypeDefinition(MRComplexType arg0) {
		tc.entry("getComplexTypeDefinition", new Object[] {arg0}); 

		XSDComplexTypeDefinition res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDComplexTypeDefinition) {
			res = (XSDComplexTypeDefinition) baseObj;
		} else {
			res = null;
		}
		tc.exit("getComplexTypeDefinition",baseObj);
		return res;
	}
	
	
	/**
	 * @generated
	 */
	public XSDElementDeclaration getElementDeclaration(MRLocalElement arg0) {
		tc.entry("getElementDeclaration", new Object[] {arg0});
		XSDElementDeclaration res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDElementDeclaration) {
			res = (XSDElementDeclaration) baseObj;
		} else {
			res = null;
		}
		tc.exit("getElementDeclaration",baseObj);
		return res;
	}

	/** 
	 * @generated NOT Non XSTK Fix
	 */
	public XSDElementDeclaration getElementDeclaration(MRGlobalElement arg0) {
		XSDElementDeclaration res = null;
		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();
		if (baseObj instanceof XSDElementDeclaration) {
			res = (XSDElementDeclaration) baseObj;
		} else {
			res = null;
		}
		return res;
	}

	/** 
	 * @generated NOT
	 */
	public XSDElementDeclaration getElementDeclaration(MRElementRef arg0) {

		tc.entry("getElementDeclaration", new Object[] { arg0 });

		XSDElementDeclaration res = null;

		XSDComponent baseObj = (XSDComponent) arg0.getSchemaObject();

		if (baseObj instanceof XSDElementDeclaration) {
			res = (XSDElementDeclaration) baseObj;
		} else {
			res = null;
		}

		tc.exit("getElementDeclaration", baseObj);
		return res;
	}
	
	/** 
	 * @generated NOT
	 */	
	public XSDConcreteComponent getSchemaObject(MRBase arg0) {
		tc.entry("getSchemaObject", new Object[] { arg0 });

		XSDConcreteComponent res = null;
		if (arg0 instanceof MRAttributeRef) {
		  res = getAttributeDeclaration((MRAttributeRef) arg0);
		}
		else if (arg0 instanceof MRGlobalAttribute) {
		  res = getAttributeDeclaration((MRGlobalAttribute) arg0);
		}
		else if (arg0 instanceof MRLocalAttribute) {
		  res = getAttributeDeclaration((MRLocalAttribute) arg0);
		}
		else if (arg0 instanceof MRAttributeGroup) {
		  res = getAttributeGroupDefinition((MRAttributeGroup) arg0);
		}
		else if (arg0 instanceof MRAttributeGroupRef) {
		  res = getAttributeGroupDefinition((MRAttributeGroupRef) arg0);
		}
		else if (arg0 instanceof MRComplexType) {
		  res = getComplexTypeDefinition((MRComplexType) arg0);
		}
		else if (arg0 instanceof MRElementRef) {
		  res = getElementDeclaration((MRElementRef) arg0);
		}
		else if (arg0 instanceof MRGlobalElement) {
		  res = getElementDeclaration((MRGlobalElement) arg0);
		}
		else if (arg0 instanceof MRLocalElement) {
		  res = getElementDeclaration((MRLocalElement) arg0);
		}
		else if (arg0 instanceof MRLocalGroup) {
		  res = getLocalGroup((MRLocalGroup) arg0);
		}
		else if (arg0 instanceof MRGlobalGroup) {
		  res = getModelGroupDefinition((MRGlobalGroup) arg0);
		}
		else if (arg0 instanceof MRGroupRef) {
		  res = getModelGroupDefinition((MRGroupRef) arg0);
		}			

		tc.exit("getSchemaObject", res);
		return res;
	}	
	
	/** 
	 * @generated
	 */ 
	public MSGCoreModelFactory getMSGCoreModelFactory() {
		return fMSGCoreModelFactory;
	}

	/** 
	 * Gets the name of the component.
	 * @return Name
	 * @generated
	 */
	public String getSchemaObjectName(XSDConcreteComponent arg0) {
		tc.entry("getSchemaObjectName", new Object[] { arg0 });

		String res = null;
		if (arg0 instanceof XSDElementDeclaration) {
		  res = ((XSDElementDeclaration) arg0).getResolvedElementDeclaration().getName();
		}
		else if (arg0 instanceof XSDModelGroup) {
		  res = ((XSDModelGroup) arg0).getCompositor().getName();
		}
		else if (arg0 instanceof XSDModelGroupDefinition) {
		  res = ((XSDModelGroupDefinition) arg0).getResolvedModelGroupDefinition().getName();
		}
		else if (arg0 instanceof XSDAttributeDeclaration) {
		  res = ((XSDAttributeDeclaration) arg0).getResolvedAttributeDeclaration().getName();
		}		
		else if (arg0 instanceof XSDAttributeGroupDefinition) {
		  res = ((XSDAttributeGroupDefinition) arg0).getResolvedAttributeGroupDefinition().getName();
		}			
		else if (arg0 instanceof XSDNamedComponent) {
		  res = ((XSDNamedComponent) arg0).getName();
		}
		else {
		  res = arg0.getElement().getNodeName();
		}
		
		tc.exit("getSchemaObjectName", res);
		return res;
	}	
	
}

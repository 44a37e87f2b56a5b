package com.ibm.etools.msg.coremodel.resource.mxsd;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.w3c.dom.Element;

/**
 * This interface defines an IMXSDReaderExtension class that can be registered
 * to handle customer/entity specific information. The MSG Toolkit uses
 * IMXSDReaderExtension-extended classes to preprocess AppInfo in a customer
 * specific manner.
 */
public interface IMXSDReaderExtension {

	/**
	 * When revive detects a reference to a contained class, it uses the
	 * reviveContainedReference to separate the elements and attributes that
	 * apply to the object from the MR class.
	 * 
	 * @param componentName -
	 *            contains the name of the schema component
	 * 
	 * @return object that contains a reference to a contained class
	 */
	public Object reviveContainedReference(String componentName);

	/**
	 * Extract elements
	 * 
	 * @param input
	 *            - input node of below structure. The top level node will be
	 *            altered.
	 * 
	 * <pre>
	 *  
	 *     &lt;appinfo source=&quot;WMQI_APPINFO&quot;&gt;
	 *     &lt;wmqi:classNode&gt;
	 *     ...something(--&gt;the input param&lt;--)
	 *     &lt;/wmqi:classNode&gt;
	 *     &lt;/appinfo&gt;
	 *  
	 * </pre>
	 * 
	 */
	public org.w3c.dom.Element decompose(org.w3c.dom.Element input);

	/**
	 * Code which allows additional manipulation of a MRElement.
	 * 
	 * @param mRElement
	 * @param component
	 * @param mxsdAppInfoHelper
	 */
	public void reviveExtraInfo(EObject mRElement, XSDConcreteComponent component, MXSDAppInfoHelper mxsdAppInfoHelper);

}

package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.LinkType;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class TopologyFactoryImpl extends EFactoryImpl implements TopologyFactory {
	/**
     * Creates an instance of the factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
	public TopologyFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0: return createApplicationElement();
		case 1: return createApplicationTree();
		case 2: return createContainer();
		case 3: return createDocumentRoot();
		case 4: return createIbmPortalTopology();
		case 5: return createLayoutElement();
		case 6: return createLayoutTree();
		case 7: return createNavigationContent();
		case 8: return createNavigationElement();
		case 9: return createRequires();
		case 10: return createResourceLink();
		case 11: return createWindow();
		default:
			throw new IllegalArgumentException(MessageFormat.format(Messages._UI_TopologyFactoryImpl_0, new Object[] {eClass.getName()}));
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		// application element type
		case 12: {
			ApplicationElementType result = ApplicationElementType.get(initialValue);
			if (result == null) throw new IllegalArgumentException(MessageFormat.format(Messages._UI_TopologyFactoryImpl_1, new Object[] { initialValue, eDataType.getName() }));
			return result;
		}
		// container type
		case 13: {
			ContainerType result = ContainerType.get(initialValue);
			if (result == null) throw new IllegalArgumentException(MessageFormat.format(Messages._UI_TopologyFactoryImpl_2, new Object[] { initialValue, eDataType.getName() }));
			return result;
		}
		// link type
		case 14: {
			LinkType result = LinkType.get(initialValue);
			if (result == null) throw new IllegalArgumentException(MessageFormat.format(Messages._UI_TopologyFactoryImpl_3, new Object[] { initialValue, eDataType.getName() }));
			return result;
		}
		case 15:
			return createApplicationElementTypeObjectFromString(eDataType, initialValue);
		case 16:
			return createContainerTypeObjectFromString(eDataType, initialValue);
		case 17:
			return createLinkTypeObjectFromString(eDataType, initialValue);
		default:
			throw new IllegalArgumentException(MessageFormat.format(Messages._UI_TopologyFactoryImpl_4, new Object[] { eDataType.getName() }));
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 12:
			return instanceValue == null ? null : instanceValue.toString();
		case 13:
			return instanceValue == null ? null : instanceValue.toString();
		case 14:
			return instanceValue == null ? null : instanceValue.toString();
		case 15:
			return convertApplicationElementTypeObjectToString(eDataType, instanceValue);
		case 16:
			return convertContainerTypeObjectToString(eDataType, instanceValue);
		case 17:
			return convertLinkTypeObjectToString(eDataType, instanceValue);
		default:
			throw new IllegalArgumentException(MessageFormat.format(Messages._UI_TopologyFactoryImpl_5, new Object[] {eDataType.getName()}));
		}
	}

	public ApplicationElement createApplicationElement() {
		ApplicationElementImpl applicationElement = new ApplicationElementImpl();
		return applicationElement;
	}

	public ApplicationTree createApplicationTree() {
		ApplicationTreeImpl applicationTree = new ApplicationTreeImpl();
		return applicationTree;
	}

	public com.ibm.etools.portal.internal.model.topology.Container createContainer() {
		ContainerImpl container = new ContainerImpl();
		return container;
	}

	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	public IbmPortalTopology createIbmPortalTopology() {
		IbmPortalTopologyImpl ibmPortalTopology = new IbmPortalTopologyImpl();
		return ibmPortalTopology;
	}

	public LayoutElement createLayoutElement() {
		LayoutElementImpl layoutElement = new LayoutElementImpl();
		return layoutElement;
	}

	public LayoutTree createLayoutTree() {
		LayoutTreeImpl layoutTree = new LayoutTreeImpl();
		return layoutTree;
	}

	public NavigationContent createNavigationContent() {
		NavigationContentImpl navigationContent = new NavigationContentImpl();
		return navigationContent;
	}

	public NavigationElement createNavigationElement() {
		NavigationElementImpl navigationElement = new NavigationElementImpl();
		return navigationElement;
	}

	public Requires createRequires() {
		RequiresImpl requires = new RequiresImpl();
		return requires;
	}

	public ResourceLink createResourceLink() {
		ResourceLinkImpl resourceLink = new ResourceLinkImpl();
		return resourceLink;
	}

	public Window createWindow() {
		WindowImpl window = new WindowImpl();
		return window;
	}

	public ApplicationElementType createApplicationElementTypeObjectFromString(EDataType eDataType, String initialValue) {
		return (ApplicationElementType)TopologyFactory.eINSTANCE.createFromString(TopologyPackage.eINSTANCE.getApplicationElementType(), initialValue);
	}

	public String convertApplicationElementTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return TopologyFactory.eINSTANCE.convertToString(TopologyPackage.eINSTANCE.getApplicationElementType(), instanceValue);
	}

	public ContainerType createContainerTypeObjectFromString(EDataType eDataType, String initialValue) {
		return (ContainerType)TopologyFactory.eINSTANCE.createFromString(TopologyPackage.eINSTANCE.getContainerType(), initialValue);
	}

	public String convertContainerTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return TopologyFactory.eINSTANCE.convertToString(TopologyPackage.eINSTANCE.getContainerType(), instanceValue);
	}

	public LinkType createLinkTypeObjectFromString(EDataType eDataType, String initialValue) {
		return (LinkType)TopologyFactory.eINSTANCE.createFromString(TopologyPackage.eINSTANCE.getLinkType(), initialValue);
	}

	public String convertLinkTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return TopologyFactory.eINSTANCE.convertToString(TopologyPackage.eINSTANCE.getLinkType(), instanceValue);
	}

	public TopologyPackage getTopologyPackage() {
		return (TopologyPackage)getEPackage();
	}

} //TopologyFactoryImpl

package com.ibm.etools.eflow;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The EMF package of the message flow model (namespace http://www.ibm.com/wbi/2005/eflow): one
 * accessor per class, feature, enum and data type that EflowPackageImpl builds. Written from its
 * implementation and callers.
 */
public interface EflowPackage extends EPackage {

	String eNAME = "eflow"; //$NON-NLS-1$

	String eNS_URI = "http://www.ibm.com/wbi/2005/eflow"; //$NON-NLS-1$

	String eNS_PREFIX = "eflow"; //$NON-NLS-1$

	EflowPackage eINSTANCE = com.ibm.etools.eflow.impl.EflowPackageImpl.init();

	/** The metaobjects callers name directly. */
	interface Literals {
		EClass FCM_CONNECTION = eINSTANCE.getFCMConnection();
	}

	EClass getFCMConnection();

	EClass getFCMComposite();

	EReference getFCMComposite_Translation();

	EReference getFCMComposite_ColorGraphic16();

	EReference getFCMComposite_ColorGraphic32();

	EReference getFCMComposite_ShortDescription();

	EReference getFCMComposite_LongDescription();

	EAttribute getFCMComposite_Message();

	EAttribute getFCMComposite_UseDefaults();

	EAttribute getFCMComposite_Proxy();

	EAttribute getFCMComposite_UdpSupport();

	EReference getFCMComposite_Version();

	EAttribute getFCMComposite_DynamicOutputTerminals();

	EAttribute getFCMComposite_DynamicInputTerminals();

	EReference getFCMComposite_Composition();

	EReference getFCMComposite_PropertyOrganizer();

	EReference getFCMComposite_AttributeLinks();

	EClass getFCMNode();

	EAttribute getFCMNode_Rotation();

	EReference getFCMNode_Translation();

	EReference getFCMNode_ShortDescription();

	EReference getFCMNode_LongDescription();

	EClass getFCMSource();

	EClass getFCMSink();

	EClass getFCMBlock();

	EReference getFCMBlock_DynamicInputTerminal();

	EReference getFCMBlock_DynamicOutputTerminal();

	EClass getFCMPromotedAttributeLink();

	EReference getFCMPromotedAttributeLink_OverriddenAttribute();

	EReference getFCMPromotedAttributeLink_PromotedAttribute();

	EReference getFCMPromotedAttributeLink_OverriddenNodes();

	EClass getPropertyDescriptor();

	EAttribute getPropertyDescriptor_GroupName();

	EAttribute getPropertyDescriptor_PropertyEditor();

	EAttribute getPropertyDescriptor_Compiler();

	EAttribute getPropertyDescriptor_ReadOnly();

	EAttribute getPropertyDescriptor_Hidden();

	EAttribute getPropertyDescriptor_Configurable();

	EAttribute getPropertyDescriptor_Proxy();

	EAttribute getPropertyDescriptor_UserDefined();

	EReference getPropertyDescriptor_PropertyName();

	EReference getPropertyDescriptor_PropertyDescriptor();

	EReference getPropertyDescriptor_DescribedAttribute();

	EReference getPropertyDescriptor_DescribedReference();

	EClass getPropertyOrganizer();

	EReference getPropertyOrganizer_PropertyDescriptor();

	/** The metaclass of the row types of complex (table) properties: an EClass with a property organizer. */
	EClass getPropertySet();

	EReference getPropertySet_PropertyOrganizer();

	EClass getComposition();

	EReference getComposition_Composite();

	EReference getComposition_Nodes();

	EReference getComposition_Connections();

	EClass getConnection();

	EAttribute getConnection_BendPoints();

	EReference getConnection_TargetNode();

	EReference getConnection_SourceNode();

	EReference getConnection_Composition();

	EClass getInTerminal();

	EClass getNode();

	EAttribute getNode_Location();

	EReference getNode_Inbound();

	EReference getNode_Outbound();

	EReference getNode_Composition();

	EReference getNode_OutTerminals();

	EReference getNode_InTerminals();

	EClass getOutTerminal();

	EClass getTerminal();

	EReference getTerminal_TerminalNode();

	EClass getTerminalToNodeLink();

	EAttribute getTerminalToNodeLink_SourceTerminalName();

	EReference getTerminalToNodeLink_SourceTerminal();

	EClass getTerminalToTerminalLink();

	EAttribute getTerminalToTerminalLink_TargetTerminalName();

	EReference getTerminalToTerminalLink_TargetTerminal();

	EEnum getFCMRotationKind();

	EEnum getMessageDirectionKind();

	EDataType getEsqlDate();

	EDataType getEsqlTime();

	EDataType getEsqlTimestamp();

	EDataType getEsqlModule();

	EDataType getMappingRoot();

	EDataType getEURI();

	EDataType getViewPoint();

	EDataType getBendpoint();

	EDataType getJavaClass();

	EflowFactory getEflowFactory();

}

package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.impl.MappableHandleImpl;
import com.ibm.etools.mapping.msg.AssemblyHeader;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.xsi.XSIModelPlugin;
import com.ibm.etools.mft.builder.xsi.model.MessageSetsTable;
import com.ibm.etools.mft.uri.PluginXSDProtocolComposer;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.msgmodel.utilities.protocol.MXSDPublicGlobalSymbolsAdapter;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Message Handle</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getMessageSetName <em>Message Set Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getNamespaceName <em>Namespace Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getSimpleName <em>Simple Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getDerivedTypeHandle <em>Derived Type Handle</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getMessageKind <em>Message Kind</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getDomainName <em>Domain Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.msg.impl.MessageHandleImpl#getHeaders <em>Headers</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MessageHandleImpl extends MappableHandleImpl implements MessageHandle {
    protected MessageHandleImpl(IMsgMapRoot msgMapRoot){
        super();
		MessageHandle handle = msgMapRoot.getHandle();
        this.setMessageSetName(handle.getMessageSetName());
        this.setNamespaceName(handle.getNamespaceName());
        this.setSimpleName(handle.getSimpleName());
        this.setDerivedTypeHandle(handle.getDerivedTypeHandle());
        if(handle.getDomainName() != null && handle.getDomainName().length() > 0){
            this.setDomainName(handle.getDomainName());
        }

        MessageKind msgKind = handle.getMessageKind();
        if(msgKind == MessageKind.ASSEMBLY_LITERAL){
            this.setMessageKind(msgKind);
			List msgHandleHeaders = handle.getHeaders();
            for(int i = 0; i < msgHandleHeaders.size(); i++){
				AssemblyHeader msgHeader = (AssemblyHeader)msgHandleHeaders.get(i);
                AssemblyHeader headerCopy = MsgFactory.eINSTANCE.createAssemblyHeader(msgHeader.getName(),msgHeader.getRootElementName());
                getHeaders().add(headerCopy);
            }
        } else {
            this.setMessageKind(msgKind);
        }
    }
    
    protected MessageHandleImpl(String msgSetName, XSDAttributeDeclaration attributeDeclaration) {
    	super();
        this.setMessageSetName(msgSetName);
        String nsName = attributeDeclaration.getResolvedAttributeDeclaration().getTargetNamespace();
        this.setNamespaceName((nsName != null) ? nsName : ""); //$NON-NLS-1$
        this.setSimpleName(attributeDeclaration.getResolvedAttributeDeclaration().getName());
        this.setMessageKind(MessageKind.ATTRIBUTE_LITERAL);
    }
    
    protected MessageHandleImpl(String msgSetName, XSDElementDeclaration elementDeclaration) {
    	super();
        this.setMessageSetName(msgSetName);
        String nsName = elementDeclaration.getResolvedElementDeclaration().getTargetNamespace();
        this.setNamespaceName((nsName != null) ? nsName : ""); //$NON-NLS-1$
        this.setSimpleName(elementDeclaration.getName());
        this.setMessageKind(MessageKind.ELEMENT_LITERAL);
    }
    
    protected MessageHandleImpl(String msgSetName, XSDTypeDefinition typeDefinition) {
    	super();
        this.setMessageSetName(msgSetName);
        String nsName = typeDefinition.getTargetNamespace();
        this.setNamespaceName((nsName != null) ? nsName : ""); //$NON-NLS-1$
        this.setSimpleName(typeDefinition.getName());
        // classifier IDs of the XSD simple and complex type definitions
        switch (typeDefinition.eClass().getClassifierID()) {
        case 50:
            this.setMessageKind(MessageKind.SIMPLE_TYPE_LITERAL);
            break;
        case 8:
            this.setMessageKind(MessageKind.COMPLEX_TYPE_LITERAL);
            break;
        }
    }

	/**
	 * The default value of the '{@link #getMessageSetName() <em>Message Set Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageSetName()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_SET_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageSetName() <em>Message Set Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageSetName()
	 * @generated
	 * @ordered
	 */
	protected String messageSetName = MESSAGE_SET_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNamespaceName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAMESPACE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNamespaceName() <em>Namespace Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNamespaceName()
	 * @generated
	 * @ordered
	 */
	protected String namespaceName = NAMESPACE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getSimpleName() <em>Simple Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSimpleName()
	 * @generated
	 * @ordered
	 */
	protected static final String SIMPLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSimpleName() <em>Simple Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSimpleName()
	 * @generated
	 * @ordered
	 */
	protected String simpleName = SIMPLE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDerivedTypeHandle() <em>Derived Type Handle</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDerivedTypeHandle()
	 * @generated
	 * @ordered
	 */
	protected MessageHandle derivedTypeHandle;

	/**
	 * The default value of the '{@link #getMessageKind() <em>Message Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageKind()
	 * @generated
	 * @ordered
	 */
	protected static final MessageKind MESSAGE_KIND_EDEFAULT = MessageKind.ELEMENT_LITERAL;

	/**
	 * The cached value of the '{@link #getMessageKind() <em>Message Kind</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageKind()
	 * @generated
	 * @ordered
	 */
	protected MessageKind messageKind = MESSAGE_KIND_EDEFAULT;

	/**
	 * The default value of the '{@link #getDomainName() <em>Domain Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainName()
	 * @generated
	 * @ordered
	 */
	protected static final String DOMAIN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDomainName() <em>Domain Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDomainName()
	 * @generated
	 * @ordered
	 */
	protected String domainName = DOMAIN_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getHeaders() <em>Headers</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHeaders()
	 * @generated
	 * @ordered
	 */
	protected EList headers;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MessageHandleImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MsgPackage.Literals.MESSAGE_HANDLE;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMessageSetName() {
		return messageSetName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMessageSetName(String newMessageSetName) {
		String oldMessageSetName = messageSetName;
		messageSetName = newMessageSetName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME, oldMessageSetName, messageSetName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MessageKind getMessageKind() {
		return messageKind;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMessageKind(MessageKind newMessageKind) {
		MessageKind oldMessageKind = messageKind;
		messageKind = newMessageKind == null ? MESSAGE_KIND_EDEFAULT : newMessageKind;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND, oldMessageKind, messageKind));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDomainName() {
		return domainName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDomainName(String newDomainName) {
		String oldDomainName = domainName;
		domainName = newDomainName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__DOMAIN_NAME, oldDomainName, domainName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getHeaders() {
		if (headers == null) {
			headers = new EObjectContainmentEList(AssemblyHeader.class, this, MsgPackage.MESSAGE_HANDLE__HEADERS);
		}
		return headers;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getParserName() {
		String parserName = "";
		if(PlatformProtocol.isInPlugin(getMessageSetName())){
			parserName = this.domainName;
		} else {
			MessageSetsTable t = XSIModelPlugin.getDefault().getMSetCacheSchema().getMessageSetsTable();
	
			IRow[] rows = t.selectRows(
				new String[]{"XsiTables.MessageSetNameColumn"},
				new String[]{this.getMessageSetName()});
	
			if (rows.length > 0) {
				Object cv = rows[0].getColumnValue(t.PARSER_NAME_COLUMN);
				parserName = ((String[]) cv)[0];
			}
		}
		return parserName;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				return basicSetDerivedTypeHandle(null, msgs);
			case MsgPackage.MESSAGE_HANDLE__HEADERS:
				return ((InternalEList) getHeaders()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				return getMessageSetName();
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				return getNamespaceName();
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				return getSimpleName();
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				return getDerivedTypeHandle();
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				return getMessageKind();
			case MsgPackage.MESSAGE_HANDLE__DOMAIN_NAME:
				return getDomainName();
			case MsgPackage.MESSAGE_HANDLE__HEADERS:
				return getHeaders();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				setMessageSetName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				setNamespaceName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				setSimpleName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				setDerivedTypeHandle((MessageHandle)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				setMessageKind((MessageKind)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__DOMAIN_NAME:
				setDomainName((String)newValue);
				return;
			case MsgPackage.MESSAGE_HANDLE__HEADERS:
				getHeaders().clear();
				getHeaders().addAll((Collection)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				setMessageSetName(MESSAGE_SET_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				setNamespaceName(NAMESPACE_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				setSimpleName(SIMPLE_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				setDerivedTypeHandle((MessageHandle)null);
				return;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				setMessageKind(MESSAGE_KIND_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__DOMAIN_NAME:
				setDomainName(DOMAIN_NAME_EDEFAULT);
				return;
			case MsgPackage.MESSAGE_HANDLE__HEADERS:
				getHeaders().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_SET_NAME:
				return MESSAGE_SET_NAME_EDEFAULT == null ? messageSetName != null : !MESSAGE_SET_NAME_EDEFAULT.equals(messageSetName);
			case MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME:
				return NAMESPACE_NAME_EDEFAULT == null ? namespaceName != null : !NAMESPACE_NAME_EDEFAULT.equals(namespaceName);
			case MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME:
				return SIMPLE_NAME_EDEFAULT == null ? simpleName != null : !SIMPLE_NAME_EDEFAULT.equals(simpleName);
			case MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE:
				return derivedTypeHandle != null;
			case MsgPackage.MESSAGE_HANDLE__MESSAGE_KIND:
				return messageKind != MESSAGE_KIND_EDEFAULT;
			case MsgPackage.MESSAGE_HANDLE__DOMAIN_NAME:
				return DOMAIN_NAME_EDEFAULT == null ? domainName != null : !DOMAIN_NAME_EDEFAULT.equals(domainName);
			case MsgPackage.MESSAGE_HANDLE__HEADERS:
				return headers != null && !headers.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getNamespaceName() {
		return namespaceName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setNamespaceName(String newNamespaceName) {
		String oldNamespaceName = namespaceName;
		namespaceName = newNamespaceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__NAMESPACE_NAME, oldNamespaceName, namespaceName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getSimpleName() {
		return simpleName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setSimpleName(String newSimpleName) {
		String oldSimpleName = simpleName;
		simpleName = newSimpleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__SIMPLE_NAME, oldSimpleName, simpleName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MessageHandle getDerivedTypeHandle() {
		return derivedTypeHandle;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetDerivedTypeHandle(MessageHandle newDerivedTypeHandle, NotificationChain msgs) {
		MessageHandle oldDerivedTypeHandle = derivedTypeHandle;
		derivedTypeHandle = newDerivedTypeHandle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE, oldDerivedTypeHandle, newDerivedTypeHandle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDerivedTypeHandle(MessageHandle newDerivedTypeHandle) {
		if (newDerivedTypeHandle != derivedTypeHandle) {
			NotificationChain msgs = null;
			if (derivedTypeHandle != null)
				msgs = ((InternalEObject)derivedTypeHandle).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE, null, msgs);
			if (newDerivedTypeHandle != null)
				msgs = ((InternalEObject)newDerivedTypeHandle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE, null, msgs);
			msgs = basicSetDerivedTypeHandle(newDerivedTypeHandle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MsgPackage.MESSAGE_HANDLE__DERIVED_TYPE_HANDLE, newDerivedTypeHandle, newDerivedTypeHandle));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageSetName: ");
		result.append(messageSetName);
		result.append(", namespaceName: ");
		result.append(namespaceName);
		result.append(", simpleName: ");
		result.append(simpleName);
		result.append(", messageKind: ");
		result.append(messageKind);
		result.append(", domainName: ");
		result.append(domainName);
		result.append(')');
		return result.toString();
	}
	
    private static final boolean equal(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null ? true : false;
        } else if (o2 == null) {
            return o1 == null ? true : false;
        }
        return o1.equals(o2);
    }
    
    private static final boolean equalLists(List list1, List list2) {
        if (list1 == null || list1.isEmpty()) {
            return (list2 == null || list2.isEmpty()) ? true : false;
        } else if (list2 == null || list2.isEmpty()) {
            return (list1 == null || list1.isEmpty()) ? true : false;
        }

        if (list1.size() != list2.size()) return false;

        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) return false;
        }
        return true;
    }
    
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MessageHandleImpl)) return false;

        final MessageHandleImpl lhs = this;
        final MessageHandleImpl rhs = (MessageHandleImpl) o;

        if (!equal(lhs.simpleName, rhs.simpleName)) return false;
        if (!equal(lhs.messageKind, rhs.messageKind)) return false;
        if (!equal(lhs.messageSetName, rhs.messageSetName)) {
        	return false;
        }
        if (!equal(lhs.namespaceName, rhs.namespaceName)) return false;
        if (!equal(lhs.derivedTypeHandle, rhs.derivedTypeHandle)) return false;
        if (!equalLists(lhs.headers, rhs.headers)) return false;

        return true;
    }
    
    public int hashCode() {
        return (this.simpleName == null) ? 0 : this.simpleName.hashCode();
    }
	
	public URI getURI(){
		String uriString = "";
		//see if it is in plugin
		if(PlatformProtocol.isInPlugin(this.getMessageSetName())){
			//use PluginXSDProtocolComposer
            switch (this.getMessageKind().getValue()) {
            case 1: // attribute
                uriString = PluginXSDProtocolComposer.composeAttributeSymbol(this.getMessageSetName(), this.getNamespaceName(), this.getSimpleName());
                break;
            case 0: // element
            case 4:
            case 5:
            case 6:
                uriString = PluginXSDProtocolComposer.composeElementSymbol(this.getMessageSetName(), this.getNamespaceName(), this.getSimpleName());
                break;
            case 2: // simple type
                uriString = PluginXSDProtocolComposer.composeSimpleTypeSymbol(this.getMessageSetName(), this.getNamespaceName(), this.getSimpleName());
                break;
            case 3: // complex type
                uriString = PluginXSDProtocolComposer.composeComplexTypeSymbol(this.getMessageSetName(), this.getNamespaceName(), this.getSimpleName());
                break;
            }
		} else {
			//use MXSDPublicGlobalSymbolsAdapter
            int msgKindVal = this.getMessageKind().getValue();
            MXSDPublicGlobalSymbolsAdapter adapter = new MXSDPublicGlobalSymbolsAdapter();
            switch(msgKindVal){
	            case 1: // attribute
	                uriString = adapter.composeUriForGlobalAttribute(this.getMessageSetName(),this.getNamespaceName(),this.getSimpleName());
	                break;
	            case 0: // element
	                uriString = adapter.composeUriForGlobalElement(this.getMessageSetName(),this.getNamespaceName(), this.getSimpleName());
	                break;
	            case 2: // simple type
	                uriString = adapter.composeUriForGlobalSimpleType(this.getMessageSetName(),this.getNamespaceName(), this.getSimpleName());
	                break;
	            case 3: // complex type
	                uriString = adapter.composeUriForGlobalComplexType(this.getMessageSetName(),this.getNamespaceName(), this.getSimpleName());
	                break;
	            case 4: // message kinds
	            case 5:
	            case 6:
	                uriString = adapter.composeUriForMessage(this.getMessageSetName(), this.getSimpleName()); // a message has no namespace
	                break;
            }
		}
		return URI.createURI(uriString);
	}
} //MessageHandleImpl

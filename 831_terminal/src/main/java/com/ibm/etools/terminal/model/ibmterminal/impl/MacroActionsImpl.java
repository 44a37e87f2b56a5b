package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Operation;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class MacroActionsImpl extends EObjectImpl implements MacroActions {
	public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 (C) Copyright Northwind Systems 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";
	/**
	 * The cached reference to the <em>Aidkey Input</em> containment reference.
	 * @see #getMacroAidkeyInput()
	 * @generated
	 * @ordered
	 */
	protected MacroAidkeyInput macroAidkeyInput = null;
	/**
	 * The default value of the '{@link #getPromptAll() <em>Prompt All</em>}'
	 * attribute.
	 * @see #getPromptAll()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean PROMPT_ALL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPromptAll() <em>Prompt All</em>}'
	 * attribute.
	 * @see #getPromptAll()
	 * @generated
	 * @ordered
	 */
	protected Boolean promptAll = PROMPT_ALL_EDEFAULT;
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getUnsolicited() <em>Unsolicited</em>}'
	 * attribute.
	 * @see #getUnsolicited()
	 * @generated
	 * @ordered
	 */
	protected static final Integer UNSOLICITED_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getUnsolicited() <em>Unsolicited</em>}'
	 * attribute.
	 * @see #getUnsolicited()
	 * @generated
	 * @ordered
	 */
	protected Integer unsolicited = UNSOLICITED_EDEFAULT;
	/**
	 * The default value of the '{@link #getReusable() <em>Reusable</em>}'
	 * attribute.
	 * @see #getReusable()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean REUSABLE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getReusable() <em>Reusable</em>}'
	 * attribute.
	 * @see #getReusable()
	 * @generated
	 * @ordered
	 */
	protected Boolean reusable = REUSABLE_EDEFAULT;
	/**
	 * The cached value of the '{@link #getMacroAction() <em>Action</em>}'
	 * containment reference list.
	 * @see #getMacroAction()
	 * @generated
	 * @ordered
	 */
	protected EList macroAction = null;
	/**
	 * The cached reference to the <em>Next Screen</em> reference.
	 * @see #getNextScreen()
	 * @generated
	 * @ordered
	 */
	protected MacroScreen nextScreen = null;
	/**
	 * The cached reference to the <em>Operation</em> reference.
	 * @see #getOperation()
	 * @generated
	 * @ordered
	 */
	protected Operation operation = null;
	/**
	 * The cached reference to the <em>Message</em> reference.
	 * @see #getMessage()
	 * @generated
	 * @ordered
	 */
	protected Message message = null;
	/**
	 * <!-- begin-user-doc -->
	 * Field hashCode
	 * <!-- end-user-doc -->
	 * 
	 * @ordered
	 */
	protected int hashCode = 0;
	/**
	 * <!-- begin-user-doc -->
	 * Field macroActionClass
	 * <!-- end-user-doc -->
	 */
	static Class macroActionClass;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected MacroActionsImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroActions();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MacroAidkeyInput getMacroAidkeyInput() {
		return macroAidkeyInput;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetMacroAidkeyInput(MacroAidkeyInput newMacroAidkeyInput, NotificationChain msgs) {
		MacroAidkeyInput oldMacroAidkeyInput = macroAidkeyInput;
		macroAidkeyInput = newMacroAidkeyInput;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldMacroAidkeyInput, newMacroAidkeyInput);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMacroAidkeyInput(MacroAidkeyInput newMacroAidkeyInput) {
		if (newMacroAidkeyInput != macroAidkeyInput) {
			NotificationChain msgs = null;
			if (macroAidkeyInput != null)
				msgs = ((InternalEObject) macroAidkeyInput).eInverseRemove(this, -1, null, msgs);
			if (newMacroAidkeyInput != null)
				msgs = ((InternalEObject) newMacroAidkeyInput).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetMacroAidkeyInput(newMacroAidkeyInput, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newMacroAidkeyInput, newMacroAidkeyInput));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Boolean getPromptAll() {
		return promptAll;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setPromptAll(Boolean newPromptAll) {
		Boolean oldPromptAll = promptAll;
		promptAll = newPromptAll;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPromptAll, promptAll));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Integer getUnsolicited() {
		return unsolicited;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setUnsolicited(Integer newUnsolicited) {
		Integer oldUnsolicited = unsolicited;
		unsolicited = newUnsolicited;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUnsolicited, unsolicited));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Boolean getReusable() {
		return reusable;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setReusable(Boolean newReusable) {
		Boolean oldReusable = reusable;
		reusable = newReusable;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 4, oldReusable, reusable));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public EList getMacroAction() {
		if (macroAction == null) {
			macroAction = new EObjectContainmentEList(macroActionClass == null ? (macroActionClass = classForName("com.ibm.etools.terminal.model.ibmterminal.MacroAction")) : macroActionClass, this, 5);
		}
		return macroAction;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MacroScreen getNextScreen() {
		if (nextScreen != null && nextScreen.eIsProxy()) {
			MacroScreen oldNextScreen = nextScreen;
			nextScreen = (MacroScreen) eResolveProxy((InternalEObject) nextScreen);
			if (nextScreen != oldNextScreen) {
				if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, 6, oldNextScreen, nextScreen));
			}
		}
		return nextScreen;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public MacroScreen basicGetNextScreen() {
		return nextScreen;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setNextScreen(MacroScreen newNextScreen) {
		MacroScreen oldNextScreen = nextScreen;
		nextScreen = newNextScreen;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNextScreen, nextScreen));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Operation getOperation() {
		if (operation != null && operation.eIsProxy()) {
			Operation oldOperation = operation;
			operation = (Operation) eResolveProxy((InternalEObject) operation);
			if (operation != oldOperation) {
				if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldOperation, operation));
			}
		}
		return operation;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Operation basicGetOperation() {
		return operation;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setOperation(Operation newOperation) {
		Operation oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOperation, operation));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Message getMessage() {
		if (message != null && message.eIsProxy()) {
			Message oldMessage = message;
			message = (Message) eResolveProxy((InternalEObject) message);
			if (message != oldMessage) {
				if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldMessage, message));
			}
		}
		return message;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Message basicGetMessage() {
		return message;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMessage(Message newMessage) {
		Message oldMessage = message;
		message = newMessage;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMessage, message));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetMacroAidkeyInput(null, msgs);
				case 5:
					return ((InternalEList) getMacroAction()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMacroAidkeyInput();
			case 1:
				return getPromptAll();
			case 2:
				return getName();
			case 3:
				return getUnsolicited();
			case 4:
				return getReusable();
			case 5:
				return getMacroAction();
			case 6:
				if (resolve) return getNextScreen();
				return basicGetNextScreen();
			case 7:
				if (resolve) return getOperation();
				return basicGetOperation();
			case 8:
				if (resolve) return getMessage();
				return basicGetMessage();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMacroAidkeyInput((MacroAidkeyInput) newValue);
				return;
			case 1:
				setPromptAll((Boolean) newValue);
				return;
			case 2:
				setName((String) newValue);
				return;
			case 3:
				setUnsolicited((Integer) newValue);
				return;
			case 4:
				setReusable((Boolean) newValue);
				return;
			case 5:
				getMacroAction().clear();
				getMacroAction().addAll((Collection) newValue);
				return;
			case 6:
				setNextScreen((MacroScreen) newValue);
				return;
			case 7:
				setOperation((Operation) newValue);
				return;
			case 8:
				setMessage((Message) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setMacroAidkeyInput((MacroAidkeyInput) null);
				return;
			case 1:
				setPromptAll(PROMPT_ALL_EDEFAULT);
				return;
			case 2:
				setName(NAME_EDEFAULT);
				return;
			case 3:
				setUnsolicited(UNSOLICITED_EDEFAULT);
				return;
			case 4:
				setReusable(REUSABLE_EDEFAULT);
				return;
			case 5:
				getMacroAction().clear();
				return;
			case 6:
				setNextScreen((MacroScreen) null);
				return;
			case 7:
				setOperation((Operation) null);
				return;
			case 8:
				setMessage((Message) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return macroAidkeyInput != null;
			case 1:
				return PROMPT_ALL_EDEFAULT == null ? promptAll != null : !PROMPT_ALL_EDEFAULT.equals(promptAll);
			case 2:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3:
				return UNSOLICITED_EDEFAULT == null ? unsolicited != null : !UNSOLICITED_EDEFAULT.equals(unsolicited);
			case 4:
				return REUSABLE_EDEFAULT == null ? reusable != null : !REUSABLE_EDEFAULT.equals(reusable);
			case 5:
				return macroAction != null && !macroAction.isEmpty();
			case 6:
				return nextScreen != null;
			case 7:
				return operation != null;
			case 8:
				return message != null;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (promptAll: ");
		result.append(promptAll);
		result.append(", name: ");
		result.append(name);
		result.append(", unsolicited: ");
		result.append(unsolicited);
		result.append(", reusable: ");
		result.append(reusable);
		result.append(')');
		return result.toString();
	}


      /**
       * <!-- begin-user-doc -->
       *
       * <!-- end-user-doc -->
       * @generated
       */
      public boolean equals(Object other) {
            if (other == this) 
              return true; 
            else { 
              boolean equals = false; 
              if (other instanceof MacroActions) {
                MacroActions tmp = (MacroActions) other; 
                boolean comp = true;
                if (comp) {
                  List list1 = tmp.getMacroAction();
                  comp = list1.size() == this.getMacroAction().size();
                  if (comp) {
                    for (int i = 0; i < list1.size(); i++)
                      if (!this.getMacroAction().contains(list1.get(i)))
                        comp = false;
                  }  
                 }
               if (comp) 
                 comp = ((tmp.getMacroAidkeyInput() == null)
                      ? this.macroAidkeyInput == null
                      : tmp.getMacroAidkeyInput().equals(this.macroAidkeyInput));
               if (comp) {
                 boolean nullProxies = ((tmp.getMessage() == null)
                     == (this.message == null));     		
             		
                  comp = nullProxies;
                  if (comp && this.message != null)
                   comp = ((tmp
                        .getMessage().getResourceURI() == null)
                      ? this.message.
                         getResourceURI() == null
                      : tmp
                         .getMessage().getResourceURI().
                         equals(this.message.getResourceURI()));
                }
                if (comp)
                  comp = ((tmp.getName() == null)
                        ? this.getName() == null
                        : tmp.getName().equals(this.getName()));
                if (comp)
                  comp = ((tmp.getNextScreen() == null)
                        ? this.getNextScreen() == null
                        : tmp.getNextScreen().equals(this.getNextScreen()));
                if (comp) {
                  boolean nullProxies = (tmp.getOperation() == null)
                     == (this.operation == null);
                  comp &= nullProxies;
                  if (comp && this.operation != null)
                    comp &= ((tmp
                      .getOperation().getResourceURI() == null)
                    ? this.operation.getResourceURI() == null
                    : tmp
                      .getOperation().getResourceURI().
                    equals(this.operation.getResourceURI()));
                }
                if (comp)
                  comp = ((tmp.getPromptAll() == null)
                      ? this.getPromptAll() == null
                      : tmp.getPromptAll().equals(this.getPromptAll()));
                if (comp)
                  comp = ((tmp.getReusable() == null)
                      ? this.getReusable() == null
                      : tmp.getReusable().equals(this.getReusable()));
                if (comp)
                  comp = ((tmp.getUnsolicited() == null)
                    ? this.getUnsolicited() == null
                    : tmp.getUnsolicited().equals(this.getUnsolicited()));
          
              		equals = comp;
              }
              return equals;    
            }
      }
      
      /**
       * @generated
       */
      private int getHC(Object obj) {
          return obj == null ? 0 : obj.hashCode();
      }
      
      /**
       * <!-- begin-user-doc -->
       * 
       * <!-- end-user-doc -->
       * @generated
       */
      public int hashCode() {
          
            int hashCode = this.hashCode;
              
            if (hashCode == 0) {
               hashCode = getHC(macroAidkeyInput)
                  + getHC(promptAll)
                  + getHC(name)
                  + getHC(unsolicited)
                  + getHC(reusable)
                  + ((operation == null) ? 0 : getHC(operation.getResourceURI()))
                  + ((message == null) ? 0 : getHC(message.getResourceURI()));
                          
              if (macroAction != null) {
                for (int i = 0; i < macroAction.size(); i++) {
                  hashCode += getHC(macroAction.get(i));
                }
              }
               
              // Cache the hash code
              this.hashCode = hashCode;
            }        
            return hashCode;    
      }  

      static Class classForName(String className) {
      	try {
      		return Class.forName(className);
      	}
      	catch (ClassNotFoundException ex) {
      		throw new NoClassDefFoundError(ex.getMessage());
      	}
      }
} //MacroActionsImpl

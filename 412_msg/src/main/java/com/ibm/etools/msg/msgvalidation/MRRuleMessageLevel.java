package com.ibm.etools.msg.msgvalidation;

import com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>MR Rule Message Level</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.ibm.etools.msg.msgvalidation.MSGValidationPackage#getMRRuleMessageLevel()
 * @model 
 * @generated
 */
public interface MRRuleMessageLevel extends MRRuleMessageLevelBase, MRRuleConstraintsBase{
} // MRRuleMessageLevel

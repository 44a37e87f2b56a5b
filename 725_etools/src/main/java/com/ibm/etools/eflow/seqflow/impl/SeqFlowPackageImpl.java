package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.seqflow.Activity;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Throw;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Empty;
import com.ibm.etools.eflow.seqflow.OperationActivity;
import com.ibm.etools.eflow.seqflow.ActivityTemplate;
import com.ibm.etools.eflow.seqflow.InvokeNode;
import com.ibm.etools.eflow.seqflow.SwitchNode;
import com.ibm.etools.eflow.seqflow.WhileNode;
import com.ibm.etools.eflow.seqflow.EmtpyNode;
import com.ibm.etools.eflow.seqflow.SubflowNode;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** Builds the seqflow classes on the eflow ones and registers the package under eNS_URI. */
public class SeqFlowPackageImpl extends EPackageImpl implements SeqFlowPackage {
	private EClass expressionEClass, replyEClass, invokeEClass, switchEClass, stickyNoteNodeEClass, whileEClass, seqBlockEClass, sequenceEClass, activityEClass;
	private EClass receiveEClass, throwEClass, assignEClass, emptyEClass, operationActivityEClass, activityTemplateEClass, invokeNodeEClass, switchNodeEClass, whileNodeEClass, emtpyNodeEClass, subflowNodeEClass;
	private static boolean isInited = false;

	private SeqFlowPackageImpl() {
		super(eNS_URI, new SeqFlowFactoryImpl());
	}

	public static SeqFlowPackage init() {
		if (isInited)
			return (SeqFlowPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		SeqFlowPackageImpl p = new SeqFlowPackageImpl();
		isInited = true;
		EflowPackage eflow = EflowPackage.eINSTANCE;
		p.setName(eNAME);
		p.setNsPrefix(eNS_PREFIX);
		p.setNsURI(eNS_URI);
		p.expressionEClass = p.createEClass(EXPRESSION);
		p.replyEClass = p.createEClass(REPLY);
		p.invokeEClass = p.createEClass(INVOKE);
		p.switchEClass = p.createEClass(SWITCH);
		p.stickyNoteNodeEClass = p.createEClass(STICKY_NOTE_NODE);
		p.whileEClass = p.createEClass(WHILE);
		p.seqBlockEClass = p.createEClass(SEQ_BLOCK);
		p.sequenceEClass = p.createEClass(SEQUENCE);
		p.activityEClass = p.createEClass(ACTIVITY);
		p.receiveEClass = p.createEClass(RECEIVE);
		p.throwEClass = p.createEClass(THROW);
		p.assignEClass = p.createEClass(ASSIGN);
		p.emptyEClass = p.createEClass(EMPTY);
		p.operationActivityEClass = p.createEClass(OPERATION_ACTIVITY);
		p.activityTemplateEClass = p.createEClass(ACTIVITY_TEMPLATE);
		p.invokeNodeEClass = p.createEClass(INVOKE_NODE);
		p.switchNodeEClass = p.createEClass(SWITCH_NODE);
		p.whileNodeEClass = p.createEClass(WHILE_NODE);
		p.emtpyNodeEClass = p.createEClass(EMTPY_NODE);
		p.subflowNodeEClass = p.createEClass(SUBFLOW_NODE);
		p.createEAttribute(p.stickyNoteNodeEClass, STICKY_NOTE_NODE__TITLE);
		p.createEAttribute(p.stickyNoteNodeEClass, STICKY_NOTE_NODE__TEXT);
		p.createEAttribute(p.stickyNoteNodeEClass, STICKY_NOTE_NODE__SIZE);
		p.expressionEClass.getESuperTypes().add(eflow.getFCMSink());
		p.replyEClass.getESuperTypes().add(eflow.getFCMSink());
		p.invokeEClass.getESuperTypes().add(p.operationActivityEClass);
		p.switchEClass.getESuperTypes().add(p.activityEClass);
		p.whileEClass.getESuperTypes().add(p.activityEClass);
		p.stickyNoteNodeEClass.getESuperTypes().add(eflow.getNode());
		p.seqBlockEClass.getESuperTypes().add(eflow.getFCMBlock());
		p.activityEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.sequenceEClass.getESuperTypes().add(p.operationActivityEClass);
		p.receiveEClass.getESuperTypes().add(eflow.getFCMSource());
		p.throwEClass.getESuperTypes().add(eflow.getFCMSink());
		p.assignEClass.getESuperTypes().add(p.activityEClass);
		p.emptyEClass.getESuperTypes().add(p.activityEClass);
		p.operationActivityEClass.getESuperTypes().add(p.activityEClass);
		p.activityTemplateEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.invokeNodeEClass.getESuperTypes().add(p.activityTemplateEClass);
		p.switchNodeEClass.getESuperTypes().add(p.activityTemplateEClass);
		p.whileNodeEClass.getESuperTypes().add(p.activityTemplateEClass);
		p.emtpyNodeEClass.getESuperTypes().add(p.activityTemplateEClass);
		p.subflowNodeEClass.getESuperTypes().add(p.activityTemplateEClass);
		p.initEClass(p.expressionEClass, Expression.class, "Expression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.replyEClass, Reply.class, "Reply", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.invokeEClass, Invoke.class, "Invoke", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.switchEClass, Switch.class, "Switch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.stickyNoteNodeEClass, StickyNoteNode.class, "StickyNoteNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEAttribute(p.getStickyNoteNode_Title(), EcorePackage.eINSTANCE.getEString(), "title", null, 0, 1, StickyNoteNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		p.initEAttribute(p.getStickyNoteNode_Text(), EcorePackage.eINSTANCE.getEString(), "text", null, 0, 1, StickyNoteNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		p.initEAttribute(p.getStickyNoteNode_Size(), eflow.getViewPoint(), "size", null, 0, 1, StickyNoteNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		p.initEClass(p.whileEClass, While.class, "While", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.seqBlockEClass, SeqBlock.class, "SeqBlock", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.sequenceEClass, Sequence.class, "Sequence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.activityEClass, Activity.class, "Activity", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.receiveEClass, Receive.class, "Receive", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.throwEClass, Throw.class, "Throw", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.assignEClass, Assign.class, "Assign", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.emptyEClass, Empty.class, "Empty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.operationActivityEClass, OperationActivity.class, "OperationActivity", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.activityTemplateEClass, ActivityTemplate.class, "ActivityTemplate", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.invokeNodeEClass, InvokeNode.class, "InvokeNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.switchNodeEClass, SwitchNode.class, "SwitchNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.whileNodeEClass, WhileNode.class, "WhileNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.emtpyNodeEClass, EmtpyNode.class, "EmtpyNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.subflowNodeEClass, SubflowNode.class, "SubflowNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.createResource(eNS_URI);
		p.freeze();
		return p;
	}

	public EClass getExpression() { return expressionEClass; }
	public EClass getReply() { return replyEClass; }
	public EClass getInvoke() { return invokeEClass; }
	public EClass getSwitch() { return switchEClass; }
	public EClass getStickyNoteNode() { return stickyNoteNodeEClass; }
	public EClass getWhile() { return whileEClass; }
	public EClass getSeqBlock() { return seqBlockEClass; }
	public EClass getSequence() { return sequenceEClass; }
	public EClass getActivity() { return activityEClass; }
	public EClass getReceive() { return receiveEClass; }
	public EClass getThrow() { return throwEClass; }
	public EClass getAssign() { return assignEClass; }
	public EClass getEmpty() { return emptyEClass; }
	public EClass getOperationActivity() { return operationActivityEClass; }
	public EClass getActivityTemplate() { return activityTemplateEClass; }
	public EClass getInvokeNode() { return invokeNodeEClass; }
	public EClass getSwitchNode() { return switchNodeEClass; }
	public EClass getWhileNode() { return whileNodeEClass; }
	public EClass getEmtpyNode() { return emtpyNodeEClass; }
	public EClass getSubflowNode() { return subflowNodeEClass; }
	/** The sticky note's own attributes, in the order of their feature ids. */
	public EAttribute getStickyNoteNode_Title() { return (EAttribute) stickyNoteNodeEClass.getEStructuralFeatures().get(0); }
	public EAttribute getStickyNoteNode_Text() { return (EAttribute) stickyNoteNodeEClass.getEStructuralFeatures().get(1); }
	public EAttribute getStickyNoteNode_Size() { return (EAttribute) stickyNoteNodeEClass.getEStructuralFeatures().get(2); }
	public SeqFlowFactory getSeqFlowFactory() { return (SeqFlowFactory) getEFactoryInstance(); }
}

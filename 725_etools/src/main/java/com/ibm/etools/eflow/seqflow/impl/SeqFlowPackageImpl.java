package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.seqflow.Activity;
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
		p.createEAttribute(p.stickyNoteNodeEClass, STICKY_NOTE_NODE__TITLE);
		p.createEAttribute(p.stickyNoteNodeEClass, STICKY_NOTE_NODE__TEXT);
		p.createEAttribute(p.stickyNoteNodeEClass, STICKY_NOTE_NODE__SIZE);
		p.expressionEClass.getESuperTypes().add(eflow.getFCMSink());
		p.replyEClass.getESuperTypes().add(eflow.getFCMSink());
		p.invokeEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.switchEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.whileEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.stickyNoteNodeEClass.getESuperTypes().add(eflow.getNode());
		p.seqBlockEClass.getESuperTypes().add(eflow.getFCMBlock());
		p.activityEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.sequenceEClass.getESuperTypes().add(p.activityEClass);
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
	/** The sticky note's own attributes, in the order of their feature ids. */
	public EAttribute getStickyNoteNode_Title() { return (EAttribute) stickyNoteNodeEClass.getEStructuralFeatures().get(0); }
	public EAttribute getStickyNoteNode_Text() { return (EAttribute) stickyNoteNodeEClass.getEStructuralFeatures().get(1); }
	public EAttribute getStickyNoteNode_Size() { return (EAttribute) stickyNoteNodeEClass.getEStructuralFeatures().get(2); }
	public SeqFlowFactory getSeqFlowFactory() { return (SeqFlowFactory) getEFactoryInstance(); }
}

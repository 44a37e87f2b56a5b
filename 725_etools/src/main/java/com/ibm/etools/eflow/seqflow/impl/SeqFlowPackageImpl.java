package com.ibm.etools.eflow.seqflow.impl;

import com.ibm.etools.eflow.EflowPackage;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqFlowFactory;
import com.ibm.etools.eflow.seqflow.SeqFlowPackage;
import com.ibm.etools.eflow.seqflow.StickyNoteNode;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** Builds the seqflow classes on the eflow ones and registers the package under eNS_URI. */
public class SeqFlowPackageImpl extends EPackageImpl implements SeqFlowPackage {
	private EClass expressionEClass, replyEClass, invokeEClass, switchEClass, stickyNoteNodeEClass, whileEClass;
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
		p.expressionEClass.getESuperTypes().add(eflow.getFCMSink());
		p.replyEClass.getESuperTypes().add(eflow.getFCMSink());
		p.invokeEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.switchEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.whileEClass.getESuperTypes().add(eflow.getFCMComposite());
		p.initEClass(p.expressionEClass, Expression.class, "Expression", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.replyEClass, Reply.class, "Reply", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.invokeEClass, Invoke.class, "Invoke", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.switchEClass, Switch.class, "Switch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.stickyNoteNodeEClass, StickyNoteNode.class, "StickyNoteNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.initEClass(p.whileEClass, While.class, "While", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		p.freeze();
		return p;
	}

	public EClass getExpression() { return expressionEClass; }
	public EClass getReply() { return replyEClass; }
	public EClass getInvoke() { return invokeEClass; }
	public EClass getSwitch() { return switchEClass; }
	public EClass getStickyNoteNode() { return stickyNoteNodeEClass; }
	public EClass getWhile() { return whileEClass; }
	public SeqFlowFactory getSeqFlowFactory() { return (SeqFlowFactory) getEFactoryInstance(); }
}

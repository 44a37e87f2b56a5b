package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 *
 * @generated
 */
public class ModelFactoryImpl extends EFactoryImpl implements ModelFactory {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public static ModelFactory init() {
		try {
			ModelFactory theModelFactory = (ModelFactory)EPackage.Registry.INSTANCE.getEFactory("http:///com/ibm/etools/umlx/cobol/model.ecore"); //$NON-NLS-1$
			if (theModelFactory != null) {
				return theModelFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ModelFactoryImpl();
	}

	public ModelFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ModelPackage.RECORD: return createRecord();
			case ModelPackage.ELEMENT: return createElement();
			case ModelPackage.FILE: return createFile();
			case ModelPackage.SEQUENCE: return createSequence();
			case ModelPackage.SWITCH: return createSwitch();
			case ModelPackage.CLOSE: return createClose();
			case ModelPackage.OPEN: return createOpen();
			case ModelPackage.CALL: return createCall();
			case ModelPackage.IF: return createIf();
			case ModelPackage.CONDITIONAL: return createConditional();
			case ModelPackage.COND_SEQ: return createCondSeq();
			case ModelPackage.MOVE: return createMove();
			case ModelPackage.PERFORM: return createPerform();
			case ModelPackage.READ: return createRead();
			case ModelPackage.WRITE: return createWrite();
			case ModelPackage.DELETE: return createDelete();
			case ModelPackage.TEXT: return createText();
			case ModelPackage.COBOL_UNIT_ROOT: return createCobolUnitRoot();
			case ModelPackage.WORKING_STORAGE: return createWorkingStorage();
			case ModelPackage.LOCAL_STORAGE: return createLocalStorage();
			case ModelPackage.LINKAGE: return createLinkage();
			case ModelPackage.PROGRAM: return createProgram();
			case ModelPackage.WHILE: return createWhile();
			case ModelPackage.UNTIL: return createUntil();
			case ModelPackage.LABEL: return createLabel();
			case ModelPackage.GOTO: return createGoto();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ModelPackage.FILE_TYPE:
				return createFileTypeFromString(eDataType, initialValue);
			case ModelPackage.OPEN_MODE:
				return createOpenModeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ModelPackage.FILE_TYPE:
				return convertFileTypeToString(eDataType, instanceValue);
			case ModelPackage.OPEN_MODE:
				return convertOpenModeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Record createRecord() {
		RecordImpl record = new RecordImpl();
		return record;
	}

	public Element createElement() {
		ElementImpl element = new ElementImpl();
		return element;
	}

	public File createFile() {
		FileImpl file = new FileImpl();
		return file;
	}

	public Sequence createSequence() {
		SequenceImpl sequence = new SequenceImpl();
		return sequence;
	}

	public Switch createSwitch() {
		SwitchImpl switch_ = new SwitchImpl();
		return switch_;
	}

	public Close createClose() {
		CloseImpl close = new CloseImpl();
		return close;
	}

	public Open createOpen() {
		OpenImpl open = new OpenImpl();
		return open;
	}

	public Call createCall() {
		CallImpl call = new CallImpl();
		return call;
	}

	public If createIf() {
		IfImpl if_ = new IfImpl();
		return if_;
	}

	public Conditional createConditional() {
		ConditionalImpl conditional = new ConditionalImpl();
		return conditional;
	}

	public CondSeq createCondSeq() {
		CondSeqImpl condSeq = new CondSeqImpl();
		return condSeq;
	}

	public Move createMove() {
		MoveImpl move = new MoveImpl();
		return move;
	}

	public Perform createPerform() {
		PerformImpl perform = new PerformImpl();
		return perform;
	}

	public Read createRead() {
		ReadImpl read = new ReadImpl();
		return read;
	}

	public Write createWrite() {
		WriteImpl write = new WriteImpl();
		return write;
	}

	public Delete createDelete() {
		DeleteImpl delete = new DeleteImpl();
		return delete;
	}

	public Text createText() {
		TextImpl text = new TextImpl();
		return text;
	}

	public CobolUnitRoot createCobolUnitRoot() {
		CobolUnitRootImpl cobolUnitRoot = new CobolUnitRootImpl();
		return cobolUnitRoot;
	}

	public WorkingStorage createWorkingStorage() {
		WorkingStorageImpl workingStorage = new WorkingStorageImpl();
		return workingStorage;
	}

	public LocalStorage createLocalStorage() {
		LocalStorageImpl localStorage = new LocalStorageImpl();
		return localStorage;
	}

	public Linkage createLinkage() {
		LinkageImpl linkage = new LinkageImpl();
		return linkage;
	}

	public Program createProgram() {
		ProgramImpl program = new ProgramImpl();
		return program;
	}

	public While createWhile() {
		WhileImpl while_ = new WhileImpl();
		return while_;
	}

	public Until createUntil() {
		UntilImpl until = new UntilImpl();
		return until;
	}

	public Label createLabel() {
		LabelImpl label = new LabelImpl();
		return label;
	}

	public Goto createGoto() {
		GotoImpl goto_ = new GotoImpl();
		return goto_;
	}

	public FileType createFileTypeFromString(EDataType eDataType, String initialValue) {
		FileType result = FileType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public String convertFileTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public OpenMode createOpenModeFromString(EDataType eDataType, String initialValue) {
		OpenMode result = OpenMode.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return result;
	}

	public String convertOpenModeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ModelPackage getModelPackage() {
		return (ModelPackage)getEPackage();
	}

	@Deprecated
	public static ModelPackage getPackage() {
		return ModelPackage.eINSTANCE;
	}

} //ModelFactoryImpl

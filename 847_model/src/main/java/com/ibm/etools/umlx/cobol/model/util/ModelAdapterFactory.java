package com.ibm.etools.umlx.cobol.model.util;

import com.ibm.etools.umlx.cobol.model.Call;
import com.ibm.etools.umlx.cobol.model.Close;
import com.ibm.etools.umlx.cobol.model.CobolUnitRoot;
import com.ibm.etools.umlx.cobol.model.CondSeq;
import com.ibm.etools.umlx.cobol.model.Conditional;
import com.ibm.etools.umlx.cobol.model.Data;
import com.ibm.etools.umlx.cobol.model.Delete;
import com.ibm.etools.umlx.cobol.model.Element;
import com.ibm.etools.umlx.cobol.model.File;
import com.ibm.etools.umlx.cobol.model.Goto;
import com.ibm.etools.umlx.cobol.model.If;
import com.ibm.etools.umlx.cobol.model.Label;
import com.ibm.etools.umlx.cobol.model.Linkage;
import com.ibm.etools.umlx.cobol.model.LocalStorage;
import com.ibm.etools.umlx.cobol.model.Loop;
import com.ibm.etools.umlx.cobol.model.ModelPackage;
import com.ibm.etools.umlx.cobol.model.Move;
import com.ibm.etools.umlx.cobol.model.Open;
import com.ibm.etools.umlx.cobol.model.Perform;
import com.ibm.etools.umlx.cobol.model.Program;
import com.ibm.etools.umlx.cobol.model.Read;
import com.ibm.etools.umlx.cobol.model.Record;
import com.ibm.etools.umlx.cobol.model.Resource;
import com.ibm.etools.umlx.cobol.model.Sequence;
import com.ibm.etools.umlx.cobol.model.Statement;
import com.ibm.etools.umlx.cobol.model.Switch;
import com.ibm.etools.umlx.cobol.model.Text;
import com.ibm.etools.umlx.cobol.model.Until;
import com.ibm.etools.umlx.cobol.model.While;
import com.ibm.etools.umlx.cobol.model.WorkingStorage;
import com.ibm.etools.umlx.cobol.model.Write;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage
 */
public class ModelAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Licensed Materials - Property of Example Corp.\r\nAll rights reserved.";

	/**
	 * The cached model package.
	 */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public ModelAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;		}	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as a supported type, matched by identity.
		if (object == modelPackage) {
			return true;		}
		// Instances qualify only when their EClass is declared directly in this package. An object
		// of a subclass from another package returns false here, even though createAdapter's
		// switch would still reach a model case through its supertypes.
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;			}
			else {
				return false;			}		}
		else {
			return false;		}	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected ModelSwitch modelSwitch =
		new ModelSwitch() {
			public Object caseData(Data object) {
				return createDataAdapter();
			}
			public Object caseRecord(Record object) {
				return createRecordAdapter();
			}
			public Object caseElement(Element object) {
				return createElementAdapter();
			}
			public Object caseResource(Resource object) {
				return createResourceAdapter();
			}
			public Object caseFile(File object) {
				return createFileAdapter();
			}
			public Object caseStatement(Statement object) {
				return createStatementAdapter();
			}
			public Object caseSequence(Sequence object) {
				return createSequenceAdapter();
			}
			public Object caseSwitch(Switch object) {
				return createSwitchAdapter();
			}
			public Object caseClose(Close object) {
				return createCloseAdapter();
			}
			public Object caseOpen(Open object) {
				return createOpenAdapter();
			}
			public Object caseCall(Call object) {
				return createCallAdapter();
			}
			public Object caseIf(If object) {
				return createIfAdapter();
			}
			public Object caseConditional(Conditional object) {
				return createConditionalAdapter();
			}
			public Object caseCondSeq(CondSeq object) {
				return createCondSeqAdapter();
			}
			public Object caseLoop(Loop object) {
				return createLoopAdapter();
			}
			public Object caseMove(Move object) {
				return createMoveAdapter();
			}
			public Object casePerform(Perform object) {
				return createPerformAdapter();
			}
			public Object caseRead(Read object) {
				return createReadAdapter();
			}
			public Object caseWrite(Write object) {
				return createWriteAdapter();
			}
			public Object caseDelete(Delete object) {
				return createDeleteAdapter();
			}
			public Object caseText(Text object) {
				return createTextAdapter();
			}
			public Object caseCobolUnitRoot(CobolUnitRoot object) {
				return createCobolUnitRootAdapter();
			}
			public Object caseWorkingStorage(WorkingStorage object) {
				return createWorkingStorageAdapter();
			}
			public Object caseLocalStorage(LocalStorage object) {
				return createLocalStorageAdapter();
			}
			public Object caseLinkage(Linkage object) {
				return createLinkageAdapter();
			}
			public Object caseProgram(Program object) {
				return createProgramAdapter();
			}
			public Object caseWhile(While object) {
				return createWhileAdapter();
			}
			public Object caseUntil(Until object) {
				return createUntilAdapter();
			}
			public Object caseLabel(Label object) {
				return createLabelAdapter();
			}
			public Object caseGoto(Goto object) {
				return createGotoAdapter();
			}
			// Reached only after every model-specific create method on the object's path has
			// returned null. The EObject adapter is therefore the catch-all.
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target is cast to EObject, so a Notifier that is not an EObject fails with
		// ClassCastException. The switch result becomes the adapter. When every create method on
		// the path returns null, the result is null and no adapter is produced for the target.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Data <em>Data</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Data
	 */
	public Adapter createDataAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Record <em>Record</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Record
	 */
	public Adapter createRecordAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Element <em>Element</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Element
	 */
	public Adapter createElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Resource <em>Resource</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Resource
	 */
	public Adapter createResourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.File <em>File</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.File
	 */
	public Adapter createFileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Statement <em>Statement</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Statement
	 */
	public Adapter createStatementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Sequence <em>Sequence</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Sequence
	 */
	public Adapter createSequenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Switch <em>Switch</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Switch
	 */
	public Adapter createSwitchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Close <em>Close</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Close
	 */
	public Adapter createCloseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Open <em>Open</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Open
	 */
	public Adapter createOpenAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Call <em>Call</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Call
	 */
	public Adapter createCallAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.If <em>If</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.If
	 */
	public Adapter createIfAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Conditional <em>Conditional</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Conditional
	 */
	public Adapter createConditionalAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.CondSeq <em>Cond Seq</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.CondSeq
	 */
	public Adapter createCondSeqAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Loop <em>Loop</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Loop
	 */
	public Adapter createLoopAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Move <em>Move</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Move
	 */
	public Adapter createMoveAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Perform <em>Perform</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Perform
	 */
	public Adapter createPerformAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Read <em>Read</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Read
	 */
	public Adapter createReadAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Write <em>Write</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Write
	 */
	public Adapter createWriteAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Delete <em>Delete</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Delete
	 */
	public Adapter createDeleteAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Text <em>Text</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Text
	 */
	public Adapter createTextAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.CobolUnitRoot <em>Cobol Unit Root</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.CobolUnitRoot
	 */
	public Adapter createCobolUnitRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.WorkingStorage <em>Working Storage</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.WorkingStorage
	 */
	public Adapter createWorkingStorageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.LocalStorage <em>Local Storage</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.LocalStorage
	 */
	public Adapter createLocalStorageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Linkage <em>Linkage</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Linkage
	 */
	public Adapter createLinkageAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Program <em>Program</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Program
	 */
	public Adapter createProgramAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.While <em>While</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.While
	 */
	public Adapter createWhileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Until <em>Until</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Until
	 */
	public Adapter createUntilAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Label <em>Label</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Label
	 */
	public Adapter createLabelAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.umlx.cobol.model.Goto <em>Goto</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return  the new adapter.
	 * @see com.ibm.etools.umlx.cobol.model.Goto
	 */
	public Adapter createGotoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return  the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}

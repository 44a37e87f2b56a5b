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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage
 */
public class ModelSwitch {
	public static final String copyright = "Licensed Materials - Property of Example Corp.\r\nAll rights reserved.";

	/**
	 * The cached model package
	 */
	protected static ModelPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ModelSwitch() {
		if (modelPackage == null) {
			modelPackage = ModelPackage.eINSTANCE;		}	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// Dispatch starts from the object's own EClass. A null argument fails with
		// NullPointerException before any case runs.
		return doSwitch(theEObject.eClass(), theEObject);	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Classes that belong to this package are dispatched by their numeric classifier ID. Any
		// other class, such as a subclass defined in another package, is walked up its first
		// supertype only, one level per recursive call, until a class of this package is reached.
		// Only the first supertype is followed, so a class whose model ancestor is its second or
		// later supertype never reaches a model case and ends in defaultCase. The comparison is by
		// identity with the cached package instance, so an EClass from a different loaded copy of
		// the package is treated as foreign.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes that is outside this package goes straight to
			// defaultCase. For example, a plain EObject subclass of an unrelated package gets
			// defaultCase's result, which is null here and in the adapter factory.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The case numbers must equal the classifier IDs that ModelPackage assigns to each class.
		// Each branch casts theEObject to the type it expects. If the package renumbers its
		// classes without this switch changing to match, the casts throw ClassCastException or the
		// wrong case methods run. An ID outside 0..29 falls to defaultCase.
		switch (classifierID) {
			// Each branch tries the most specific case first and then each supertype's case, in
			// that order, stopping at the first non-null result. defaultCase is always the final
			// fallback. Overriding a supertype case such as caseStatement therefore covers every
			// subtype whose own case still returns null.
			case 0: {
				Data data = (Data)theEObject;
				Object result = caseData(data);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Record, and Element below, fall back to caseData. Data-level handling therefore
			// applies to all three unless a more specific case returns non-null.
			case 1: {
				Record record = (Record)theEObject;
				Object result = caseRecord(record);
				if (result == null) result = caseData(record);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				Element element = (Element)theEObject;
				Object result = caseElement(element);
				if (result == null) result = caseData(element);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				Resource resource = (Resource)theEObject;
				Object result = caseResource(resource);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// File falls back to caseResource, so Resource-level handling also covers File
			// objects.
			case 4: {
				File file = (File)theEObject;
				Object result = caseFile(file);
				if (result == null) result = caseResource(file);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				Statement statement = (Statement)theEObject;
				Object result = caseStatement(statement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				Sequence sequence = (Sequence)theEObject;
				Object result = caseSequence(sequence);
				if (result == null) result = caseStatement(sequence);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				Switch switch_ = (Switch)theEObject;
				Object result = caseSwitch(switch_);
				if (result == null) result = caseStatement(switch_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				Close close = (Close)theEObject;
				Object result = caseClose(close);
				if (result == null) result = caseStatement(close);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				Open open = (Open)theEObject;
				Object result = caseOpen(open);
				if (result == null) result = caseStatement(open);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				Call call = (Call)theEObject;
				Object result = caseCall(call);
				if (result == null) result = caseStatement(call);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				If if_ = (If)theEObject;
				Object result = caseIf(if_);
				if (result == null) result = caseStatement(if_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				Conditional conditional = (Conditional)theEObject;
				Object result = caseConditional(conditional);
				if (result == null) result = caseStatement(conditional);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// CondSeq has no supertype fallback here, unlike Sequence and the other statement
			// kinds. Overriding caseStatement does not cover CondSeq objects; only caseCondSeq or
			// defaultCase reaches them.
			case 13: {
				CondSeq condSeq = (CondSeq)theEObject;
				Object result = caseCondSeq(condSeq);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				Loop loop = (Loop)theEObject;
				Object result = caseLoop(loop);
				if (result == null) result = caseStatement(loop);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				Move move = (Move)theEObject;
				Object result = caseMove(move);
				if (result == null) result = caseStatement(move);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				Perform perform = (Perform)theEObject;
				Object result = casePerform(perform);
				if (result == null) result = caseStatement(perform);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				Read read = (Read)theEObject;
				Object result = caseRead(read);
				if (result == null) result = caseStatement(read);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				Write write = (Write)theEObject;
				Object result = caseWrite(write);
				if (result == null) result = caseStatement(write);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				Delete delete = (Delete)theEObject;
				Object result = caseDelete(delete);
				if (result == null) result = caseStatement(delete);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				Text text = (Text)theEObject;
				Object result = caseText(text);
				if (result == null) result = caseStatement(text);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// CobolUnitRoot, WorkingStorage, LocalStorage, Linkage and Program each go from their
			// own case straight to defaultCase. No shared supertype case is tried for them.
			case 21: {
				CobolUnitRoot cobolUnitRoot = (CobolUnitRoot)theEObject;
				Object result = caseCobolUnitRoot(cobolUnitRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				WorkingStorage workingStorage = (WorkingStorage)theEObject;
				Object result = caseWorkingStorage(workingStorage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				LocalStorage localStorage = (LocalStorage)theEObject;
				Object result = caseLocalStorage(localStorage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				Linkage linkage = (Linkage)theEObject;
				Object result = caseLinkage(linkage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				Program program = (Program)theEObject;
				Object result = caseProgram(program);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// While, and Until below, fall back through two levels: first caseLoop, then
			// caseStatement. For example, a switch that overrides only caseLoop returns that
			// result for While, Until and Loop objects. A switch that overrides only caseStatement
			// returns its result for all three.
			case 26: {
				While while_ = (While)theEObject;
				Object result = caseWhile(while_);
				if (result == null) result = caseLoop(while_);
				if (result == null) result = caseStatement(while_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				Until until = (Until)theEObject;
				Object result = caseUntil(until);
				if (result == null) result = caseLoop(until);
				if (result == null) result = caseStatement(until);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 28: {
				Label label = (Label)theEObject;
				Object result = caseLabel(label);
				if (result == null) result = caseStatement(label);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				Goto goto_ = (Goto)theEObject;
				Object result = caseGoto(goto_);
				if (result == null) result = caseStatement(goto_);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Reached for any classifier ID without a branch. The object is then treated only as
			// an EObject.
			default: return defaultCase(theEObject);
		}	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Data</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Data</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseData(Data object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Record</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseRecord(Record object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseElement(Element object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Resource</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Resource</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseResource(Resource object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>File</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>File</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFile(File object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Statement</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseStatement(Statement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Sequence</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Sequence</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSequence(Sequence object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Switch</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Switch</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSwitch(Switch object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Close</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Close</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseClose(Close object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Open</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Open</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseOpen(Open object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Call</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Call</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCall(Call object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>If</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>If</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIf(If object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Conditional</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Conditional</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseConditional(Conditional object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Cond Seq</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Cond Seq</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCondSeq(CondSeq object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Loop</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Loop</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLoop(Loop object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Move</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Move</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMove(Move object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Perform</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Perform</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePerform(Perform object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Read</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Read</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseRead(Read object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Write</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Write</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWrite(Write object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Delete</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Delete</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDelete(Delete object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Text</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Text</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseText(Text object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Cobol Unit Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Cobol Unit Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCobolUnitRoot(CobolUnitRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Working Storage</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Working Storage</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWorkingStorage(WorkingStorage object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Local Storage</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Local Storage</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLocalStorage(LocalStorage object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Linkage</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Linkage</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLinkage(Linkage object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Program</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Program</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseProgram(Program object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>While</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>While</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWhile(While object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Until</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Until</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseUntil(Until object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Label</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Label</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseLabel(Label object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Goto</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Goto</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseGoto(Goto object) {
		// The Goto branch falls back to caseStatement before defaultCase, as do Label and the
		// other simple statement kinds.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}

package com.ibm.etools.mdl.model.util;

import com.ibm.etools.mdl.model.AbstractDetailFieldDisplay;
import com.ibm.etools.mdl.model.AbstractDetailView;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.AlphanumFieldDescriptor;
import com.ibm.etools.mdl.model.Composition;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DataSetMapping;
import com.ibm.etools.mdl.model.DataSourceMapping;
import com.ibm.etools.mdl.model.DateFieldDescriptor;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DomainActionDescriptorExtension;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.DynamicTableMapping;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractFieldDisplayExtension;
import com.ibm.etools.mdl.model.ExtractFieldExtension;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDescriptor;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldMapping;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceClusterExtension;
import com.ibm.etools.mdl.model.InterfaceFlow;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.JoinedField;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.ModelPackage;
import com.ibm.etools.mdl.model.NumFieldDescriptor;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.RGBValue;
import com.ibm.etools.mdl.model.TimeFieldDescriptor;
import com.ibm.etools.mdl.model.TimestampFieldDescriptor;
import com.ibm.etools.mdl.model.View;
import com.ibm.etools.mdl.model.VolatileField;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.etools.mdl.model.ModelPackage
 */
public class ModelSwitch {
    /**
     * The cached model package
     */
    protected static ModelPackage modelPackage;

    /**
     * Creates an instance of the switch.
     */
    public ModelSwitch() {
        // The package reference is kept in a static field and filled in lazily, so every switch
        // instance shares the same package singleton. Later constructions keep the value set by
        // the first one, and the check-then-set is not guarded against concurrent first use.
        if (modelPackage == null) {
            modelPackage = ModelPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    public Object doSwitch(EObject theEObject) {
        // The object's own EClass is the starting point, so a null argument fails here with a
        // NullPointerException before any case method runs.
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        // Only classes defined directly in this package have their classifier IDs handled by the
        // int switch; a class from any other package is resolved by walking up its supertypes
        // until one from this package is found. The test compares the containing package by
        // identity, so the cached modelPackage must be the same instance that owns the classes.
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            // Only the first supertype is followed, so when a class outside this package has
            // several supertypes, any package class that is reachable only through the second or a
            // later supertype is never dispatched. Reordering the supertypes of such a class
            // therefore changes which case method runs.
            List eSuperTypes = theEClass.getESuperTypes();
            // A foreign class with no supertypes at all goes straight to defaultCase, and none of
            // the typed case methods run for it.
            return
                eSuperTypes.isEmpty() ?
                    defaultCase(theEObject) :
                    doSwitch((EClass)eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        // Classifier IDs of the concrete classes in the model package
        switch (classifierID) {
            // Within each branch, the more specific case runs first and the chain stops at the
            // first non-null result. An override of a general case such as caseField therefore
            // runs only when the more specific cases for that object return null.
            case 0: {
                PersistentField persistentField = (PersistentField)theEObject;
                Object result = casePersistentField(persistentField);
                if (result == null) result = caseField(persistentField);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 1: {
                VolatileField volatileField = (VolatileField)theEObject;
                Object result = caseVolatileField(volatileField);
                if (result == null) result = caseField(volatileField);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // A key field falls straight through to defaultCase and never reaches caseField,
            // because the only supertype chain listed here is the class itself.
            case 2: {
                KeyField keyField = (KeyField)theEObject;
                Object result = caseKeyField(keyField);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 3: {
                DataSet dataSet = (DataSet)theEObject;
                Object result = caseDataSet(dataSet);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 4: {
                DynamicTable dynamicTable = (DynamicTable)theEObject;
                Object result = caseDynamicTable(dynamicTable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // IDs 5, 8, 11, 13 to 15, 18, 21, 27, 28, 30, 33 and 34 have no branch and fall to the
            // default at the end. Their case methods, such as caseField, caseView or
            // caseDataSetMapping, are reached only as parents of the listed classes or not at all.
            case 6: {
                ActionTrigger actionTrigger = (ActionTrigger)theEObject;
                Object result = caseActionTrigger(actionTrigger);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // The fallback order is detail view, then abstract detail view, then view, then
            // composition. A subclass that handles caseView will not see objects whose
            // caseDetailView or caseAbstractDetailView already returned a value.
            case 7: {
                DetailView detailView = (DetailView)theEObject;
                Object result = caseDetailView(detailView);
                if (result == null) result = caseAbstractDetailView(detailView);
                if (result == null) result = caseView(detailView);
                if (result == null) result = caseComposition(detailView);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An interface unit is tried as an interface flow and then as a composition, the same
            // chain that interface clusters use under ID 26.
            case 9: {
                InterfaceUnit interfaceUnit = (InterfaceUnit)theEObject;
                Object result = caseInterfaceUnit(interfaceUnit);
                if (result == null) result = caseInterfaceFlow(interfaceUnit);
                if (result == null) result = caseComposition(interfaceUnit);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 10: {
                ListView listView = (ListView)theEObject;
                Object result = caseListView(listView);
                if (result == null) result = caseView(listView);
                if (result == null) result = caseComposition(listView);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 12: {
                DomainActionDescriptor domainActionDescriptor = (DomainActionDescriptor)theEObject;
                Object result = caseDomainActionDescriptor(domainActionDescriptor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 16: {
                AlphanumFieldDescriptor alphanumFieldDescriptor = (AlphanumFieldDescriptor)theEObject;
                Object result = caseAlphanumFieldDescriptor(alphanumFieldDescriptor);
                if (result == null) result = caseFieldDescriptor(alphanumFieldDescriptor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 17: {
                DateFieldDescriptor dateFieldDescriptor = (DateFieldDescriptor)theEObject;
                Object result = caseDateFieldDescriptor(dateFieldDescriptor);
                if (result == null) result = caseFieldDescriptor(dateFieldDescriptor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 19: {
                NumFieldDescriptor numFieldDescriptor = (NumFieldDescriptor)theEObject;
                Object result = caseNumFieldDescriptor(numFieldDescriptor);
                if (result == null) result = caseFieldDescriptor(numFieldDescriptor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 20: {
                TimeFieldDescriptor timeFieldDescriptor = (TimeFieldDescriptor)theEObject;
                Object result = caseTimeFieldDescriptor(timeFieldDescriptor);
                if (result == null) result = caseFieldDescriptor(timeFieldDescriptor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // A detail field display goes through caseAbstractDetailFieldDisplay before
            // caseFieldDisplay, in parallel with extract field displays under ID 36. A list field
            // display skips the abstract detail step.
            case 22: {
                DetailFieldDisplay detailFieldDisplay = (DetailFieldDisplay)theEObject;
                Object result = caseDetailFieldDisplay(detailFieldDisplay);
                if (result == null) result = caseAbstractDetailFieldDisplay(detailFieldDisplay);
                if (result == null) result = caseFieldDisplay(detailFieldDisplay);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 23: {
                ListFieldDisplay listFieldDisplay = (ListFieldDisplay)theEObject;
                Object result = caseListFieldDisplay(listFieldDisplay);
                if (result == null) result = caseFieldDisplay(listFieldDisplay);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 24: {
                TimestampFieldDescriptor timestampFieldDescriptor = (TimestampFieldDescriptor)theEObject;
                Object result = caseTimestampFieldDescriptor(timestampFieldDescriptor);
                if (result == null) result = caseFieldDescriptor(timestampFieldDescriptor);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 25: {
                RGBValue rgbValue = (RGBValue)theEObject;
                Object result = caseRGBValue(rgbValue);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 26: {
                InterfaceCluster interfaceCluster = (InterfaceCluster)theEObject;
                Object result = caseInterfaceCluster(interfaceCluster);
                if (result == null) result = caseInterfaceFlow(interfaceCluster);
                if (result == null) result = caseComposition(interfaceCluster);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 29: {
                FieldRole fieldRole = (FieldRole)theEObject;
                Object result = caseFieldRole(fieldRole);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 31: {
                JoinedField joinedField = (JoinedField)theEObject;
                Object result = caseJoinedField(joinedField);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An extract field is handled first as a persistent field and then as a field. An
            // override of casePersistentField therefore also catches extract fields whenever
            // caseExtractField returns null.
            case 32: {
                ExtractField extractField = (ExtractField)theEObject;
                Object result = caseExtractField(extractField);
                if (result == null) result = casePersistentField(extractField);
                if (result == null) result = caseField(extractField);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // An extract view shares the abstract detail view, view and composition fallbacks with
            // DetailView, so overrides of those general cases apply to both.
            case 35: {
                ExtractView extractView = (ExtractView)theEObject;
                Object result = caseExtractView(extractView);
                if (result == null) result = caseAbstractDetailView(extractView);
                if (result == null) result = caseView(extractView);
                if (result == null) result = caseComposition(extractView);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            case 36: {
                ExtractFieldDisplay extractFieldDisplay = (ExtractFieldDisplay)theEObject;
                Object result = caseExtractFieldDisplay(extractFieldDisplay);
                if (result == null) result = caseAbstractDetailFieldDisplay(extractFieldDisplay);
                if (result == null) result = caseFieldDisplay(extractFieldDisplay);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Any classifier ID without a branch, including abstract classes and the mapping and
            // extension classes, yields only the defaultCase result.
            default: return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Persistent Field</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Persistent Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object casePersistentField(PersistentField object) {
        // Every case method returns null, so an unmodified switch always ends in defaultCase. A
        // subclass returns a non-null value to claim an object and stop the chain.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Volatile Field</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Volatile Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseVolatileField(VolatileField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Key Field</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Key Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseKeyField(KeyField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Set</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Set</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDataSet(DataSet object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Table</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Table</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDynamicTable(DynamicTable object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Field</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseField(Field object) {
        // This method is reached for persistent, volatile and extract fields through their
        // fallback chains, but never for key fields or joined fields.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Action Trigger</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Action Trigger</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseActionTrigger(ActionTrigger object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Detail View</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Detail View</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDetailView(DetailView object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Field Display</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field Display</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseFieldDisplay(FieldDisplay object) {
        // This method is the last typed fallback for detail, list and extract field displays.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Interface Unit</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Interface Unit</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseInterfaceUnit(InterfaceUnit object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>List View</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>List View</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseListView(ListView object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>View</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>View</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseView(View object) {
        // This method is reached for detail, list and extract views before caseComposition.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Domain Action Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Domain Action Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDomainActionDescriptor(DomainActionDescriptor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Set Mapping</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Set Mapping</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDataSetMapping(DataSetMapping object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Data Source Mapping</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Data Source Mapping</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDataSourceMapping(DataSourceMapping object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Field Mapping</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field Mapping</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseFieldMapping(FieldMapping object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Alphanum Field Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Alphanum Field Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseAlphanumFieldDescriptor(AlphanumFieldDescriptor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Date Field Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Date Field Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDateFieldDescriptor(DateFieldDescriptor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Field Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseFieldDescriptor(FieldDescriptor object) {
        // This method is the shared fallback for the alphanumeric, date, numeric, time and
        // timestamp descriptors.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Num Field Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Num Field Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseNumFieldDescriptor(NumFieldDescriptor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Time Field Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Time Field Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseTimeFieldDescriptor(TimeFieldDescriptor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Domain Action Descriptor Extension</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Domain Action Descriptor Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDomainActionDescriptorExtension(DomainActionDescriptorExtension object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Detail Field Display</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Detail Field Display</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDetailFieldDisplay(DetailFieldDisplay object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>List Field Display</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>List Field Display</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseListFieldDisplay(ListFieldDisplay object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Timestamp Field Descriptor</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Timestamp Field Descriptor</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseTimestampFieldDescriptor(TimestampFieldDescriptor object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>RGB Value</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>RGB Value</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseRGBValue(RGBValue object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Interface Cluster</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Interface Cluster</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseInterfaceCluster(InterfaceCluster object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Interface Flow</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Interface Flow</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseInterfaceFlow(InterfaceFlow object) {
        // This method is reached for both interface units and interface clusters, ahead of
        // caseComposition.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Composition</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Composition</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseComposition(Composition object) {
        // This method is the last typed fallback for every view and every interface flow, so a
        // non-null result here covers all of them.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Field Role</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Field Role</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseFieldRole(FieldRole object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Dynamic Table Mapping</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Dynamic Table Mapping</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseDynamicTableMapping(DynamicTableMapping object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Joined Field</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Joined Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseJoinedField(JoinedField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Extract Field</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Extract Field</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseExtractField(ExtractField object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Extract Field Extension</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Extract Field Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseExtractFieldExtension(ExtractFieldExtension object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Interface Cluster Extension</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Interface Cluster Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseInterfaceClusterExtension(InterfaceClusterExtension object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Extract View</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Extract View</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseExtractView(ExtractView object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Extract Field Display</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Extract Field Display</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseExtractFieldDisplay(ExtractFieldDisplay object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Abstract Detail View</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Abstract Detail View</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseAbstractDetailView(AbstractDetailView object) {
        // This method is reached for both detail views and extract views.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Abstract Detail Field Display</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Abstract Detail Field Display</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseAbstractDetailFieldDisplay(AbstractDetailFieldDisplay object) {
        // This method is reached for both detail field displays and extract field displays.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Extract Field Display Extension</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Extract Field Display Extension</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     */
    public Object caseExtractFieldDisplayExtension(ExtractFieldDisplayExtension object) {
        // No branch of the int switch calls this method, so it runs only when a subclass calls it
        // itself.
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     */
    public Object defaultCase(EObject object) {
        // A null result here makes doSwitch return null, so a caller cannot tell an object that no
        // case matched apart from one that a case mapped to null.
        return null;
    }

} // ModelSwitch

/*
 * Routes an EMF model object to a handler method chosen by its type and returns that handler's
 * result. The public entry reads the object's EClass. If that class belongs to this package, it
 * switches on the class's classifier ID; otherwise it retries with the class's first supertype,
 * and falls back to defaultCase when no supertype is left. Every case method here returns null, so
 * a subclass overrides only the cases it needs, and a null from a case sends the object on to
 * defaultCase. The package instance sits in one static field shared by all instances.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.AutomaticKeyGenerationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.CachingElementType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.ColumnMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DbCascadeDeleteType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldGroupType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipCachingType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.RelationshipRoleMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.TableMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsJarType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbmsRelationType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRelationshipRoleType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class WeblogicRdbms20Persistence810Switch {
	/**
	 * Assigned by the first constructor call and then shared by every instance; doSwitch compares
	 * an EClass's container to it by identity to decide whether the integer switch applies.
	 */
	protected static WeblogicRdbms20Persistence810Package modelPackage;

	/**
	 * The null check lets only the first construction assign the package singleton; later
	 * constructions leave the field unchanged.
	 */
	public WeblogicRdbms20Persistence810Switch() {
		if (modelPackage == null) {
			modelPackage = WeblogicRdbms20Persistence810Package.eINSTANCE;
		}
	}

	/**
	 * theEObject must be non-null, because eClass() is called on it directly and would throw
	 * NullPointerException on null.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// The class goes to the ID switch only when its containing package is exactly this same
		// modelPackage object, not merely an equal one.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// For a class outside this package, only the first supertype is followed, recursively;
			// a class whose first supertype is ColumnMapType ends up in case 2, and any later
			// supertypes are never tried. An empty supertype list yields defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	// Dispatches on the classifier IDs of the model package.
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each numbered case casts theEObject to the interface paired with that ID, so the cast
		// throws ClassCastException if the object is not of that type.
		switch (classifierID) {
			// Worked example for every case: with ID 2 and a ColumnMapType, caseColumnMapType is
			// called; if an override returns a value, doSwitch returns it; if it returns null,
			// defaultCase's value is returned instead.
			case 0: {
				AutomaticKeyGenerationType automaticKeyGenerationType = (AutomaticKeyGenerationType)theEObject;
				Object result = caseAutomaticKeyGenerationType(automaticKeyGenerationType);
				// A null from a case method counts as "not handled", so a handler cannot return
				// null as an answer separate from whatever defaultCase yields.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				CachingElementType cachingElementType = (CachingElementType)theEObject;
				Object result = caseCachingElementType(cachingElementType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				ColumnMapType columnMapType = (ColumnMapType)theEObject;
				Object result = caseColumnMapType(columnMapType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				DbCascadeDeleteType dbCascadeDeleteType = (DbCascadeDeleteType)theEObject;
				Object result = caseDbCascadeDeleteType(dbCascadeDeleteType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				Object result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				FieldGroupType fieldGroupType = (FieldGroupType)theEObject;
				Object result = caseFieldGroupType(fieldGroupType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				FieldMapType fieldMapType = (FieldMapType)theEObject;
				Object result = caseFieldMapType(fieldMapType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				MethodParamsType methodParamsType = (MethodParamsType)theEObject;
				Object result = caseMethodParamsType(methodParamsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				QueryMethodType queryMethodType = (QueryMethodType)theEObject;
				Object result = caseQueryMethodType(queryMethodType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				RelationshipCachingType relationshipCachingType = (RelationshipCachingType)theEObject;
				Object result = caseRelationshipCachingType(relationshipCachingType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				RelationshipRoleMapType relationshipRoleMapType = (RelationshipRoleMapType)theEObject;
				Object result = caseRelationshipRoleMapType(relationshipRoleMapType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				TableMapType tableMapType = (TableMapType)theEObject;
				Object result = caseTableMapType(tableMapType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				WeblogicQueryType weblogicQueryType = (WeblogicQueryType)theEObject;
				Object result = caseWeblogicQueryType(weblogicQueryType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				WeblogicRdbmsBeanType weblogicRdbmsBeanType = (WeblogicRdbmsBeanType)theEObject;
				Object result = caseWeblogicRdbmsBeanType(weblogicRdbmsBeanType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				WeblogicRdbmsJarType weblogicRdbmsJarType = (WeblogicRdbmsJarType)theEObject;
				Object result = caseWeblogicRdbmsJarType(weblogicRdbmsJarType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				WeblogicRdbmsRelationType weblogicRdbmsRelationType = (WeblogicRdbmsRelationType)theEObject;
				Object result = caseWeblogicRdbmsRelationType(weblogicRdbmsRelationType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				WeblogicRelationshipRoleType weblogicRelationshipRoleType = (WeblogicRelationshipRoleType)theEObject;
				Object result = caseWeblogicRelationshipRoleType(weblogicRelationshipRoleType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// IDs outside 0 to 16 skip every cast and go straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Each case method below returns null here, which marks the type as unhandled; override one
	 * and return non-null to handle that type.
	 */
	public Object caseAutomaticKeyGenerationType(AutomaticKeyGenerationType object) {
		return null;
	}

	public Object caseCachingElementType(CachingElementType object) {
		return null;
	}

	public Object caseColumnMapType(ColumnMapType object) {
		return null;
	}

	public Object caseDbCascadeDeleteType(DbCascadeDeleteType object) {
		return null;
	}

	public Object caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	public Object caseFieldGroupType(FieldGroupType object) {
		return null;
	}

	public Object caseFieldMapType(FieldMapType object) {
		return null;
	}

	public Object caseMethodParamsType(MethodParamsType object) {
		return null;
	}

	public Object caseQueryMethodType(QueryMethodType object) {
		return null;
	}

	public Object caseRelationshipCachingType(RelationshipCachingType object) {
		return null;
	}

	public Object caseRelationshipRoleMapType(RelationshipRoleMapType object) {
		return null;
	}

	public Object caseTableMapType(TableMapType object) {
		return null;
	}

	public Object caseWeblogicQueryType(WeblogicQueryType object) {
		return null;
	}

	public Object caseWeblogicRdbmsBeanType(WeblogicRdbmsBeanType object) {
		return null;
	}

	public Object caseWeblogicRdbmsJarType(WeblogicRdbmsJarType object) {
		return null;
	}

	public Object caseWeblogicRdbmsRelationType(WeblogicRdbmsRelationType object) {
		return null;
	}

	/**
	 * Handler for ID 16, the highest ID the switch names; as with the other cases, a null return
	 * passes the object to defaultCase.
	 */
	public Object caseWeblogicRelationshipRoleType(WeblogicRelationshipRoleType object) {
		return null;
	}

	/**
	 * Last resort for any object no case handled, including foreign classes with no supertypes; it
	 * returns null here, so doSwitch returns null unless this is overridden.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //WeblogicRdbms20Persistence810Switch

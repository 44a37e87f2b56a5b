package com.ibm.etools.rlogic.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rlogic.RLogicFactory;
import com.ibm.etools.rlogic.RLogicPackage;

/**
 * The routine model's package: its classes and features, built on Ecore at first use and registered under
 * http:///com/ibm/etools/rlogic.ecore (where the routine tools look it up). Objects are EMF objects of these
 * classes behind the model's interfaces (see RLogicObjectImpl), as in the RDBSchema model.
 */
public class RLogicPackageImpl extends EPackageImpl implements RLogicPackage {
	// eNS_URI: RLogicPackage.eNS_URI
	private static RLogicPackageImpl instance;
	private final Map classes = new HashMap();
	private final Map features = new HashMap();
	private RLogicPackageImpl() {
		super(eNS_URI, new RLogicFactoryImpl());
	}
	/** The package (built and registered at the first call). */
	public static synchronized RLogicPackage init() {
		if (instance != null) return instance;
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof RLogicPackageImpl) return instance = (RLogicPackageImpl) registered;
		instance = new RLogicPackageImpl();
		instance.build();
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}
	public RLogicFactory getRLogicFactory() {
		return (RLogicFactory) getEFactoryInstance();
	}
	public EClass getRLStoredProcedure() {
		return getEClass("RLStoredProcedure"); //$NON-NLS-1$
	}
	/** The model class of that name, or null. */
	public EClass getEClass(String name) {
		return (EClass) classes.get(name);
	}
	private void cls(String name, boolean isAbstract) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setAbstract(isAbstract);
		getEClassifiers().add(c);
		classes.put(name, c);
	}
	private void sup(String sub, String sup) {
		((EClass) classes.get(sub)).getESuperTypes().add((EClass) classes.get(sup));
	}
	private EClassifier type(String name) {
		return (EClassifier) classes.get(name);
	}
	private void attr(String owner, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		((EClass) classes.get(owner)).getEStructuralFeatures().add(a);
		features.put(owner + "_" + name, a);
	}
	private void ref(String owner, String name, EClassifier type, boolean many, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setUpperBound(many ? -1 : 1);
		r.setContainment(containment);
		((EClass) classes.get(owner)).getEStructuralFeatures().add(r);
		features.put(owner + "_" + name, r);
	}
	private void opp(String a, String b) {
		EReference ra = (EReference) features.get(a), rb = (EReference) features.get(b);
		ra.setEOpposite(rb);
		rb.setEOpposite(ra);
	}
	private void build() {
		setName("rlogic"); //$NON-NLS-1$
		setNsURI(eNS_URI);
		setNsPrefix("com.ibm.etools.rlogic"); //$NON-NLS-1$
		EcorePackage e = EcorePackage.eINSTANCE;
		RDBSchemaPackage rdb = RDBSchemaPackage.eINSTANCE;
		cls("RLRoutine", true);
		cls("RLStoredProcedure", false);
		cls("RLFunction", true);
		cls("RLUDF", false);
		cls("RLMethod", false);
		cls("RLParameter", false);
		cls("RLSource", false);
		cls("RLExtendedOptions", false);
		cls("RLExtOpt390", false);
		cls("RLDBConnection", false);
		cls("RLFilter", false);
		cls("RLFilterElement", false);
		cls("RLRun", false);
		cls("RLExecution", false);
		sup("RLStoredProcedure", "RLRoutine");
		sup("RLFunction", "RLRoutine");
		sup("RLUDF", "RLFunction");
		sup("RLMethod", "RLFunction");
		sup("RLExtOpt390", "RLExtendedOptions");
		attr("RLRoutine", "name", e.getEString());
		attr("RLRoutine", "language", e.getEString());
		attr("RLRoutine", "parmStyle", e.getEString());
		attr("RLRoutine", "specificName", e.getEString());
		ref("RLRoutine", "schema", rdb.getRDBSchema(), false, false);
		ref("RLRoutine", "parms", type("RLParameter"), true, true);
		ref("RLRoutine", "source", type("RLSource"), true, false);
		ref("RLRoutine", "extOptions", type("RLExtendedOptions"), true, true);
		attr("RLRoutine", "docFileName", e.getEString());
		attr("RLRoutine", "deterministic", e.getEBoolean());
		attr("RLRoutine", "fenced", e.getEString());
		attr("RLRoutine", "threadsafe", e.getEString());
		attr("RLRoutine", "dbInfo", e.getEBoolean());
		attr("RLRoutine", "sqlDataAccess", e.getEString());
		attr("RLRoutine", "className", e.getEString());
		attr("RLRoutine", "methodName", e.getEString());
		attr("RLRoutine", "dirtyDDL", e.getEBoolean());
		attr("RLRoutine", "dirty", e.getEBooleanObject());
		attr("RLRoutine", "comment", e.getEString());
		attr("RLRoutine", "jarSchema", e.getEString());
		attr("RLRoutine", "jarName", e.getEString());
		ref("RLRoutine", "rtnType", rdb.getRDBMemberType(), false, true);
		ref("RLFunction", "rtnTable", rdb.getRDBTable(), false, true);
		attr("RLStoredProcedure", "resultSets", e.getEInt());
		attr("RLStoredProcedure", "modelResultSets", e.getEBoolean());
		attr("RLFunction", "type", e.getEString());
		attr("RLFunction", "asLocator", e.getEBoolean());
		attr("RLFunction", "allowParallel", e.getEBoolean());
		attr("RLFunction", "finalCall", e.getEBoolean());
		attr("RLFunction", "nullCall", e.getEBoolean());
		attr("RLFunction", "externalAction", e.getEBoolean());
		attr("RLFunction", "scratchPadLength", e.getEString());
		ref("RLFunction", "castReturnFrom", rdb.getRDBMemberType(), false, true);
		attr("RLParameter", "name", e.getEString());
		attr("RLParameter", "mode", e.getEInt());
		ref("RLParameter", "type", rdb.getRDBMemberType(), false, true);
		attr("RLParameter", "comment", e.getEString());
		attr("RLParameter", "asLocator", e.getEBoolean());
		attr("RLSource", "fileName", e.getEString());
		attr("RLSource", "body", e.getEString());
		attr("RLSource", "packageName", e.getEString());
		attr("RLSource", "db2PackageName", e.getEString());
		ref("RLSource", "routine", type("RLRoutine"), true, false);
		ref("RLExtendedOptions", "routine", type("RLRoutine"), false, false);
		attr("RLExtendedOptions", "forDebug", e.getEBoolean());
		attr("RLExtendedOptions", "compileOpts", e.getEString());
		attr("RLExtendedOptions", "preCompileOpts", e.getEString());
		attr("RLExtendedOptions", "linkOpts", e.getEString());
		attr("RLExtendedOptions", "classpathCompileJars", e.getEString());
		attr("RLExtOpt390", "colid", e.getEString());
		attr("RLExtOpt390", "asuTimeLimit", e.getEInt());
		attr("RLExtOpt390", "bindOpts", e.getEString());
		attr("RLExtOpt390", "buildName", e.getEString());
		attr("RLExtOpt390", "buildSchema", e.getEString());
		attr("RLExtOpt390", "commitOnReturn", e.getEBoolean());
		attr("RLExtOpt390", "externalSecurity", e.getEInt());
		attr("RLExtOpt390", "prelinkOpts", e.getEString());
		attr("RLExtOpt390", "runTimeOpts", e.getEString());
		attr("RLExtOpt390", "stayResident", e.getEBoolean());
		attr("RLExtOpt390", "wlm", e.getEString());
		attr("RLExtOpt390", "buildOwner", e.getEString());
		attr("RLExtOpt390", "packageOwner", e.getEString());
		attr("RLExtOpt390", "verbose", e.getEBoolean());
		attr("RLDBConnection", "name", e.getEString());
		ref("RLDBConnection", "RDBConnection", rdb.getRDBConnection(), false, false);
		attr("RLDBConnection", "dbProductName", e.getEString());
		attr("RLDBConnection", "dbProductVersion", e.getEString());
		attr("RLDBConnection", "userid", e.getEString());
		attr("RLDBConnection", "password", e.getEString());
		attr("RLDBConnection", "defaultUserId", e.getEBoolean());
		attr("RLDBConnection", "offline", e.getEBoolean());
		attr("RLDBConnection", "driver", e.getEString());
		attr("RLDBConnection", "jars", e.getEString());
		((EAttribute) features.get("RLDBConnection_jars")).setUpperBound(-1);
		attr("RLFilter", "name", e.getEString());
		attr("RLFilter", "enabled", e.getEBoolean());
		attr("RLFilter", "all", e.getEBoolean());
		ref("RLFilter", "elements", type("RLFilterElement"), true, true);
		attr("RLFilterElement", "name", e.getEString());
		attr("RLFilterElement", "enabled", e.getEBoolean());
		attr("RLFilterElement", "operator", e.getEString());
		attr("RLFilterElement", "text", e.getEString());
		ref("RLFilterElement", "filter", type("RLFilter"), false, false);
		ref("RLRoutine", "run", type("RLRun"), true, true);
		attr("RLRun", "name", e.getEString());
		attr("RLRun", "comment", e.getEString());
		attr("RLRun", "autoCommit", e.getEBoolean());
		ref("RLRun", "preExecution", type("RLExecution"), true, true);
		ref("RLRun", "postExecution", type("RLExecution"), true, true);
		attr("RLExecution", "task", e.getEString());
		opp("RLRoutine_source", "RLSource_routine");
		opp("RLRoutine_extOptions", "RLExtendedOptions_routine");
		opp("RLFilter_elements", "RLFilterElement_filter");
		EReference routines = (EReference) rdb.getRDBSchema().getEStructuralFeature("routines");
		routines.setEType(type("RLRoutine"));
		features.put("RDBSchema_routines", routines);
		opp("RLRoutine_schema", "RDBSchema_routines");
	}
}

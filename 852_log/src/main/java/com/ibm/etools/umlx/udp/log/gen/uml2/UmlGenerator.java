/*
 * before() opens the log profile and the UML primitive-types library, applies the profile to the
 * model that owns the target element, and creates an abstract class stereotyped log and named from
 * the current time to hold this run's entries. Each generate overload then nests a new class in
 * that owner, applies the stereotype matching the entry kind, and fills its date, message and
 * sequence values. profile and logDataOwner are set only in before(), so it must run first.
 * after() does nothing, so this class never saves the model. Problems met in before() are recorded
 * as text in debug.
 */
package com.ibm.etools.umlx.udp.log.gen.uml2;

import com.ibm.etools.umlx.udp.log.data.Create;
import com.ibm.etools.umlx.udp.log.data.Delete;
import com.ibm.etools.umlx.udp.log.data.Info;
import com.ibm.etools.umlx.udp.log.data.LogDataType;
import com.ibm.etools.umlx.udp.log.data.Read;
import com.ibm.etools.umlx.udp.log.data.Update;
import com.ibm.etools.umlx.udp.log.data.Warning;
import com.ibm.etools.umlx.udp.log.gen.AbstractGenerator;
import com.ibm.xtools.modeler.ui.UMLModeler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.eclipse.emf.common.util.URI;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Dumps log data into the target model using a UML2 profile.
 */
public class UmlGenerator extends AbstractGenerator {
	
	/**
	 * Each entry reads step:N;msg:... and names the stage of before() that went wrong.
	 */
	private final ArrayList debug = new ArrayList();
	
	public UmlGenerator(PackageableElement p) {
		super(p);
	}
	
	/**
	 * pathmap URIs are resolved through the modeler's path map rather than as file paths.
	 */
	private static final String URI_UML2_PRIMITIVE_TYPE_LIBRARY = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml";
	private static final String URI_LOG_PROFILE = "pathmap://udp.profiles/LogProfile.epx";
	/**
	 * Set in before(); generate looks up each stereotype in it by name, so the names from
	 * LogDataType must exist in the profile.
	 */
	private Profile profile;
	/**
	 * The single owner for all classes created in one run.
	 */
	private org.eclipse.uml2.uml.Class logDataOwner;
	
	protected void after() {
		
	}
	
	protected void before() {
		PackageableElement target = (PackageableElement) this.target;
		URI uri = URI.createURI(URI_LOG_PROFILE);
		// An IOException is printed and noted in debug, leaving profile null; the null check below
		// then records a second message for the same failure.
		try {
			profile = UMLModeler.openProfile(uri);
		} catch (IOException e) {
			debug.add("step:1;msg: profile opening failed.");
			e.printStackTrace();
		}
		if (profile == null) {
			debug.add("step:2;msg:profile opening failed.");
		}
		
		Model umlPrimitiveTypesModelLibrary = null;
		Type stringType = null;
		Type integerType = null;
		try {
			// String and Integer are looked up by name in the library; a missing one adds a
			// message to debug without stopping the method.
			umlPrimitiveTypesModelLibrary = UMLModeler.openModel(URI.createURI(URI_UML2_PRIMITIVE_TYPE_LIBRARY));
			stringType = umlPrimitiveTypesModelLibrary.getOwnedType("String");
			integerType = umlPrimitiveTypesModelLibrary.getOwnedType("Integer");
		} catch (IOException e) {
			debug.add("step:1;msg:typelibrary opening failed.");
			e.printStackTrace();
		}
		if (stringType == null) {
			debug.add("step:1;msg:UML Type String not found.");
		}
		if (integerType == null) {
			debug.add("step:1;msg:UML Type Integer not found.");
		}
		
		// The profile and the log owner go on the model containing the target, not on the target
		// element itself.
		Model model = target.getModel();
		model.applyProfile(profile);
		// The second argument makes the class abstract. The name is "[log] " followed by
		// Date.toString() of the current time, so two runs within the same second get the same
		// name.
		logDataOwner = model.createOwnedClass("[log] " + new Date().toString(), true);
		logDataOwner.applyStereotype(profile.getOwnedStereotype("log"));
		if (logDataOwner == null) {
			debug.add("step:3;log data owner class creation failed.");
		}
		
	}
	
	/**
	 * The nested class name joins sequence, type and element name with spaces; for example,
	 * sequence 7 and element Foo give 7, then the type, then Foo. The date tag holds
	 * Date.toString() text, and sequence holds prettyPrintSequence's result as an Integer.
	 */
	public void generate(Create c) {
		Classifier classifier = logDataOwner.createNestedClassifier(c.getSequence() + " " + c.getType() + " " + c.getElementName(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.create.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", c.getDate().toString());
		classifier.setValue(st, "message", c.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(c.getSequence())));
	}
	
	/**
	 * Same steps as generate(Create), but with the read stereotype.
	 */
	public void generate(Read r) {
		Classifier classifier = logDataOwner.createNestedClassifier(r.getSequence() + " " + r.getType() + " " + r.getElementName(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.read.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", r.getDate().toString());
		classifier.setValue(st, "message", r.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(r.getSequence())));
	}
	
	/**
	 * Same steps as generate(Create), but with the update stereotype.
	 */
	public void generate(Update u) {
		Classifier classifier = logDataOwner.createNestedClassifier(u.getSequence() + " " + u.getType() + " " + u.getElementName(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.update.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", u.getDate().toString());
		classifier.setValue(st, "message", u.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(u.getSequence())));
	}
	
	/**
	 * Same steps as generate(Create), but with the delete stereotype.
	 */
	public void generate(Delete d) {
		Classifier classifier = logDataOwner.createNestedClassifier(d.getSequence() + " " + d.getType() + " " + d.getElementName(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.delete.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", d.getDate().toString());
		classifier.setValue(st, "message", d.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(d.getSequence())));
	}
	
	/**
	 * Info, Warning and Error names omit the element name, giving just sequence and type.
	 */
	public void generate(Info i) {
		Classifier classifier = logDataOwner.createNestedClassifier(i.getSequence() + " " + i.getType(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.info.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", i.getDate().toString());
		classifier.setValue(st, "message", i.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(i.getSequence())));
	}
	
	public void generate(Warning w) {
		Classifier classifier = logDataOwner.createNestedClassifier(w.getSequence() + " " + w.getType(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.warning.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", w.getDate().toString());
		classifier.setValue(st, "message", w.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(w.getSequence())));
	}
	
	/**
	 * Fully qualified so the parameter type is not confused with java.lang.Error.
	 */
	public void generate(com.ibm.etools.umlx.udp.log.data.Error e) {
		Classifier classifier = logDataOwner.createNestedClassifier(e.getSequence() + " " + e.getType(), UMLPackage.eINSTANCE.getClass_());
		Stereotype st =  profile.getOwnedStereotype(LogDataType.error.getName());
		classifier.applyStereotype(st);
		classifier.setValue(st, "date", e.getDate().toString());
		classifier.setValue(st, "message", e.getMessage());
		classifier.setValue(st, "sequence", new Integer(prettyPrintSequence(e.getSequence())));
	}
		
}

/*
 * Builds a LookandFeel document through a Factory, saves it to a file, then reads that file back
 * into the same object. main runs the create step before the load step, and each step replaces the
 * shared rootInstance field.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.Factory;

public class Sample {
	LookandFeel rootInstance;
/**
 * Sample constructor comment.
 */
public Sample() {
	super();
}
/**
 * createNewInstance method comment.
 */
void createNewInstance(String fileName) {
	Factory myFactory= new Factory();
	myFactory.setPackageName("com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes");
	// rootInstance must be assigned here before createSomeData runs, because that method calls
	// into it.
	rootInstance = (LookandFeel)myFactory.createDOM("LookandFeel");
	createSomeData();
	myFactory.save(fileName);
}
/**
 * createSomeData method comment.
 */
void createSomeData() {
	rootInstance.getCommandKey();
}
/**
 * loadExistingInstance method comment.
 */
void loadExistingInstance(String fileName) {
	Factory myFactory= new Factory();
	// The package name set on each Factory differs between the create and load steps.
	myFactory.setPackageName("lookandfeel.generated");
	rootInstance = (LookandFeel)myFactory.loadDocument(fileName);
}
public static void main(String[] args) {
	Sample temp = new Sample();
	temp.createNewInstance("sample2.xml");
	temp.loadExistingInstance("sample2.xml");
}
}

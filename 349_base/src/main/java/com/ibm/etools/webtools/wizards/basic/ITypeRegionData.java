package com.ibm.etools.webtools.wizards.basic;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * The data of a class-generating web region wizard: Java project, source folder, package, class
 * prefix, superclass, interfaces and the code generation models it offers.
 */
public interface ITypeRegionData extends IWTRegionData {

	IJavaProject getJavaProject();

	IPackageFragmentRoot getJavaPackageFragmentRoot();

	void setJavaPackageFragment(IPackageFragment fragment);

	String getJavaPackageName();

	String getPrefix();

	void setPrefix(String prefix);

	String getDefaultSuperClassName();

	void setSuperClass(IType type);

	boolean isAbstract();

	boolean isFinal();

	String getExtendsString();

	String getImplementsString();

	WebRegionCodeGenModel[] getCodeGenModels();

	int getDefaultCodeGenModelIndex();

	IType getSuperClass();

	boolean isPublic();

	/** Whether the inherited abstract methods get stubs. */
	boolean getIAMs();

	/** The interfaces the class implements. */
	IType[] getSuperInterfaces();

	void addSuperInterface(IType type);

	void removeSuperInterface(IType type);

	String getModelDescription();
}
